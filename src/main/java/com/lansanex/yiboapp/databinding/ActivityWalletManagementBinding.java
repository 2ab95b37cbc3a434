/*
 * Gives typed access to the mask text view and the recycler view of a screen whose root is a
 * FrameLayout. bind() looks each one up by id under the root. There is no inflate, so the caller
 * supplies a root that is already inflated.
 */
package com.lansanex.yiboapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lansanex.yiboapp.R;

public final class ActivityWalletManagementBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView walletManagementMask;
  public final RecyclerView walletManagementRecycleView;

  private ActivityWalletManagementBinding(FrameLayout rootView, TextView walletManagementMask,
      RecyclerView walletManagementRecycleView) {
    this.rootView = rootView;
    this.walletManagementMask = walletManagementMask;
    this.walletManagementRecycleView = walletManagementRecycleView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityWalletManagementBinding bind(View rootView) {
    int id;
    // id holds the last id tried, so a break out of this block reports exactly the first view that
    // was missing.
    missingId: {
      id = R.id.wallet_management_mask;
      TextView walletManagementMask = ViewBindings.findChildViewById(rootView, id);
      if (walletManagementMask == null) break missingId;
      id = R.id.wallet_management_recycle_view;
      RecyclerView walletManagementRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (walletManagementRecycleView == null) break missingId;
      // The cast needs the root to be a FrameLayout; any other root throws ClassCastException.
      return new ActivityWalletManagementBinding((FrameLayout) rootView, walletManagementMask,
          walletManagementRecycleView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
