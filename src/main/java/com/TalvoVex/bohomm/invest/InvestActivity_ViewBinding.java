/*
 * Connects the views of an inflated investment screen to fields of an InvestActivity and routes
 * clicks on eight of those views to the activity's onViewClicked method. The constructor looks up
 * every view by resource id, stores it in the matching activity field and, for clickable ones,
 * keeps its own reference and attaches a debouncing listener. unbind reverses this by clearing the
 * activity's fields, detaching each listener and dropping the kept references. It is meant to run
 * once per binding: construct while the layout is attached, then call unbind at most once.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class InvestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks a binding that is
   * already released.
   */
  private InvestActivity target;

  /**
   * Each clickable view is also held here, apart from the activity field, so unbind can still
   * detach its listener after the activity's fields are set to null.
   */
  private View viewImgInvestActBack;

  private View viewRelaInvestDeductible;

  private View viewRelaInvestIncreaseInterest;

  private View viewImInvestCheck;

  private View viewTvInvestActXieyi;

  private View viewBtnInvestTouzi;

  private View viewTvInvestRecharge;

  private View viewTvInvestQuantou;

  @UiThread
  public InvestActivity_ViewBinding(InvestActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestActivity_ViewBinding(final InvestActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast, caching and listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tvInvestVoteMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_vote_money, "field 'tvInvestVoteMoney'", TextView.class);
    target.tvInvestYuqiLilv = Utils.findRequiredViewAsType(source, R.id.tv_invest_yuqi_lilv, "field 'tvInvestYuqiLilv'", TextView.class);
    target.tvInvestStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_start_money, "field 'tvInvestStartMoney'", TextView.class);
    target.tvInvestHighMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_high_money, "field 'tvInvestHighMoney'", TextView.class);
    // Clickable views are found first and cast after, because the same instance is needed for the
    // field, the cached reference and the listener.
    view = Utils.findRequiredView(source, R.id.img_invest_act_back, "field 'imgInvestActBack' and method 'onViewClicked'");
    target.imgInvestActBack = Utils.castView(view, R.id.img_invest_act_back, "field 'imgInvestActBack'", ImageView.class);
    viewImgInvestActBack = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this one handler with the clicked view, so the activity must
        // tell the sources apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_invest_deductible, "field 'relaInvestDeductible' and method 'onViewClicked'");
    target.relaInvestDeductible = Utils.castView(view, R.id.rela_invest_deductible, "field 'relaInvestDeductible'", RelativeLayout.class);
    viewRelaInvestDeductible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_invest_increase_interest, "field 'relaInvestIncreaseInterest' and method 'onViewClicked'");
    target.relaInvestIncreaseInterest = Utils.castView(view, R.id.rela_invest_increase_interest, "field 'relaInvestIncreaseInterest'", RelativeLayout.class);
    viewRelaInvestIncreaseInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_invest_check, "field 'imInvestCheck' and method 'onViewClicked'");
    target.imInvestCheck = Utils.castView(view, R.id.im_invest_check, "field 'imInvestCheck'", ImageView.class);
    viewImInvestCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invest_act_xieyi, "field 'tvInvestActXieyi' and method 'onViewClicked'");
    target.tvInvestActXieyi = Utils.castView(view, R.id.tv_invest_act_xieyi, "field 'tvInvestActXieyi'", TextView.class);
    viewTvInvestActXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The edit field for the entered amount is bound without a listener; only the separate
    // tvInvestQuantou view below reacts to clicks.
    target.etInvestActQuantou = Utils.findRequiredViewAsType(source, R.id.et_invest_act_quantou, "field 'etInvestActQuantou'", EditText.class);
    target.tvInvestExpectedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_invest_expected_earnings, "field 'tvInvestExpectedEarnings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invest_touzi, "field 'btnInvestTouzi' and method 'onViewClicked'");
    target.btnInvestTouzi = Utils.castView(view, R.id.btn_invest_touzi, "field 'btnInvestTouzi'", Button.class);
    viewBtnInvestTouzi = view;
    // The submit button shares the same debounce, which keeps one tap from starting two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvInvestVote = Utils.findRequiredViewAsType(source, R.id.tv_invest_vote, "field 'tvInvestVote'", TextView.class);
    target.tvInvestLilv = Utils.findRequiredViewAsType(source, R.id.tv_invest_lilv, "field 'tvInvestLilv'", TextView.class);
    target.tvInvestStartMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_invest_start_money_des, "field 'tvInvestStartMoneyDes'", TextView.class);
    target.tvInvestHighMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_invest_high_money_des, "field 'tvInvestHighMoneyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invest_recharge, "field 'tvInvestRecharge' and method 'onViewClicked'");
    target.tvInvestRecharge = Utils.castView(view, R.id.tv_invest_recharge, "field 'tvInvestRecharge'", TextView.class);
    viewTvInvestRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvInvestTouziMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_touzi_money, "field 'tvInvestTouziMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invest_quantou, "field 'tvInvestQuantou' and method 'onViewClicked'");
    target.tvInvestQuantou = Utils.castView(view, R.id.tv_invest_quantou, "field 'tvInvestQuantou'", TextView.class);
    viewTvInvestQuantou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are display-only: they are bound as fields but get no listeners and no
    // cached reference.
    target.investGoNextOne = Utils.findRequiredViewAsType(source, R.id.invest_go_next_one, "field 'investGoNextOne'", ImageView.class);
    target.investGoNextTwo = Utils.findRequiredViewAsType(source, R.id.invest_go_next_two, "field 'investGoNextTwo'", ImageView.class);
    target.textShiFu = Utils.findRequiredViewAsType(source, R.id.text_shifu, "field 'textShiFu'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvInvestShifu = Utils.findRequiredViewAsType(source, R.id.tv_invest_shifu, "field 'tvInvestShifu'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'textBonus'", TextView.class);
    target.textRateBonus = Utils.findRequiredViewAsType(source, R.id.text_rate_bonus, "field 'textRateBonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestActivity target = this.target;
    // A second unbind call fails here because the first call set the field to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if a later step throws, the binding still
    // counts as released.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object is still reachable.
    target.tvInvestVoteMoney = null;
    target.tvInvestYuqiLilv = null;
    target.tvInvestStartMoney = null;
    target.tvInvestHighMoney = null;
    target.imgInvestActBack = null;
    target.relaInvestDeductible = null;
    target.relaInvestIncreaseInterest = null;
    target.imInvestCheck = null;
    target.tvInvestActXieyi = null;
    target.etInvestActQuantou = null;
    target.tvInvestExpectedEarnings = null;
    target.btnInvestTouzi = null;
    target.textTitle = null;
    target.tvInvestVote = null;
    target.tvInvestLilv = null;
    target.tvInvestStartMoneyDes = null;
    target.tvInvestHighMoneyDes = null;
    target.tvInvestRecharge = null;
    target.tvInvestTouziMoney = null;
    target.tvInvestQuantou = null;
    target.investGoNextOne = null;
    target.investGoNextTwo = null;
    target.textShiFu = null;
    target.tvAgree = null;
    target.tvInvestShifu = null;
    target.textBalance = null;
    target.textBonus = null;
    target.textRateBonus = null;

    // Listeners are removed through the cached references because the activity's fields were
    // already cleared above; each anonymous listener holds the activity, so leaving it on the view
    // would keep the activity reachable from the view.
    viewImgInvestActBack.setOnClickListener(null);
    viewImgInvestActBack = null;
    viewRelaInvestDeductible.setOnClickListener(null);
    viewRelaInvestDeductible = null;
    viewRelaInvestIncreaseInterest.setOnClickListener(null);
    viewRelaInvestIncreaseInterest = null;
    viewImInvestCheck.setOnClickListener(null);
    viewImInvestCheck = null;
    viewTvInvestActXieyi.setOnClickListener(null);
    viewTvInvestActXieyi = null;
    viewBtnInvestTouzi.setOnClickListener(null);
    viewBtnInvestTouzi = null;
    viewTvInvestRecharge.setOnClickListener(null);
    viewTvInvestRecharge = null;
    viewTvInvestQuantou.setOnClickListener(null);
    // After this, the binding holds no references to views or to the activity.
    viewTvInvestQuantou = null;
  }
}
