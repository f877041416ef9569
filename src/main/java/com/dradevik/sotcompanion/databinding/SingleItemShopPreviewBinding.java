/*
 * Binds single_item_shop_preview: a LinearLayout root with an image view and a price text view.
 * inflate builds the tree and passes its root to bind, which finds both children and returns a
 * holder, or throws a NullPointerException naming the first missing child.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemShopPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shopPreviewImage;

  @NonNull
  public final TextView shopPreviewPrice;

  /**
   * Private; bind is the only caller, so neither child field can be null.
   */
  private SingleItemShopPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shopPreviewImage, @NonNull TextView shopPreviewPrice) {
    this.rootView = rootView;
    this.shopPreviewImage = shopPreviewImage;
    this.shopPreviewPrice = shopPreviewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemShopPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemShopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout's own root, so bind gets the view it searches.
    View root = inflater.inflate(R.layout.single_item_shop_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemShopPreviewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // The image is looked up first, so when both children are absent the message names
    // shopPreviewImage.
    missingId: {
      id = R.id.shopPreviewImage;
      ImageView shopPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (shopPreviewImage == null) {
        break missingId;
      }

      id = R.id.shopPreviewPrice;
      TextView shopPreviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPreviewPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SingleItemShopPreviewBinding((LinearLayout) rootView, shopPreviewImage,
          shopPreviewPrice);
    }
    // For example "com.dradevik.sotcompanion:id/shopPreviewPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
