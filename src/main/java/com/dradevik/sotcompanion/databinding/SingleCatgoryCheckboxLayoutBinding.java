/*
 * Binds the single_catgory_checkbox_layout layout to typed fields. inflate inflates it and passes
 * the root to bind, which looks up six required children by id in order and throws a
 * NullPointerException naming the first one missing. relativeLayoutCatgory is never looked up: it
 * is the root itself, so rootView and that field hold the same RelativeLayout.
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

public final class SingleCatgoryCheckboxLayoutBinding implements ViewBinding {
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
   * Refers to the same object as rootView, so any change made through one shows through the other.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCatgory;

  @NonNull
  public final RelativeLayout rrabc;

  @NonNull
  public final TextView textViewCatagoryName;

  private SingleCatgoryCheckboxLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static SingleCatgoryCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCatgoryCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.single_catgory_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCatgoryCheckboxLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up child so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks to the throw after this block, skipping the remaining lookups
    // and the return.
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

      // This field is the root itself. findChildViewById searches only below the view it is given,
      // so the root is taken by cast instead of by lookup. id is not changed here, so no failure
      // is ever reported under this name.
      RelativeLayout relativeLayoutCatgory = (RelativeLayout) rootView;

      // id is set again before this lookup, so a missing rrabc is reported under its own id even
      // though the step above left id alone.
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

      return new SingleCatgoryCheckboxLayoutBinding((RelativeLayout) rootView, buttonCatagory,
          checkBoxCatgory, descriptionCatagory, imageViewCatagory, relativeLayoutCatgory, rrabc,
          textViewCatagoryName);
    }
    // For example, if checkBoxCatgory is absent, the lookups stop there with id equal to
    // R.id.checkBoxCatgory, the message names it, and the later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
