// Stand-in for OkGo's callback base (com.lzy.okgo.callback): run by BaseRequest.execute,
// onBefore on the caller's thread, the rest on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    /** Turns a successful response into the result; runs on okhttp's thread. */
    public abstract T convert(Response response) throws Exception;
}
