/*
 * Binds InvestFragment's ranking label, list and refresh layout from the fragment's inflated view,
 * and routes taps on the label to the fragment's no-argument onViewClicked. unbind clears those
 * fields and detaches the listener, and a second call throws because the target is already null.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvestFragment_ViewBinding implements Unbinder {
  private InvestFragment target;

  /**
   * Kept only so that unbind can detach the label's click listener.
   */
  private View investRankingListView;

  @UiThread
  public InvestFragment_ViewBinding(final InvestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invest_ranking_list, "field 'investRankingList' and method 'onViewClicked'");
    target.investRankingList = Utils.castView(view, R.id.invest_ranking_list, "field 'investRankingList'", TextView.class);
    investRankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.investRv = Utils.findRequiredViewAsType(source, R.id.invest_rv, "field 'investRv'", RecyclerView.class);
    // Every lookup is required, so a layout lacking any of these ids fails while binding.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.investRankingList = null;
    target.investRv = null;
    target.smart = null;

    investRankingListView.setOnClickListener(null);
    investRankingListView = null;
  }
}
