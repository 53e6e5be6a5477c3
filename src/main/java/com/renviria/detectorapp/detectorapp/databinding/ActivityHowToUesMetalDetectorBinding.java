/*
 * Binds the activity_how_to_ues_metal_detector layout to its ConstraintLayout root and four typed
 * child views. Both inflate overloads end in bind. bind looks up bg_header, fr_ads, got_it and
 * iv_back in that order and builds the binding only when all four exist; otherwise it throws,
 * naming the first missing id. Its fields match those of the compass how-to binding, but each
 * class inflates its own layout resource.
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

@SuppressWarnings("all")
public final class ActivityHowToUesMetalDetectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final ImageView ivBack;

  private ActivityHowToUesMetalDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgHeader, @NonNull FrameLayout frAds, @NonNull TextView gotIt,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.frAds = frAds;
    this.gotIt = gotIt;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUesMetalDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUesMetalDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the layout root rather than the
    // parent. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_how_to_ues_metal_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUesMetalDetectorBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    // For example, if got_it is missing, bgHeader and frAds are found first. The block is then
    // left with id holding R.id.got_it, and iv_back is never searched.
    missingId: {
      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass. A root of another
      // type then fails with ClassCastException.
      return new ActivityHowToUesMetalDetectorBinding((ConstraintLayout) rootView, bgHeader, frAds,
          gotIt, ivBack);
    }
    // Resolves the numeric id to its resource name, so the exception message identifies the view
    // as the layout names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
