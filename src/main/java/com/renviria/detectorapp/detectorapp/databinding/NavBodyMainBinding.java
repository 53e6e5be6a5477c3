/*
 * Wraps an inflated nav_body_main view tree and resolves eight children once into final fields: an
 * EditText, a SwitchCompat, five TextViews and one plain View. inflate creates the tree and calls
 * bind, where all lookups happen. bind checks the children one by one in field order and returns a
 * binding only when all eight are present. The first absent ID ends the search and is reported in
 * a NullPointerException.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.nav_body_main, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class NavBodyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dialog_set_alarm_trigger uses the same edt_alarm_trigger ID; each binding finds it only inside
   * its own tree.
   */
  @NonNull
  public final EditText edtAlarmTrigger;

  /**
   * Declared as SwitchCompat, so the iv_switch_vibration view must be that widget or a subclass;
   * any other type fails in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat ivSwitchVibration;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSound;

  /**
   * Typed as plain View, so any widget with the view_bottom_rate ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewBottomRate;

  private NavBodyMainBinding(@NonNull LinearLayout rootView, @NonNull EditText edtAlarmTrigger,
      @NonNull SwitchCompat ivSwitchVibration, @NonNull TextView tvLanguage,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare,
      @NonNull TextView tvSound, @NonNull View viewBottomRate) {
    this.rootView = rootView;
    this.edtAlarmTrigger = edtAlarmTrigger;
    this.ivSwitchVibration = ivSwitchVibration;
    this.tvLanguage = tvLanguage;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvSound = tvSound;
    this.viewBottomRate = viewBottomRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBodyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBodyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params. Attaching is left to addView so
    // the method returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.nav_body_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBodyMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_alarm_trigger;
      EditText edtAlarmTrigger = ViewBindings.findChildViewById(rootView, id);
      if (edtAlarmTrigger == null) {
        break missingId;
      }

      id = R.id.iv_switch_vibration;
      SwitchCompat ivSwitchVibration = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchVibration == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.view_bottom_rate;
      // This is the last lookup. Reaching the constructor below requires all eight IDs to be
      // found, so every public field is non-null.
      View viewBottomRate = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomRate == null) {
        break missingId;
      }

      return new NavBodyMainBinding((LinearLayout) rootView, edtAlarmTrigger, ivSwitchVibration,
          tvLanguage, tvPrivacyPolicy, tvRate, tvShare, tvSound, viewBottomRate);
    }
    // Only a break reaches here, with id set to the first missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
