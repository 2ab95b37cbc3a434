/*
 * Binds six child views of the lobby header by ID and keeps them as public fields. There is no
 * inflate here, so bind works on a view built elsewhere, and the root is kept as a plain View
 * without a cast. Lookups run in field order and stop at the first ID that is not found.
 */
package com.lansanex.yiboapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;
import com.lansanex.yiboapp.view.BannerView;

public final class ViewLobbyHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TextView emptyLunboTxt;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView noticeTip;

  @NonNull
  public final LinearLayout shortcutLayout;

  @NonNull
  public final ImageView shortcutMoreArrow;

  private ViewLobbyHeaderBinding(@NonNull View rootView, @NonNull BannerView bannerView,
      @NonNull TextView emptyLunboTxt, @NonNull LinearLayout noticeLayout,
      @NonNull TextView noticeTip, @NonNull LinearLayout shortcutLayout,
      @NonNull ImageView shortcutMoreArrow) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.emptyLunboTxt = emptyLunboTxt;
    this.noticeLayout = noticeLayout;
    this.noticeTip = noticeTip;
    this.shortcutLayout = shortcutLayout;
    this.shortcutMoreArrow = shortcutMoreArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLobbyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the single throw. id keeps the ID that failed, so a
    // layout lacking notice_tip reports notice_tip even if later IDs are also absent.
    missingId: {
      id = R.id.banner_view;
      // The generic lookup casts to the declared type at this assignment. A view with this ID but
      // of another class therefore throws ClassCastException instead of taking the missing-ID
      // path.
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.empty_lunbo_txt;
      TextView emptyLunboTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyLunboTxt == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.notice_tip;
      TextView noticeTip = ViewBindings.findChildViewById(rootView, id);
      if (noticeTip == null) {
        break missingId;
      }

      id = R.id.shortcut_layout;
      LinearLayout shortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLayout == null) {
        break missingId;
      }

      id = R.id.shortcut_more_arrow;
      ImageView shortcutMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (shortcutMoreArrow == null) {
        break missingId;
      }

      return new ViewLobbyHeaderBinding(rootView, bannerView, emptyLunboTxt, noticeLayout,
          noticeTip, shortcutLayout, shortcutMoreArrow);
    }
    // getResourceName gives the package:id/name form, so the message names the view as it is
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
