/*
 * Holds total and one page of cash-bonus entries. Each entry has a name, action text, a double
 * amount and a long time. There are getters only, so the fields are set by name from the parsed
 * reply, and keys that are absent leave null or 0.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of cash bonuses.
 */
public class XianJinBonusBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String action;
        private double amount;
        private long time;

        public String getName() {
            return name;
        }

        public String getAction() {
            return action;
        }

        public double getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }
    }
}
