/*
 * Wraps an inflated layout_buttons_home view tree with two LinearLayout entries, compass and
 * metal_detector, and a FrameLayout, fr_ads_native_custom. inflate builds the tree and calls bind.
 * bind resolves the three children by ID in field order and either returns a fully set binding or
 * throws for the first one absent.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.layout_buttons_home, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class LayoutButtonsHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout compass;

  @NonNull
  public final FrameLayout frAdsNativeCustom;

  @NonNull
  public final LinearLayout metalDetector;

  private LayoutButtonsHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout compass,
      @NonNull FrameLayout frAdsNativeCustom, @NonNull LinearLayout metalDetector) {
    this.rootView = rootView;
    this.compass = compass;
    this.frAdsNativeCustom = frAdsNativeCustom;
    this.metalDetector = metalDetector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params matching
    // that parent's type; addView then attaches it once. A null parent with attachToParent true
    // fails with NullPointerException.
    View root = inflater.inflate(R.layout.layout_buttons_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonsHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compass;
      // findChildViewById is generic, so the LinearLayout type comes from the variable. If the
      // view with this ID is some other class, the assignment throws ClassCastException rather
      // than taking the missing-ID path.
      LinearLayout compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.fr_ads_native_custom;
      FrameLayout frAdsNativeCustom = ViewBindings.findChildViewById(rootView, id);
      if (frAdsNativeCustom == null) {
        break missingId;
      }

      id = R.id.metal_detector;
      LinearLayout metalDetector = ViewBindings.findChildViewById(rootView, id);
      if (metalDetector == null) {
        break missingId;
      }

      return new LayoutButtonsHomeBinding((LinearLayout) rootView, compass, frAdsNativeCustom,
          metalDetector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
