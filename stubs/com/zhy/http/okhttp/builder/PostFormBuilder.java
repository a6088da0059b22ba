// Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder): a form post
// (UTF-8 url-encoded); parameters whose value is null are left out.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {
    private final FormBody.Builder form = new FormBody.Builder();
    private String url;
    private Object tag;
    private int id;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Repeated keys all go out here; the library's map sends only a key's last value.
     */
    public PostFormBuilder addParams(String key, String value) {
        if (value != null) form.add(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(form.build()).build(), id);
    }
}
