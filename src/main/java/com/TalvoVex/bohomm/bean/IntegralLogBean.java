/*
 * Holds a page of points records, a total count and a list in which each record has an action
 * label, a point number and a time.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of points records.
 */
public class IntegralLogBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String actionN;
        /**
         * number is an int, so a fractional point value cannot be held.
         */
        private int number;
        private long time;

        public String getActionN() {
            return actionN;
        }

        public int getNumber() {
            return number;
        }

        public long getTime() {
            return time;
        }
    }
}
