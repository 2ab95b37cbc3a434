/*
 * Binds the container layout: either inflate overload inflates it and calls bind. bind finds the
 * guide frame, guide image, content coordinator and navigation header in that order, and casts the
 * root to DrawerLayout for layoutDrawer. A missing child stops bind at the first absent ID with a
 * NullPointerException naming it, so a returned binding has all five fields set.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;
import com.lansanex.yiboapp.view.MenuHeader;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView imageGuide;

  @NonNull
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final DrawerLayout layoutDrawer;

  @NonNull
  public final MenuHeader viewNav;

  private ContainerBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout flGuide,
      @NonNull ImageView imageGuide, @NonNull CoordinatorLayout layoutContent,
      @NonNull DrawerLayout layoutDrawer, @NonNull MenuHeader viewNav) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.imageGuide = imageGuide;
    this.layoutContent = layoutContent;
    this.layoutDrawer = layoutDrawer;
    this.viewNav = viewNav;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the add is done by hand below; attachToParent true
    // with a null parent fails at addView, and bind still runs after the root has been attached.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flGuide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      ImageView imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CoordinatorLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child, so bind must receive a DrawerLayout; getRoot
      // and layoutDrawer then return the same object.
      DrawerLayout layoutDrawer = (DrawerLayout) rootView;

      id = R.id.view_nav;
      MenuHeader viewNav = ViewBindings.findChildViewById(rootView, id);
      if (viewNav == null) {
        break missingId;
      }

      return new ContainerBinding((DrawerLayout) rootView, flGuide, imageGuide, layoutContent,
          layoutDrawer, viewNav);
    }
    // id still holds the ID of the lookup that failed, e.g. the view_nav ID when only the
    // navigation header is missing, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
