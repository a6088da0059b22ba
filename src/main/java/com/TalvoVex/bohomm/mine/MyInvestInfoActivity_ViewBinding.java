/*
 * Wires MyInvestInfoActivity's fields to views found under a source view and sends clicks on the
 * back image and the contract row to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that source. unbind nulls every bound field and detaches both click
 * listeners. A second unbind call throws.
 */
package com.TalvoVex.bohomm.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class MyInvestInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private MyInvestInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View imgBackView;
    private View llHetongView;

    @UiThread
    public MyInvestInfoActivity_ViewBinding(MyInvestInfoActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvestInfoActivity_ViewBinding(final MyInvestInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handling are found and cast in one step.
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
        target.textBuyTime = Utils.findRequiredViewAsType(source, R.id.text_buy_time, "field 'textBuyTime'", TextView.class);
        target.textRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'textRate'", TextView.class);
        target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
        target.textHuankuanMethod = Utils.findRequiredViewAsType(source, R.id.text_huankuan_method, "field 'textHuankuanMethod'", TextView.class);
        target.textBenjin = Utils.findRequiredViewAsType(source, R.id.text_benjin, "field 'textBenjin'", TextView.class);
        target.textLixi = Utils.findRequiredViewAsType(source, R.id.text_lixi, "field 'textLixi'", TextView.class);
        target.textHongbao = Utils.findRequiredViewAsType(source, R.id.text_hongbao, "field 'textHongbao'", TextView.class);
        target.textUserate = Utils.findRequiredViewAsType(source, R.id.text_userate, "field 'textUserate'", TextView.class);
        target.textQixiTime = Utils.findRequiredViewAsType(source, R.id.text_qixi_time, "field 'textQixiTime'", TextView.class);
        target.textDaoqiTime = Utils.findRequiredViewAsType(source, R.id.text_daoqi_time, "field 'textDaoqiTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hetong, "field 'llHetong' and method 'onViewClicked'");
        target.llHetong = Utils.castView(view, R.id.ll_hetong, "field 'llHetong'", LinearLayout.class);
        llHetongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvestInfoActivity target = this.target;
        // Guards against a second call after the bindings are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textName = null;
        target.textState = null;
        target.textType = null;
        target.textBuyTime = null;
        target.textRate = null;
        target.textDay = null;
        target.textHuankuanMethod = null;
        target.textBenjin = null;
        target.textLixi = null;
        target.textHongbao = null;
        target.textUserate = null;
        target.textQixiTime = null;
        target.textDaoqiTime = null;
        target.llHetong = null;

        // Clearing the listeners drops the anonymous classes that hold the activity as target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llHetongView.setOnClickListener(null);
        llHetongView = null;
    }
}
