/*
 * Binds a list row of text views, an image and a LinearLayout inside a FrameLayout root. inflate()
 * builds the row and hands its root to bind(). bind() looks up seven children by id and throws
 * naming the first one missing. A further field exposes the root itself under a second name.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lansanex.yiboapp.R;

public final class ItemWalletManagementBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView itemBankCardBankName;
  public final TextView itemBankCardCode;
  public final ImageView itemBankCardImg;
  public final LinearLayout itemBankCardLayout;
  /**
   * Not a child view: the constructor stores the root itself here, so this field and getRoot()
   * return the same FrameLayout.
   */
  public final FrameLayout itemBankCardLayoutRoot;
  public final TextView itemBankCardMask;
  public final TextView itemBankCardTime;
  public final TextView itemBankCardUserName;

  /**
   * There is no argument for itemBankCardLayoutRoot; that field is filled from rootView.
   */
  private ItemWalletManagementBinding(FrameLayout rootView, TextView itemBankCardBankName,
      TextView itemBankCardCode, ImageView itemBankCardImg, LinearLayout itemBankCardLayout,
      TextView itemBankCardMask, TextView itemBankCardTime, TextView itemBankCardUserName) {
    this.rootView = rootView;
    this.itemBankCardBankName = itemBankCardBankName;
    this.itemBankCardCode = itemBankCardCode;
    this.itemBankCardImg = itemBankCardImg;
    this.itemBankCardLayout = itemBankCardLayout;
    this.itemBankCardLayoutRoot = rootView;
    this.itemBankCardMask = itemBankCardMask;
    this.itemBankCardTime = itemBankCardTime;
    this.itemBankCardUserName = itemBankCardUserName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemWalletManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the row itself; when attachToParent is true the row
    // is added to parent afterwards, and parent supplies its layout params.
    View root = inflater.inflate(R.layout.item_wallet_management, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemWalletManagementBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups follow the id names alphabetically; the root's own field needs no lookup, so it
      // can never be reported missing.
      id = R.id.item_bank_card_bank_name;
      TextView itemBankCardBankName = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardBankName == null) break missingId;
      id = R.id.item_bank_card_code;
      TextView itemBankCardCode = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardCode == null) break missingId;
      id = R.id.item_bank_card_img;
      ImageView itemBankCardImg = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardImg == null) break missingId;
      id = R.id.item_bank_card_layout;
      LinearLayout itemBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardLayout == null) break missingId;
      id = R.id.item_bank_card_mask;
      TextView itemBankCardMask = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardMask == null) break missingId;
      id = R.id.item_bank_card_time;
      TextView itemBankCardTime = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardTime == null) break missingId;
      id = R.id.item_bank_card_user_name;
      TextView itemBankCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCardUserName == null) break missingId;
      // The cast needs a FrameLayout root; a row layout with another root type throws
      // ClassCastException here instead of the missing-view message.
      return new ItemWalletManagementBinding((FrameLayout) rootView, itemBankCardBankName,
          itemBankCardCode, itemBankCardImg, itemBankCardLayout, itemBankCardMask,
          itemBankCardTime, itemBankCardUserName);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:type/name in the
    // message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
