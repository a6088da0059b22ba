package com.TalvoVex.bohomm.callback;

import okhttp3.Call;

public interface PostStringCallBack {
    /**
     * Gets the okhttp3 Call that failed, its exception, and the request id.
     */
    void errorCallBack(Call call, Exception e, int id);

    /**
     * @param response 返回值
     * @param id       接口请求编号
     */
    void responseCallBack(String response, int id);

    /**
     * @param response 返回值
     * @param id       接口请求编号
     */
    void responseErrorCallBack(String response, int id);
}
