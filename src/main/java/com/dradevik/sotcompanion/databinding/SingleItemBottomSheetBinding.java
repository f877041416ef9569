/*
 * Binds the single_item_bottom_sheet layout: a LinearLayout root holding two text views, popupKey
 * and popupValue. inflate creates the tree and hands it to bind, which finds both text views and
 * returns a holder, or throws a NullPointerException naming whichever one is missing first.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SingleItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupKey;

  @NonNull
  public final TextView popupValue;

  private SingleItemBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView popupKey,
      @NonNull TextView popupValue) {
    this.rootView = rootView;
    this.popupKey = popupKey;
    this.popupValue = popupValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the call return the inflated root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.single_item_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // popupKey is searched first, so if both text views are absent the message names popupKey.
    missingId: {
      id = R.id.popupKey;
      TextView popupKey = ViewBindings.findChildViewById(rootView, id);
      if (popupKey == null) {
        break missingId;
      }

      id = R.id.popupValue;
      TextView popupValue = ViewBindings.findChildViewById(rootView, id);
      if (popupValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SingleItemBottomSheetBinding((LinearLayout) rootView, popupKey, popupValue);
    }
    // For example "com.dradevik.sotcompanion:id/popupValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
