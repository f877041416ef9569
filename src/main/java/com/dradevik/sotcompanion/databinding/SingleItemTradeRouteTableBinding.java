/*
 * Gives typed access to the soughtAfterImage and surplusImage views of the
 * single_item_trade_route_table layout under its LinearLayout root. Inflation routes through bind,
 * which resolves both images once so later updates need no further ID lookups.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemTradeRouteTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView soughtAfterImage;

  @NonNull
  public final ImageView surplusImage;

  private SingleItemTradeRouteTableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView soughtAfterImage, @NonNull ImageView surplusImage) {
    this.rootView = rootView;
    this.soughtAfterImage = soughtAfterImage;
    this.surplusImage = surplusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemTradeRouteTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemTradeRouteTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_item_trade_route_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemTradeRouteTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each one, so a break leaves id on the
      // first image found missing.
      id = R.id.soughtAfterImage;
      ImageView soughtAfterImage = ViewBindings.findChildViewById(rootView, id);
      if (soughtAfterImage == null) {
        break missingId;
      }

      id = R.id.surplusImage;
      ImageView surplusImage = ViewBindings.findChildViewById(rootView, id);
      if (surplusImage == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the inflated or passed-in root is
      // another view type.
      return new SingleItemTradeRouteTableBinding((LinearLayout) rootView, soughtAfterImage,
          surplusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so a layout and binding that are out of step are easy
    // to spot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
