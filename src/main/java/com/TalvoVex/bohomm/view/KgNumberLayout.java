/*
 * Serves as the ruler's callback: each scale change becomes an amount in the large number view.
 * Once setText has supplied the target view, rate, period and unit, it also shows an income
 * estimate with two decimals.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalvoVex.bohomm.callback.RulerCallback;

import java.text.DecimalFormat;

/**
 * Shows the amount picked on a bound BooheeRuler (scale x 1000, in 100元 steps) and writes the
 * expected income of that amount into the TextView given to setText: amount x rate% x period / 365
 * for "天" periods, / 12 for months.
 */
public class KgNumberLayout extends LinearLayout implements RulerCallback {
    private TextView tvNumber;
    private TextView tvIncome;
    private double rate;
    private int period;
    private String unit;

    public KgNumberLayout(Context context) {
        this(context, null);
    }

    public KgNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tvNumber = new TextView(context);
        tvNumber.setTextColor(0xFFFF6A00);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(tvNumber);
        TextView tvUnit = new TextView(context);
        tvUnit.setTextColor(0xFF666666);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvUnit.setText("元");
        addView(tvUnit);
    }

    /**
     * Only stores the values; the income shows on the next scale change, so calling this before
     * bindRuler fills it at once.
     */
    public void setText(TextView tvIncome, double rate, int period, String unit) {
        this.tvIncome = tvIncome;
        this.rate = rate;
        this.period = period;
        this.unit = unit;
    }

    public void bindRuler(BooheeRuler ruler) {
        ruler.setCallback(this);
        // Shows the ruler's current value immediately instead of waiting for a drag.
        onScaleChanging(ruler.getCurrentScale());
    }

    @Override
    public void onScaleChanging(float scale) {
        // Rounds to the nearest tick: scale 2.46 gives round(24.6) = 25, which is 2500.
        int money = Math.round(scale * 10) * 100;
        tvNumber.setText(String.valueOf(money));
        if (tvIncome != null) {
            // For example, 10000 at rate 6 for 30 天 gives 10000*0.06*30/365 = 49.32. Any unit
            // other than 天 divides by 12.
            double income = money * (rate / 100) * period / ("天".equals(unit) ? 365d : 12d);
            tvIncome.setText(new DecimalFormat("0.00").format(income));
        }
    }
}
