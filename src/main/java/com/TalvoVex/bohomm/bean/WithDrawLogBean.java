/*
 * Holds total and one page of withdrawal entries, each with an amount, a state label in stateN and
 * a time as a long. There are getters only, so the fields are set by name when a reply is parsed.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of withdrawals.
 */
public class WithDrawLogBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private double amount;
        private String stateN;
        private long time;

        public double getAmount() {
            return amount;
        }

        public String getStateN() {
            return stateN;
        }

        public long getTime() {
            return time;
        }
    }
}
