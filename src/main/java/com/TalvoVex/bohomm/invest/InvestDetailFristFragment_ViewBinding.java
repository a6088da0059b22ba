/*
 * Sets and clears the two annotated view fields of InvestDetailFristFragment. The constructor
 * finds each view by id in the given root, and unbind sets both fields to null again.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class InvestDetailFristFragment_ViewBinding implements Unbinder {
  private InvestDetailFristFragment target;

  @UiThread
  public InvestDetailFristFragment_ViewBinding(InvestDetailFristFragment target, View source) {
    this.target = target;

    target.tvNoviceMark = Utils.findRequiredViewAsType(source, R.id.tv_novice_mark, "field 'tvNoviceMark'", TextView.class);
    target.investDetailProgress = Utils.findRequiredViewAsType(source, R.id.invest_detail_progress, "field 'investDetailProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestDetailFristFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoviceMark = null;
    target.investDetailProgress = null;
  }
}
