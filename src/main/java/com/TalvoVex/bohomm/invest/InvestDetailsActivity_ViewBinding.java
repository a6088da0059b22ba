/*
 * Binds the views of an InvestDetailsActivity layout into the activity's fields and wires three of
 * them to the activity's click handlers. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor does the lookups. unbind must follow the
 * constructor and may run only once: it clears the target, so a second call throws. The three
 * clickable views are kept in fields of this binding so that unbind can detach their listeners.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.view.DragLayout;

public class InvestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null value is how unbind detects that it was
   * already called.
   */
  private InvestDetailsActivity target;

  /**
   * This field and the two below are kept only so that unbind can remove the click listener set on
   * each view.
   */
  private View investCalculatorView;

  private View tvInvestDetailView;

  private View imgBackView;

  @UiThread
  public InvestDetailsActivity_ViewBinding(InvestDetailsActivity target) {
    // Each id below is looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestDetailsActivity_ViewBinding(final InvestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. So a layout
    // missing any of these ids fails at bind time, not later.
    target.llContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_container1, "field 'llContainer1'", FrameLayout.class);
    target.llContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_container2, "field 'llContainer2'", FrameLayout.class);
    // Lookup and cast are split here because the same view also gets a listener. The description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.invest_calculator, "field 'investCalculator' and method 'onViewClicked'");
    target.investCalculator = Utils.castView(view, R.id.invest_calculator, "field 'investCalculator'", ImageView.class);
    investCalculatorView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so the activity's onViewClicked(View) can tell the
        // calculator from the detail text.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invest_detail, "field 'tvInvestDetail' and method 'onViewClicked'");
    target.tvInvestDetail = Utils.castView(view, R.id.tv_invest_detail, "field 'tvInvestDetail'", TextView.class);
    tvInvestDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.investDetailTitle = Utils.findRequiredViewAsType(source, R.id.invest_detail_title, "field 'investDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The back image calls the no-argument onViewClicked overload instead.
        target.onViewClicked();
      }
    });
    target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", DragLayout.class);
    target.investCountdownview = Utils.findRequiredViewAsType(source, R.id.invest_countdownview, "field 'investCountdownview'", CountdownView.class);
    target.linInvestBt = Utils.findRequiredViewAsType(source, R.id.lin_invest_bt, "field 'linInvestBt'", LinearLayout.class);
    target.tvBehindStart = Utils.findRequiredViewAsType(source, R.id.tv_behind_start, "field 'tvBehindStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call throws at the check above.
    this.target = null;

    target.llContainer1 = null;
    target.llContainer2 = null;
    target.investCalculator = null;
    target.tvInvestDetail = null;
    target.investDetailTitle = null;
    target.imgBack = null;
    target.dlLayout = null;
    target.investCountdownview = null;
    target.linInvestBt = null;
    target.tvBehindStart = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    investCalculatorView.setOnClickListener(null);
    investCalculatorView = null;
    tvInvestDetailView.setOnClickListener(null);
    tvInvestDetailView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
