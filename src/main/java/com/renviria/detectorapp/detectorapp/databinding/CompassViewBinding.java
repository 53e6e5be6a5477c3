/*
 * Inflates or wraps the compass layout and exposes the dial custom view and the degrees and
 * direction texts as typed fields. Both inflate overloads end in bind, which looks them up dial
 * first and throws naming the first one absent, so no binding exists without all three.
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
import com.renviria.detectorapp.detectorapp.view.customview.CompassDialView;

/**
 * Holds the views of R.layout.compass_view, whose root is a ConstraintLayout.
 */
@SuppressWarnings("all")
public final class CompassViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompassDialView ivCompass;

  @NonNull
  public final TextView tvDegrees;

  @NonNull
  public final TextView tvDirection;

  private CompassViewBinding(@NonNull ConstraintLayout rootView, @NonNull CompassDialView ivCompass,
      @NonNull TextView tvDegrees, @NonNull TextView tvDirection) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.tvDegrees = tvDegrees;
    this.tvDirection = tvDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.compass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports exactly the view that failed, for example
    // tv_direction when the dial and degrees text were both found.
    missingId: {
      id = R.id.iv_compass;
      // The found view is taken as CompassDialView; another class under this id would fail the
      // cast.
      CompassDialView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.tv_degrees;
      TextView tvDegrees = ViewBindings.findChildViewById(rootView, id);
      if (tvDegrees == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      return new CompassViewBinding((ConstraintLayout) rootView, ivCompass, tvDegrees, tvDirection);
    }
    // The message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
