/*
 * Binds one mixed list of product rows, section headers and a banner, picking the layout from each
 * item's view type: 0 for products, 1 for headers, 2 for the banner. The constructor derives a
 * server-clock offset from the items, and convert uses it for the flash-sale countdown. Product
 * rows are filled by initStart for buyable items or initEnd for full ones; both share the title,
 * rate, period and remaining-amount logic but differ in color and in whether the progress bar is
 * shown and animated.
 */
package com.TalvoVex.bohomm.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.InvestTopBean;
import com.TalvoVex.bohomm.bean.ProductListBean;
import com.TalvoVex.bohomm.libs.CornersTransform;
import com.TalvoVex.bohomm.mine.WebActivity;
import com.TalvoVex.bohomm.utils.DensityUtils;
import com.TalvoVex.bohomm.utils.NumUtils;
import com.TalvoVex.bohomm.view.ProgressSeek;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ProductListBean, BaseViewHolder> {
    List<ProductListBean> list = new ArrayList<>();
    private InvestTopBean.DateBean dateBean;
    private Activity activity;
    /** The server's clock less SystemClock.elapsedRealtime(), from the items' currentTime when the list arrives. */
    private long clock;

    /**
     * data, dateBean and activity must be non-null: data is iterated here, dateBean is read when
     * the banner binds, and activity starts the web page on a banner tap.
     */
    public MultipleItemQuickAdapter(List<ProductListBean> data, InvestTopBean.DateBean dateBean, Activity activity) {
        super(data);
        addItemType(0, R.layout.type_second);
        addItemType(1, R.layout.type_first);
        addItemType(2, R.layout.invest_header);
        list = data;
        this.dateBean = dateBean;
        this.activity = activity;
        // Keeps the largest offset, so the latest server time in the list wins; currentTime
        // 1,000,000 read at elapsedRealtime 400,000 gives 600,000. Since clock starts at 0, an
        // empty list or only negative offsets leave it at 0.
        for (ProductListBean item : data) {
            clock = Math.max(clock, item.getCurrentTime() - SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductListBean item) {
        // Each product branch sets the countdown and intro views' visibility itself, because a
        // reused row would otherwise keep the previous item's state; setGone(id, true) shows a
        // view and false hides it. A debtType outside 1 to 5 sets nothing and leaves the row as it
        // was.
        switch (helper.getItemViewType()) {
            case 0: //产品
                //类型 1:新手 2:优选/加息 3:秒杀 4:VIP 5:满标
                if (item.getDebtType() == 1) {
                    helper.setText(R.id.text_debttype, "新手");
                    helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg);
                    // The cap is written in units of 10000 with 万 from 10000 up and in units of
                    // 1000 with 千 below, so 50000 goes through 50000/10000 and 5000 through
                    // 5000/1000.
                    if (item.getMaxInvestAmount() >= 10000) {
                        helper.setText(R.id.text_jieshao, "限购" + item.getMaxInvestAmount() / 10000 + "万 · 仅限1次");
                    } else {
                        helper.setText(R.id.text_jieshao, "限购" + item.getMaxInvestAmount() / 1000 + "千 · 仅限1次");
                    }
                    helper.setGone(R.id.invest_countdownview, false);
                    helper.setGone(R.id.invest_countdownview_end, false);
                    helper.setGone(R.id.text_jieshao, true);
                    initStart(helper, item);
                } else if (item.getDebtType() == 2) { //优选
                    // A nonzero increaseRate relabels the product as rate-boosted; the badge
                    // background is the same either way.
                    if (item.getIncreaseRate() == 0) {
                        helper.setText(R.id.text_debttype, "优选");
                        helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg);
                    } else {
                        helper.setText(R.id.text_debttype, "加息");
                        helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg);
                    }
                    helper.setGone(R.id.invest_countdownview, false);
                    helper.setGone(R.id.invest_countdownview_end, false);
                    helper.setGone(R.id.text_jieshao, false);
                    initStart(helper, item);

                } else if (item.getDebtType() == 3) {
                    helper.setText(R.id.text_debttype, "秒杀");
                    helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg);
                    // Shows a countdown only while the start time is still ahead on the server's
                    // clock now. The time left goes to CountdownView, which counts milliseconds.
                    long left = item.getBeginTime() - clock - SystemClock.elapsedRealtime();
                    // For example beginTime 1,060,000, clock 600,000 and elapsedRealtime 430,000
                    // give 30,000, a 30-second countdown; a start time already reached hides both
                    // countdown views.
                    if (left <= 0) {
                        helper.setGone(R.id.invest_countdownview, false);
                        helper.setGone(R.id.invest_countdownview_end, false);

                    } else {
                        helper.setGone(R.id.invest_countdownview, true);
                        helper.setGone(R.id.invest_countdownview_end, true);
                        CountdownView countdownView = helper.getView(R.id.invest_countdownview);
                        countdownView.start(left);

                        // When the count reaches zero the row drops into the no-countdown state
                        // without waiting for a rebind.
                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {//结束检测
                                helper.setGone(R.id.invest_countdownview, false);
                                helper.setGone(R.id.invest_countdownview_end, false);

                            }
                        });

                    }
                    helper.setGone(R.id.text_jieshao, false);
                    initStart(helper, item);

                } else if (item.getDebtType() == 4) {
                    helper.setText(R.id.text_debttype, "VIP");
                    helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg);
                    helper.setGone(R.id.invest_countdownview, false);
                    helper.setGone(R.id.invest_countdownview_end, false);
                    helper.setGone(R.id.text_jieshao, false);
                    initStart(helper, item);

                } else if (item.getDebtType() == 5) {
                    helper.setText(R.id.text_debttype, "满标");
                    // Only the full state uses the gray badge and initEnd, which hides the
                    // progress views.
                    helper.setBackgroundRes(R.id.text_debttype, R.drawable.list_type_bg_gray);
                    helper.setGone(R.id.invest_countdownview, false);
                    helper.setGone(R.id.invest_countdownview_end, false);
                    helper.setGone(R.id.text_jieshao, false);
                    initEnd(helper, item);
                }
                break;
            case 1://分区标题
                // Header rows reuse debtType to pick the section: 1 and 2 get the lit icon, 3 the
                // gray one, and other values leave the row unchanged.
                if (item.getDebtType() == 1) {
                    helper.setImageResource(R.id.img_type, R.drawable.list_fenye_light);
                    helper.setText(R.id.text_type, "活动专区");

                } else if (item.getDebtType() == 2) {
                    helper.setImageResource(R.id.img_type, R.drawable.list_fenye_light);
                    helper.setText(R.id.text_type, "优选理财");
                } else if (item.getDebtType() == 3) {
                    helper.setImageResource(R.id.img_type, R.drawable.list_fenye_gray);
                    helper.setText(R.id.text_type, "已售罄");
                }
                break;
            case 2://banner
                ImageView imageView = helper.getView(R.id.img_banner);
                // The banner always shows dateBean, whatever item sits at this position; loading
                // through the application context keeps the request off the activity's lifecycle.
                Glide.with(CCApp.getAppContext())
                        .load(dateBean.getImg())
                        .transform(new CornersTransform(CCApp.getAppContext(), 10))
                        .crossFade()
                        .into(imageView);
                helper.setOnClickListener(R.id.img_banner, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", dateBean.getUrl());
                        intent.putExtra("title", dateBean.getName());
                        activity.startActivity(intent);
                    }
                });
                break;
        }
    }

    //满标
    private void initEnd(BaseViewHolder helper, ProductListBean item) {
        //标题
        helper.setText(R.id.text_name, item.getTitle());
        // With a positive increaseRate the rate is split: text_rate1 gets rate minus increaseRate
        // and text_rate2 gets "%+", the increase and "%", so rate 9 with increase 1.5 shows 7.5
        // then the 1.5 bonus; otherwise text_rate1 holds the whole rate and text_rate2 only "%".
        // Full items use dark gray text.
        if (item.getIncreaseRate() > 0.0) {
            helper.setText(R.id.text_rate1, NumUtils.addNum("" + (item.getRate() - item.getIncreaseRate())));
            helper.setTextColor(R.id.text_rate1, Color.rgb(0x33, 0x33, 0x33));
            helper.setText(R.id.text_rate2, "%+" + NumUtils.addNum("" + item.getIncreaseRate()) + "%");
            helper.setTextColor(R.id.text_rate2, Color.rgb(0x33, 0x33, 0x33));
        } else {
            helper.setText(R.id.text_rate1, NumUtils.addNum("" + (item.getRate())));
            helper.setTextColor(R.id.text_rate1, Color.rgb(0x33, 0x33, 0x33));
            helper.setText(R.id.text_rate2, "%");
            helper.setTextColor(R.id.text_rate2, Color.rgb(0x33, 0x33, 0x33));
        }
        //时间
        helper.setText(R.id.text_day1, "" + item.getPeriod());
        helper.setText(R.id.text_day2, item.getPeriodUnitN());
        //金额
        helper.setText(R.id.text_amount, "" + (item.getAmount() - item.getInvestedAmount()));

        helper.setGone(R.id.text_progress, false);
        helper.setGone(R.id.progress, false);

    }

    //可购
    private void initStart(BaseViewHolder helper, ProductListBean item) {
        helper.setText(R.id.text_name, item.getTitle());
        // Same rate split as initEnd, but in red because the product can still be bought.
        if (item.getIncreaseRate() > 0.0) {
            helper.setText(R.id.text_rate1, NumUtils.addNum("" + (item.getRate() - item.getIncreaseRate())));
            helper.setTextColor(R.id.text_rate1, Color.rgb(0xf9, 0x4b, 0x4d));
            helper.setText(R.id.text_rate2, "%+" + NumUtils.addNum("" + item.getIncreaseRate()) + "%");
            helper.setTextColor(R.id.text_rate2, Color.rgb(0xf9, 0x4b, 0x4d));
        } else {
            helper.setText(R.id.text_rate1, NumUtils.addNum("" + item.getRate()));
            helper.setTextColor(R.id.text_rate1, Color.rgb(0xf9, 0x4b, 0x4d));
            helper.setText(R.id.text_rate2, "%");
            helper.setTextColor(R.id.text_rate2, Color.rgb(0xf9, 0x4b, 0x4d));
        }
        //时间
        helper.setText(R.id.text_day1, "" + item.getPeriod());
        helper.setText(R.id.text_day2, item.getPeriodUnitN());
        //金额
        helper.setText(R.id.text_amount, "" + (item.getAmount() - item.getInvestedAmount()));

        helper.setGone(R.id.text_progress, true);
        helper.setGone(R.id.progress, true);

        // Both amounts pass through Double so the division is floating-point, then the cast
        // truncates: 2500 of 10000 gives 25, 9999 of 10000 gives 99.
        int num = (int) ((Double.parseDouble("" + item.getInvestedAmount()) / Double.parseDouble("" + item.getAmount())) * 100);

        //解决精度有一点不同情况
        if (item.getInvestedAmount() > 0 && num == 0) {
            num = 1;
        }

        TextView textProgress = helper.getView(R.id.text_progress);
        ProgressSeek progressBar = helper.getView(R.id.progress);

        textProgress.setText(num + "%");

        // measure(0, 0) passes MeasureSpec.UNSPECIFIED, giving the label's natural width for its
        // new text before layout, which the slide distance needs.
        textProgress.measure(0, 0);
        int width = textProgress.getMeasuredWidth();

        WindowManager wm = (WindowManager) CCApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        int widthPM = wm.getDefaultDisplay().getWidth();

        // Counts in hundredths of a percent, so 25% ends at 2500 and 100% at 10000 after two
        // seconds.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num * 100);
        // A reused row stops the animator of the item it showed before.
        if (progressBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) progressBar.getTag()).cancel();
        }
        progressBar.setTag(valueAnimator);
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progressBar.init((Integer) valueAnimator.getAnimatedValue());

                // The label slides over the screen width less its own width and 10dp; with 1080px,
                // a 60px label and a 30px margin, i is 990, and at 2500 the shift is
                // 2500*990/10000 = 247px, worked in int arithmetic before becoming a float.
                int i = widthPM - width - DensityUtils.dip2px(CCApp.getAppContext(), 10);
                float yidong = (int) valueAnimator.getAnimatedValue() * i / 10000;

                textProgress.setTranslationX(yidong);
            }
        });
    }

}
