/*
 * Inflates or wraps the main screen's layout and exposes its views as typed fields, so callers
 * need no lookups by id. Both inflate overloads end in bind, which checks each required view in a
 * fixed order and throws on the first one that is absent. The banner frame and the more icon are
 * plain views. The nav body, nav header and home buttons are nested layouts, and each is bound
 * through its own binding class.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.activity_main, whose root is a DrawerLayout.
 */
@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NavBodyMainBinding bodyLayoutNav;

  /**
   * Same object as the root: bind casts the root view itself rather than looking up a child.
   */
  @NonNull
  public final DrawerLayout dlHome;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final NavHeaderMainBinding headerLayoutNav;

  @NonNull
  public final LayoutButtonsHomeBinding homeButton;

  @NonNull
  public final ImageView ivMore;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull NavBodyMainBinding bodyLayoutNav, @NonNull DrawerLayout dlHome,
      @NonNull FrameLayout frBanner, @NonNull NavHeaderMainBinding headerLayoutNav,
      @NonNull LayoutButtonsHomeBinding homeButton, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.bodyLayoutNav = bodyLayoutNav;
    this.dlHome = dlHome;
    this.frBanner = frBanner;
    this.headerLayoutNav = headerLayoutNav;
    this.homeButton = homeButton;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; attaching is
    // done by hand next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // error names the first missing view, for example R.id.fr_banner when the banner frame is
    // absent.
    missingId: {
      id = R.id.body_layout_nav;
      View bodyLayoutNav = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayoutNav == null) {
        break missingId;
      }
      // The nested layout is bound at once, and its own bind can throw if one of its inner views
      // is missing.
      NavBodyMainBinding binding_bodyLayoutNav = NavBodyMainBinding.bind(bodyLayoutNav);

      DrawerLayout dlHome = (DrawerLayout) rootView;

      id = R.id.fr_banner;
      FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
      if (frBanner == null) {
        break missingId;
      }

      id = R.id.header_layout_nav;
      View headerLayoutNav = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutNav == null) {
        break missingId;
      }
      NavHeaderMainBinding binding_headerLayoutNav = NavHeaderMainBinding.bind(headerLayoutNav);

      id = R.id.home_button;
      View homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }
      LayoutButtonsHomeBinding binding_homeButton = LayoutButtonsHomeBinding.bind(homeButton);

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_bodyLayoutNav, dlHome,
          frBanner, binding_headerLayoutNav, binding_homeButton, ivMore);
    }
    // getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
