/*
 * Binds the support screen's layout. inflate expands fragment_support and passes the root to bind,
 * which finds the back button, its image and the included support section. bind wraps that section
 * in its own SupportLayoutBinding and throws naming the first missing view.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

/**
 * Built only through bind, so its three view fields are non-null.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout supportBackButton;

  @NonNull
  public final ImageButton supportBackImage;

  /**
   * Gives access to the included section's children through its own binding rather than through
   * fields here.
   */
  @NonNull
  public final SupportLayoutBinding supportLayout;

  private FragmentSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout supportBackButton, @NonNull ImageButton supportBackImage,
      @NonNull SupportLayoutBinding supportLayout) {
    this.rootView = rootView;
    this.supportBackButton = supportBackButton;
    this.supportBackImage = supportBackImage;
    this.supportLayout = supportLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attachment is done separately by addView, so bind
    // always sees the layout root.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in field order, and the first absent one is the one reported.
    missingId: {
      id = R.id.supportBackButton;
      RelativeLayout supportBackButton = ViewBindings.findChildViewById(rootView, id);
      if (supportBackButton == null) {
        break missingId;
      }

      id = R.id.supportBackImage;
      ImageButton supportBackImage = ViewBindings.findChildViewById(rootView, id);
      if (supportBackImage == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      View supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested binding never receives a missing view.
      SupportLayoutBinding binding_supportLayout = SupportLayoutBinding.bind(supportLayout);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentSupportBinding((LinearLayout) rootView, supportBackButton,
          supportBackImage, binding_supportLayout);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
