/*
 * Shows short or long toasts from text or string resources through one shared Toast, always using
 * the application context.
 */
package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.widget.Toast;

import com.TalvoVex.bohomm.base.CCApp;

public class ToastUtils {
	/**
	 * Reused for every message, so a new call replaces the text and duration of the current toast
	 * instead of queuing another one.
	 */
	private static Toast toast;

	/**
	 * The context argument is not used; the application context is passed instead, as in the
	 * overloads without a context.
	 */
	public static void shortToast(Context context, String message) {
		showToast(CCApp.getAppContext(), message, Toast.LENGTH_SHORT);
	}

	public static void shortToast(Context context, int resId) {
		showToast(CCApp.getAppContext(), resId, Toast.LENGTH_SHORT);
	}

	public static void shortToast(String text) {
		showToast(CCApp.getAppContext(), text, Toast.LENGTH_SHORT);
	}

	public static void shortToast(int resId) {
		showToast(CCApp.getAppContext(), resId, Toast.LENGTH_SHORT);
	}

	public static void longToast(String text) {
		showToast(CCApp.getAppContext(), text, Toast.LENGTH_LONG);
	}

	public static void longToast(int resId) {
		showToast(CCApp.getAppContext(), resId, Toast.LENGTH_LONG);
	}

	private static void showToast(Context mContext, String text, int duration) {
		// When there is no application context, nothing is shown and the message is dropped.
		if (mContext != null) {
			if (toast != null) {
				toast.setText(text);
				toast.setDuration(duration);
				toast.show();
			} else {
				toast = Toast.makeText(mContext, text, duration);
				toast.show();
			}
		}
	}

	private static void showToast(Context mContext, int resId, int duration) {
		if (mContext != null) {
			if (toast != null) {
				toast.setText(resId);
				toast.setDuration(duration);
				toast.show();
			} else {
				toast = Toast.makeText(mContext, resId, duration);
				toast.show();
			}
		}
	}

}
