/*
 * Posts HttpParams to the app's base URL through OkGo, tags each request with the activity, and
 * passes parsed replies to a MyHttpUtilsInterface. A reply needs code and message: code 1 reaches
 * onSuccess, other codes reach onfail, and a parse failure or transport error reaches onError.
 * postUrl can show a loading spinner kept in a static field shared by all calls; onBefore creates
 * it and onAfter dismisses and clears it, and postUrl also treats code -2 as an expired login.
 * postUrlNoDialog uses the same routing without the spinner, the -2 case or the error toast.
 */
package com.TalvoVex.bohomm.utils;

import android.app.Activity;
import android.util.Log;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkgoUitls {
	private static MyHttpUtilsInterface lastHttpUtilsInterface;
	/**
	 * Shared across every postUrl call; null means no spinner exists since the last onAfter
	 * cleared it.
	 */
	private static KProgressHUD show;

	/**
	 * 
	 * @param service
	 *            服务
	 * @param params
	 *            参数
	 * @param mActivity
	 *            关联页面
	 * @param httpUtilsInterface
	 *            返回状态
	 * @param isShowDialog
	 *            是否显示加载
	 */
	public static void postUrl(final String service, final Activity mActivity, HttpParams params, final boolean isShowDialog, final MyHttpUtilsInterface httpUtilsInterface) {
		lastHttpUtilsInterface = httpUtilsInterface;
		OkGo.post(CCApp.baseUrl + service)// 请求方式和请求url
				.tag(mActivity)// 请求的 tag, 主要用于取消对应的请求
				.params(params)// 请求参数
				.execute(new StringCallback() {

					@Override
					public void onBefore(BaseRequest request) {
						super.onBefore(request);
						// A new spinner is made when none exists or the previous one is no longer
						// showing; one that is still showing is reused, so overlapping requests
						// share a single spinner.
						if (isShowDialog) {
							if (show == null && null != mActivity && !mActivity.isFinishing()) {
								show = KProgressHUD.create(mActivity)
										.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
										.setLabel("加载中....")
										.setCancellable(true)
										.show();
							} else if (null != show && !show.isShowing() && null != mActivity && !mActivity.isFinishing()) {
								show = KProgressHUD.create(mActivity)
										.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
										.setLabel("加载中....")
										.setCancellable(true)
										.show();
							}
						}
					}

					@Override
					public void onSuccess(String body, Call call, Response response) {
						PrintUtils.log("ASDFGHJKL", body);
						JSONObject object;
						try {
							object = new JSONObject(body);
							// A reply without code or message reaches no interface method; only an
							// err field is toasted.
							if (!object.has("code") || !object.has("message")) {
								if (object.has("err")) {
									ToastUtils.shortToast(object.getString("err"));
								}
								return;
							}
							int code = object.getInt("code");
							if (code == 1) {// 成功
								httpUtilsInterface.onSuccess(body, call, response);
							} else if (code == -2) {// 登录失效
								// Code -2 logs the user out, clears the stored id and fingerPwd
								// and shows a toast; the interface gets no callback in this case.
								UserInfo.doAfterLogout(mActivity);
								PrefUtils.putString(mActivity, "id", "");
								PrefUtils.putString(mActivity, "fingerPwd", "");
								ToastUtils.shortToast("登陆已失效,请重新登录!");
							} else {
								httpUtilsInterface.onfail(body, call, response);
							}
						} catch (JSONException e) {
							// Non-JSON bodies or a non-int code are reported to onError together
							// with the successful HTTP response and the parse exception.
							e.printStackTrace();
							httpUtilsInterface.onError(call, response, e);
						}
					}

					@Override
					public void onAfter(String body, Exception e) {
						super.onAfter(body, e);
						// Clearing show lets the next postUrl create a fresh spinner; with
						// overlapping calls, the first one to finish dismisses the shared spinner.
						if (isShowDialog && null != mActivity && null != show) {
							show.dismiss();
							show = null;
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// Transport failures reach the caller's onError first and then show a
						// fixed connection-failed toast.
						httpUtilsInterface.onError(call, response, e);
						ToastUtils.shortToast("网络连接失败!");
					}

				});
	}

	public static void postUrlNoDialog(String service, final Activity mActivity, HttpParams params, final MyHttpUtilsInterface httpUtilsInterface) {
		lastHttpUtilsInterface = httpUtilsInterface;
		OkGo.post(CCApp.baseUrl + service)// 请求方式和请求url
				.tag(mActivity)// 请求的 tag, 主要用于取消对应的请求
				.params(params)// 请求参数
				.execute(new StringCallback() {
					@Override
					public void onBefore(BaseRequest request) {
						super.onBefore(request);
					}

					@Override
					public void onSuccess(String body, Call call, Response response) {
						Log.i("ASDFGHJKL", body);
						JSONObject object;
						try {
							object = new JSONObject(body);
							if (!object.has("code") || !object.has("message")) {
								if (object.has("err")) {
									ToastUtils.shortToast(object.getString("err"));
								}
								return;
							}
							int code = object.getInt("code");
							// There is no special case for -2 here; it goes to onfail like any
							// other code that is not 1.
							if (code == 1) {// 成功
								httpUtilsInterface.onSuccess(body, call, response);
							} else {
								httpUtilsInterface.onfail(body, call, response);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							httpUtilsInterface.onError(call, response, e);
						}
					}

					@Override
					public void onAfter(String body, Exception e) {
						super.onAfter(body, e);
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// No toast here, so the caller decides how to report the error.
						httpUtilsInterface.onError(call, response, e);
					}
				});
	}

	/**
	 * Implemented by callers; in onSuccess and onfail, body is the raw JSON text of the reply.
	 */
	public interface MyHttpUtilsInterface {
		/**
		 * 成功回调
		 * 
		 * @param body
		 * @param call
		 * @param response
		 */
		public void onSuccess(String body, Call call, Response response);

		/**
		 * 失败回调
		 * 
		 * @param body
		 * @param call
		 * @param response
		 */
		public void onfail(String body, Call call, Response response);

		/**
		 * 异常信息
		 * 
		 * @param call
		 * @param response
		 * @param e
		 */
		public void onError(Call call, Response response, Exception e);
	}
}
