/*
 * Binds the tree inflated from single_catogory_button_layout, whose children match the
 * icon-checkbox binding: a button, a checkbox, two text views, an image, rrabc and the root
 * relative layout. inflate creates the tree and passes its root to bind, and a caller that already
 * has a root can call bind directly. bind resolves every required child in a fixed order and
 * builds the immutable holder only when all are present. Otherwise it stops at the first gap and
 * reports that ID in a NullPointerException.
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

public final class SingleCatogoryButtonLayoutBinding implements ViewBinding {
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
   * Taken from the root by a cast rather than a search, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCatgory;

  @NonNull
  public final RelativeLayout rrabc;

  @NonNull
  public final TextView textViewCatagoryName;

  /**
   * Only bind calls this, so no field is ever null once an instance exists.
   */
  private SingleCatogoryButtonLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static SingleCatogoryButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCatogoryButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.single_catogory_button_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCatogoryButtonLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // Each id assignment comes before its lookup so the break leaves the missing child's ID
    // behind; the lookup order decides which ID is reported when several are absent.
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

      // No null check is needed, but a root that is not a RelativeLayout makes this cast throw.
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

      // Reached only once all six searched children were found.
      return new SingleCatogoryButtonLayoutBinding((RelativeLayout) rootView, buttonCatagory,
          checkBoxCatgory, descriptionCatagory, imageViewCatagory, relativeLayoutCatgory, rrabc,
          textViewCatagoryName);
    }
    // For example "com.dradevik.sotcompanion:id/rrabc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
