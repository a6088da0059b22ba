// Stand-in for OkGo's HttpParams (com.lzy.okgo.model): the form fields of a request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void put(Map<String, String> params) {
        fields.putAll(params);
    }
}
