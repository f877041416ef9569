/*
 * Binds the remove_ads_layout layout, a LinearLayout root holding one required Button. inflate
 * inflates the layout, optionally adds the root to a parent, and passes it to bind. bind looks the
 * button up by id and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class RemoveAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPurchase;

  private RemoveAdsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPurchase) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still reaches the inflater so the layout params suit it, but attaching waits for the
    // explicit addView below.
    View root = inflater.inflate(R.layout.remove_ads_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up child so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonPurchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      // Reached only when the button was found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new RemoveAdsLayoutBinding((LinearLayout) rootView, buttonPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
