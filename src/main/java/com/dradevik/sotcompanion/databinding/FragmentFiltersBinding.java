/*
 * Binds the filters screen layout, a LinearLayout root with an expandable list, a clear-map text
 * view and a back control, into fields callers use directly. inflate loads
 * R.layout.fragment_filters and hands the root to bind. bind searches the children by id in order
 * and throws a NullPointerException naming the first missing one.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Handed out as found; no adapter is set here, so its contents depend entirely on callers.
   */
  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final TextView filterClearMap;

  @NonNull
  public final RelativeLayout filterExpandableBackButton;

  @NonNull
  public final ImageButton filterExpandableBackImage;

  private FragmentFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull TextView filterClearMap,
      @NonNull RelativeLayout filterExpandableBackButton,
      @NonNull ImageButton filterExpandableBackImage) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.filterClearMap = filterClearMap;
    this.filterExpandableBackButton = filterExpandableBackButton;
    this.filterExpandableBackImage = filterExpandableBackImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Example: if only filterClearMap is absent, expandableListView is found, id becomes
    // R.id.filterClearMap, the break fires, and neither back view is searched.
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.filterClearMap;
      TextView filterClearMap = ViewBindings.findChildViewById(rootView, id);
      if (filterClearMap == null) {
        break missingId;
      }

      id = R.id.filterExpandableBackButton;
      RelativeLayout filterExpandableBackButton = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandableBackButton == null) {
        break missingId;
      }

      id = R.id.filterExpandableBackImage;
      ImageButton filterExpandableBackImage = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandableBackImage == null) {
        break missingId;
      }

      // No field here aliases the root; rootView is used only for this cast, which throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentFiltersBinding((LinearLayout) rootView, expandableListView,
          filterClearMap, filterExpandableBackButton, filterExpandableBackImage);
    }
    // getResourceName gives a package:id/entry form such as
    // "com.dradevik.sotcompanion:id/filterClearMap", and it throws Resources.NotFoundException if
    // id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
