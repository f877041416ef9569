/*
 * Binds the rt_outpost_layout layout: a LinearLayout root with two required ImageView children.
 * inflate produces the root and hands it to bind. bind looks up the first image, then the second,
 * and stops at the first one not found. The binding is created only when both are present.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

public final class RtOutpostLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rtOutpostUrlImage1;

  @NonNull
  public final ImageView rtOutpostUrlImage2;

  private RtOutpostLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rtOutpostUrlImage1, @NonNull ImageView rtOutpostUrlImage2) {
    this.rootView = rootView;
    this.rtOutpostUrlImage1 = rtOutpostUrlImage1;
    this.rtOutpostUrlImage2 = rtOutpostUrlImage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtOutpostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtOutpostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.rt_outpost_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtOutpostLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up child so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rtOutpostUrlImage1;
      ImageView rtOutpostUrlImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rtOutpostUrlImage1 == null) {
        break missingId;
      }

      // Checked only after the first image was found, so if both are absent the exception names
      // rtOutpostUrlImage1.
      id = R.id.rtOutpostUrlImage2;
      ImageView rtOutpostUrlImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rtOutpostUrlImage2 == null) {
        break missingId;
      }

      return new RtOutpostLayoutBinding((LinearLayout) rootView, rtOutpostUrlImage1,
          rtOutpostUrlImage2);
    }
    // id is the last id tried, so the message names the image that was missing. For example, it
    // ends in id/rtOutpostUrlImage2 when only the second image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
