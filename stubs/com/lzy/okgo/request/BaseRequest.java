// Stand-in for OkGo's BaseRequest (com.lzy.okgo.request): runs one call on okhttp's threads.
// Order: onBefore on the caller's thread, then on the main thread onSuccess or onError, then
// onAfter. A call cancelled through OkGo.cancelTag gets only onAfter.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract Request.Builder request();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().client.newCall(request().tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Every code outside 2xx becomes an onError here; OkGo 2.x reports only 404
                    // and 5xx codes that way and hands other codes to convert.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(main, callback, call, response, callback.convert(response), null);
                } catch (Exception e) {
                    deliver(main, callback, call, response, null, e);
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final Call call,
                                    final Response response, final T result, final Exception e) {
        main.post(() -> {
            if (!call.isCanceled()) {
                if (e == null) callback.onSuccess(result, call, response);
                else callback.onError(call, response, e);
            }
            callback.onAfter(result, e);
        });
    }
}
