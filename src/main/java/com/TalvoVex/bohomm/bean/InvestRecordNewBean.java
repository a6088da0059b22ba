/*
 * Holds one page of investment records as plain mutable state: three int paging counters and a
 * list of ListBean entries, each of which carries its own list of PaymentBean entries. No method
 * computes, validates or relates one field to another, so any consistency between total, pagesize,
 * pageno and the list size depends entirely on whoever fills the object. Every reference field
 * starts as null and every number or flag at zero or false until a setter runs. Setters store the
 * given reference itself, so a list handed in stays shared with the caller. Both nested levels
 * implement Serializable, and the outer class declares no such interface itself.
 */
package com.TalvoVex.bohomm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean but adds no behaviour of its own; every member below is a field with a plain
 * accessor pair.
 */
public class InvestRecordNewBean extends BaseBean {

    /**
     * The three paging counters are independent ints defaulting to 0; nothing here checks that
     * pageno is in range, that pagesize is positive or that total matches the number of entries in
     * list.
     */
    private int pageno;
    private int pagesize;
    private int total;

    /**
     * Stays null until setList runs, so callers must treat a missing list and an empty list as
     * separate cases; a page reads as size 0 rather than null only if the filler sets an empty
     * list.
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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here
     * too; passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One investment record. It is Serializable without a declared serialVersionUID, so the
     * runtime derives the version from the class shape; adding, removing or retyping a field makes
     * instances serialized earlier fail to deserialize.
     */
    public static class ListBean implements Serializable{
        private String accountId;
        /**
         * Money-like values in this record (amount, bonusAmount, pieceAmount) and the rates are
         * kept as Strings, so any arithmetic or comparison needs parsing by the caller, and a null
         * or non-numeric value must be handled there.
         */
        private String amount;
        private String awardNumber;
        private String awardType;
        private String awardTypeN;
        private String bonusAmount;
        private String couponRate;
        private String debtId;
        /**
         * Unlike most fields here, debtPeriod, id, invite_id, route and state are ints, so a value
         * never set reads as 0 and cannot be told apart from an explicit 0.
         */
        private int debtPeriod;
        private String debtPeriodUnit;
        private String debtRate;
        private String debtstate;
        /**
         * This id is an int while PaymentBean.id is a String, so the two cannot be compared
         * without converting one side.
         */
        private int id;
        private int invite_id;
        private String invite_mobile;
        private String invite_name;
        /**
         * Both flags default to false; their accessors use the isIs prefix, which under JavaBeans
         * naming exposes properties called isAutomaticInvest and isExperience, so renaming either
         * getter or setter changes the property name bean-based tools see.
         */
        private boolean isAutomaticInvest;
        private boolean isExperience;
        private String mobile;
        private String online;
        private String openProtocol;
        private String payment_type;
        private String period;
        private String pieceAmount;
        private String productType;
        private String protocol;
        private String realName;
        private int route;
        private int state;
        private String stateN;
        /**
         * Held as a long; the class does no conversion, so any unit or time zone handling happens
         * where the value is read.
         */
        private long time;
        private String title;

        /**
         * Nested list of PaymentBean entries for this record; null until set, and shared by
         * reference like the outer list.
         */
        private List<PaymentBean> payment;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAwardNumber() {
            return awardNumber;
        }

