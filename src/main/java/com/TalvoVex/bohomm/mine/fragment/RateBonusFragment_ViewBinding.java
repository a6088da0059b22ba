/*
 * Looks up four views by id in the given root and stores them in the fragment's package-visible
 * fields; unbind sets those fields back to null and may run only once per binding.
 */
package com.TalvoVex.bohomm.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds and clears the views of RateBonusFragment.
 */
public class RateBonusFragment_ViewBinding implements Unbinder {

    private RateBonusFragment target;

    @UiThread
    public RateBonusFragment_ViewBinding(RateBonusFragment target, View view) {
        this.target = target;

        // Each lookup carries its field name, so a missing or wrongly typed view fails with a
        // message naming the field.
        target.recycle = Utils.findRequiredViewAsType(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.llEmpty =  Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.smart = Utils.findRequiredViewAsType(view, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.textExpire = Utils.findRequiredViewAsType(view, R.id.text_expire, "field 'textExpire'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateBonusFragment target = this.target;
        // A second unbind on the same binding throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields is what lets the check above catch a repeat call.
        this.target = null;

        target.recycle = null;
        target.llEmpty = null;
        target.smart = null;
        target.textExpire = null;
    }
}
