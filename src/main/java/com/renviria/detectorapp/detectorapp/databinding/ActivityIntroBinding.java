/*
 * Binds the activity_intro layout, exposing nine child views, among them two AppCompatButtons, a
 * ViewPager2 and a LinearLayout named linearDots, together with the ConstraintLayout root. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves each view by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The resource
 * ids mix snake_case and camelCase names, and each lookup uses the exact R constant for that view.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renviria.detectorapp.detectorapp.R;

@SuppressWarnings("all")
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextAbove;

  /**
   * Typed as TextView despite its button-like name. The lookup result is cast to TextView, so any
   * TextView subclass in the layout is accepted here.
   */
  @NonNull
  public final TextView btnNextTutorial;

  @NonNull
  public final AppCompatButton btnNextUnder;

  /**
   * A nested ConstraintLayout inside the layout, a different object from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout ctBot;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frBot;

  @NonNull
  public final LinearLayout linearDots;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextAbove, @NonNull TextView btnNextTutorial,
      @NonNull AppCompatButton btnNextUnder, @NonNull ConstraintLayout ctBot,
      @NonNull FrameLayout frAds, @NonNull FrameLayout frBot, @NonNull LinearLayout linearDots,
      @NonNull RelativeLayout rl, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnNextAbove = btnNextAbove;
    this.btnNextTutorial = btnNextTutorial;
    this.btnNextUnder = btnNextUnder;
    this.ctBot = ctBot;
    this.frAds = frAds;
    this.frBot = frBot;
    this.linearDots = linearDots;
    this.rl = rl;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the intro layout's root, which
    // bind then casts to ConstraintLayout. attachToParent set to true then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    // Checks follow this order. For example, with btn_next_under and rl both absent,
    // btn_next_above and btnNextTutorial are found, id stops at R.id.btn_next_under, and rl is
    // never searched.
    missingId: {
      id = R.id.btn_next_above;
      AppCompatButton btnNextAbove = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAbove == null) {
        break missingId;
      }

      // This id is camelCase in R, unlike its snake_case neighbours. Renaming it in the layout
      // also renames the R constant, so this line must change with it.
      id = R.id.btnNextTutorial;
      TextView btnNextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTutorial == null) {
        break missingId;
      }

      id = R.id.btn_next_under;
      AppCompatButton btnNextUnder = ViewBindings.findChildViewById(rootView, id);
      if (btnNextUnder == null) {
        break missingId;
      }

      id = R.id.ct_bot;
      ConstraintLayout ctBot = ViewBindings.findChildViewById(rootView, id);
      if (ctBot == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.fr_bot;
      FrameLayout frBot = ViewBindings.findChildViewById(rootView, id);
      if (frBot == null) {
        break missingId;
      }

      id = R.id.linearDots;
      LinearLayout linearDots = ViewBindings.findChildViewById(rootView, id);
      if (linearDots == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // The last required lookup. A missing ViewPager2 is caught here, before the root cast is
      // attempted.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Constructed only after all nine lookups succeed, so every public field is guaranteed
      // non-null.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNextAbove, btnNextTutorial,
          btnNextUnder, ctBot, frAds, frBot, linearDots, rl, viewPager2);
    }
    // Maps the id of the first failed lookup to its resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
