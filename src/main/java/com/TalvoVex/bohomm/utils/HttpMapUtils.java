/*
 * Builds the signed parameter set that API calls send, and turns parameter maps into query
 * strings. getMap fills the fixed fields and signs them, then lets the caller's HttpMap callback
 * add its own fields before wrapping the map in HttpParams.
 */
package com.TalvoVex.bohomm.utils;

import android.text.TextUtils;

import com.TalvoVex.bohomm.base.CCApp;
import com.lzy.okgo.model.HttpParams;

import java.net.URLEncoder;
import java.util.HashMap;

public class HttpMapUtils {
    public static final String KEY = "YOUR_SIGN_KEY";

    public static HttpParams getMap(String serviceName, String sessionId, HttpMap httpMap) {
        HashMap<String, String> map = new HashMap<>();
        HttpParams params = new HttpParams();
        long ticks = System.currentTimeMillis();
        map.put("ticks", ticks+"");
        map.put("service", serviceName);
        map.put("sessionid", sessionId);
        map.put("route", "3");
        String clientid = PrefUtils.getString(CCApp.getAppContext(), "clientid", "");
        if (!clientid.isEmpty()) {
            map.put("clientId", clientid);
        }
        // The sign is the MD5Encoder hash of "3" + service + ticks, with the session id added only
        // when one is present. With service v1_get_user and ticks 1000 and no session, the input
        // is "3v1_get_user1000" followed by KEY.
        if (TextUtils.isEmpty(sessionId)) {
            map.put("sign", MD5Encoder.encode("3" + serviceName + ticks + KEY));
        } else {
            map.put("sign", MD5Encoder.encode("3" + serviceName + ticks + sessionId + KEY));
        }
        // Fields added here come after signing, so the sign does not cover them and they can
        // overwrite the fixed keys.
        httpMap.addRequest(map);
        params.put(map);
        return params;
    }


    /**
     * Joins entries as "&key=value" in HashMap order and turns the first "&" into "?", so {a=1,
     * b=2} may give "?a=1&b=2". An empty map gives "" and values are not encoded.
     */
    public static String mapToOriQueryString(HashMap<String, String> apiArgsMap) {
        String queryString = "";
        for (String key : apiArgsMap.keySet()) {
            queryString += "&" + key + "=" + apiArgsMap.get(key);
        }
        if (queryString.startsWith("&")) {
            queryString = queryString.replaceFirst("&", "?");
        }
        return queryString;
    }

    public interface HttpMap {
        void addRequest(HashMap<String, String> map);
    }

    public static HashMap<String, String> getUrlEncodingMap(HashMap<String, String> apiArgsMap) {
        try {
            for (String key : apiArgsMap.keySet()) {
                apiArgsMap.put(key, URLEncoder.encode(apiArgsMap.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiArgsMap;
    }


    public static String printMap(HashMap<String, String> apiArgsMap) {
        String queryString = CCApp.baseUrl + apiArgsMap.get("service");
        for (String key : apiArgsMap.keySet()) {
            queryString += "&" + key + "=" + apiArgsMap.get(key);
        }
        queryString = queryString.replaceFirst("&", "?");
        return queryString;
    }
}
