/*
 * Wraps the main screen layout, a RelativeLayout root holding a pin map, an ad view, a fragment
 * container and a set of image buttons, in one object whose public final fields point straight at
 * each view. Callers either call inflate, which inflates R.layout.activity_main and hands the root
 * to bind, or call bind on a view they already hold. bind looks up every child by id in a fixed
 * order and builds the object only when all are present. The first absent id ends the search and
 * is thrown as a NullPointerException naming that view.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dradevik.sotcompanion.PinView;
import com.dradevik.sotcompanion.R;

/**
 * Objects come only from bind through the private constructor, so each field of a returned
 * instance is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, but the same object is also published as relativeMain, so changes made through either
   * reference affect one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clockButton;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final PinView imageView;

  @NonNull
  public final ImageButton islandSearchButton;

  @NonNull
  public final ImageButton markerSearchButton;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final ImageButton rtOutposttButton;

  @NonNull
  public final ImageButton settingskButton;

  @NonNull
  public final ImageButton stormButton;

  @NonNull
  public final ImageButton supportButton;

  @NonNull
  public final ImageButton tradeRouteButton;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  /**
   * Only stores the arguments; all checking happens in bind, which passes rootView twice, once as
   * the root and once as relativeMain.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton clockButton,
      @NonNull ImageButton filterButton, @NonNull FrameLayout fragmentLayout,
      @NonNull PinView imageView, @NonNull ImageButton islandSearchButton,
      @NonNull ImageButton markerSearchButton, @NonNull AdManagerAdView publisherAdView,
      @NonNull RelativeLayout relativeMain, @NonNull ImageButton rtOutposttButton,
      @NonNull ImageButton settingskButton, @NonNull ImageButton stormButton,
      @NonNull ImageButton supportButton, @NonNull ImageButton tradeRouteButton,
      @NonNull View view, @NonNull ImageView zoomInButton, @NonNull ImageView zoomOutButton) {
    this.rootView = rootView;
    this.clockButton = clockButton;
    this.filterButton = filterButton;
    this.fragmentLayout = fragmentLayout;
    this.imageView = imageView;
    this.islandSearchButton = islandSearchButton;
    this.markerSearchButton = markerSearchButton;
    this.publisherAdView = publisherAdView;
    this.relativeMain = relativeMain;
    this.rtOutposttButton = rtOutposttButton;
    this.settingskButton = settingskButton;
    this.stormButton = stormButton;
    this.supportButton = supportButton;
    this.tradeRouteButton = tradeRouteButton;
    this.view = view;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind, typed more narrowly than View so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; the parent still supplies layout params, and attaching
    // is done by hand below. With attachToParent true, a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id just before its lookup, so on a break id names the view that was
    // absent. Example: if clockButton and filterButton exist but fragmentLayout does not, the
    // block exits at the third check with id = R.id.fragmentLayout, and no later view is searched.
    missingId: {
      id = R.id.clockButton;
      ImageButton clockButton = ViewBindings.findChildViewById(rootView, id);
      if (clockButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      PinView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.islandSearchButton;
      ImageButton islandSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (islandSearchButton == null) {
        break missingId;
      }

      id = R.id.markerSearchButton;
      ImageButton markerSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (markerSearchButton == null) {
        break missingId;
      }

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      // relativeMain is not searched for: it is the root itself cast to RelativeLayout, which
      // throws ClassCastException for any other root type. The cast sits after the publisherAdView
      // check, so a missing earlier view is reported first.
      RelativeLayout relativeMain = (RelativeLayout) rootView;

      id = R.id.rtOutposttButton;
      ImageButton rtOutposttButton = ViewBindings.findChildViewById(rootView, id);
      if (rtOutposttButton == null) {
        break missingId;
      }

      id = R.id.settingskButton;
      ImageButton settingskButton = ViewBindings.findChildViewById(rootView, id);
      if (settingskButton == null) {
        break missingId;
      }

      id = R.id.stormButton;
      ImageButton stormButton = ViewBindings.findChildViewById(rootView, id);
      if (stormButton == null) {
        break missingId;
      }

      id = R.id.supportButton;
      ImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.tradeRouteButton;
      ImageButton tradeRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeRouteButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.zoomInButton;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoomOutButton;
      ImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ActivityMainBinding((RelativeLayout) rootView, clockButton, filterButton,
          fragmentLayout, imageView, islandSearchButton, markerSearchButton, publisherAdView,
          relativeMain, rtOutposttButton, settingskButton, stormButton, supportButton,
          tradeRouteButton, view, zoomInButton, zoomOutButton);
    }
    // Turns the id into a readable name such as "com.dradevik.sotcompanion:id/clockButton", so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
