/*
 * Binds support_layout, a ScrollView root containing the supportUrlImage ImageView, and exposes
 * that image as a field. The one-argument inflate passes no parent, while the three-argument form
 * inflates unattached, optionally adds the root to parent, then binds.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class SupportLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView supportUrlImage;

  private SupportLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView supportUrlImage) {
    this.rootView = rootView;
    this.supportUrlImage = supportUrlImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it supply layout parameters, while the false flag keeps root as the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If supportUrlImage is absent, id still holds its ID, which the exception below turns into
      // a readable resource name.
      id = R.id.supportUrlImage;
      ImageView supportUrlImage = ViewBindings.findChildViewById(rootView, id);
      if (supportUrlImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ScrollView.
      return new SupportLayoutBinding((ScrollView) rootView, supportUrlImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
