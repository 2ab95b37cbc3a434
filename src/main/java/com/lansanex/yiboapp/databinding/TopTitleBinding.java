/*
 * Binds a title bar's centre text and its right-hand LinearLayout, both found by id under whatever
 * view is passed in.
 */
package com.lansanex.yiboapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lansanex.yiboapp.R;

public final class TopTitleBinding implements ViewBinding {
  /**
   * Typed as a plain View, and bind() does no cast, so the root may be any view class that
   * contains both children.
   */
  private final View rootView;
  public final TextView middleTitle;
  public final LinearLayout rightLayout;

  private TopTitleBinding(View rootView, TextView middleTitle, LinearLayout rightLayout) {
    this.rootView = rootView;
    this.middleTitle = middleTitle;
    this.rightLayout = rightLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TopTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.middle_title;
      TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) break missingId;
      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) break missingId;
      // There is no inflate, so callers supply a root that already holds middle_title and
      // right_layout; a missing one throws with its resource name.
      return new TopTitleBinding(rootView, middleTitle, rightLayout);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
