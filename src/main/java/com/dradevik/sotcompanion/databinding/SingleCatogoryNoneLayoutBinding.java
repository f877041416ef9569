/*
 * Wraps the view tree of single_catogory_none_layout: a button, a checkbox, a description and a
 * name text view, an image, and the root relative layout, with no rrabc child. The inflate
 * overloads create the tree and delegate to bind, which may also be called with a root inflated
 * elsewhere. bind searches for five children in turn and, if every search succeeds, builds the
 * holder whose public fields callers use. The first search that comes back empty ends binding with
 * a NullPointerException naming that ID.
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

public final class SingleCatogoryNoneLayoutBinding implements ViewBinding {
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
   * Not searched for: it is the root cast to RelativeLayout, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCatgory;

  @NonNull
  public final TextView textViewCatagoryName;

  /**
   * Private; bind is the only creator, so every reference has already been checked against null.
   */
  private SingleCatogoryNoneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCatagory, @NonNull CheckBox checkBoxCatgory,
      @NonNull TextView descriptionCatagory, @NonNull ImageView imageViewCatagory,
      @NonNull RelativeLayout relativeLayoutCatgory, @NonNull TextView textViewCatagoryName) {
    this.rootView = rootView;
    this.buttonCatagory = buttonCatagory;
    this.checkBoxCatgory = checkBoxCatgory;
    this.descriptionCatagory = descriptionCatagory;
    this.imageViewCatagory = imageViewCatagory;
    this.relativeLayoutCatgory = relativeLayoutCatgory;
    this.textViewCatagoryName = textViewCatagoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCatogoryNoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCatogoryNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.single_catogory_none_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCatogoryNoneLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // The ID is stored before each search, so a break leaves the first missing one in id; with
    // both the image and the name text view absent, the message names imageViewCatagory.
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

      // A root of any other type makes this cast throw ClassCastException.
      RelativeLayout relativeLayoutCatgory = (RelativeLayout) rootView;

      id = R.id.textViewCatagoryName;
      TextView textViewCatagoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCatagoryName == null) {
        break missingId;
      }

      // Runs only after all five searches succeeded.
      return new SingleCatogoryNoneLayoutBinding((RelativeLayout) rootView, buttonCatagory,
          checkBoxCatgory, descriptionCatagory, imageViewCatagory, relativeLayoutCatgory,
          textViewCatagoryName);
    }
    // For example "com.dradevik.sotcompanion:id/popupKey".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
