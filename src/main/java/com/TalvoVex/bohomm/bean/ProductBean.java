/*
 * Holds one page of product entries as plain mutable state: total, pagesize and pageno counters
 * plus a list of ListBean items, each a flat set of fields with getter and setter pairs. No method
 * computes or checks anything, so the counters and the list are related only by whoever fills
 * them. Reference fields start null and numeric or boolean fields start at 0 or false until set,
 * and setters keep the exact reference passed in. Unlike the investment record beans, the item
 * class here does not implement Serializable.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * Adds only paging data and a list to BaseBean; the field order differs from InvestRecordNewBean
 * but the paging accessors have the same names and types.
 */
public class ProductBean extends BaseBean{

    /**
     * Independent ints defaulting to 0 with no range checks; total is never derived from list.
     */
    private int total;
    private int pagesize;
    private int pageno;

    /**
     * Null until setList runs; getList hands back this same list, so changes made through it
     * modify the bean.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying, and accepts null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product entry. It implements no interface and extends only Object, so writing an
     * instance through Java serialization throws NotSerializableException.
     */
    public static class ListBean {
        /**
         * id and accountId are ints here, while InvestRecordNewBean.ListBean keeps accountId as a
         * String, so comparing the two needs a conversion.
         */
        private int id;
        private String title;
        private int accountId;
        /**
         * Amounts here are ints (amount, minInvestAmount, maxInvestAmount, investedAmount) while
         * investAmount is a double; arithmetic mixing them widens to double, and int sums can
         * overflow past Integer.MAX_VALUE without warning.
         */
        private int amount;
        private String no;
        private int productType;
        private int interestType;
        private int paymentType;
        /**
         * periodUnit and period are separate ints that the class never combines, so reading a
         * duration needs both.
         */
        private int periodUnit;
        private int period;
        private int minInvestAmount;
        private int maxInvestAmount;
        private int investPeriod;
        /**
         * Typed as Object, so whatever value is stored comes back uncast; callers must check its
         * runtime type before use, and null is allowed.
         */
        private Object investExpireTime;
        /**
         * rate, awardNumber, schedule, overdueRate and increaseRate are doubles, so sums or
         * equality tests on them are subject to binary rounding; for example 0.1 + 0.2 yields
         * 0.30000000000000004.
         */
        private double rate;
        private int awardType;
        private double awardNumber;
        private int showType;
        private int state;
        private double schedule;
        private int investedAmount;
        /**
         * All time fields are longs with no conversion in this class, and an unset one reads as 0.
         */
        private long beginTime;
        private long cutTime;
        private long auditTime;
        private int version;
        /**
         * isNew and isCut are booleans exposed through isIsNew and isIsCut, giving JavaBeans
         * properties named isNew and isCut; renaming an accessor changes that property name.
         */
        private boolean isNew;
        private boolean isCut;
        private int investType;
        private double investAmount;
        private double overdueRate;
        /**
         * overdueDay and periodDay are ints here, while the payment entries in InvestRecordNewBean
         * keep overdue_day and period_day as Strings.
         */
        private int overdueDay;
        private String safeguard;
        private long time;
        private long lastAutoTime;
        private int periodDay;
        /**
         * Another Object-typed field; the same runtime type check applies as for investExpireTime.
         */
        private Object mobile;
        private int debtType;
        private String stateN;
        private String periodUnitN;
        /**
         * isSendFullinvestAward and isFullinvestAward are ints, not booleans, so any flag meaning
         * comes from the values callers compare against; the class accepts any int.
         */
        private int isSendFullinvestAward;
        private int isFullinvestAward;
        private long intervalTime;
        private long currentTime;
        private double increaseRate;
        private int newProduct;

        public int getNewProduct() {
            return newProduct;
        }

        public void setNewProduct(int newProduct) {
            this.newProduct = newProduct;
        }

        public double getIncreaseRate() {
            return increaseRate;
        }

        public void setIncreaseRate(double increaseRate) {
            this.increaseRate = increaseRate;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getIsSendFullinvestAward() {
            return isSendFullinvestAward;
        }

        public void setIsSendFullinvestAward(int isSendFullinvestAward) {
            this.isSendFullinvestAward = isSendFullinvestAward;
        }

        public int getIsFullinvestAward() {
            return isFullinvestAward;
        }

        public void setIsFullinvestAward(int isFullinvestAward) {
            this.isFullinvestAward = isFullinvestAward;
        }

        public String getPeriodUnitN() {
            return periodUnitN;
        }

        public void setPeriodUnitN(String periodUnitN) {
            this.periodUnitN = periodUnitN;
        }

        public String getStateN() {
            return stateN;
        }

        public void setStateN(String stateN) {
            this.stateN = stateN;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getInterestType() {
            return interestType;
        }

        public void setInterestType(int interestType) {
            this.interestType = interestType;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public int getPeriodUnit() {
            return periodUnit;
        }

        public void setPeriodUnit(int periodUnit) {
            this.periodUnit = periodUnit;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(int minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }

        public int getMaxInvestAmount() {
            return maxInvestAmount;
        }

        public void setMaxInvestAmount(int maxInvestAmount) {
            this.maxInvestAmount = maxInvestAmount;
        }

        public int getInvestPeriod() {
            return investPeriod;
        }

        public void setInvestPeriod(int investPeriod) {
            this.investPeriod = investPeriod;
        }

        /**
         * Returns the stored reference as Object; casting it to a specific type throws
         * ClassCastException if the stored value has another type.
         */
        public Object getInvestExpireTime() {
            return investExpireTime;
        }

        public void setInvestExpireTime(Object investExpireTime) {
            this.investExpireTime = investExpireTime;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public double getAwardNumber() {
            return awardNumber;
        }

        public void setAwardNumber(double awardNumber) {
            this.awardNumber = awardNumber;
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

        public double getSchedule() {
            return schedule;
        }

        public void setSchedule(double schedule) {
            this.schedule = schedule;
        }

        public int getInvestedAmount() {
            return investedAmount;
        }

        public void setInvestedAmount(int investedAmount) {
            this.investedAmount = investedAmount;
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

        public long getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(long auditTime) {
            this.auditTime = auditTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public boolean isIsCut() {
            return isCut;
        }

        public void setIsCut(boolean isCut) {
            this.isCut = isCut;
        }

        public int getInvestType() {
            return investType;
        }

        public void setInvestType(int investType) {
            this.investType = investType;
        }

        public double getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(double investAmount) {
            this.investAmount = investAmount;
        }

        public double getOverdueRate() {
            return overdueRate;
        }

        public void setOverdueRate(double overdueRate) {
            this.overdueRate = overdueRate;
        }

        public int getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(int overdueDay) {
            this.overdueDay = overdueDay;
        }

        public String getSafeguard() {
            return safeguard;
        }

        public void setSafeguard(String safeguard) {
            this.safeguard = safeguard;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getLastAutoTime() {
            return lastAutoTime;
        }

        public void setLastAutoTime(long lastAutoTime) {
            this.lastAutoTime = lastAutoTime;
        }

        public int getPeriodDay() {
            return periodDay;
        }

        public void setPeriodDay(int periodDay) {
            this.periodDay = periodDay;
        }

        /**
         * Same as investExpireTime: an Object, possibly null, that must be type-checked before a
         * cast.
         */
        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        /**
         * Like every other accessor here it stores and returns the value unchanged, with no
         * validation of debtType.
         */
        public int getDebtType() {
            return debtType;
        }

        public void setDebtType(int debtType) {
            this.debtType = debtType;
        }
    }
}
