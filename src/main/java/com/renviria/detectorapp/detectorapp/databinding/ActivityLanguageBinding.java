/*
 * Binds the activity_language layout, whose root is a LinearLayout, to seven view fields. bind
 * looks up six of them by id and takes the seventh, rlLanguage, from the root itself, so
 * rlLanguage and getRoot() return the same object. inflate and bind share one failure path: the
 * block is left at the first null lookup, and a NullPointerException names that id.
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
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView. It is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvLanguage;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frBanner,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheck, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlLanguage, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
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
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself, for example as the
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's LinearLayout root, which bind casts twice.
    // Attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    // For example, if iv_check is missing, frBanner and ivBack are found, id is left as
    // R.id.iv_check, and recyclerView, rl_top and tv_language are not searched.
    missingId: {
      id = R.id.fr_banner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken straight from rootView, so it needs no null check. A root that is not a LinearLayout
      // fails here with ClassCastException, before rl_top and tv_language are looked up.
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

      // rootView reaches the constructor twice, once as the root and once as rlLanguage, so both
      // fields point at one view.
      return new ActivityLanguageBinding((LinearLayout) rootView, frBanner, ivBack, ivCheck,
          recyclerView, rlLanguage, rlTop, tvLanguage);
    }
    // Reached only by a break. id still holds the constant of the failed lookup and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
