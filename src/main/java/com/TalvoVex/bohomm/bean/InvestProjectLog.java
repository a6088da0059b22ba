/*
 * Holds one page of investment records, with paging counters on the BaseBean-derived outer class
 * and ListBean rows in list. Row names mix camelCase and underscore styles, and the bean property
 * names follow the accessor names exactly, as in payment_type beside productType. Two amounts are
 * boxed Double while the other numbers are primitive, so unset values read as null in some places
 * and 0 in others. Nothing is computed; every accessor stores or returns its field as is.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * 普通标（到期还本付息)/（按月付息，最后一个月还本) ——投资记录
 */

public class InvestProjectLog extends BaseBean {

    private int pageno;
    private int pagesize;
    private int total;
    /**
     * Null until setList; the setter keeps the caller's reference, so later changes to that list
     * show through getList.
     */
    private List<ListBean> list;

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One investment-record row; field declarations and accessors are interleaved, but any method
     * in the class can use any field regardless of where it is declared.
     */
    public static class ListBean {

        private int id;
        private int accountId;
        /**
         * amount and awardNumber are boxed Double, so they read null when unset. Unboxing them, as
         * in double a = getAmount(), then throws NullPointerException, whereas the primitive
         * fields read 0.
         */
        private Double amount;
        private Double awardNumber;
        private int awardType;
        private String awardTypeN;
        private int billDebt;
        private double bonusAmount;
        private double couponRate;
        private int debtId;
        private int debtPeriod;
        private int debtPeriodUnit;
        private double debtRate;
        /**
         * debt_period_day is a separate field from debtPeriod and debtPeriodUnit; nothing here
         * keeps them consistent.
         */
        private int debt_period_day;
        public int getDebt_period_day() {
            return debt_period_day;
        }
        public void setDebt_period_day(int debt_period_day) {
            this.debt_period_day = debt_period_day;
        }
        /**
         * The getters isIsAutomaticInvest and isIsExperience follow the JavaBeans pattern, so the
         * properties are named isAutomaticInvest and isExperience.
         */
        private boolean isAutomaticInvest;
        private boolean isExperience;
        private String mobile;
        private String openProtocol;
        /**
         * Planned payment_* and real_payment_* values are separate primitive doubles, and nothing
         * here derives one from the other. An unset one reads 0.0.
         */
        private double payment_corpus;
        private double payment_interest;
        private long payment_time;
        private int period_day;
        public int getPeriod_day() {
            return period_day;
        }
        public void setPeriod_day(int period_day) {
            this.period_day = period_day;
        }
        /**
         * payment_type and interest_type keep underscore names while productType and
         * debtPeriodUnit are camelCase. Code that maps properties by name has to use each spelling
         * exactly.
         */
        private int payment_type;
        private double pieceAmount;
        private int productType;
        private String protocol;
        private String realName;
        private double real_payment_corpus;
        private double real_payment_interest;
        private long real_payment_time;
        /**
         * An int here but a String in InvestPlanBean.ListBean, so moving a state between the two
         * row types needs Integer.parseInt or String.valueOf.
         */
        private int state;
        private String stateN;
        private long time;
        private String title;
        private int interest_type;

        public int getBillDebt() {
            return billDebt;
        }

        public void setBillDebt(int billDebt) {
            this.billDebt = billDebt;
        }

        public int getInterest_type() {
            return interest_type;
        }

        public void setInterest_type(int interest_type) {
            this.interest_type = interest_type;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        /**
         * Declared among the methods; its position has no effect on getFull_time or setFull_time.
         */
        private long full_time;

        public long getFull_time() {
            return full_time;
        }

        public void setFull_time(long full_time) {
            this.full_time = full_time;
        }
        public long getReal_payment_time() {
            return real_payment_time;
        }

        public void setReal_payment_time(long real_payment_time) {
            this.real_payment_time = real_payment_time;
        }

        public double getReal_payment_interest() {
            return real_payment_interest;
        }

        public void setReal_payment_interest(double real_payment_interest) {
            this.real_payment_interest = real_payment_interest;
        }

        public double getReal_payment_corpus() {
            return real_payment_corpus;
        }

        public void setReal_payment_corpus(double real_payment_corpus) {
            this.real_payment_corpus = real_payment_corpus;
        }

        public long getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(long payment_time) {
            this.payment_time = payment_time;
        }

        public double getPayment_interest() {
            return payment_interest;
        }

        public void setPayment_interest(double payment_interest) {
            this.payment_interest = payment_interest;
        }

        public double getPayment_corpus() {
            return payment_corpus;
        }

        public void setPayment_corpus(double payment_corpus) {
            this.payment_corpus = payment_corpus;
        }

        public double getCouponRate() {
            return couponRate;
        }

        public void setCouponRate(double couponRate) {
            this.couponRate = couponRate;
        }

        public String getOpenProtocol() {
            return openProtocol;
        }

        public void setOpenProtocol(String openProtocol) {
            this.openProtocol = openProtocol;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        /**
         * May return null, so check before unboxing or using it in arithmetic.
         */
        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        /**
         * Turning this into InvestDetailBean's String awardNumber with String.valueOf gives "1.5"
         * for 1.5. A null Double passes through the Object overload and yields the text "null",
         * not a null reference.
         */
        public Double getAwardNumber() {
            return awardNumber;
        }

        public void setAwardNumber(Double awardNumber) {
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

        public double getBonusAmount() {
            return bonusAmount;
        }

        public void setBonusAmount(double bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public int getDebtId() {
            return debtId;
        }

        public void setDebtId(int debtId) {
            this.debtId = debtId;
        }

        public int getDebtPeriod() {
            return debtPeriod;
        }

        public void setDebtPeriod(int debtPeriod) {
            this.debtPeriod = debtPeriod;
        }

        public int getDebtPeriodUnit() {
            return debtPeriodUnit;
        }

        public void setDebtPeriodUnit(int debtPeriodUnit) {
            this.debtPeriodUnit = debtPeriodUnit;
        }

        public double getDebtRate() {
            return debtRate;
        }

        public void setDebtRate(double debtRate) {
            this.debtRate = debtRate;
        }

        public boolean isIsAutomaticInvest() {
            return isAutomaticInvest;
        }

        public void setIsAutomaticInvest(boolean isAutomaticInvest) {
            this.isAutomaticInvest = isAutomaticInvest;
        }

        public boolean isIsExperience() {
            return isExperience;
        }

        public void setIsExperience(boolean isExperience) {
            this.isExperience = isExperience;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * A primitive double, so it reads 0.0 when unset, unlike amount, which reads null.
         */
        public double getPieceAmount() {
            return pieceAmount;
        }

        public void setPieceAmount(double pieceAmount) {
            this.pieceAmount = pieceAmount;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        /**
         * Returns 0 when never set; this is the same value as an explicit state of 0.
         */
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
    }
}
