/*
 * Binds a layout whose root is a LinearLayout and keeps no child views. bind only casts the view
 * it is given, so a root of any other type throws ClassCastException, and nothing here inflates
 * the layout.
 */
package com.lansanex.yiboapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBetHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBetHeaderBinding bind(@NonNull View rootView) {
    return new ViewBetHeaderBinding((LinearLayout) rootView);
  }
}
