/*
 * Connects MyAssetsActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The constructor looks up each view by id inside a source view and casts
 * it to the field's type. The activity-only constructor uses the window's decor view as that
 * source, so setContentView must already have run. unbind clears every field and the click
 * listener, and may be called only once per binding.
 */
package com.TalvoVex.bohomm.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;
import com.github.mikephil.charting.charts.PieChart;

public class MyAssetsActivity_ViewBinding implements Unbinder {
  private MyAssetsActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button after the activity's own
   * field has been cleared.
   */
  private View imgBackView;

  @UiThread
  public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetsActivity_ViewBinding(final MyAssetsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method given in this description
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses repeated clicks delivered before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Each remaining view is looked up and cast in one step. A missing id or a view of the wrong
    // type fails immediately with the quoted field name.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mChart'", PieChart.class);
    target.tvMyassetsTotalassets = Utils.findRequiredViewAsType(source, R.id.tv_myassets_totalassets, "field 'tvMyassetsTotalassets'", TextView.class);
    target.tvMyassetsAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_myassets_account_balance, "field 'tvMyassetsAccountBalance'", TextView.class);
    target.tvMyassetsCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_myassets_cumulative_income, "field 'tvMyassetsCumulativeIncome'", TextView.class);
    target.tvMyassetsFrozenFunds = Utils.findRequiredViewAsType(source, R.id.tv_myassets_frozen_funds, "field 'tvMyassetsFrozenFunds'", TextView.class);
    target.tvMyassetsPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_myassets_principal, "field 'tvMyassetsPrincipal'", TextView.class);
    target.tvMyassetsProfit = Utils.findRequiredViewAsType(source, R.id.tv_myassets_profit, "field 'tvMyassetsProfit'", TextView.class);
    target.tvMyassetsAwards = Utils.findRequiredViewAsType(source, R.id.tv_myassets_awards, "field 'tvMyassetsAwards'", TextView.class);
    target.textChart1 = Utils.findRequiredViewAsType(source, R.id.text_chart1, "field 'textChart1'", TextView.class);
    target.textChart2 = Utils.findRequiredViewAsType(source, R.id.text_chart2, "field 'textChart2'", TextView.class);
    target.textChart3 = Utils.findRequiredViewAsType(source, R.id.text_chart3, "field 'textChart3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mChart = null;
    target.tvMyassetsTotalassets = null;
    target.tvMyassetsAccountBalance = null;
    target.tvMyassetsCumulativeIncome = null;
    target.tvMyassetsFrozenFunds = null;
    target.tvMyassetsPrincipal = null;
    target.tvMyassetsProfit = null;
    target.tvMyassetsAwards = null;
    target.textChart1 = null;
    target.textChart2 = null;
    target.textChart3 = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
