/*
 * Holds one page of repayment-plan rows: paging counters sit on the BaseBean-derived outer class
 * and the rows sit in list as ListBean entries. Row field and accessor names keep their
 * underscores, so bean property names such as payment_time keep them too. Nothing is computed or
 * checked, and nothing ties the size of list to pagesize or total.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * 零钱计划——投资记录
 */

public class InvestPlanBean extends BaseBean {

    /**
     * No page count is computed here. A caller that derives one must guard against a pagesize of
     * 0, because int division by zero throws ArithmeticException. With total 45 and pagesize 10,
     * (45 + 10 - 1) / 10 gives 5 pages.
     */
    private int pageno;
    private int pagesize;
    private int total;
    /**
     * Null until setList; the setter keeps the given reference rather than copying it.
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
     * One repayment-plan row; each accessor reads or writes exactly one field with no conversion.
     */
    public static class ListBean {

        private int borrower_id;
        private int debt_id;
        private String group;
        private int id;
        private int invest_id;
        private int investor_id;
        /**
         * The getters isIs_experience and isIs_overdue follow the JavaBeans boolean pattern, so
         * the bean properties are named is_experience and is_overdue.
         */
        private boolean is_experience;
        private boolean is_overdue;
        private int max_periods;
        private int overdue_day;
        /**
         * Money fields are doubles, so sums carry binary rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004.
         */
        private double overdue_fine;
        /**
         * payment_corpus/payment_interest and real_payment_corpus/real_payment_interest are
         * separate fields, and nothing here derives one from the other. Any difference between
         * them has to be computed by the caller.
         */
        private double payment_corpus;
        private double payment_coupon_interest;
        private double payment_interest;
        private long payment_time;
        private int period_day;
        private int periods;
        private double real_payment_corpus;
        private double real_payment_interest;
        /**
         * A String here, while InvestProjectLog.ListBean keeps state as an int, so rows of the two
         * types cannot share a state value without conversion.
         */
        private String state;
        private String stateN;
        private long time;
        private String title;
        /**
         * Same int type as productType in InvestProjectLog.ListBean and InvestDetailBean.DataBean,
         * so it copies across directly.
         */
        private int product_type;
        public int getProduct_type() {
            return product_type;
        }
        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }
        public double getPayment_coupon_interest() {
            return payment_coupon_interest;
        }
        public void setPayment_coupon_interest(double payment_coupon_interest) {
            this.payment_coupon_interest = payment_coupon_interest;
        }
        /**
         * Reads real_payment_time, which is declared further down. Java resolves fields for the
         * whole class body, so where the declaration sits does not matter to methods.
         */
        public long getReal_payment_time() {
            return real_payment_time;
        }

        public void setReal_payment_time(long real_payment_time) {
            this.real_payment_time = real_payment_time;
        }

        private long real_payment_time;


        public int getBorrower_id() {
            return borrower_id;
        }

        public void setBorrower_id(int borrower_id) {
            this.borrower_id = borrower_id;
        }

        public int getDebt_id() {
            return debt_id;
        }

        public void setDebt_id(int debt_id) {
            this.debt_id = debt_id;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvest_id() {
            return invest_id;
        }

        public void setInvest_id(int invest_id) {
            this.invest_id = invest_id;
        }

        public int getInvestor_id() {
            return investor_id;
        }

        public void setInvestor_id(int investor_id) {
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

        public int getMax_periods() {
            return max_periods;
        }

        public void setMax_periods(int max_periods) {
            this.max_periods = max_periods;
        }

        public int getOverdue_day() {
            return overdue_day;
        }

        public void setOverdue_day(int overdue_day) {
            this.overdue_day = overdue_day;
        }

        public double getOverdue_fine() {
            return overdue_fine;
        }

        public void setOverdue_fine(double overdue_fine) {
            this.overdue_fine = overdue_fine;
        }

        public double getPayment_corpus() {
            return payment_corpus;
        }

        public void setPayment_corpus(double payment_corpus) {
            this.payment_corpus = payment_corpus;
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

        public int getPeriod_day() {
            return period_day;
        }

        public void setPeriod_day(int period_day) {
            this.period_day = period_day;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public double getReal_payment_corpus() {
            return real_payment_corpus;
        }

        public void setReal_payment_corpus(double real_payment_corpus) {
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
