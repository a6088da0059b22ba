package com.TalvoVex.bohomm.utils;

import android.util.Log;

import com.TalvoVex.bohomm.base.CCApp;

public class PrintUtils {
	public static boolean isDebug = CCApp.isDebug;

	public static void print(Object _obj) {
		if (isDebug)
			System.out.println(_obj);
	}

	public static void log(String tag, Object _obj) {
		if (isDebug)
			Log.i(tag, _obj.toString());
	}

	public static void log(Object _obj) {
		if (isDebug)
			Log.i("STAR", _obj.toString());
	}

	public static void log(Object obj, Object _obj) {
		if (isDebug)
			Log.i(obj.getClass().getSimpleName(), _obj.toString());
	}

}
