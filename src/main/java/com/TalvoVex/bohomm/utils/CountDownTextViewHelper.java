/*
 * Runs a countdown in whole seconds on a TextView. start disables the view and starts the timer,
 * and each tick writes the remaining seconds. When the timer finishes it restores the given text,
 * re-enables the view and calls the listener if one is set.
 */
package com.TalvoVex.bohomm.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownTextViewHelper {
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private TextView textView;

    public CountDownTextViewHelper(final TextView textView, final String defaultString, int max,
                                   int interval) {
        this.textView = textView;
        // max and interval are in seconds, and the tick period is 10 ms short of the interval, so
        // interval 1 ticks every 990 ms.
        countDownTimer = new CountDownTimer(max * 1000, interval * 1000 - 10) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Adding 15 ms before dividing lifts values just under a whole second, so 59,990
                // ms shows 60 rather than 59.
                textView.setText((millisUntilFinished + 15) / 1000 + "");
                textView.setTextColor(Color.BLACK);
                Log.d("CountDownButtonHelper", "time = " + millisUntilFinished + " text = "
                        + (millisUntilFinished + 15) / 1000);
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }

        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.listener = onFinishListener;

    }

    public void start() {
         textView.setEnabled(false);
         countDownTimer.start();
    }

    public interface OnFinishListener {
        void finish();
    }

}
