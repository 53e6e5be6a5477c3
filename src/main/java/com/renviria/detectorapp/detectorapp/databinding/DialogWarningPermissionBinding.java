/*
 * Wraps an inflated dialog_warning_permission view tree and exposes its img_close image and
 * tv_go_to_setting text as final fields resolved once. inflate builds the tree and hands it to
 * bind. bind looks up each child by ID and either returns a fully filled binding or throws, so
 * callers never see a null field.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.dialog_warning_permission, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class DialogWarningPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvGoToSetting;

  private DialogWarningPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvGoToSetting) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvGoToSetting = tvGoToSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays unattached; use the
    // three-argument overload to take params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. findChildViewById searches the root's
    // descendants, not the root itself.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_go_to_setting;
      TextView tvGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed a view from another layout.
      return new DialogWarningPermissionBinding((LinearLayout) rootView, imgClose, tvGoToSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
