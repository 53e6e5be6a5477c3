/*
 * Wraps an inflated layout_megnetic_odometer view tree: a ConstraintLayout holding a
 * CurvedProgressBar and three TextViews, each resolved once into a final field. inflate creates
 * the tree and calls bind. bind looks up the four children in field order and either returns a
 * binding with all of them set or throws, naming the first one absent. The progress bar field is
 * typed as the app's own CurvedProgressBar, so cpb_magnetic must be declared as that class in the
 * layout.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;
import com.renviria.detectorapp.detectorapp.view.customview.CurvedProgressBar;

/**
 * Holds the views of R.layout.layout_megnetic_odometer, whose root is a ConstraintLayout.
 */
@SuppressWarnings("all")
public final class LayoutMegneticOdometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurvedProgressBar cpbMagnetic;

  /**
   * Here R.id.metal_detector names a TextView, while layout_buttons_home uses the same ID for a
   * LinearLayout. Each binding resolves it only within its own tree.
   */
  @NonNull
  public final TextView metalDetector;

  @NonNull
  public final TextView tvMagneticValue;

  @NonNull
  public final TextView tvMinMagneticField;

  private LayoutMegneticOdometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurvedProgressBar cpbMagnetic, @NonNull TextView metalDetector,
      @NonNull TextView tvMagneticValue, @NonNull TextView tvMinMagneticField) {
    this.rootView = rootView;
    this.cpbMagnetic = cpbMagnetic;
    this.metalDetector = metalDetector;
    this.tvMagneticValue = tvMagneticValue;
    this.tvMinMagneticField = tvMinMagneticField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMegneticOdometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMegneticOdometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_megnetic_odometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMegneticOdometerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cpb_magnetic;
      // If the view at cpb_magnetic is not a CurvedProgressBar, the implicit cast throws
      // ClassCastException instead of reaching the missing-ID message.
      CurvedProgressBar cpbMagnetic = ViewBindings.findChildViewById(rootView, id);
      if (cpbMagnetic == null) {
        break missingId;
      }

      id = R.id.metal_detector;
      TextView metalDetector = ViewBindings.findChildViewById(rootView, id);
      if (metalDetector == null) {
        break missingId;
      }

      id = R.id.tv_magnetic_value;
      TextView tvMagneticValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMagneticValue == null) {
        break missingId;
      }

      id = R.id.tv_min_magnetic_field;
      TextView tvMinMagneticField = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMagneticField == null) {
        break missingId;
      }

      return new LayoutMegneticOdometerBinding((ConstraintLayout) rootView, cpbMagnetic,
          metalDetector, tvMagneticValue, tvMinMagneticField);
    }
    // id holds the last ID tried, so a missing tv_magnetic_value is reported even when
    // tv_min_magnetic_field is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