        public void setAwardNumber(String awardNumber) {
            this.awardNumber = awardNumber;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAwardTypeN() {
            return awardTypeN;
        }

        public void setAwardTypeN(String awardTypeN) {
            this.awardTypeN = awardTypeN;
        }

        public String getBonusAmount() {
            return bonusAmount;
        }

        public void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public String getCouponRate() {
            return couponRate;
        }

        public void setCouponRate(String couponRate) {
            this.couponRate = couponRate;
        }

        public String getDebtId() {
            return debtId;
        }

        public void setDebtId(String debtId) {
            this.debtId = debtId;
        }

        public int getDebtPeriod() {
            return debtPeriod;
        }

        public void setDebtPeriod(int debtPeriod) {
            this.debtPeriod = debtPeriod;
        }

        public String getDebtPeriodUnit() {
            return debtPeriodUnit;
        }

        public void setDebtPeriodUnit(String debtPeriodUnit) {
            this.debtPeriodUnit = debtPeriodUnit;
        }

        public String getDebtRate() {
            return debtRate;
        }

        public void setDebtRate(String debtRate) {
            this.debtRate = debtRate;
        }

        public String getDebtstate() {
            return debtstate;
        }

        public void setDebtstate(String debtstate) {
            this.debtstate = debtstate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvite_id() {
            return invite_id;
        }

        public void setInvite_id(int invite_id) {
            this.invite_id = invite_id;
        }

        public String getInvite_mobile() {
            return invite_mobile;
        }

        public void setInvite_mobile(String invite_mobile) {
            this.invite_mobile = invite_mobile;
        }

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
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

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getOpenProtocol() {
            return openProtocol;
        }

        public void setOpenProtocol(String openProtocol) {
            this.openProtocol = openProtocol;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPieceAmount() {
            return pieceAmount;
        }

        public void setPieceAmount(String pieceAmount) {
            this.pieceAmount = pieceAmount;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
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

        public int getRoute() {
            return route;
        }

        public void setRoute(int route) {
            this.route = route;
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

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public void setPayment(List<PaymentBean> payment) {
            this.payment = payment;
        }

        /**
         * One payment entry within a record, also Serializable with a derived version, so the same
         * rule about changing fields applies; serializing a ListBean also writes its payment list,
         * so that list and every element in it must be serializable.
         */
        public static class PaymentBean implements Serializable{
            private String borrower_id;
            private String debt_id;
            private String group;
            private String id;
            private String invest_id;
            private String investor_id;
            /**
             * The three flags default to false and use the isIs accessor prefix, which gives the
             * bean properties named is_experience, is_overdue and is_transfer.
             */
            private boolean is_experience;
            private boolean is_overdue;
            private boolean is_transfer;
            private String max_periods;
            private String overdue_day;
            /**
             * Amounts here mix types: overdue_fine and the interest values are doubles while
             * payment_corpus and real_payment_corpus are Strings, so totals combining them need
             * parsing, and the double values may carry binary rounding error.
             */
            private double overdue_fine;
            private String payment_corpus;
            private double payment_coupon_interest;
            private double payment_interest;
            /**
             * payment_time and time are longs defaulting to 0, so an unset timestamp reads as 0
             * rather than null.
             */
            private long payment_time;
            private String period_day;
            /**
             * Counts such as periods, max_periods, period_day and overdue_day are Strings here, so
             * numeric comparison needs parsing first.
             */
            private String periods;
            private String product_type;
            private String real_payment_corpus;
            private double real_payment_interest;
            /**
             * A String, while the enclosing ListBean keeps its own state as an int; values from
             * the two levels cannot be compared directly.
             */
            private String state;
            private long time;
            private String title;
            private String transfer_id;

            public String getBorrower_id() {
                return borrower_id;
            }

            public void setBorrower_id(String borrower_id) {
                this.borrower_id = borrower_id;
            }

            public String getDebt_id() {
                return debt_id;
            }

            public void setDebt_id(String debt_id) {
                this.debt_id = debt_id;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInvest_id() {
                return invest_id;
            }

            public void setInvest_id(String invest_id) {
                this.invest_id = invest_id;
            }

            public String getInvestor_id() {
                return investor_id;
            }

            public void setInvestor_id(String investor_id) {
                this.investor_id = investor_id;
            }

            public boolean isIs_experience() {
                return is_experience;
            }

            public void setIs_experience(boolean is_experience) {
                this.is_experience = is_experience;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }

            public boolean isIs_transfer() {
                return is_transfer;
            }

            public void setIs_transfer(boolean is_transfer) {
                this.is_transfer = is_transfer;
            }

            public String getMax_periods() {
                return max_periods;
            }

            public void setMax_periods(String max_periods) {
                this.max_periods = max_periods;
            }

            public String getOverdue_day() {
                return overdue_day;
            }

            public void setOverdue_day(String overdue_day) {
                this.overdue_day = overdue_day;
            }

            public double getOverdue_fine() {
                return overdue_fine;
            }

            public void setOverdue_fine(double overdue_fine) {
                this.overdue_fine = overdue_fine;
            }

            public String getPayment_corpus() {
                return payment_corpus;
            }

            public void setPayment_corpus(String payment_corpus) {
                this.payment_corpus = payment_corpus;
            }

            public double getPayment_coupon_interest() {
                return payment_coupon_interest;
            }

            public void setPayment_coupon_interest(double payment_coupon_interest) {
                this.payment_coupon_interest = payment_coupon_interest;
            }

            public double getPayment_interest() {
                return payment_interest;
            }

            public void setPayment_interest(double payment_interest) {
                this.payment_interest = payment_interest;
            }

            public long getPayment_time() {
                return payment_time;
            }

            public void setPayment_time(long payment_time) {
                this.payment_time = payment_time;
            }

            public String getPeriod_day() {
                return period_day;
            }

            public void setPeriod_day(String period_day) {
                this.period_day = period_day;
            }

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public String getReal_payment_corpus() {
                return real_payment_corpus;
            }

            public void setReal_payment_corpus(String real_payment_corpus) {
                this.real_payment_corpus = real_payment_corpus;
            }

            public double getReal_payment_interest() {
                return real_payment_interest;
            }

            public void setReal_payment_interest(double real_payment_interest) {
                this.real_payment_interest = real_payment_interest;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Separate from the enclosing record's time field of the same name; code reading a
             * record and its payments must call each getter on the right object.
             */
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

            public String getTransfer_id() {
                return transfer_id;
            }

            public void setTransfer_id(String transfer_id) {
                this.transfer_id = transfer_id;
            }
        }
    }
}
