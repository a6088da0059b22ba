/*
 * Sends signed form POSTs to the app's base URL through OkHttpUtils and routes the JSON reply to a
 * PostStringCallBack. Each request carries the service name, a millisecond timestamp, the session
 * id, a stored client id when there is one, every caller parameter plus route 3, and an MD5 sign
 * built from route, service, timestamp, session id and KEY. Replies are parsed for code and
 * message: code 1 goes to responseCallBack, other codes go to responseErrorCallBack, and replies
 * missing either field only toast their err text. The loading variant wraps the same flow in a
 * spinner that both callbacks dismiss, and isNetWork is a separate connectivity check that shows a
 * toast.
 */
package com.TalvoVex.bohomm.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.callback.PostStringCallBack;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOhttpUtiles {

    /**
     * Appended last to every sign string before hashing.
     */
    public final static String KEY = "YOUR_SIGN_KEY";

    /**
     * Delegates with an empty session id, so the sign takes the form without a session id and the
     * sessionid form field is sent empty.
     */
    public static void postNoSessionid(Map<String, String> parems, int requestId, Object tag, final String service, final PostStringCallBack callBack) {
        postBySessionid(parems, requestId, tag, service, "", callBack);
    }

    public static void postBySessionid(Map<String, String> parems, int requestId, Object tag, final String service, String sessionid, final PostStringCallBack callBack) {
        try {
            // Read once so that the ticks form field and the sign carry the same value.
            long ticks = System.currentTimeMillis();
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url(CCApp.baseUrl + service)
                    .id(requestId)
                    .tag(tag)
                    .addParams("service", service)
                    .addParams("ticks", String.valueOf(ticks))
                    .addParams("sessionid", sessionid);
            // The client id is sent only once a value has been stored under clientid; the empty
            // default leaves the field out.
            String id = PrefUtils.getString(CCApp.getAppContext(), "clientid", "");
            if (!id.isEmpty()) {
                postFormBuilder.addParams("clientId", id);
            }
            // Writes into the caller's map, so the map must be mutable and still holds route after
            // the call; route is then sent with the other entries.
            parems.put("route", "3");
            // Example: service login with ticks 1000 and no session id signs MD5 of "3login1000" +
            // KEY; with session abc it signs "3login1000abc" + KEY. The leading 3 matches the
            // route value put above.
            if (TextUtils.isEmpty(sessionid)) {
                postFormBuilder.addParams("sign", MD5Encoder.encode("3" + service + ticks + KEY));
            } else {
                postFormBuilder.addParams("sign", MD5Encoder.encode("3" + service + ticks + sessionid + KEY));
            }
            if (parems != null && parems.size() != 0) {
                // Each caller entry, including route, is added as its own form field after the
                // fixed fields.
                for (Map.Entry<String, String> entry : parems.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    postFormBuilder.addParams(key, value);
                }
            }
            // The request runs asynchronously, so this method returns before either callback
            // fires; failures while building the request are only printed by the outer catch.
            postFormBuilder.build().execute(new StringCallback() {
                // Transport failures skip JSON parsing and pass the raw call, exception and
                // request id to errorCallBack when a callback was given.
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.errorCallBack(call, e, id);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // With no callback, the response is neither logged nor parsed.
                        if (callBack != null) {
                            Log.i("ASDFGHJKL", response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // A reply missing code or message gets no callback at all; only an
                                // err field, if present, is shown as a toast.
                                if (!object.has("code") || !object.has("message")) {
                                    if (object.has("err")) {
                                        ToastUtils.shortToast(object.getString("err"));
                                    }
                                    return;
                                }
                                int code = object.getInt("code");
                                String message = object.getString("message");
                                Log.i("ASDFGHJKL", message);
                                Log.i("ASDFGHJKL", "" + code);
                                // Only code 1 counts as success; 0, negative and every other value
                                // go to responseErrorCallBack with the full raw body.
                                if (code == 1) {
                                    callBack.responseCallBack(response, id);
                                } else {
                                    callBack.responseErrorCallBack(response, id);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or whose code is not an int, is printed
                                // here and no callback fires.
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request and handles the reply as postBySessionid does, but first shows a
     * cancellable spinner on the given activity and adds a toast on transport failure.
     */
    public static void postBySessionIdWithLoading(Map<String, String> parems, int requestId, Object tag, final String service, String sessionid, final Activity mAcivity, final PostStringCallBack callBack) {
        try {
            // Shown before the request is built so it covers the whole round trip; both callbacks
            // capture this local to dismiss it.
            KProgressHUD show = KProgressHUD.create(mAcivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中....")
                    .setCancellable(true)
                    .show();
            long ticks = System.currentTimeMillis();
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url(CCApp.baseUrl + service)
                    .id(requestId)
                    .tag(tag)
                    .addParams("service", service)
                    .addParams("ticks", String.valueOf(ticks))
                    .addParams("sessionid", sessionid);
            String id = PrefUtils.getString(CCApp.getAppContext(), "clientid", "");
            if (!id.isEmpty()) {
                postFormBuilder.addParams("clientId", id);
            }
            parems.put("route", "3");
            if (TextUtils.isEmpty(sessionid)) {
                postFormBuilder.addParams("sign", MD5Encoder.encode("3" + service + ticks + KEY));
            } else {
                postFormBuilder.addParams("sign", MD5Encoder.encode("3" + service + ticks + sessionid + KEY));
            }
            if (parems != null && parems.size() != 0) {
                for (Map.Entry<String, String> entry : parems.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    postFormBuilder.addParams(key, value);
                }
            }
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    try {
                        // The dismiss is skipped once the activity is finishing; the toast and
                        // callback below still run.
                        if (mAcivity != null && null != show && !mAcivity.isFinishing()) {
                            show.dismiss();
                        }
                        // Unlike postBySessionid, a transport failure also shows a fixed
                        // network-error toast before errorCallBack.
                        ToastUtils.shortToast("网络异常，请稍后重试");
                        if (callBack != null) {
                            callBack.errorCallBack(call, e, id);
                        }
                    } catch (Exception e1) {

                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The spinner is dismissed before parsing, so it goes away even when the
                        // reply is malformed or lacks a code.
                        if (mAcivity != null && null != show && !mAcivity.isFinishing()) {
                            show.dismiss();
                        }
                        if (callBack != null) {
                            Log.i("ASDFGHJKL", response);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (!object.has("code") || !object.has("message")) {
                                    if (object.has("err")) {
                                        ToastUtils.shortToast(object.getString("err"));
                                    }
                                    return;
                                }
                                int code = object.getInt("code");
                                String message = object.getString("message");
                                Log.i("ASDFGHJKL", message);
                                Log.i("ASDFGHJKL", "" + code);
                                if (code == 1) {
                                    callBack.responseCallBack(response, id);
                                } else {
                                    callBack.responseErrorCallBack(response, id);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when CommonUtils reports the network available; otherwise it toasts the
     * network-error message and returns false, so callers can use it to guard a request.
     */
    public static boolean isNetWork() {
        boolean flag = true;
        if (!CommonUtils.isNetworkAvailable(CCApp.getAppContext())) {
            ToastUtils.shortToast("网络异常，请稍后重试");
            flag = false;
        }
        return flag;
    }

}
