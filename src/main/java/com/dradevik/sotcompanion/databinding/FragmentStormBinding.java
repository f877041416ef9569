/*
 * Binds the storm screen's layout to typed references. inflate expands fragment_storm and hands
 * the root to bind, which finds five required children by id and builds the binding, or throws
 * naming the first one that is missing. getRoot returns the top LinearLayout for use as the
 * screen's content.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
 * Only reachable through bind, so all five view fields are non-null.
 */
public final class FragmentStormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxId;

  @NonNull
  public final TextView filterClearMap;

  @NonNull
  public final RelativeLayout stormExpandableBackButton;

  @NonNull
  public final ImageButton stormExpandableBackImage;

  @NonNull
  public final RecyclerView stormRecycleView;

  /**
   * Stores references only; bind has already checked each one.
   */
  private FragmentStormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxId,
      @NonNull TextView filterClearMap, @NonNull RelativeLayout stormExpandableBackButton,
      @NonNull ImageButton stormExpandableBackImage, @NonNull RecyclerView stormRecycleView) {
    this.rootView = rootView;
    this.checkBoxId = checkBoxId;
    this.filterClearMap = filterClearMap;
    this.stormExpandableBackButton = stormExpandableBackButton;
    this.stormExpandableBackImage = stormExpandableBackImage;
    this.stormRecycleView = stormRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no container layout params.
   */
  @NonNull
  public static FragmentStormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching. That happens below through addView, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_storm, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order; if checkBoxId and stormRecycleView are both missing, only
    // checkBoxId is reported.
    missingId: {
      id = R.id.checkBoxId;
      CheckBox checkBoxId = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxId == null) {
        break missingId;
      }

      id = R.id.filterClearMap;
      TextView filterClearMap = ViewBindings.findChildViewById(rootView, id);
      if (filterClearMap == null) {
        break missingId;
      }

      id = R.id.stormExpandableBackButton;
      RelativeLayout stormExpandableBackButton = ViewBindings.findChildViewById(rootView, id);
      if (stormExpandableBackButton == null) {
        break missingId;
      }

      id = R.id.stormExpandableBackImage;
      ImageButton stormExpandableBackImage = ViewBindings.findChildViewById(rootView, id);
      if (stormExpandableBackImage == null) {
        break missingId;
      }

      id = R.id.stormRecycleView;
      RecyclerView stormRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (stormRecycleView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentStormBinding((LinearLayout) rootView, checkBoxId, filterClearMap,
          stormExpandableBackButton, stormExpandableBackImage, stormRecycleView);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
