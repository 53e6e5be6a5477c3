/*
 * Wraps an inflated dialog_set_alarm_trigger view tree and resolves its edt_alarm_trigger EditText
 * and tv_save TextView once, so callers read final fields instead of searching the tree each time.
 * Both inflate overloads end in bind, the one place views are looked up. bind either returns a
 * binding with every field set or throws, so a half-filled binding never exists.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.dialog_set_alarm_trigger, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class DialogSetAlarmTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAlarmTrigger;

  @NonNull
  public final TextView tvSave;

  private DialogSetAlarmTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtAlarmTrigger, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edtAlarmTrigger = edtAlarmTrigger;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetAlarmTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build the root's layout params. Attaching
   * happens afterwards through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogSetAlarmTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_alarm_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAlarmTriggerBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the first view that was not found, and
    // the message points at it.
    int id;
    missingId: {
      id = R.id.edt_alarm_trigger;
      EditText edtAlarmTrigger = ViewBindings.findChildViewById(rootView, id);
      if (edtAlarmTrigger == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogSetAlarmTriggerBinding((LinearLayout) rootView, edtAlarmTrigger, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
