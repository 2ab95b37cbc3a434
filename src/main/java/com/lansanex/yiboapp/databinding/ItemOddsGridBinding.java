/*
 * Binds one cell of a grid laid out in a ConstraintLayout: three lottery-ball sub-views, an input
 * with a clear icon, two odds labels, a name label, two divider views, two Flow helpers and two
 * guidelines. inflate() creates the layout and passes its root to bind(). bind() finds every child
 * by id and wraps the three ball views in their own ViewLotteryBallBinding. If any lookup fails,
 * it throws naming the first id not found.
 */
package com.lansanex.yiboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanex.yiboapp.R;

/**
 * All fields are final and set once by the private constructor; the only way to get an instance is
 * inflate() or bind().
 */
public final class ItemOddsGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ball fields hold nested bindings rather than views, so callers reach a ball's children
   * through them, for example with bindLotteryBallView.
   */
  @NonNull
  public final ViewLotteryBallBinding ball;

  @NonNull
  public final ViewLotteryBallBinding ballThree;

  @NonNull
  public final ViewLotteryBallBinding ballTwo;

  @NonNull
  public final EditText betMoneyInput;

  @NonNull
  public final View dividerLineBottom;

  @NonNull
  public final View dividerLineEnd;

  /**
   * Flow and Guideline are ConstraintLayout helper views; bind() finds them by id like any other
   * child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icBetMoneyInputClear;

  @NonNull
  public final TextView maxOdds;

  @NonNull
  public final TextView minOdds;

  @NonNull
  public final Flow oddsFlow;

  @NonNull
  public final TextView oddsName;

  private ItemOddsGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLotteryBallBinding ball, @NonNull ViewLotteryBallBinding ballThree,
      @NonNull ViewLotteryBallBinding ballTwo, @NonNull EditText betMoneyInput,
      @NonNull View dividerLineBottom, @NonNull View dividerLineEnd, @NonNull Flow flow,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineStart,
      @NonNull ImageView icBetMoneyInputClear, @NonNull TextView maxOdds,
      @NonNull TextView minOdds, @NonNull Flow oddsFlow, @NonNull TextView oddsName) {
    this.rootView = rootView;
    this.ball = ball;
    this.ballThree = ballThree;
    this.ballTwo = ballTwo;
    this.betMoneyInput = betMoneyInput;
    this.dividerLineBottom = dividerLineBottom;
    this.dividerLineEnd = dividerLineEnd;
    this.flow = flow;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.icBetMoneyInputClear = icBetMoneyInputClear;
    this.maxOdds = maxOdds;
    this.minOdds = minOdds;
    this.oddsFlow = oddsFlow;
    this.oddsName = oddsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOddsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the cell itself, not parent; a non-null parent still
    // provides layout params before addView.
    View root = inflater.inflate(R.layout.item_odds_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOddsGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically by id name, from ball to odds_name; id always holds the current
      // one, so the message after a break names the first missing view.
      id = R.id.ball;
      View ball = ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }
      // The included ball layout is bound as soon as it is found, before later ids are checked; if
      // a later view is missing, this binding is dropped along with the exception.
      ViewLotteryBallBinding ballBinding = ViewLotteryBallBinding.bind(ball);

      id = R.id.ball_three;
      View ballThree = ViewBindings.findChildViewById(rootView, id);
      if (ballThree == null) {
        break missingId;
      }
      ViewLotteryBallBinding ballThreeBinding = ViewLotteryBallBinding.bind(ballThree);

      id = R.id.ball_two;
      View ballTwo = ViewBindings.findChildViewById(rootView, id);
      if (ballTwo == null) {
        break missingId;
      }
      ViewLotteryBallBinding ballTwoBinding = ViewLotteryBallBinding.bind(ballTwo);

      id = R.id.bet_money_input;
      EditText betMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (betMoneyInput == null) {
        break missingId;
      }

      id = R.id.divider_line_bottom;
      View dividerLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineBottom == null) {
        break missingId;
      }

      id = R.id.divider_line_end;
      View dividerLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineEnd == null) {
        break missingId;
      }

      id = R.id.flow;
      // findChildViewById is generic, so assigning to Flow casts the result; a view of another
      // class under this id fails here with ClassCastException, not with the missing-id message.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ic_bet_money_input_clear;
      ImageView icBetMoneyInputClear = ViewBindings.findChildViewById(rootView, id);
      if (icBetMoneyInputClear == null) {
        break missingId;
      }

      id = R.id.max_odds;
      TextView maxOdds = ViewBindings.findChildViewById(rootView, id);
      if (maxOdds == null) {
        break missingId;
      }

      id = R.id.min_odds;
      TextView minOdds = ViewBindings.findChildViewById(rootView, id);
      if (minOdds == null) {
        break missingId;
      }

      id = R.id.odds_flow;
      Flow oddsFlow = ViewBindings.findChildViewById(rootView, id);
      if (oddsFlow == null) {
        break missingId;
      }

      id = R.id.odds_name;
      TextView oddsName = ViewBindings.findChildViewById(rootView, id);
      if (oddsName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the three ball arguments are
      // the nested bindings, not the raw views found above.
      return new ItemOddsGridBinding((ConstraintLayout) rootView, ballBinding, ballThreeBinding,
          ballTwoBinding, betMoneyInput, dividerLineBottom, dividerLineEnd, flow, guidelineMiddle,
          guidelineStart, icBetMoneyInputClear, maxOdds, minOdds, oddsFlow, oddsName);
    }
    // getResourceName turns the numeric id into package:type/name for the message, so a missing
    // ball_two is reported by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
