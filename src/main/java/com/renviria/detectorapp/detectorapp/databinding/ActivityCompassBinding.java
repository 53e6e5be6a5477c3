/*
 * Holds typed references to the views of the activity_compass layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout with one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up
 * eighteen child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a returned binding always has every field set.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;
import com.renviria.detectorapp.detectorapp.view.customview.CompassView;
import com.renviria.detectorapp.detectorapp.view.customview.base.MovableText;

@SuppressWarnings("all")
public final class ActivityCompassBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts it to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundSunrise;

  @NonNull
  public final ImageView backgroundSunset;

  @NonNull
  public final ImageView bgHeader;

  /**
   * Holds the app's own CompassView type. The lookup's generic result is cast on assignment, so a
   * compass_view declared with a different class fails with ClassCastException rather than at the
   * null check.
   */
  @NonNull
  public final CompassView compassView;

  @NonNull
  public final FrameLayout frAds;

  /**
   * A Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes binding fail.
   */
  @NonNull
  public final Guideline glCenterVertical;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHowToUse;

  @NonNull
  public final MovableText tvAddress;

  @NonNull
  public final TextView tvElevationValue;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLatitudeValue;

  @NonNull
  public final TextView tvLockCompass;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvLongitudeValue;

  @NonNull
  public final TextView tvTimeSunrise;

  @NonNull
  public final TextView tvTimeSunset;

  @NonNull
  public final TextView tvUnlockCompass;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundSunrise, @NonNull ImageView backgroundSunset,
      @NonNull ImageView bgHeader, @NonNull CompassView compassView, @NonNull FrameLayout frAds,
      @NonNull Guideline glCenterVertical, @NonNull ImageView ivBack, @NonNull ImageView ivHowToUse,
      @NonNull MovableText tvAddress, @NonNull TextView tvElevationValue,
      @NonNull TextView tvLatitude, @NonNull TextView tvLatitudeValue,
      @NonNull TextView tvLockCompass, @NonNull TextView tvLongitude,
      @NonNull TextView tvLongitudeValue, @NonNull TextView tvTimeSunrise,
      @NonNull TextView tvTimeSunset, @NonNull TextView tvUnlockCompass) {
    this.rootView = rootView;
    this.backgroundSunrise = backgroundSunrise;
    this.backgroundSunset = backgroundSunset;
    this.bgHeader = bgHeader;
    this.compassView = compassView;
    this.frAds = frAds;
    this.glCenterVertical = glCenterVertical;
    this.ivBack = ivBack;
    this.ivHowToUse = ivHowToUse;
    this.tvAddress = tvAddress;
    this.tvElevationValue = tvElevationValue;
    this.tvLatitude = tvLatitude;
    this.tvLatitudeValue = tvLatitudeValue;
    this.tvLockCompass = tvLockCompass;
    this.tvLongitude = tvLongitude;
    this.tvLongitudeValue = tvLongitudeValue;
    this.tvTimeSunrise = tvTimeSunrise;
    this.tvTimeSunset = tvTimeSunset;
    this.tvUnlockCompass = tvUnlockCompass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container. The caller must attach getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout
    // parameters. This way bind always receives the layout's own root; with true, inflate would
    // return the parent instead. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, for example one set with setContentView.
   * rootView must be the layout's ConstraintLayout root.
   */
  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends the block. For example, if both
      // bg_header and tv_address are absent, only bg_header is reported, because the block is left
      // before tv_address is searched.
      id = R.id.background_sunrise;
      ImageView backgroundSunrise = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSunrise == null) {
        break missingId;
      }

      id = R.id.background_sunset;
      ImageView backgroundSunset = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSunset == null) {
        break missingId;
      }

      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.compass_view;
      CompassView compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.gl_center_vertical;
      Guideline glCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (glCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_how_to_use;
      ImageView ivHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (ivHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MovableText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_elevation_value;
      TextView tvElevationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationValue == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_latitude_value;
      TextView tvLatitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_lock_compass;
      TextView tvLockCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvLockCompass == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude_value;
      TextView tvLongitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_time_sunrise;
      TextView tvTimeSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSunrise == null) {
        break missingId;
      }

      id = R.id.tv_time_sunset;
      TextView tvTimeSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSunset == null) {
        break missingId;
      }

      id = R.id.tv_unlock_compass;
      TextView tvUnlockCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCompass == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ActivityCompassBinding((ConstraintLayout) rootView, backgroundSunrise,
          backgroundSunset, bgHeader, compassView, frAds, glCenterVertical, ivBack, ivHowToUse,
          tvAddress, tvElevationValue, tvLatitude, tvLatitudeValue, tvLockCompass, tvLongitude,
          tvLongitudeValue, tvTimeSunrise, tvTimeSunset, tvUnlockCompass);
    }
    // Turns the numeric id into its full resource name, of the form <package>:id/bg_header, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a broken layout show up at bind or inflate time, not later on the first
    // use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
