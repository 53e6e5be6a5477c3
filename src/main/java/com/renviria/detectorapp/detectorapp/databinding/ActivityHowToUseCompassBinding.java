/*
 * Binds the activity_how_to_use_compass layout: its ConstraintLayout root and four child views,
 * bg_header, fr_ads, got_it and iv_back. inflate creates the view tree and passes it to bind; bind
 * can also be called alone on a tree inflated elsewhere. A returned binding has all four fields
 * non-null, because bind throws before construction when any lookup fails.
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
public final class ActivityHowToUseCompassBinding implements ViewBinding {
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

  private ActivityHowToUseCompassBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityHowToUseCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the value handed to bind is always this layout's root.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_how_to_use_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseCompassBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    // If the layout lacked fr_ads, the first lookup would succeed and the second would break out
    // with id equal to R.id.fr_ads. The thrown message would then name fr_ads.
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

      // Only reached after every lookup returns a view. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityHowToUseCompassBinding((ConstraintLayout) rootView, bgHeader, frAds,
          gotIt, ivBack);
    }
    // Converts the id left by the failed step into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
