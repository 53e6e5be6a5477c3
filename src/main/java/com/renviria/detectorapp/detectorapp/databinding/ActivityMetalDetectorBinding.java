/*
 * Inflates or wraps the metal detector screen's layout and exposes its nine child views, three of
 * them custom view types, as typed final fields. Either inflate overload ends in bind, which finds
 * every required view by id in a fixed order and throws as soon as one is absent, so each field of
 * a returned binding was found. Callers keep the binding and read the views through it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;
import com.renviria.detectorapp.detectorapp.view.customview.MagneticOdometerView;
import com.renviria.detectorapp.detectorapp.view.customview.MetalChartView;
import com.renviria.detectorapp.detectorapp.view.customview.ToggleImageView;

/**
 * Holds the views of R.layout.activity_metal_detector, whose root is a ConstraintLayout.
 */
@SuppressWarnings("all")
public final class ActivityMetalDetectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHowToUse;

  @NonNull
  public final MetalChartView metalChart;

  @NonNull
  public final MagneticOdometerView metalOdo;

  @NonNull
  public final ToggleImageView scFlash;

  @NonNull
  public final ToggleImageView scSound;

  @NonNull
  public final ToggleImageView scVibration;

  @NonNull
  public final TextView tvValueMagnetic;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityMetalDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAds, @NonNull ImageView ivBack, @NonNull ImageView ivHowToUse,
      @NonNull MetalChartView metalChart, @NonNull MagneticOdometerView metalOdo,
      @NonNull ToggleImageView scFlash, @NonNull ToggleImageView scSound,
      @NonNull ToggleImageView scVibration, @NonNull TextView tvValueMagnetic) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.ivHowToUse = ivHowToUse;
    this.metalChart = metalChart;
    this.metalOdo = metalOdo;
    this.scFlash = scFlash;
    this.scSound = scSound;
    this.scVibration = scVibration;
    this.tvValueMagnetic = tvValueMagnetic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetalDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML have nothing to resolve
    // against and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetalDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only shapes the layout params; the view is added
    // by hand below, and attachToParent true needs a non-null parent for that add.
    View root = inflater.inflate(R.layout.activity_metal_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetalDetectorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the end of this labeled block with id still set to that view, so
    // the message names the first missing one; if both sc_sound and sc_vibration were absent, only
    // sc_sound is reported.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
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

      id = R.id.metal_chart;
      // Custom view types are found by id like any other, and the assignment relies on the found
      // view really being that type.
      MetalChartView metalChart = ViewBindings.findChildViewById(rootView, id);
      if (metalChart == null) {
        break missingId;
      }

      id = R.id.metal_odo;
      MagneticOdometerView metalOdo = ViewBindings.findChildViewById(rootView, id);
      if (metalOdo == null) {
        break missingId;
      }

      id = R.id.sc_flash;
      ToggleImageView scFlash = ViewBindings.findChildViewById(rootView, id);
      if (scFlash == null) {
        break missingId;
      }

      id = R.id.sc_sound;
      ToggleImageView scSound = ViewBindings.findChildViewById(rootView, id);
      if (scSound == null) {
        break missingId;
      }

      id = R.id.sc_vibration;
      ToggleImageView scVibration = ViewBindings.findChildViewById(rootView, id);
      if (scVibration == null) {
        break missingId;
      }

      id = R.id.tv_value_magnetic;
      TextView tvValueMagnetic = ViewBindings.findChildViewById(rootView, id);
      if (tvValueMagnetic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails with
      // ClassCastException only after all children were found.
      return new ActivityMetalDetectorBinding((ConstraintLayout) rootView, frAds, ivBack,
          ivHowToUse, metalChart, metalOdo, scFlash, scSound, scVibration, tvValueMagnetic);
    }
    // getResourceName returns the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
