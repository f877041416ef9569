/*
 * Holds typed references to the views of the fragment_trade_route layout, so callers reach them as
 * fields instead of searching by id. The one-argument inflate calls the three-argument inflate,
 * which inflates the layout and passes its root to bind. bind can also be called directly on a
 * root inflated elsewhere. bind resolves all sixteen child views in a fixed order and calls the
 * private constructor only after each has been found, so an instance never exists with a required
 * view missing. The first view it cannot find ends the lookup with a NullPointerException that
 * names its id.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class FragmentTradeRouteBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeading;

  @NonNull
  public final LinearLayout layoutShowOnMap;

  @NonNull
  public final LinearLayout linearTradeTable;

  @NonNull
  public final RecyclerView recyclerTradeHeading;

  @NonNull
  public final RecyclerView recyclerTradeItemInfo;

  @NonNull
  public final RecyclerView recyclerTradeTable;

  @NonNull
  public final ImageView soughtAfterImageHeading;

  @NonNull
  public final ImageView surplusImageHeading;

  @NonNull
  public final RelativeLayout tableLayout;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textShowOnMap;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tradeFromDates;

  @NonNull
  public final ImageButton tradeRouteBackImage;

  @NonNull
  public final RelativeLayout tradeRouteBackLayout;

  @NonNull
  public final CheckBox tradeShowOnMapCheckBox;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private FragmentTradeRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutHeading, @NonNull LinearLayout layoutShowOnMap,
      @NonNull LinearLayout linearTradeTable, @NonNull RecyclerView recyclerTradeHeading,
      @NonNull RecyclerView recyclerTradeItemInfo, @NonNull RecyclerView recyclerTradeTable,
      @NonNull ImageView soughtAfterImageHeading, @NonNull ImageView surplusImageHeading,
      @NonNull RelativeLayout tableLayout, @NonNull TextView textDesc,
      @NonNull TextView textShowOnMap, @NonNull TextView textTitle,
      @NonNull TextView tradeFromDates, @NonNull ImageButton tradeRouteBackImage,
      @NonNull RelativeLayout tradeRouteBackLayout, @NonNull CheckBox tradeShowOnMapCheckBox) {
    this.rootView = rootView;
    this.layoutHeading = layoutHeading;
    this.layoutShowOnMap = layoutShowOnMap;
    this.linearTradeTable = linearTradeTable;
    this.recyclerTradeHeading = recyclerTradeHeading;
    this.recyclerTradeItemInfo = recyclerTradeItemInfo;
    this.recyclerTradeTable = recyclerTradeTable;
    this.soughtAfterImageHeading = soughtAfterImageHeading;
    this.surplusImageHeading = surplusImageHeading;
    this.tableLayout = tableLayout;
    this.textDesc = textDesc;
    this.textShowOnMap = textShowOnMap;
    this.textTitle = textTitle;
    this.tradeFromDates = tradeFromDates;
    this.tradeRouteBackImage = tradeRouteBackImage;
    this.tradeRouteBackLayout = tradeRouteBackLayout;
    this.tradeShowOnMapCheckBox = tradeShowOnMapCheckBox;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root comes
   * back detached and the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentTradeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. It still receives
    // parent, so the root's layout params are generated for that container, and the attach is done
    // by hand just below.
    View root = inflater.inflate(R.layout.fragment_trade_route, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child lookups go through ViewBindings.findChildViewById, which searches only below rootView.
   * rootView itself must be a RelativeLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentTradeRouteBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up child so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return inside it and landing
    // on the throw after it. That return is the block's only normal exit.
    missingId: {
      id = R.id.layoutHeading;
      LinearLayout layoutHeading = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeading == null) {
        break missingId;
      }

      id = R.id.layoutShowOnMap;
      LinearLayout layoutShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowOnMap == null) {
        break missingId;
      }

      id = R.id.linearTradeTable;
      LinearLayout linearTradeTable = ViewBindings.findChildViewById(rootView, id);
      if (linearTradeTable == null) {
        break missingId;
      }

      id = R.id.recyclerTradeHeading;
      RecyclerView recyclerTradeHeading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTradeHeading == null) {
        break missingId;
      }

      id = R.id.recyclerTradeItemInfo;
      RecyclerView recyclerTradeItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTradeItemInfo == null) {
        break missingId;
      }

      id = R.id.recyclerTradeTable;
      RecyclerView recyclerTradeTable = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTradeTable == null) {
        break missingId;
      }

      id = R.id.soughtAfterImageHeading;
      ImageView soughtAfterImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (soughtAfterImageHeading == null) {
        break missingId;
      }

      id = R.id.surplusImageHeading;
      ImageView surplusImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (surplusImageHeading == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      RelativeLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textShowOnMap;
      TextView textShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (textShowOnMap == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tradeFromDates;
      TextView tradeFromDates = ViewBindings.findChildViewById(rootView, id);
      if (tradeFromDates == null) {
        break missingId;
      }

      id = R.id.tradeRouteBackImage;
      ImageButton tradeRouteBackImage = ViewBindings.findChildViewById(rootView, id);
      if (tradeRouteBackImage == null) {
        break missingId;
      }

      id = R.id.tradeRouteBackLayout;
      RelativeLayout tradeRouteBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeRouteBackLayout == null) {
        break missingId;
      }

      id = R.id.tradeShowOnMapCheckBox;
      CheckBox tradeShowOnMapCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tradeShowOnMapCheckBox == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The arguments must stay in the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new FragmentTradeRouteBinding((RelativeLayout) rootView, layoutHeading,
          layoutShowOnMap, linearTradeTable, recyclerTradeHeading, recyclerTradeItemInfo,
          recyclerTradeTable, soughtAfterImageHeading, surplusImageHeading, tableLayout, textDesc,
          textShowOnMap, textTitle, tradeFromDates, tradeRouteBackImage, tradeRouteBackLayout,
          tradeShowOnMapCheckBox);
    }
    // For example, if every lookup through tradeFromDates succeeds but tradeRouteBackImage is
    // absent, id still holds R.id.tradeRouteBackImage here. getResourceName then turns it into a
    // readable name of the form package:id/tradeRouteBackImage for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
