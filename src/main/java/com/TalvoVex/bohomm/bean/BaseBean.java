package com.TalvoVex.bohomm.bean;

/**
 * Fields every server reply carries: code (1 success, -2 login expired, else failure) and message.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
