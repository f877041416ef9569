/*
 * Binds the clock screen layout, a LinearLayout root with a back control and separate date and
 * time text views, into fields callers can reach directly. inflate loads R.layout.fragment_clock
 * and calls bind. bind looks up each child by id in order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class FragmentClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a RelativeLayout, not a button, so without a cast only View and ViewGroup methods
   * apply to it.
   */
  @NonNull
  public final RelativeLayout clockExpandableBackButton;

  @NonNull
  public final ImageButton clockExpandableBackImage;

  @NonNull
  public final LinearLayout clockFragmentLayout;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView timeTV;

  /**
   * bind passes the same object as rootView and clockFragmentLayout.
   */
  private FragmentClockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clockExpandableBackButton,
      @NonNull ImageButton clockExpandableBackImage, @NonNull LinearLayout clockFragmentLayout,
      @NonNull TextView dateTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.clockExpandableBackButton = clockExpandableBackButton;
    this.clockExpandableBackImage = clockExpandableBackImage;
    this.clockFragmentLayout = clockFragmentLayout;
    this.dateTV = dateTV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clockExpandableBackButton;
      RelativeLayout clockExpandableBackButton = ViewBindings.findChildViewById(rootView, id);
      if (clockExpandableBackButton == null) {
        break missingId;
      }

      id = R.id.clockExpandableBackImage;
      ImageButton clockExpandableBackImage = ViewBindings.findChildViewById(rootView, id);
      if (clockExpandableBackImage == null) {
        break missingId;
      }

      // The root is cast, not searched, and throws ClassCastException if it is not a LinearLayout.
      // Because the cast sits after the two back-view checks, a missing back view is reported
      // before a wrong root type.
      LinearLayout clockFragmentLayout = (LinearLayout) rootView;

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned a view.
      return new FragmentClockBinding((LinearLayout) rootView, clockExpandableBackButton,
          clockExpandableBackImage, clockFragmentLayout, dateTV, timeTV);
    }
    // For example, "com.dradevik.sotcompanion:id/dateTV" when only the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
