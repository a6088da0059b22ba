/*
 * Holds a page of invitees; unlike the list field of the other page beans, the list here is named
 * data, and each DataBean holds a mobile, a type label and a time.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of the people the user invited.
 */
public class InviteBean extends BaseBean {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;
        private String typeN;
        private long time;

        public String getMobile() {
            return mobile;
        }

        public String getTypeN() {
            return typeN;
        }

        public long getTime() {
            return time;
        }
    }
}
