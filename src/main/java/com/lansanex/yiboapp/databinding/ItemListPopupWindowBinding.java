/*
 * Holds the icon, label and inner LinearLayout of a popup list row whose root is a FrameLayout.
 * inflate() creates the row and hands it to bind(), which finds each child by id and fails with
 * the name of the first one missing.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;

public final class ItemListPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rootFrame;

  private ItemListPopupWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull LinearLayout rootFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than parent; a given parent still
    // supplies layout params, and addView attaches the row afterwards.
    View root = inflater.inflate(R.layout.item_list_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order icon, name, root_frame; id is overwritten before each lookup, so
      // the exception names the first one absent.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.root_frame;
      LinearLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      // The cast needs the row layout's root to be a FrameLayout, or ClassCastException is thrown
      // here.
      return new ItemListPopupWindowBinding((FrameLayout) rootView, icon, name, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
