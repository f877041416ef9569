/*
 * Binds single_item_marker_search: a LinearLayout root that holds an image view and a text view.
 * inflate builds the tree and delegates to bind, which can also take an already inflated root.
 * bind finds the two children, reuses the root as markerSearchLayout, and returns the holder. If
 * either child is absent, it throws a NullPointerException naming the first one missing.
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

public final class SingleItemMarkerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewSearchmarker;

  /**
   * Taken from the root by a cast, so it is the same object as rootView and is never reported
   * missing.
   */
  @NonNull
  public final LinearLayout markerSearchLayout;

  @NonNull
  public final TextView textViewSearchmarker;

  /**
   * Private; only bind builds instances, after every reference has been checked.
   */
  private SingleItemMarkerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSearchmarker, @NonNull LinearLayout markerSearchLayout,
      @NonNull TextView textViewSearchmarker) {
    this.rootView = rootView;
    this.imageViewSearchmarker = imageViewSearchmarker;
    this.markerSearchLayout = markerSearchLayout;
    this.textViewSearchmarker = textViewSearchmarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemMarkerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemMarkerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout's root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.single_item_marker_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemMarkerSearchBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // The image is looked up first, so if both children are absent the message names
    // imageViewSearchmarker.
    missingId: {
      id = R.id.imageViewSearchmarker;
      ImageView imageViewSearchmarker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchmarker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout markerSearchLayout = (LinearLayout) rootView;

      id = R.id.textViewSearchmarker;
      TextView textViewSearchmarker = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchmarker == null) {
        break missingId;
      }

      return new SingleItemMarkerSearchBinding((LinearLayout) rootView, imageViewSearchmarker,
          markerSearchLayout, textViewSearchmarker);
    }
    // Turns the int ID back into a readable name such as
    // "com.dradevik.sotcompanion:id/textViewSearchmarker" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
