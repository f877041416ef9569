/*
 * Binds the settings screen's layout to typed references. inflate builds the view tree from
 * fragment_settings and hands it to bind, which looks up each required child by id, stops at the
 * first one it cannot find, and otherwise passes all of them to the private constructor. The
 * resulting object holds final references that stay fixed for its lifetime, and getRoot returns
 * the top LinearLayout so a caller can install it as the screen's content. The included remove-ads
 * section is wrapped in its own RemoveAdsLayoutBinding rather than exposed as a bare view.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private, so
 * every field is non-null once an instance exists.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearVoyageTV;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final ImageView removeAdsIcon;

  /**
   * Wraps the view found under removeAdsLayout, so that section's children are reached through
   * this nested binding rather than through fields here.
   */
  @NonNull
  public final RemoveAdsLayoutBinding removeAdsLayout;

  @NonNull
  public final RelativeLayout removeAdsRL;

  @NonNull
  public final RelativeLayout settingsBackButton;

  @NonNull
  public final ImageButton settingsBackImage;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final Switch switchPlanVoyage;

  @NonNull
  public final TextView tVNotification;

  @NonNull
  public final TextView tVSettingsUrl0;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tVSettingsUrl0Divider;

  @NonNull
  public final TextView tVSettingsUrl1;

  @NonNull
  public final TextView tVSettingsUrl2;

  @NonNull
  public final TextView tVSettingsUrl3;

  @NonNull
  public final TextView tVSettingsUrl4;

  /**
   * Only stores the references; bind does every lookup and null check before this runs.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView clearVoyageTV,
      @NonNull Spinner languageSpinner, @NonNull ImageView removeAdsIcon,
      @NonNull RemoveAdsLayoutBinding removeAdsLayout, @NonNull RelativeLayout removeAdsRL,
      @NonNull RelativeLayout settingsBackButton, @NonNull ImageButton settingsBackImage,
      @NonNull TextView settingsTitle, @NonNull Switch switchPlanVoyage,
      @NonNull TextView tVNotification, @NonNull TextView tVSettingsUrl0,
      @NonNull View tVSettingsUrl0Divider, @NonNull TextView tVSettingsUrl1,
      @NonNull TextView tVSettingsUrl2, @NonNull TextView tVSettingsUrl3,
      @NonNull TextView tVSettingsUrl4) {
    this.rootView = rootView;
    this.clearVoyageTV = clearVoyageTV;
    this.languageSpinner = languageSpinner;
    this.removeAdsIcon = removeAdsIcon;
    this.removeAdsLayout = removeAdsLayout;
    this.removeAdsRL = removeAdsRL;
    this.settingsBackButton = settingsBackButton;
    this.settingsBackImage = settingsBackImage;
    this.settingsTitle = settingsTitle;
    this.switchPlanVoyage = switchPlanVoyage;
    this.tVNotification = tVNotification;
    this.tVSettingsUrl0 = tVSettingsUrl0;
    this.tVSettingsUrl0Divider = tVSettingsUrl0Divider;
    this.tVSettingsUrl1 = tVSettingsUrl1;
    this.tVSettingsUrl2 = tVSettingsUrl2;
    this.tVSettingsUrl3 = tVSettingsUrl3;
    this.tVSettingsUrl4 = tVSettingsUrl4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params. Attachment is
    // always left to the explicit addView below, so bind receives the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if several views are missing, the one reported is the
    // earliest in this sequence.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      id = R.id.clearVoyageTV;
      TextView clearVoyageTV = ViewBindings.findChildViewById(rootView, id);
      if (clearVoyageTV == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.removeAdsIcon;
      ImageView removeAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsIcon == null) {
        break missingId;
      }

      id = R.id.removeAdsLayout;
      View removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding is never asked to bind a missing
      // view.
      RemoveAdsLayoutBinding binding_removeAdsLayout = RemoveAdsLayoutBinding.bind(removeAdsLayout);

      id = R.id.removeAdsRL;
      RelativeLayout removeAdsRL = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsRL == null) {
        break missingId;
      }

      id = R.id.settingsBackButton;
      RelativeLayout settingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButton == null) {
        break missingId;
      }

      id = R.id.settingsBackImage;
      ImageButton settingsBackImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackImage == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.switchPlanVoyage;
      Switch switchPlanVoyage = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanVoyage == null) {
        break missingId;
      }

      id = R.id.tVNotification;
      TextView tVNotification = ViewBindings.findChildViewById(rootView, id);
      if (tVNotification == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl0;
      TextView tVSettingsUrl0 = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl0 == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl0Divider;
      View tVSettingsUrl0Divider = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl0Divider == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl1;
      TextView tVSettingsUrl1 = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl1 == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl2;
      TextView tVSettingsUrl2 = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl2 == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl3;
      TextView tVSettingsUrl3 = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl3 == null) {
        break missingId;
      }

      id = R.id.tVSettingsUrl4;
      TextView tVSettingsUrl4 = ViewBindings.findChildViewById(rootView, id);
      if (tVSettingsUrl4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, clearVoyageTV, languageSpinner,
          removeAdsIcon, binding_removeAdsLayout, removeAdsRL, settingsBackButton, settingsBackImage,
          settingsTitle, switchPlanVoyage, tVNotification, tVSettingsUrl0, tVSettingsUrl0Divider,
          tVSettingsUrl1, tVSettingsUrl2, tVSettingsUrl3, tVSettingsUrl4);
    }
    // getResourceName turns the numeric id into its resource name, giving a readable message such
    // as one ending in id/clearVoyageTV rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
