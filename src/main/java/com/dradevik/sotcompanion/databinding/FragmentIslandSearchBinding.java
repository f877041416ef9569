/*
 * Binds the island search screen layout, a LinearLayout root holding a search field, a back
 * control, a results RecyclerView and three separate island views, into public fields. inflate
 * loads R.layout.fragment_island_search and passes its root to bind. bind finds the seven children
 * by id in a fixed order. The first absent id stops the search and is reported in a
 * NullPointerException.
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

public final class FragmentIslandSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearchIsland;

  @NonNull
  public final RelativeLayout islandSearchBackButton;

  @NonNull
  public final ImageButton islandSearchBackImage;

  /**
   * Declared as a plain View, while twoIslandView and threeIslandView are LinearLayouts, so only
   * View methods reach it without a cast.
   */
  @NonNull
  public final View oneIslandView;

  @NonNull
  public final RecyclerView recyclerViewIslandSearch;

  @NonNull
  public final LinearLayout threeIslandView;

  @NonNull
  public final LinearLayout twoIslandView;

  /**
   * Only stores the views; bind has already checked that each one exists before calling this.
   */
  private FragmentIslandSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearchIsland, @NonNull RelativeLayout islandSearchBackButton,
      @NonNull ImageButton islandSearchBackImage, @NonNull View oneIslandView,
      @NonNull RecyclerView recyclerViewIslandSearch, @NonNull LinearLayout threeIslandView,
      @NonNull LinearLayout twoIslandView) {
    this.rootView = rootView;
    this.editTextSearchIsland = editTextSearchIsland;
    this.islandSearchBackButton = islandSearchBackButton;
    this.islandSearchBackImage = islandSearchBackImage;
    this.oneIslandView = oneIslandView;
    this.recyclerViewIslandSearch = recyclerViewIslandSearch;
    this.threeIslandView = threeIslandView;
    this.twoIslandView = twoIslandView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIslandSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIslandSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_island_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIslandSearchBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Example: if the first six views exist but twoIslandView does not, the last check breaks with
    // id = R.id.twoIslandView; any earlier gap would stop the search sooner and leave later views
    // unsearched.
    missingId: {
      id = R.id.editTextSearchIsland;
      EditText editTextSearchIsland = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchIsland == null) {
        break missingId;
      }

      id = R.id.islandSearchBackButton;
      RelativeLayout islandSearchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (islandSearchBackButton == null) {
        break missingId;
      }

      id = R.id.islandSearchBackImage;
      ImageButton islandSearchBackImage = ViewBindings.findChildViewById(rootView, id);
      if (islandSearchBackImage == null) {
        break missingId;
      }

      id = R.id.oneIslandView;
      // Found as a View, so any view type carrying this id is accepted.
      View oneIslandView = ViewBindings.findChildViewById(rootView, id);
      if (oneIslandView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIslandSearch;
      RecyclerView recyclerViewIslandSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIslandSearch == null) {
        break missingId;
      }

      id = R.id.threeIslandView;
      LinearLayout threeIslandView = ViewBindings.findChildViewById(rootView, id);
      if (threeIslandView == null) {
        break missingId;
      }

      id = R.id.twoIslandView;
      LinearLayout twoIslandView = ViewBindings.findChildViewById(rootView, id);
      if (twoIslandView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentIslandSearchBinding((LinearLayout) rootView, editTextSearchIsland,
          islandSearchBackButton, islandSearchBackImage, oneIslandView, recyclerViewIslandSearch,
          threeIslandView, twoIslandView);
    }
    // For example, "com.dradevik.sotcompanion:id/twoIslandView" when that view is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
