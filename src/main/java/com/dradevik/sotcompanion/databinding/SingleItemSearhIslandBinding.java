/*
 * Wraps one single_item_searh_island tree: a LinearLayout root holding an image view and two text
 * views, islandKey and islandName. inflate creates the tree and hands its root to bind, which
 * resolves the three children in order and returns a holder with them. The first child that cannot
 * be found stops binding with a NullPointerException naming its ID.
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

public final class SingleItemSearhIslandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView islandImage;

  @NonNull
  public final TextView islandKey;

  @NonNull
  public final TextView islandName;

  /**
   * Only bind creates instances, so all three child fields are non-null.
   */
  private SingleItemSearhIslandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView islandImage, @NonNull TextView islandKey, @NonNull TextView islandName) {
    this.rootView = rootView;
    this.islandImage = islandImage;
    this.islandKey = islandKey;
    this.islandName = islandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemSearhIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemSearhIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the inflated root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.single_item_searh_island, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemSearhIslandBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID and ends in an exception.
    int id;
    // id is set before each lookup so that, after a break, it names the first child not found;
    // with islandKey and islandName both missing, the message names islandKey.
    missingId: {
      id = R.id.islandImage;
      ImageView islandImage = ViewBindings.findChildViewById(rootView, id);
      if (islandImage == null) {
        break missingId;
      }

      id = R.id.islandKey;
      TextView islandKey = ViewBindings.findChildViewById(rootView, id);
      if (islandKey == null) {
        break missingId;
      }

      id = R.id.islandName;
      TextView islandName = ViewBindings.findChildViewById(rootView, id);
      if (islandName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SingleItemSearhIslandBinding((LinearLayout) rootView, islandImage, islandKey,
          islandName);
    }
    // For example "com.dradevik.sotcompanion:id/islandKey".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
