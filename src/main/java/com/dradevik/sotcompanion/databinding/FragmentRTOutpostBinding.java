/*
 * Binds the trade route outpost screen layout, a LinearLayout root with an included outpost layout
 * and a back control, into public fields. inflate loads R.layout.fragment_r_t_outpost and passes
 * the root to bind. bind finds the included view, wraps it with RtOutpostLayoutBinding.bind, then
 * looks up the back views. A NullPointerException names the first id found missing.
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

public final class FragmentRTOutpostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a View, so callers reach the included layout's views through this field.
   */
  @NonNull
  public final RtOutpostLayoutBinding outpostLayout;

  @NonNull
  public final RelativeLayout rtOutpostBackButton;

  @NonNull
  public final ImageButton rtOutpostBackImage;

  private FragmentRTOutpostBinding(@NonNull LinearLayout rootView,
      @NonNull RtOutpostLayoutBinding outpostLayout,
      @NonNull RelativeLayout rtOutpostBackButton, @NonNull ImageButton rtOutpostBackImage) {
    this.rootView = rootView;
    this.outpostLayout = outpostLayout;
    this.rtOutpostBackButton = rtOutpostBackButton;
    this.rtOutpostBackImage = rtOutpostBackImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRTOutpostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRTOutpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; with attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_r_t_outpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRTOutpostBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.outpostLayout;
      // Taken as a plain View because it is only passed on to RtOutpostLayoutBinding.bind.
      View outpostLayout = ViewBindings.findChildViewById(rootView, id);
      if (outpostLayout == null) {
        break missingId;
      }
      // This call runs before the back-view lookups, so whatever it does with the included layout
      // happens before those two checks.
      RtOutpostLayoutBinding binding_outpostLayout = RtOutpostLayoutBinding.bind(outpostLayout);

      id = R.id.rtOutpostBackButton;
      RelativeLayout rtOutpostBackButton = ViewBindings.findChildViewById(rootView, id);
      if (rtOutpostBackButton == null) {
        break missingId;
      }

      id = R.id.rtOutpostBackImage;
      ImageButton rtOutpostBackImage = ViewBindings.findChildViewById(rootView, id);
      if (rtOutpostBackImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentRTOutpostBinding((LinearLayout) rootView, binding_outpostLayout,
          rtOutpostBackButton, rtOutpostBackImage);
    }
    // For example, "com.dradevik.sotcompanion:id/rtOutpostBackImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
