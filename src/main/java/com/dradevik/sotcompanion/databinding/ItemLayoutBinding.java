/*
 * Binds the item_layout view tree to typed fields by the same path: inflate creates the root, then
 * bind looks up each child and calls the private constructor only after the required ones are
 * found. Eight children are required, and any missing one makes bind throw a NullPointerException
 * naming its id. One child, locationLayout, is optional: its lookup can never trigger the throw,
 * so the binding can be built with that field null.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final ImageView locationImage;

  /**
   * May be null on any instance, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final RelativeLayout panelBgContainer;

  @NonNull
  public final RelativeLayout panelContainer;

  @NonNull
  public final ImageView regionLogo;

  @NonNull
  public final TextView titleTextView;

  private ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout leftContainer,
      @NonNull ImageView locationImage, @Nullable RelativeLayout locationLayout,
      @NonNull TextView locationTextView, @NonNull RelativeLayout panelBgContainer,
      @NonNull RelativeLayout panelContainer, @NonNull ImageView regionLogo,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.leftContainer = leftContainer;
    this.locationImage = locationImage;
    this.locationLayout = locationLayout;
    this.locationTextView = locationTextView;
    this.panelBgContainer = panelBgContainer;
    this.panelContainer = panelContainer;
    this.regionLogo = regionLogo;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent by hand below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up child so a missing one can be named in the exception.
    int id;
    // A null lookup jumps straight to the throw after this block, so views later in the order are
    // never looked up.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.locationImage;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, R.id.locationLayout);

      // The optional lookup above neither changes id nor is checked, so a missing locationLayout
      // cannot reach the throw. id is set again here before the next required check.
      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.panelBgContainer;
      RelativeLayout panelBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelBgContainer == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      RelativeLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.regionLogo;
      ImageView regionLogo = ViewBindings.findChildViewById(rootView, id);
      if (regionLogo == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view exception. locationLayout is passed through even when null.
      return new ItemLayoutBinding((LinearLayout) rootView, descriptionTextView, leftContainer,
          locationImage, locationLayout, locationTextView, panelBgContainer, panelContainer,
          regionLogo, titleTextView);
    }
    // For example, if regionLogo is absent, id is R.id.regionLogo and the message ends with its
    // resource name in package:id/regionLogo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
