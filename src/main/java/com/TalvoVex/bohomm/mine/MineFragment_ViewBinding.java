/*
 * Connects MineFragment to the views of its layout. The constructor looks up each view by id in
 * the given source view, casts it to its field type and stores it in the fragment. For each
 * clickable view it also keeps the view in a field here and adds a debouncing click listener that
 * calls back into the fragment. unbind() reverses this: it clears the fragment's fields, removes
 * the listeners through the kept views, and may run only once per binding. The constructor must
 * run before the fragment uses any bound field, and unbind must come before the views are
 * discarded.
 */
package com.TalvoVex.bohomm.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.view.MyTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each instance serves one target and one source view; after unbind it cannot be used again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind relies on this being null to detect a
   * second call.
   */
  private MineFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove listeners after it has nulled the fragment's fields.
   */
  private View llLoginView;
  private View textTakeinView;
  private View textTakeoutView;
  private View rlInvestRecordView;
  private View rlReturnMoneyView;
  private View rlAutoInvestView;
  private View rlMyBonusView;
  private View rlMoneyInfoView;
  private View rlBankcardView;
  private View llMyIntegralView;
  private View llMyInviteView;
  private View llKefuView;
  private View imgEyeView;
  private View imgMyTouxiangNloginView;
  private View imgMyTouxiangLoginView;
  private View textMyMoneyCloseView;
  private View linMyLoginView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Stored first so unbind can later find and clear the same fragment.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message, so a layout without this id fails here rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    // castView throws if the found view is not the requested class, so a layout type change fails
    // at bind time.
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier debounced click is still
    // pending re-enable, so fast double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding goes to the same target.onViewClicked(View), so the
        // fragment must tell them apart by the clicked view, e.g. by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_takein, "field 'textTakein' and method 'onViewClicked'");
    target.textTakein = Utils.castView(view, R.id.text_takein, "field 'textTakein'", TextView.class);
    textTakeinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_takeout, "field 'textTakeout' and method 'onViewClicked'");
    target.textTakeout = Utils.castView(view, R.id.text_takeout, "field 'textTakeout'", TextView.class);
    textTakeoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invest_record, "field 'rlInvestRecord' and method 'onViewClicked'");
    target.rlInvestRecord = Utils.castView(view, R.id.rl_invest_record, "field 'rlInvestRecord'", RelativeLayout.class);
    rlInvestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step; they get
    // no listener and no kept reference here because unbind has nothing to detach from them.
    target.textMyReturn = Utils.findRequiredViewAsType(source, R.id.text_my_return, "field 'textMyReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_return_money, "field 'rlReturnMoney' and method 'onViewClicked'");
    target.rlReturnMoney = Utils.castView(view, R.id.rl_return_money, "field 'rlReturnMoney'", RelativeLayout.class);
    rlReturnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_invest, "field 'rlAutoInvest' and method 'onViewClicked'");
    target.rlAutoInvest = Utils.castView(view, R.id.rl_auto_invest, "field 'rlAutoInvest'", RelativeLayout.class);
    rlAutoInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textMyBonus = Utils.findRequiredViewAsType(source, R.id.text_my_bonus, "field 'textMyBonus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_bonus, "field 'rlMyBonus' and method 'onViewClicked'");
    target.rlMyBonus = Utils.castView(view, R.id.rl_my_bonus, "field 'rlMyBonus'", RelativeLayout.class);
    rlMyBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_info, "field 'rlMoneyInfo' and method 'onViewClicked'");
    target.rlMoneyInfo = Utils.castView(view, R.id.rl_money_info, "field 'rlMoneyInfo'", RelativeLayout.class);
    rlMoneyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onViewClicked'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    rlBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textMyIntegral = Utils.findRequiredViewAsType(source, R.id.text_my_integral, "field 'textMyIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "field 'llMyIntegral' and method 'onViewClicked'");
    target.llMyIntegral = Utils.castView(view, R.id.ll_my_integral, "field 'llMyIntegral'", LinearLayout.class);
    llMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textMyInvite = Utils.findRequiredViewAsType(source, R.id.text_my_invite, "field 'textMyInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_invite, "field 'llMyInvite' and method 'onViewClicked'");
    target.llMyInvite = Utils.castView(view, R.id.ll_my_invite, "field 'llMyInvite'", LinearLayout.class);
    llMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view's description names two methods because its listener calls both overloads.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu', method 'onViewClicked', and method 'onViewClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both overloads run on each click, the View one first; if it throws, the no-argument one
        // does not run.
        target.onViewClicked(clickedView);
        target.onViewClicked();
      }
    });
    // Bound as MyTextview, so the layout element for this id must be that class or a subclass.
    target.textMyMoney = Utils.findRequiredViewAsType(source, R.id.text_my_money, "field 'textMyMoney'", MyTextview.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textDaishou = Utils.findRequiredViewAsType(source, R.id.text_daishou, "field 'textDaishou'", TextView.class);
    // The logged-out and logged-in avatars are both required, so the layout must hold both at once
    // even if only one is shown.
    view = Utils.findRequiredView(source, R.id.img_my_touxiang_nlogin, "field 'imgMyTouxiangNlogin' and method 'onViewClicked'");
    target.imgMyTouxiangNlogin = Utils.castView(view, R.id.img_my_touxiang_nlogin, "field 'imgMyTouxiangNlogin'", ImageView.class);
    imgMyTouxiangNloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only, like the other views bound with findRequiredViewAsType.
    target.tvMyBhjf = Utils.findRequiredViewAsType(source, R.id.tv_my_bhjf, "field 'tvMyBhjf'", TextView.class);
    target.relaMyNlogin = Utils.findRequiredViewAsType(source, R.id.rela_my_nlogin, "field 'relaMyNlogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_my_touxiang_login, "field 'imgMyTouxiangLogin' and method 'onViewClicked'");
    target.imgMyTouxiangLogin = Utils.castView(view, R.id.img_my_touxiang_login, "field 'imgMyTouxiangLogin'", ImageView.class);
    imgMyTouxiangLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
    target.relaMyLogin = Utils.findRequiredViewAsType(source, R.id.rela_my_login, "field 'relaMyLogin'", RelativeLayout.class);
    // The masked money text is clickable while its balance and daishou counterparts below are
    // display-only.
    view = Utils.findRequiredView(source, R.id.text_my_money_close, "field 'textMyMoneyClose' and method 'onViewClicked'");
    target.textMyMoneyClose = Utils.castView(view, R.id.text_my_money_close, "field 'textMyMoneyClose'", MyTextview.class);
    textMyMoneyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textBalanceClose = Utils.findRequiredViewAsType(source, R.id.text_balance_close, "field 'textBalanceClose'", MyTextview.class);
    target.textDaishouClose = Utils.findRequiredViewAsType(source, R.id.text_daishou_close, "field 'textDaishouClose'", MyTextview.class);
    view = Utils.findRequiredView(source, R.id.lin_my_login, "field 'linMyLogin' and method 'onViewClicked'");
    target.linMyLogin = Utils.castView(view, R.id.lin_my_login, "field 'linMyLogin'", LinearLayout.class);
    linMyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refresh layout is only bound here; any refresh listener has to be set by the fragment.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  /**
   * Must be called at most once; annotated CallSuper so overrides still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so even a failure further down leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is gone; any
    // later fragment access to them gets null.
    target.llLogin = null;
    target.textTakein = null;
    target.textTakeout = null;
    target.rlInvestRecord = null;
    target.textMyReturn = null;
    target.rlReturnMoney = null;
    target.rlAutoInvest = null;
    target.textMyBonus = null;
    target.rlMyBonus = null;
    target.rlMoneyInfo = null;
    target.rlBankcard = null;
    target.textMyIntegral = null;
    target.llMyIntegral = null;
    target.textMyInvite = null;
    target.llMyInvite = null;
    target.llKefu = null;
    target.textMyMoney = null;
    target.imgEye = null;
    target.textBalance = null;
    target.textDaishou = null;
    target.imgMyTouxiangNlogin = null;
    target.tvMyBhjf = null;
    target.relaMyNlogin = null;
    target.imgMyTouxiangLogin = null;
    target.textPhone = null;
    target.textLevel = null;
    target.relaMyLogin = null;
    target.textMyMoneyClose = null;
    target.textBalanceClose = null;
    target.textDaishouClose = null;
    target.linMyLogin = null;
    target.smart = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, from the
    // view; the kept reference is then nulled.
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    textTakeinView.setOnClickListener(null);
    textTakeinView = null;
    textTakeoutView.setOnClickListener(null);
    textTakeoutView = null;
    rlInvestRecordView.setOnClickListener(null);
    rlInvestRecordView = null;
    rlReturnMoneyView.setOnClickListener(null);
    rlReturnMoneyView = null;
    rlAutoInvestView.setOnClickListener(null);
    rlAutoInvestView = null;
    rlMyBonusView.setOnClickListener(null);
    rlMyBonusView = null;
    rlMoneyInfoView.setOnClickListener(null);
    rlMoneyInfoView = null;
    rlBankcardView.setOnClickListener(null);
    rlBankcardView = null;
    llMyIntegralView.setOnClickListener(null);
    llMyIntegralView = null;
    llMyInviteView.setOnClickListener(null);
    llMyInviteView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    imgMyTouxiangNloginView.setOnClickListener(null);
    imgMyTouxiangNloginView = null;
    imgMyTouxiangLoginView.setOnClickListener(null);
    imgMyTouxiangLoginView = null;
    textMyMoneyCloseView.setOnClickListener(null);
    textMyMoneyCloseView = null;
    // Last of the views kept in the constructor; each one is detached once here.
    linMyLoginView.setOnClickListener(null);
    linMyLoginView = null;
  }
}
