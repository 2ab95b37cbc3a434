/*
 * Binds a shortcut tile made of a badge image, a main image, a text and a divider inside a
 * FrameLayout root. inflate() takes no parent. bind() resolves the four children by id in a fixed
 * order and throws with the resource name of the first one absent.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;

public final class ItemLobbyShortcutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView shortcutBadge;

  /**
   * Typed as a plain View, so any view class under shortcut_divider satisfies bind().
   */
  @NonNull
  public final View shortcutDivider;

  @NonNull
  public final ImageView shortcutImg;

  @NonNull
  public final TextView shortcutText;

  private ItemLobbyShortcutBinding(@NonNull FrameLayout rootView, @NonNull ImageView shortcutBadge,
      @NonNull View shortcutDivider, @NonNull ImageView shortcutImg,
      @NonNull TextView shortcutText) {
    this.rootView = rootView;
    this.shortcutBadge = shortcutBadge;
    this.shortcutDivider = shortcutDivider;
    this.shortcutImg = shortcutImg;
    this.shortcutText = shortcutText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLobbyShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not turned into
    // LayoutParams. Whoever adds the tile to a container must give it params or accept that
    // container's defaults.
    return bind(inflater.inflate(R.layout.item_lobby_shortcut, null, false));
  }

  @NonNull
  public static ItemLobbyShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shortcut_badge;
      ImageView shortcutBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBadge == null) {
        break missingId;
      }

      id = R.id.shortcut_divider;
      View shortcutDivider = ViewBindings.findChildViewById(rootView, id);
      if (shortcutDivider == null) {
        break missingId;
      }

      id = R.id.shortcut_img;
      ImageView shortcutImg = ViewBindings.findChildViewById(rootView, id);
      if (shortcutImg == null) {
        break missingId;
      }

      id = R.id.shortcut_text;
      TextView shortcutText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a FrameLayout; any other root throws
      // ClassCastException here.
      return new ItemLobbyShortcutBinding((FrameLayout) rootView, shortcutBadge, shortcutDivider,
          shortcutImg, shortcutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
