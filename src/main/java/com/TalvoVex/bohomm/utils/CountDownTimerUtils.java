/*
 * A CountDownTimer that shows the label with the remaining seconds while keeping the TextView
 * unclickable, then restores the bare label and clickability when it ends.
 */
package com.TalvoVex.bohomm.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private String label;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String label) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        mTextView.setText( label+"("+ millisUntilFinished / 1000 + ")"); //设置倒计时时间
        SpannableString spannableString = new SpannableString(mTextView.getText().toString()); //获取按钮上的文字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);

        // The text always has at least the three characters "(", a digit and ")", so the span over
        // indexes 0 to 2 stays in range; it colors the first two characters white.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {

        mTextView.setText(label);
        mTextView.setClickable(true);//重新获得点击;

    }
}
