/*
 * Sends the user to a setup screen and shows a matching toast, covering real-name verification,
 * bank card binding, trade password setup and login.
 */
package com.TalvoVex.bohomm.utils;

import android.content.Context;
import android.content.Intent;

import com.TalvoVex.bohomm.mine.BindCardActivity;
import com.TalvoVex.bohomm.mine.LoginActivity;
import com.TalvoVex.bohomm.mine.RealNameActivity;
import com.TalvoVex.bohomm.mine.SetTradePwdActivity;

public class ShimingUtils {

	/**
	 * The context given to the constructor is used unchanged to build and start every intent, so
	 * it must be able to launch an activity.
	 */
	private Context context;

	public ShimingUtils(Context context) {
		this.context = context;
	}

	/**
	 * Each method starts its screen first and then shows its toast through the application-wide
	 * ToastUtils rather than this context.
	 */
	public  void shiming() {
		Intent intent = new Intent(context, RealNameActivity.class);
		context.startActivity(intent);
		ToastUtils.shortToast("您还未实名认证!");

	}
	public  void bindcard() {
		Intent intent = new Intent(context, BindCardActivity.class);
		context.startActivity(intent);
		ToastUtils.shortToast("您还未绑定银行卡!");
	}
	
	public void setTradePwd() {
		Intent intent = new Intent(context, SetTradePwdActivity.class);
		context.startActivity(intent);
		ToastUtils.shortToast("您还未设置交易密码!");
	}

	public void goLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		ToastUtils.shortToast("您还未登录!");
	}

}
