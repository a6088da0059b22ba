package com.TalvoVex.bohomm.base;

import android.app.Application;
import android.content.Context;

import com.TalvoVex.bohomm.BuildConfig;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.utils.PrefUtils;

public class CCApp extends Application {
	/** The server, its images and its web pages: the base_url setting in res/values/config.xml. */
	public static String baseUrl;
	public static String imageUrl;
	public static String webUrl;
	public static String device;
	public static boolean isDebug = BuildConfig.LOG_DEBUG;
	/** The preferences file of the user's data (UserInfo and PrefUtils). */
	public static String share_user_xml = "user_info";

	private static CCApp instance;
	private LockPasswordUtils lockPasswordUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		baseUrl = getString(R.string.base_url);
		imageUrl = baseUrl;
		webUrl = baseUrl;
		lockPasswordUtils = new LockPasswordUtils();
	}

	public static Context getAppContext() {
		return instance;
	}

	public static CCApp getInstance() {
		return instance;
	}

	public LockPasswordUtils getLockPasswordUtils() {
		return lockPasswordUtils;
	}

	/** Checks a drawn gesture against the one SetFingerPwdActivity stored. */
	public class LockPasswordUtils {
		public boolean checkPassword(String password) {
			String stored = PrefUtils.getString(CCApp.this, "fingerPwd", "");
			return stored.length() > 0 && stored.equals(password);
		}
	}
}
