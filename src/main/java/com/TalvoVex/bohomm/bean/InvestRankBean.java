/*
 * Wraps the ranking in two levels: data holds totalInvest, a list of entries each pairing a mobile
 * string with an invested amount.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * The invest ranking; the home tab shows the first three.
 */
public class InvestRankBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * totalInvest is null until filled, so check it before taking the first three entries.
         */
        private List<TotalInvestBean> totalInvest;

        public List<TotalInvestBean> getTotalInvest() {
            return totalInvest;
        }

        public static class TotalInvestBean {

            private String mobile;
            private double amount;

            public String getMobile() {
                return mobile;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
