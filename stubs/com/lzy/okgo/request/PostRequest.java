// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): a form post (UTF-8 url-encoded);
// parameters whose value is null are left out.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest {
    private HttpParams params = new HttpParams();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    @Override
    protected Request.Builder request() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
