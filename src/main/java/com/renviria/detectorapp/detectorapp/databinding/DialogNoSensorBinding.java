/*
 * Inflates or wraps the no-sensor dialog's layout and exposes its three texts, held as
 * description, gotIt and title, as typed fields. Both inflate overloads end in bind, which finds
 * them in that order and throws naming the first one absent.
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
 * Holds the views of R.layout.dialog_no_sensor, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class DialogNoSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final TextView title;

  private DialogNoSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView gotIt, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.gotIt = gotIt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attachToParent true requires a
    // non-null parent for the add below.
    View root = inflater.inflate(R.layout.dialog_no_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoSensorBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the missing view: with only title absent, description and gotIt are
    // found first and the message names R.id.title.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws here, after all three texts
      // were found.
      return new DialogNoSensorBinding((LinearLayout) rootView, description, gotIt, title);
    }
    // getResourceName turns the id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
