/*
 * Animates each bid row's progress bar and a percentage label that slides with it. The row's
 * position picks a target percentage, and a ValueAnimator counts from 0 to that target times 100
 * over two seconds. On each tick the value goes to ProgressSeek.init and shifts the label across
 * the screen width in proportion. The animator is stored as the bar's tag so the next bind of the
 * same view can cancel it.
 */
package com.TalvoVex.bohomm.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.Bid;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.view.ProgressSeek;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BidAdapter extends BaseQuickAdapter<Bid, BaseViewHolder> {

    public BidAdapter(int layoutResId, List<Bid> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bid item) {
        final ProgressSeek progressBar = helper.getView(R.id.progress);
        // Only the first three positions get a target (20, 60, 100); every later row stays at 0,
        // so its animator runs from 0 to 0.
        int pro = 0;
        if (helper.getAdapterPosition()==0){
            pro= 20;
        }else if (helper.getAdapterPosition()==1){
            pro=60;
        }else if (helper.getAdapterPosition()==2){
            pro=100;
        }
        final TextView textProgress = helper.getView(R.id.text_progress);
        textProgress.setText(pro+"%");
        // Passing 0,0 (UNSPECIFIED) measures the label at its natural width before layout, so the
        // slide can stop short of the right edge.
        textProgress.measure(0,0);
        final int width = textProgress.getMeasuredWidth();
        WindowManager wm = (WindowManager) CCApp.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final int widthPM = wm.getDefaultDisplay().getWidth();
        // Values run on a 0–10000 scale, so 60% animates 0..6000; finer steps give a smoother
        // slide than 0..60.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,pro*100);
        // A reused row stops the animator of its earlier bind.
        if (progressBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) progressBar.getTag()).cancel();
        }
        // The tag must be set before start so a rebind that happens during the animation can find
        // and cancel this animator.
        progressBar.setTag(valueAnimator);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.init((Integer) animation.getAnimatedValue());
                int i = widthPM - width - DensityUtils.dip2px(CCApp.getAppContext(), 5);
                // Integer maths before the float cast: with i = 900 and value 6000, 900*6000/10000
                // = 540 px.
                float yidong = i * (Integer) animation.getAnimatedValue()/10000;
                textProgress.setTranslationX(yidong);
            }
        });

    }
}
