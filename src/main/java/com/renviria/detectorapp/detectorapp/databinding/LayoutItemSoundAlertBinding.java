/*
 * Wraps an inflated layout_item_sound_alert view tree: a FrameLayout root around one ImageView,
 * iv_sound, held as a final field. inflate creates the tree and calls bind, which returns the
 * binding once iv_sound is found or throws with that ID's resource name.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.layout_item_sound_alert, whose root is a FrameLayout.
 */
@SuppressWarnings("all")
public final class LayoutItemSoundAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSound;

  private LayoutItemSoundAlertBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSound) {
    this.rootView = rootView;
    this.ivSound = ivSound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSoundAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with default root layout params, which the caller can add to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSoundAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_sound_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSoundAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      return new LayoutItemSoundAlertBinding((FrameLayout) rootView, ivSound);
    }
    // Reached only by a break. id still holds R.id.iv_sound, the sole lookup, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
