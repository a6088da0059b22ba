/*
 * Holds the full detail of one investment item as a nested DataBean inside a BaseBean-derived
 * wrapper, reached through getData(). Many coded values come in pairs: an int code and a String
 * whose name ends in N, such as awardType/awardTypeN, state/stateN and periodUnit/periodUnitN.
 * Nothing links the two halves of a pair, so setting one leaves the other as it was. Every
 * accessor stores or returns its field directly, with no checks and no derived values.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

public class InvestDetailBean extends BaseBean{

    /**
     * Null until setData is called; reading any detail through getData() before that throws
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
     * Static nested class, so instances can be built independently and then attached with setData.
     */
    public static class DataBean {

        private int accountId;
        /**
         * amount is an int while investedAmount is a double. In an expression mixing them Java
         * widens the int, so 10000 - 2500.5 gives 7499.5 rather than a truncated whole number.
         */
        private int amount;
        private long auditTime;
        /**
         * awardNumber is a String here but a Double in InvestProjectLog.ListBean, so the two cannot
         * be assigned to each other directly.
         */
        private String awardNumber;
        private int awardType;
        private String awardTypeN;
        /**
         * beginTime, cutTime, auditTime, time and currentTime are all long and independent;
         * nothing here orders them, and an unset one reads 0.
         */
        private long beginTime;
        private long cutTime;
        private int id;
        private int interestType;
        private String interestTypeN;
        private int investAmount;
        private int investPeriod;
        private int investType;
        private double investedAmount;
        /**
         * The accessors isIsCut/setIsCut and isIsNew/setIsNew follow the JavaBeans pattern, so
         * bean-based tools see properties named isCut and isNew, not cut and new.
         */
        private boolean isCut;
        private boolean isNew;
        private long lastAutoTime;
        private int maxInvestAmount;
        private int minInvestAmount;
        private int overdueDay;
        private double overdueRate;
        private int paymentType;
        private String paymentTypeN;
        private int period;
        private int periodUnit;
        private String periodUnitN;
        /**
         * When this int is filled from AutoBidInfoBean's String productType, Integer.parseInt
         * turns "3" into 3 but throws NumberFormatException on non-numeric text and on null.
         */
        private int productType;
        private String productTypeN;
        /**
         * Held as text while increaseRate is a double, so any arithmetic needs a parse first. For
         * example, Double.parseDouble("8.5") plus an increaseRate of 1.0 gives 9.5. Non-numeric
         * text throws NumberFormatException, and null throws NullPointerException.
         */
        private String rate;
        /**
         * A plain double with no bounds enforced here, so any value, including negative or above
         * 100, is stored as given.
         */
        private double schedule;
        private int showType;
        private int state;
        private String stateN;
        private long time;
        private String title;
        private int version;
        private long currentTime;
        private double increaseRate;
        private int debtId;
        /**
         * These flags are ints rather than booleans, so their getters are getIs... and any int
         * value, not only 0 or 1, can be stored.
         */
        private int isFullinvestAward;
        private int isSendFullinvestAward;
        private String host;
        private String debtPwd;
        /**
         * Null until setImgFiles is called.
         */
        private List<String> imgFiles;
        /**
         * periodDay and investPeriodType sit apart from period, periodUnit and investPeriod;
         * nothing here keeps these period fields consistent with each other.
         */
        private int periodDay;
        private int investPeriodType;

        public int getInvestPeriodType() {
            return investPeriodType;
        }

        public void setInvestPeriodType(int investPeriodType) {
            this.investPeriodType = investPeriodType;
        }

        public int getPeriodDay() {
            return periodDay;
        }

        public void setPeriodDay(int periodDay) {
            this.periodDay = periodDay;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public double getIncreaseRate() {
            return increaseRate;
        }

        public void setIncreaseRate(double increaseRate) {
            this.increaseRate = increaseRate;
        }

        public int getDebtId() {
            return debtId;
        }

        public void setDebtId(int debtId) {
            this.debtId = debtId;
        }

        public int getIsFullinvestAward() {
            return isFullinvestAward;
        }

        public void setIsFullinvestAward(int isFullinvestAward) {
            this.isFullinvestAward = isFullinvestAward;
        }

        public int getIsSendFullinvestAward() {
            return isSendFullinvestAward;
        }

        public void setIsSendFullinvestAward(int isSendFullinvestAward) {
            this.isSendFullinvestAward = isSendFullinvestAward;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getDebtPwd() {
            return debtPwd;
        }

        public void setDebtPwd(String debtPwd) {
            this.debtPwd = debtPwd;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(long auditTime) {
            this.auditTime = auditTime;
        }

        public String getAwardNumber() {
            return awardNumber;
        }

        public void setAwardNumber(String awardNumber) {
            this.awardNumber = awardNumber;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public String getAwardTypeN() {
            return awardTypeN;
        }

        public void setAwardTypeN(String awardTypeN) {
            this.awardTypeN = awardTypeN;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getCutTime() {
            return cutTime;
        }

        public void setCutTime(long cutTime) {
            this.cutTime = cutTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInterestType() {
            return interestType;
        }

        public void setInterestType(int interestType) {
            this.interestType = interestType;
        }

        public String getInterestTypeN() {
            return interestTypeN;
        }

        public void setInterestTypeN(String interestTypeN) {
            this.interestTypeN = interestTypeN;
        }

        public int getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(int investAmount) {
            this.investAmount = investAmount;
        }

        public int getInvestPeriod() {
            return investPeriod;
        }

        public void setInvestPeriod(int investPeriod) {
            this.investPeriod = investPeriod;
        }

        public int getInvestType() {
            return investType;
        }

        public void setInvestType(int investType) {
            this.investType = investType;
        }

        public double getInvestedAmount() {
            return investedAmount;
        }

        public void setInvestedAmount(double investedAmount) {
            this.investedAmount = investedAmount;
        }

        /**
         * Returns false when never set, which is the primitive default.
         */
        public boolean isIsCut() {
            return isCut;
        }

        public void setIsCut(boolean isCut) {
            this.isCut = isCut;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public long getLastAutoTime() {
            return lastAutoTime;
        }

        public void setLastAutoTime(long lastAutoTime) {
            this.lastAutoTime = lastAutoTime;
        }

        public int getMaxInvestAmount() {
            return maxInvestAmount;
        }

        public void setMaxInvestAmount(int maxInvestAmount) {
            this.maxInvestAmount = maxInvestAmount;
        }

        public int getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(int minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }

        public int getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(int overdueDay) {
            this.overdueDay = overdueDay;
        }

        public double getOverdueRate() {
            return overdueRate;
        }

        public void setOverdueRate(double overdueRate) {
            this.overdueRate = overdueRate;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public String getPaymentTypeN() {
            return paymentTypeN;
        }

        public void setPaymentTypeN(String paymentTypeN) {
            this.paymentTypeN = paymentTypeN;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getPeriodUnit() {
            return periodUnit;
        }

        public void setPeriodUnit(int periodUnit) {
            this.periodUnit = periodUnit;
        }

        public String getPeriodUnitN() {
            return periodUnitN;
        }

        public void setPeriodUnitN(String periodUnitN) {
            this.periodUnitN = periodUnitN;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProductTypeN() {
            return productTypeN;
        }

        public void setProductTypeN(String productTypeN) {
            this.productTypeN = productTypeN;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public double getSchedule() {
            return schedule;
        }

        public void setSchedule(double schedule) {
            this.schedule = schedule;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateN() {
            return stateN;
        }

        public void setStateN(String stateN) {
            this.stateN = stateN;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getImgFiles() {
            return imgFiles;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getImgFiles.
         */
        public void setImgFiles(List<String> imgFiles) {
            this.imgFiles = imgFiles;
        }
    }


}
