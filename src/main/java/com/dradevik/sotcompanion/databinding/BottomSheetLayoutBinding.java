/*
 * Binds the bottom sheet layout, a NestedScrollView root holding an image, a RecyclerView and a
 * title, into an object with one public field per view. inflate loads R.layout.bottom_sheet_layout
 * and passes its root to bind. bind checks each child id in turn and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView popUPImage;

  @NonNull
  public final RecyclerView popUPRecyclerview;

  @NonNull
  public final TextView popupTitle;

  /**
   * Receives rootView twice, as the private root and as bottomSheet, so both fields name one
   * object.
   */
  private BottomSheetLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull ImageView popUPImage,
      @NonNull RecyclerView popUPRecyclerview, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.popUPImage = popUPImage;
    this.popUPRecyclerview = popUPRecyclerview;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own top view for bind; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The sheet is the root itself, not a child, so it is cast rather than searched; a root of
      // another type throws ClassCastException before any lookup runs.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;

      id = R.id.popUPImage;
      ImageView popUPImage = ViewBindings.findChildViewById(rootView, id);
      if (popUPImage == null) {
        break missingId;
      }

      id = R.id.popUPRecyclerview;
      RecyclerView popUPRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (popUPRecyclerview == null) {
        break missingId;
      }

      id = R.id.popupTitle;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // Reached only when all three child lookups succeeded.
      return new BottomSheetLayoutBinding((NestedScrollView) rootView, bottomSheet, popUPImage,
          popUPRecyclerview, popupTitle);
    }
    // The name has the form package:id/entry, for example
    // "com.dradevik.sotcompanion:id/popupTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
