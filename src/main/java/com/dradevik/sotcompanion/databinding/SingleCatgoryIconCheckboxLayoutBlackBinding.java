/*
 * Holds typed references to the children of one inflated single_catgory_icon_checkbox_layout_black
 * tree: a button, a checkbox, two text views, an image and two relative layouts. Both inflate
 * methods end in bind, and bind can also take a root that was inflated elsewhere. bind looks up
 * each required child once and passes the results to the private constructor, so callers read
 * fields instead of searching the tree again. If any listed child is absent, bind throws a
 * NullPointerException that names that child's ID.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleCatgoryIconCheckboxLayoutBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCatagory;

  @NonNull
  public final CheckBox checkBoxCatgory;

  @NonNull
  public final TextView descriptionCatagory;

  @NonNull
  public final ImageView imageViewCatagory;

  /**
   * Not looked up: bind passes the root itself here, so this is the same object as rootView and
   * can never be the view named in the exception.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCatgory;

  @NonNull
  public final RelativeLayout rrabc;

  @NonNull
  public final TextView textViewCatagoryName;

  /**
   * Private, so only bind creates instances, and every field has passed its null check first.
   */
  private SingleCatgoryIconCheckboxLayoutBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCatagory, @NonNull CheckBox checkBoxCatgory,
      @NonNull TextView descriptionCatagory, @NonNull ImageView imageViewCatagory,
      @NonNull RelativeLayout relativeLayoutCatgory, @NonNull RelativeLayout rrabc,
      @NonNull TextView textViewCatagoryName) {
    this.rootView = rootView;
    this.buttonCatagory = buttonCatagory;
    this.checkBoxCatgory = checkBoxCatgory;
    this.descriptionCatagory = descriptionCatagory;
    this.imageViewCatagory = imageViewCatagory;
    this.relativeLayoutCatgory = relativeLayoutCatgory;
    this.rrabc = rrabc;
    this.textViewCatagoryName = textViewCatagoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCatgoryIconCheckboxLayoutBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCatgoryIconCheckboxLayoutBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the call returns
    // the inflated root itself, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.single_catgory_icon_checkbox_layout_black, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCatgoryIconCheckboxLayoutBlackBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // id is updated before each lookup, so after a break it holds the first child not found; if
    // both the checkbox and rrabc are absent, the message names checkBoxCatgory.
    missingId: {
      id = R.id.buttonCatagory;
      Button buttonCatagory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCatagory == null) {
        break missingId;
      }

      id = R.id.checkBoxCatgory;
      CheckBox checkBoxCatgory = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCatgory == null) {
        break missingId;
      }

      id = R.id.descriptionCatagory;
      TextView descriptionCatagory = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCatagory == null) {
        break missingId;
      }

      id = R.id.imageViewCatagory;
      ImageView imageViewCatagory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCatagory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relativeLayoutCatgory = (RelativeLayout) rootView;

      id = R.id.rrabc;
      RelativeLayout rrabc = ViewBindings.findChildViewById(rootView, id);
      if (rrabc == null) {
        break missingId;
      }

      id = R.id.textViewCatagoryName;
      TextView textViewCatagoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCatagoryName == null) {
        break missingId;
      }

      // Reached only after all six lookups found their view.
      return new SingleCatgoryIconCheckboxLayoutBlackBinding((RelativeLayout) rootView, buttonCatagory,
          checkBoxCatgory, descriptionCatagory, imageViewCatagory, relativeLayoutCatgory, rrabc,
          textViewCatagoryName);
    }
    // Gives a name such as "com.dradevik.sotcompanion:id/rrabc" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
