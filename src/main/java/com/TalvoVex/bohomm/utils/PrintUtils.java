/*
 * Logging helpers that print to stdout or Logcat only while isDebug is true.
 */
package com.TalvoVex.bohomm.utils;

import android.util.Log;

import com.TalvoVex.bohomm.base.CCApp;

public class PrintUtils {
	/**
	 * Copied from CCApp.isDebug when this class loads; because it is public and non-final, it can
	 * be switched at run time.
	 */
	public static boolean isDebug = CCApp.isDebug;

	public static void print(Object msg) {
		if (isDebug)
			System.out.println(msg);
	}

	public static void log(String tag, Object msg) {
		if (isDebug)
			Log.i(tag, msg.toString());
	}

	public static void log(Object msg) {
		if (isDebug)
			Log.i("STAR", msg.toString());
	}

	/**
	 * Tags the line with the owner's simple class name, so passing this from an activity logs
	 * under that activity's class name.
	 */
	public static void log(Object owner, Object msg) {
		if (isDebug)
			Log.i(owner.getClass().getSimpleName(), msg.toString());
	}

}
