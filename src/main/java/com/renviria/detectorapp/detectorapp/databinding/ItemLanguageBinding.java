/*
 * Wraps an inflated item_language view tree and exposes its icLang image and txtName text, plus
 * the root itself as layoutItem. inflate creates the tree and calls bind. bind resolves the two
 * children by ID and throws, naming the first one missing.
 */
package com.renviria.detectorapp.detectorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renviria.detectorapp.detectorapp.R;

/**
 * Holds the views of R.layout.item_language, whose root is a LinearLayout.
 */
@SuppressWarnings("all")
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLang;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView txtName;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLang,
      @NonNull LinearLayout layoutItem, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.icLang = icLang;
    this.layoutItem = layoutItem;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icLang;
      ImageView icLang = ViewBindings.findChildViewById(rootView, id);
      if (icLang == null) {
        break missingId;
      }

      // layoutItem is the root, not a child. findChildViewById only searches below the root, so
      // this view is taken by casting rootView and needs no null check. layoutItem and getRoot
      // therefore return the same LinearLayout.
      LinearLayout layoutItem = (LinearLayout) rootView;

      // id is reassigned only before a lookup, so the cast above is never reported as a missing
      // ID; a wrong root type surfaces as ClassCastException instead.
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, icLang, layoutItem, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
