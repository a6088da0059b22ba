package com.TalvoVex.bohomm.bean;

/**
 * Reply of login and register: the new session id.
 */
public class LoginBean extends BaseBean {

    private String sessionid;

    public String getSessionid() {
        return sessionid;
    }
}
