/*
 * Describes one page of rate coupons as a total count plus a list of coupon records, on top of
 * BaseBean's code and message. The outer fields have only getters, while each nested record also
 * lets the client set two flags after it is loaded.
 */
package com.TalvoVex.bohomm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rate coupons; rate is a fraction (0.01 = 1%).
 */
public class CouponsBean extends BaseBean {

    /**
     * Nothing here checks total against the size of list, and list is null until filled.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Goes through Intent extras, hence Serializable. use (1 = too large for the amount) and check (the
     * chosen one) are set on the client only; times are epoch milliseconds.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        /**
         * rate is stored as a double fraction, so 0.035 must be multiplied by 100 to show 3.5%.
         */
        private double rate;
        private double buy_amount;
        private String buyAmountN;
        private String productTypeN;
        private String periodN;
        private long begin_time;
        private long end_time;
        private int state;
        /**
         * use and check start as 0 and false on each record and change only through setUse and
         * setCheck.
         */
        private int use;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getRate() {
            return rate;
        }

        public double getBuy_amount() {
            return buy_amount;
        }

        public String getBuyAmountN() {
            return buyAmountN;
        }

        public String getProductTypeN() {
            return productTypeN;
        }

        public String getPeriodN() {
            return periodN;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getState() {
            return state;
        }

        public int getUse() {
            return use;
        }

        public void setUse(int use) {
            this.use = use;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
