/*
 * Inflates or wraps the welcome-back layout and exposes its one come-back text as a typed field.
 * Both inflate overloads end in bind, which throws naming btn_come_back if that view is absent and
 * otherwise wraps the LinearLayout root.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.activity_welcome_back, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class ActivityWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComeBack;

  private ActivityWelcomeBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComeBack) {
    this.rootView = rootView;
    this.btnComeBack = btnComeBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout params; the add below runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBackBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on btn_come_back, the one view this layout requires.
    missingId: {
      id = R.id.btn_come_back;
      TextView btnComeBack = ViewBindings.findChildViewById(rootView, id);
      if (btnComeBack == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new ActivityWelcomeBackBinding((LinearLayout) rootView, btnComeBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
