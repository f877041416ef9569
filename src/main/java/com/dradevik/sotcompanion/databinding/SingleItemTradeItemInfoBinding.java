/*
 * Gives typed access to the image and text views of the single_item_trade_item_info layout under
 * its RelativeLayout root. Both inflate overloads end in bind, which looks each child up once and
 * throws if either is absent.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemTradeItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemInfoImage;

  @NonNull
  public final TextView itemInfoText;

  private SingleItemTradeItemInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemInfoImage, @NonNull TextView itemInfoText) {
    this.rootView = rootView;
    this.itemInfoImage = itemInfoImage;
    this.itemInfoText = itemInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemTradeItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemTradeItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always gets the layout's own
    // root. Parent only supplies layout parameters here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.single_item_trade_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemTradeItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the missing view. If both views are
    // absent, only itemInfoImage is reported.
    missingId: {
      id = R.id.itemInfoImage;
      ImageView itemInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoImage == null) {
        break missingId;
      }

      id = R.id.itemInfoText;
      TextView itemInfoText = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoText == null) {
        break missingId;
      }

      return new SingleItemTradeItemInfoBinding((RelativeLayout) rootView, itemInfoImage,
          itemInfoText);
    }
    // getResourceName gives the full package:type/entry name rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
