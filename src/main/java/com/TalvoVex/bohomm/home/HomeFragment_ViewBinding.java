/*
 * Binds a HomeFragment to an inflated view hierarchy: the constructor looks up each view by id,
 * stores it in the fragment's fields and attaches debounced click listeners that call back into
 * the fragment's onViewClicked handlers. unbind reverses this by nulling the fragment's fields and
 * detaching those listeners. The binder keeps the fragment and raw references to the clickable
 * views, so the constructor must run before unbind, and unbind may run only once.
 */
package com.TalvoVex.bohomm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private HomeFragment target;

    /**
     * Raw references to the five clickable views, kept apart from the fragment's typed fields so
     * unbind can still reach them to detach listeners after those fields are nulled.
     */
    private View llSafeView;
    private View llInviteView;
    private View llDataView;
    private View imgFirstView;
    private View textFirstView;

    /**
     * Runs on the UI thread once source has been inflated; every lookup is required, so a layout
     * missing one of these ids, or holding a view of another type, fails here with an exception
     * naming the field from the description string.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
        target.textNew = Utils.findRequiredViewAsType(source, R.id.text_new, "field 'textNew'", TextView.class);
        target.imgNewBuy = Utils.findRequiredViewAsType(source, R.id.img_new_buy, "field 'imgNewBuy'", ImageView.class);
        target.imgHomeJiantou = Utils.findRequiredViewAsType(source, R.id.img_home_jiantou, "field 'imgHomeJiantou'", ImageView.class);
        target.textHomeNew = Utils.findRequiredViewAsType(source, R.id.text_home_new, "field 'textHomeNew'", TextView.class);
        target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
        target.textGuide1 = Utils.findRequiredViewAsType(source, R.id.text_guide1, "field 'textGuide1'", TextView.class);
        target.textGuide2 = Utils.findRequiredViewAsType(source, R.id.text_guide2, "field 'textGuide2'", TextView.class);
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        target.llNewGuide = Utils.findRequiredViewAsType(source, R.id.ll_new_guide, "field 'llNewGuide'", LinearLayout.class);
        target.homeBidRv = Utils.findRequiredViewAsType(source, R.id.home_bid_rv, "field 'homeBidRv'", RecyclerView.class);
        target.textInvestFirst1 = Utils.findRequiredViewAsType(source, R.id.text_invest_first1, "field 'textInvestFirst1'", TextView.class);
        target.textInvestFirst2 = Utils.findRequiredViewAsType(source, R.id.text_invest_first2, "field 'textInvestFirst2'", TextView.class);
        target.textInvestSecond1 = Utils.findRequiredViewAsType(source, R.id.text_invest_second1, "field 'textInvestSecond1'", TextView.class);
        target.textInvestSecond2 = Utils.findRequiredViewAsType(source, R.id.text_invest_second2, "field 'textInvestSecond2'", TextView.class);
        target.textInvestThird1 = Utils.findRequiredViewAsType(source, R.id.text_invest_third1, "field 'textInvestThird1'", TextView.class);
        target.textInvestThird2 = Utils.findRequiredViewAsType(source, R.id.text_invest_third2, "field 'textInvestThird2'", TextView.class);
        // Clickable views are looked up as a plain View first and then cast, so the same object
        // can fill the typed field and also be stored for listener removal; the description names
        // both the field and the handler for error messages.
        View view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
        target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
        llSafeView = view;
        // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
        // thread, has run, so a fast double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three layouts are bound without a click listener here.
        target.llInvest1 = Utils.findRequiredViewAsType(source, R.id.ll_invest1, "field 'llInvest1'", LinearLayout.class);
        target.llInvest2 = Utils.findRequiredViewAsType(source, R.id.ll_invest2, "field 'llInvest2'", LinearLayout.class);
        target.llNewActivity = Utils.findRequiredViewAsType(source, R.id.ll_new_activity, "field 'llNewActivity'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
        target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        llInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
        target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
        llDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the other four clickable views, llData calls the no-argument
                // onViewClicked overload, so that handler is not told which view was tapped.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_first, "field 'imgFirst' and method 'onViewClicked'");
        target.imgFirst = Utils.castView(view, R.id.img_first, "field 'imgFirst'", ImageView.class);
        imgFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_first, "field 'textFirst' and method 'onViewClicked'");
        target.textFirst = Utils.castView(view, R.id.text_first, "field 'textFirst'", TextView.class);
        textFirstView = view;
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
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the fragment with no references into the hierarchy it
        // was bound to.
        target.banner = null;
        target.imgNew = null;
        target.textNew = null;
        target.imgNewBuy = null;
        target.imgHomeJiantou = null;
        target.textHomeNew = null;
        target.imgGuide = null;
        target.textGuide1 = null;
        target.textGuide2 = null;
        target.llNew = null;
        target.llNewGuide = null;
        target.homeBidRv = null;
        target.textInvestFirst1 = null;
        target.textInvestFirst2 = null;
        target.textInvestSecond1 = null;
        target.textInvestSecond2 = null;
        target.textInvestThird1 = null;
        target.textInvestThird2 = null;
        target.llSafe = null;
        target.llInvest1 = null;
        target.llInvest2 = null;
        target.llNewActivity = null;
        target.llInvite = null;
        target.llData = null;
        target.imgFirst = null;
        target.textFirst = null;

        // Listeners are removed through the stored raw views because the fragment's fields were
        // just nulled; each anonymous listener captures target, so a listener left attached would
        // keep the fragment reachable from its view.
        llSafeView.setOnClickListener(null);
        llSafeView = null;
        llInviteView.setOnClickListener(null);
        llInviteView = null;
        llDataView.setOnClickListener(null);
        llDataView = null;
        imgFirstView.setOnClickListener(null);
        imgFirstView = null;
        textFirstView.setOnClickListener(null);
        textFirstView = null;
    }
}
