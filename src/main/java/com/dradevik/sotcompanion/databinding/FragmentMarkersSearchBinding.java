/*
 * Binds the marker search screen layout, a LinearLayout root with a search field, a back control
 * and a results RecyclerView, into public fields. inflate loads R.layout.fragment_markers_search
 * and hands the root to bind. bind checks the four children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class FragmentMarkersSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearchMarker;

  @NonNull
  public final RelativeLayout markerSearchBackButton;

  @NonNull
  public final ImageButton markerSearchBackImage;

  @NonNull
  public final RecyclerView markerSearchRecyclerView;

  /**
   * Only stores the views; bind verifies each one before calling this, and the private access
   * keeps bind as the one way to build an instance.
   */
  private FragmentMarkersSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearchMarker, @NonNull RelativeLayout markerSearchBackButton,
      @NonNull ImageButton markerSearchBackImage,
      @NonNull RecyclerView markerSearchRecyclerView) {
    this.rootView = rootView;
    this.editTextSearchMarker = editTextSearchMarker;
    this.markerSearchBackButton = markerSearchBackButton;
    this.markerSearchBackImage = markerSearchBackImage;
    this.markerSearchRecyclerView = markerSearchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkersSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkersSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_markers_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkersSearchBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Example: if editTextSearchMarker exists but markerSearchBackButton does not, the second
    // check breaks with id = R.id.markerSearchBackButton, and the back image and RecyclerView are
    // never searched.
    missingId: {
      id = R.id.editTextSearchMarker;
      EditText editTextSearchMarker = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchMarker == null) {
        break missingId;
      }

      id = R.id.markerSearchBackButton;
      RelativeLayout markerSearchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (markerSearchBackButton == null) {
        break missingId;
      }

      id = R.id.markerSearchBackImage;
      ImageButton markerSearchBackImage = ViewBindings.findChildViewById(rootView, id);
      if (markerSearchBackImage == null) {
        break missingId;
      }

      id = R.id.markerSearchRecyclerView;
      RecyclerView markerSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (markerSearchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentMarkersSearchBinding((LinearLayout) rootView, editTextSearchMarker,
          markerSearchBackButton, markerSearchBackImage, markerSearchRecyclerView);
    }
    // For example, "com.dradevik.sotcompanion:id/markerSearchRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
