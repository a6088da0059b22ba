/*
 * Holds one auto-bid settings record as a single nested DataBean inside a BaseBean-derived
 * wrapper, and callers reach every setting through getData(). The accessors only store and return
 * values and check nothing. As a result, pairs such as minBuy/maxBuy, minRate/maxRate and
 * minPeriodDay/maxPeriodDay can hold values in any order, including a minimum above its maximum.
 */
package com.TalvoVex.bohomm.bean;

public class AutoBidInfoBean extends BaseBean {

    /**
     * Null until setData is called, so chaining getData().getMaxBuy() before that throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created on its own and then handed to setData
     * without an outer instance.
     */
    public static class DataBean {
        private int accountId;
        private int id;
        /**
         * Same long type as lastAutoTime in InvestDetailBean.DataBean, so the value copies across
         * with no conversion.
         */
        private long lastAutoTime;
        /**
         * Every numeric field here is primitive, so an unset one reads as 0 (or 0.0 for the
         * rates). A stored zero therefore cannot be told apart from a value that was never set.
         */
        private int maxBuy;
        private int maxPeriodDay;
        private double maxRate;
        private int minBalance;
        private int minBuy;
        private int minPeriodDay;
        private double minRate;
        /**
         * productType is a String here but an int in InvestDetailBean and InvestProjectLog, so values
         * need converting between them.
         */
        private String productType;
        private int state;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getLastAutoTime() {
            return lastAutoTime;
        }

        public void setLastAutoTime(long lastAutoTime) {
            this.lastAutoTime = lastAutoTime;
        }

        public int getMaxBuy() {
            return maxBuy;
        }

        public void setMaxBuy(int maxBuy) {
            this.maxBuy = maxBuy;
        }

        public int getMaxPeriodDay() {
            return maxPeriodDay;
        }

        public void setMaxPeriodDay(int maxPeriodDay) {
            this.maxPeriodDay = maxPeriodDay;
        }

        public double getMaxRate() {
            return maxRate;
        }

        public void setMaxRate(double maxRate) {
            this.maxRate = maxRate;
        }

        public int getMinBalance() {
            return minBalance;
        }

        public void setMinBalance(int minBalance) {
            this.minBalance = minBalance;
        }

        public int getMinBuy() {
            return minBuy;
        }

        public void setMinBuy(int minBuy) {
            this.minBuy = minBuy;
        }

        public int getMinPeriodDay() {
            return minPeriodDay;
        }

        public void setMinPeriodDay(int minPeriodDay) {
            this.minPeriodDay = minPeriodDay;
        }

        public double getMinRate() {
            return minRate;
        }

        public void setMinRate(double minRate) {
            this.minRate = minRate;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
