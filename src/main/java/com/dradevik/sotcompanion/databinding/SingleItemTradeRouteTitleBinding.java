/*
 * Binds the single_item_trade_route_title layout, a RelativeLayout root holding one title
 * TextView, and exposes that view as textTradeRouteTitle. Callers either inflate a fresh copy or
 * pass an existing root to bind.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemTradeRouteTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTradeRouteTitle;

  private SingleItemTradeRouteTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textTradeRouteTitle) {
    this.rootView = rootView;
    this.textTradeRouteTitle = textTradeRouteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemTradeRouteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemTradeRouteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the returned binding always wraps the layout
    // root rather than the parent. An attachToParent value of true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_item_trade_route_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemTradeRouteTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labeled block exits only when textTradeRouteTitle is
    // absent, and id then names it.
    missingId: {
      id = R.id.textTradeRouteTitle;
      TextView textTradeRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTradeRouteTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SingleItemTradeRouteTitleBinding((RelativeLayout) rootView, textTradeRouteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
