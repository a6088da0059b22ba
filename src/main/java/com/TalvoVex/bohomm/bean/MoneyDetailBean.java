/*
 * Holds a page of cash-flow records, each with a memo, a signed amount and a time, plus a total
 * count.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of cash-flow records.
 */
public class MoneyDetailBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * amount is negative for money going out.
     */
    public static class ListBean {

        private String memo;
        /**
         * The sign is the only direction marker in a record, so -50.0 reads as 50 going out.
         */
        private double amount;
        private long time;

        public String getMemo() {
            return memo;
        }

        public double getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }
    }
}
