/*
 * Binds each product in the home list to one row: its title, rate, term and remaining amount, an
 * animated progress bar with a sliding percentage label, and extras chosen by debt type. The
 * invested share is computed once per bind. A ValueAnimator then drives both the custom progress
 * bar and the label's horizontal offset over two seconds. Debt type picks the tag text and decides
 * whether the countdown views and the note text are shown. For the timed type, a CountdownView
 * runs until the begin time and hides itself when it ends.
 */
package com.TalvoVex.bohomm.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.ProductBean;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.view.ProgressSeek;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<ProductBean.ListBean, BaseViewHolder> {

    public HomeListAdapter(int layoutResId, List<ProductBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductBean.ListBean item) {
        // Keeps this holder out of the recycle pool, so the animator and countdown listener
        // attached below stay tied to the row they were set up for.
        helper.setIsRecyclable(false);
        helper.setText(R.id.text_title, item.getTitle());
        // With a bonus, the big number is the base rate and the suffix carries the bonus: rate 10
        // and increase 2 show "8" and "%+2%".
        if (item.getIncreaseRate()>0){
            helper.setText(R.id.text_rate1,NumUtils.addNum(""+(item.getRate()-item.getIncreaseRate())));
            helper.setText(R.id.text_rate2,"%+" + NumUtils.addNum(""+ item.getIncreaseRate()) + "%");
        }else{
            helper.setText(R.id.text_rate1,NumUtils.addNum(""+item.getRate()));
            helper.setText(R.id.text_rate2,"%");
        }
        helper.setText(R.id.text_day1, "" + item.getPeriod());
        helper.setText(R.id.text_day2, item.getPeriodUnitN());
        helper.setText(R.id.text_amount, "" + (item.getAmount() - item.getInvestedAmount()));
        // The percentage is truncated toward zero: 250 invested of 1000 gives 25.
        int num = (int) ((Double.parseDouble(""+item.getInvestedAmount()) / Double.parseDouble(""+item.getAmount())) * 100);
        // A small nonzero investment, such as 5 of 1000, truncates to 0 and is raised to 1 so a
        // started product never reads 0%.
        if (item.getInvestedAmount()>0 &&num==0){
            num=1;
        }
        final TextView textProgress = helper.getView(R.id.text_progress);
        final ProgressSeek progressBar = helper.getView(R.id.progress);
        textProgress.setText(num + "%");
        // Measuring with unspecified specs gives the label's natural width before layout, which is
        // needed to keep it on screen while it slides.
        textProgress.measure(0, 0);
        final int width = textProgress.getMeasuredWidth();
        WindowManager wm = (WindowManager) CCApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        int widthPM = wm.getDefaultDisplay().getWidth();
        // The animated value runs in hundredths of a percent, so 25% animates from 0 to 2500 and
        // 100% ends at 10000.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num * 100);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progressBar.init((Integer) valueAnimator.getAnimatedValue());
                // The label can travel the screen width minus its own width minus a 10dp margin.
                int i = widthPM - width - DensityUtils.dip2px(CCApp.getAppContext(), 10);
                // The offset is computed in integer arithmetic: value 5000 with 900 px of travel
                // gives 5000 * 900 / 10000 = 450 px.
                float yidong = (Integer) valueAnimator.getAnimatedValue() * i / 10000;
                textProgress.setTranslationX(yidong);
            }
        });
        if (item.getDebtType() == 1) {
            helper.setText(R.id.text_type, "新手");
            helper.setGone(R.id.invest_countdownview, false);
            helper.setGone(R.id.invest_countdownview_end, false);
            helper.setGone(R.id.text_mind, true);
            helper.setText(R.id.text_mind, "新手特权标");
        } else if (item.getDebtType() == 2) {
            helper.setText(R.id.text_type, "HOT");
            helper.setGone(R.id.invest_countdownview, false);
            helper.setGone(R.id.invest_countdownview_end, false);
            // Types 2 and 4 show the note only when a bonus rate exists, with the bonus as its
            // text.
            if (item.getIncreaseRate() == 0) {
                helper.setGone(R.id.text_mind, false);
            } else {
                helper.setGone(R.id.text_mind, true);
                helper.setText(R.id.text_mind, "已加息" + NumUtils.addNum("" + item.getIncreaseRate()) + "%");
            }
        } else if (item.getDebtType() == 3) {
            helper.setText(R.id.text_type, "秒杀");
            helper.setGone(R.id.text_mind, false);
            // A timed product whose begin time has passed hides both countdown views; otherwise
            // they show until the countdown ends.
            if (item.getBeginTime() <= item.getCurrentTime()) {
                helper.setGone(R.id.invest_countdownview, false);
                helper.setGone(R.id.invest_countdownview_end, false);
            } else {
                helper.setGone(R.id.invest_countdownview, true);
                helper.setGone(R.id.invest_countdownview_end, true);
                CountdownView countdownView = helper.getView(R.id.invest_countdownview);
                // CountdownView counts in milliseconds, so the gap between begin time and current
                // time is passed as a millisecond duration.
                countdownView.start(item.getBeginTime() - item.getCurrentTime());
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Ending hides the same views as the already-started branch, so the row
                        // looks the same once the begin time is reached.
                        helper.setGone(R.id.invest_countdownview, false);
                        helper.setGone(R.id.invest_countdownview_end, false);
                    }
                });
            }
        } else if (item.getDebtType() == 4) {
            helper.setText(R.id.text_type, "VIP");
            helper.setGone(R.id.invest_countdownview, false);
            helper.setGone(R.id.invest_countdownview_end, false);
            if (item.getIncreaseRate() == 0) {
                helper.setGone(R.id.text_mind, false);
            } else {
                helper.setGone(R.id.text_mind, true);
                helper.setText(R.id.text_mind, "已加息" + NumUtils.addNum("" + item.getIncreaseRate()) + "%");
            }
        } else if (item.getDebtType() == 5) {
            // The full type hides every extra; any debt type outside 1 to 5 changes no visibility.
            helper.setText(R.id.text_type, "满标");
            helper.setGone(R.id.invest_countdownview, false);
            helper.setGone(R.id.invest_countdownview_end, false);
            helper.setGone(R.id.text_mind,false);
        }
    }

}
