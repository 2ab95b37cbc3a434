/*
 * Holds typed references to the views of the activity_bet layout so callers can use them without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each required child by ID in a fixed order, wraps the bet_header child in its own
 * ViewBetHeaderBinding, and passes everything to the private constructor. The root must be a
 * DrawerLayout, and it serves as both getRoot() and the drawerLayout field. If a required child is
 * absent, bind stops at the first missing one and throws a NullPointerException naming that ID, so
 * a returned binding has every field set.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;
import com.lansanex.yiboapp.view.LotteryMenuView;
import com.lansanex.yiboapp.view.MenuHeader;
import com.lansanex.yiboapp.view.TopTitleView;

public final class ActivityBetBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind sets this and drawerLayout from the same cast of its
   * argument, so both refer to one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView accountBalance;

  /**
   * Not a View but a nested binding built from the bet_header child, giving access to that
   * header's own views.
   */
  @NonNull
  public final ViewBetHeaderBinding betHeader;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View dividerLineDropDownOpenResult;

  @NonNull
  public final CoordinatorLayout drawerCoord;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView dropDownOpenResultRecycleView;

  @NonNull
  public final TextView fastOrCold;

  @NonNull
  public final RadioButton fastOrColdRadioButton;

  @NonNull
  public final FrameLayout flChatRoom;

  @NonNull
  public final FrameLayout flFastOrCold;

  @NonNull
  public final FrameLayout flNormalOrOut;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imageFastOrCold;

  @NonNull
  public final ImageView imageNormalOrOut;

  @NonNull
  public final LinearLayout llMachineChoose;

  @NonNull
  public final LinearLayout llOrdinary;

  @NonNull
  public final ImageView machineChooseImg;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final LinearLayout modeSwitch;

  @NonNull
  public final TextView normalOrOut;

  @NonNull
  public final RadioButton normalOrOutRadioButton;

  @NonNull
  public final LinearLayout playContent;

  @NonNull
  public final MenuHeader rightSideMemberInfoDrawerMenu;

  @NonNull
  public final LotteryMenuView sideMenu;

  @NonNull
  public final TopTitleView topView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded; the fields are final and never reassigned.
   */
  private ActivityBetBinding(@NonNull DrawerLayout rootView, @NonNull TextView accountBalance,
      @NonNull ViewBetHeaderBinding betHeader, @NonNull FrameLayout content,
      @NonNull View dividerLineDropDownOpenResult, @NonNull CoordinatorLayout drawerCoord,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView dropDownOpenResultRecycleView,
      @NonNull TextView fastOrCold, @NonNull RadioButton fastOrColdRadioButton,
      @NonNull FrameLayout flChatRoom, @NonNull FrameLayout flFastOrCold,
      @NonNull FrameLayout flNormalOrOut, @NonNull FrameLayout fragment,
      @NonNull ImageView imageFastOrCold, @NonNull ImageView imageNormalOrOut,
      @NonNull LinearLayout llMachineChoose, @NonNull LinearLayout llOrdinary,
      @NonNull ImageView machineChooseImg, @NonNull RadioGroup modeRadioGroup,
      @NonNull LinearLayout modeSwitch, @NonNull TextView normalOrOut,
      @NonNull RadioButton normalOrOutRadioButton, @NonNull LinearLayout playContent,
      @NonNull MenuHeader rightSideMemberInfoDrawerMenu, @NonNull LotteryMenuView sideMenu,
      @NonNull TopTitleView topView) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.betHeader = betHeader;
    this.content = content;
    this.dividerLineDropDownOpenResult = dividerLineDropDownOpenResult;
    this.drawerCoord = drawerCoord;
    this.drawerLayout = drawerLayout;
    this.dropDownOpenResultRecycleView = dropDownOpenResultRecycleView;
    this.fastOrCold = fastOrCold;
    this.fastOrColdRadioButton = fastOrColdRadioButton;
    this.flChatRoom = flChatRoom;
    this.flFastOrCold = flFastOrCold;
    this.flNormalOrOut = flNormalOrOut;
    this.fragment = fragment;
    this.imageFastOrCold = imageFastOrCold;
    this.imageNormalOrOut = imageNormalOrOut;
    this.llMachineChoose = llMachineChoose;
    this.llOrdinary = llOrdinary;
    this.machineChooseImg = machineChooseImg;
    this.modeRadioGroup = modeRadioGroup;
    this.modeSwitch = modeSwitch;
    this.normalOrOut = normalOrOut;
    this.normalOrOutRadioButton = normalOrOutRadioButton;
    this.playContent = playContent;
    this.rightSideMemberInfoDrawerMenu = rightSideMemberInfoDrawerMenu;
    this.sideMenu = sideMenu;
    this.topView = topView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout that bind received, so it is identical to the drawerLayout
    // field.
    return rootView;
  }

  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached; the caller has to place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params matching it, but attaching is always
    // done here rather than by the inflater; when attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when a lookup fails and control breaks out of the
    // labeled block, it still holds the ID that was not found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path;
    // the block only finishes normally through the return at its end.
    missingId: {
      id = R.id.accountBalance;
      // findChildViewById searches beneath rootView, and its result is assigned to the declared
      // type; if the layout gives this ID to a view of a different class, the assignment throws
      // ClassCastException rather than yielding null.
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.bet_header;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by ViewBetHeaderBinding.bind on the next step.
      View betHeader = ViewBindings.findChildViewById(rootView, id);
      if (betHeader == null) {
        break missingId;
      }
      ViewBetHeaderBinding betHeaderBinding = ViewBetHeaderBinding.bind(betHeader);

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_line_drop_down_open_result;
      View dividerLineDropDownOpenResult = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineDropDownOpenResult == null) {
        break missingId;
      }

      id = R.id.drawer_coord;
      CoordinatorLayout drawerCoord = ViewBindings.findChildViewById(rootView, id);
      if (drawerCoord == null) {
        break missingId;
      }

      // No lookup for the drawer itself: the root is cast directly, so bind must be given the
      // DrawerLayout at the top of activity_bet, and any other root type throws ClassCastException
      // here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drop_down_open_result_recycle_view;
      RecyclerView dropDownOpenResultRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownOpenResultRecycleView == null) {
        break missingId;
      }

      id = R.id.fastOrCold;
      TextView fastOrCold = ViewBindings.findChildViewById(rootView, id);
      if (fastOrCold == null) {
        break missingId;
      }

      id = R.id.fastOrColdRadioButton;
      RadioButton fastOrColdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fastOrColdRadioButton == null) {
        break missingId;
      }

      id = R.id.fl_chat_room;
      FrameLayout flChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (flChatRoom == null) {
        break missingId;
      }

      id = R.id.flFastOrCold;
      FrameLayout flFastOrCold = ViewBindings.findChildViewById(rootView, id);
      if (flFastOrCold == null) {
        break missingId;
      }

      id = R.id.flNormalOrOut;
      FrameLayout flNormalOrOut = ViewBindings.findChildViewById(rootView, id);
      if (flNormalOrOut == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.imageFastOrCold;
      ImageView imageFastOrCold = ViewBindings.findChildViewById(rootView, id);
      if (imageFastOrCold == null) {
        break missingId;
      }

      id = R.id.imageNormalOrOut;
      ImageView imageNormalOrOut = ViewBindings.findChildViewById(rootView, id);
      if (imageNormalOrOut == null) {
        break missingId;
      }

      id = R.id.llMachineChoose;
      LinearLayout llMachineChoose = ViewBindings.findChildViewById(rootView, id);
      if (llMachineChoose == null) {
        break missingId;
      }

      id = R.id.ll_ordinary;
      LinearLayout llOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (llOrdinary == null) {
        break missingId;
      }

      id = R.id.machine_choose_img;
      ImageView machineChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (machineChooseImg == null) {
        break missingId;
      }

      id = R.id.modeRadioGroup;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = R.id.modeSwitch;
      LinearLayout modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.normalOrOut;
      TextView normalOrOut = ViewBindings.findChildViewById(rootView, id);
      if (normalOrOut == null) {
        break missingId;
      }

      id = R.id.normalOrOutRadioButton;
      RadioButton normalOrOutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (normalOrOutRadioButton == null) {
        break missingId;
      }

      id = R.id.play_content;
      LinearLayout playContent = ViewBindings.findChildViewById(rootView, id);
      if (playContent == null) {
        break missingId;
      }

      id = R.id.right_side_member_info_drawer_menu;
      MenuHeader rightSideMemberInfoDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightSideMemberInfoDrawerMenu == null) {
        break missingId;
      }

      id = R.id.side_menu;
      LotteryMenuView sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }

      id = R.id.topView;
      TopTitleView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast repeats the one made for
      // drawerLayout, so both fields get the same object.
      return new ActivityBetBinding((DrawerLayout) rootView, accountBalance, betHeaderBinding,
          content, dividerLineDropDownOpenResult, drawerCoord, drawerLayout,
          dropDownOpenResultRecycleView, fastOrCold, fastOrColdRadioButton, flChatRoom,
          flFastOrCold, flNormalOrOut, fragment, imageFastOrCold, imageNormalOrOut,
          llMachineChoose, llOrdinary, machineChooseImg, modeRadioGroup, modeSwitch, normalOrOut,
          normalOrOutRadioButton, playContent, rightSideMemberInfoDrawerMenu, sideMenu, topView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, e.g.
    // com.lansanex.yiboapp:id/topView when only the last lookup failed, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so with several views missing only the first one in that order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
