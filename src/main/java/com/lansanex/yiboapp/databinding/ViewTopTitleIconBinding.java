/*
 * Inflates a layout whose root is itself the ImageView, so there are no child lookups.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.lansanex.yiboapp.R;

public final class ViewTopTitleIconBinding implements ViewBinding {
  private final ImageView rootView;

  private ViewTopTitleIconBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ViewTopTitleIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params built for that parent;
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.view_top_title_icon, parent, false);
    if (attachToParent) parent.addView(root);
    return new ViewTopTitleIconBinding((ImageView) root);
  }
}
