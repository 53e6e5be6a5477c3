/*
 * Inflates or wraps the permission screen's layout and exposes its switch and continue text as
 * typed fields. Both inflate overloads end in bind, which requires the switch first and then the
 * continue text, throwing on the first one that is missing.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.activity_permission, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat ivSwitch;

  @NonNull
  public final TextView tvContinue;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat ivSwitch,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id on the view that was not found, so the message names it, such as
    // R.id.tv_continue when only the switch exists.
    missingId: {
      id = R.id.iv_switch;
      SwitchCompat ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityPermissionBinding((LinearLayout) rootView, ivSwitch, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
