/*
 * Binds a FrameLayout root that holds the single TextView ball_text.
 */
package com.lansanex.yiboapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;

public final class ViewLotteryBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ballText;

  private ViewLotteryBallBinding(@NonNull FrameLayout rootView, @NonNull TextView ballText) {
    this.rootView = rootView;
    this.ballText = ballText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLotteryBallBinding bind(@NonNull View rootView) {
    // With only one lookup, the check is made inline instead of in a labelled block; if ball_text
    // is absent, the exception carries its resource name.
    int id = R.id.ball_text;
    TextView ballText = ViewBindings.findChildViewById(rootView, id);
    if (ballText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast comes after the lookup, so a root that is not a FrameLayout fails here with
    // ClassCastException.
    return new ViewLotteryBallBinding((FrameLayout) rootView, ballText);
  }
}
