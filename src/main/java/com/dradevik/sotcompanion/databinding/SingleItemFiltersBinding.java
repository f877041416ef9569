/*
 * Holds the children of one single_item_filters tree: a checkbox, a description and a title text
 * view, an image, rrabc and the root relative layout. Both inflate methods finish in bind, which
 * may also receive a root inflated elsewhere. bind runs five lookups in a fixed order, then builds
 * the holder with the root in both rootView and relativeLayoutRV. A child that cannot be found
 * ends binding in a NullPointerException carrying that child's ID.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxRV;

  @NonNull
  public final TextView descriptionRV;

  @NonNull
  public final ImageView imageRV;

  /**
   * Never searched for; bind passes the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayoutRV;

  @NonNull
  public final RelativeLayout rrabc;

  @NonNull
  public final TextView textRV;

  /**
   * Only bind constructs this, so every field has passed its null check.
   */
  private SingleItemFiltersBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBoxRV,
      @NonNull TextView descriptionRV, @NonNull ImageView imageRV,
      @NonNull RelativeLayout relativeLayoutRV, @NonNull RelativeLayout rrabc,
      @NonNull TextView textRV) {
    this.rootView = rootView;
    this.checkBoxRV = checkBoxRV;
    this.descriptionRV = descriptionRV;
    this.imageRV = imageRV;
    this.relativeLayoutRV = relativeLayoutRV;
    this.rrabc = rrabc;
    this.textRV = textRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the call returns the layout's own root, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.single_item_filters, parent, false);
    if (attachToParent) {
      // Throws here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemFiltersBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // Each id is written before its lookup, so a break keeps the first missing one; if imageRV and
    // textRV are both absent, the message names imageRV.
    missingId: {
      id = R.id.checkBoxRV;
      CheckBox checkBoxRV = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRV == null) {
        break missingId;
      }

      id = R.id.descriptionRV;
      TextView descriptionRV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRV == null) {
        break missingId;
      }

      id = R.id.imageRV;
      ImageView imageRV = ViewBindings.findChildViewById(rootView, id);
      if (imageRV == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      RelativeLayout relativeLayoutRV = (RelativeLayout) rootView;

      id = R.id.rrabc;
      RelativeLayout rrabc = ViewBindings.findChildViewById(rootView, id);
      if (rrabc == null) {
        break missingId;
      }

      id = R.id.textRV;
      TextView textRV = ViewBindings.findChildViewById(rootView, id);
      if (textRV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new SingleItemFiltersBinding((RelativeLayout) rootView, checkBoxRV, descriptionRV,
          imageRV, relativeLayoutRV, rrabc, textRV);
    }
    // For example "com.dradevik.sotcompanion:id/textRV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
