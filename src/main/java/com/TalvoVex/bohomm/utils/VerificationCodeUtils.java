/*
 * Runs a resend countdown on a TextView, making it unclickable with a gray background until the
 * time runs out.
 */
package com.TalvoVex.bohomm.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.TalvoVex.bohomm.R;

public class VerificationCodeUtils {

	public static void getWenZiCode(final TextView tv, long millisInFuture) {
		new CountDownTimer(millisInFuture, 1000) {
			public void onTick(long millisUntilFinished) {
				// Integer division drops the fraction, so 59,400 ms left shows 59.
				tv.setText(millisUntilFinished / 1000 + "s后重发");
				tv.setClickable(false);
				tv.setBackgroundResource(R.drawable.code_bg_gray);
			}

			public void onFinish() {
				tv.setText("重新发送");
				// Clickability and the normal background come back only here, when the timer
				// finishes.
				tv.setClickable(true);
				tv.setBackgroundResource(R.drawable.code_bg);
			}
		}.start();
	}
}
