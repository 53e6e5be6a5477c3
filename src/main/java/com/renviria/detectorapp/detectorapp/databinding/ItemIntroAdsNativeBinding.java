/*
 * Wraps an inflated item_intro_ads_native view tree whose single required child, fr_ads, is a
 * FrameLayout exposed as a final field. inflate creates the tree and calls bind, which either
 * finds fr_ads and returns the binding or throws, naming the missing ID.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.item_intro_ads_native, whose root is a FrameLayout.
 */
@SuppressWarnings("all")
public final class ItemIntroAdsNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  private ItemIntroAdsNativeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.frAds = frAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroAdsNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroAdsNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intro_ads_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroAdsNativeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean fr_ads is absent; the resource name
    // resolved below turns that into a readable message.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // The root and frAds are both FrameLayouts but are different views: the root comes from the
      // cast, and frAds from a search of the root's children.
      return new ItemIntroAdsNativeBinding((FrameLayout) rootView, frAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
