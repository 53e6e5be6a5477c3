/*
 * Binds the activity_languge_start layout: a LinearLayout root and seven view fields. frAds,
 * frBanner, ivDone, recyclerView, rlTop and tvLanguage come from id lookups, and rlLanguage is the
 * root itself. Compared with the language-screen binding, it adds an fr_ads container and has
 * iv_done where that binding has iv_check. inflate builds the tree and calls bind, which returns a
 * fully set binding or throws a NullPointerException naming the first id not found.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

@SuppressWarnings("all")
public final class ActivityLangugeStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root view itself, so changing it changes getRoot() as well.
   */
  @NonNull
  public final LinearLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvLanguage;

  private ActivityLangugeStartBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frBanner, @NonNull ImageView ivDone, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlLanguage, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.frBanner = frBanner;
    this.ivDone = ivDone;
    this.recyclerView = recyclerView;
    this.rlLanguage = rlLanguage;
    this.rlTop = rlTop;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangugeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangugeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the view handed to bind. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_languge_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangugeStartBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    // The order decides which id is reported. For example, with both fr_ads and iv_done absent,
    // the block is left at the first lookup and only fr_ads appears in the message.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.fr_banner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast from rootView instead of looked up, so it is never null. A root of another type
      // throws ClassCastException here, before the last two lookups run.
      LinearLayout rlLanguage = (LinearLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and rlLanguage is the same object as the root
      // passed first.
      return new ActivityLangugeStartBinding((LinearLayout) rootView, frAds, frBanner, ivDone,
          recyclerView, rlLanguage, rlTop, tvLanguage);
    }
    // Converts the id of the failed lookup into its resource name, making the exception text
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
