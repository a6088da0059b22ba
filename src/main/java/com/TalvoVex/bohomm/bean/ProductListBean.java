/*
 * Holds one product row as plain data: every field has a getter and a setter with no checks or
 * conversions, so a value comes back exactly as it was stored. It also implements MultiItemEntity,
 * so a multi-item list adapter can call getItemType to pick the row layout. That method returns
 * whatever setItemType last stored, or 0 if it was never called. Fields that are never set keep
 * the Java defaults: 0 for numbers, false for booleans and null for the String and Object fields.
 * No method reads one field to compute another, so related values are only kept consistent if the
 * caller sets each of them.
 */
package com.TalvoVex.bohomm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductListBean extends BaseBean implements MultiItemEntity {
    private int id;
    private String title;
    private int accountId;
    /**
     * The amount fields use different types: amount, minInvestAmount, maxInvestAmount and
     * investedAmount are int, while investAmount is double. A value with a fraction, such as
     * 100.5, fits only in investAmount; the others hold whole numbers.
     */
    private int amount;
    private String no;
    private int productType;
    private int interestType;
    private int paymentType;
    private int periodUnit;
    /**
     * periodUnit (int) and periodUnitN (String) are separate fields, and neither setter touches
     * the other. A caller that changes one must set the other itself.
     */
    private String periodUnitN;
    private int period;
    /**
     * Nothing here checks that minInvestAmount is at most maxInvestAmount, or that either is
     * positive. Any comparison against a user's input has to be done by the caller.
     */
    private int minInvestAmount;
    private int maxInvestAmount;
    private int investPeriod;
    /**
     * Typed as Object, so the runtime type is whatever the setter was given, and it is null if the
     * setter was never called. Check the type before casting; a wrong cast fails with
     * ClassCastException.
     */
    private Object investExpireTime;
    private double rate;
    private int awardType;
    private double awardNumber;
    private int showType;
    private int state;
    /**
     * schedule is a plain double with no range enforced, so a value such as 1.5 or -1 is stored as
     * given. Code that draws a progress bar from it has to clamp the value itself.
     */
    private double schedule;
    private int investedAmount;
    /**
     * beginTime, cutTime, auditTime, time, lastAutoTime, currentTime and intervalTime are raw
     * longs with no unit conversion here. Any difference between them, such as currentTime minus
     * beginTime for a countdown, is computed by the caller.
     */
    private long beginTime;
    private long cutTime;
    private long auditTime;
    private int version;
    /**
     * The boolean isNew and the int newProduct are independent fields. setNew does not change
     * newProduct, and setNewProduct does not change isNew.
     */
    private boolean isNew;
    private boolean isCut;
    private int investType;
    private double investAmount;
    private double overdueRate;
    private int overdueDay;
    private String safeguard;
    private long time;
    private long lastAutoTime;
    private int periodDay;
    /**
     * Like investExpireTime, mobile is an Object, so its contents depend on what was stored; it is
     * null by default.
     */
    private Object mobile;
    /**
     * These flags are int, not boolean, so any int is accepted. Code that tests them must compare
     * against the specific value it expects rather than assume only 0 or 1 can occur.
     */
    private int isFullinvestAward;
    private int isSendFullinvestAward;
    /**
     * increaseRate is kept apart from rate. Nothing in this class adds or combines the two.
     */
    private double increaseRate;
    private long currentTime;
    private long intervalTime;
    private int newProduct;
    private int debtType;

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

    public String getPeriodUnitN() {
        return periodUnitN;
    }

    public void setPeriodUnitN(String periodUnitN) {
        this.periodUnitN = periodUnitN;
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

    /**
     * The accessor pair isNew/setNew names the bean property "new", not "isNew". Code that finds
     * accessors by name must use these method names.
     */
    public boolean isNew() {
        return isNew;
    }

    /**
     * The parameter is named aNew, so the assignment needs no "this." qualifier to reach the field
     * isNew.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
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

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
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

    public int getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(int newProduct) {
        this.newProduct = newProduct;
    }

    public int getDebtType() {
        return debtType;
    }

    public void setDebtType(int debtType) {
        this.debtType = debtType;
    }

    /**
     * Declared after the other accessors, but it is still initialised to 0 when the object is
     * built. So an item whose type is never set reports type 0 to the adapter.
     */
    private int itemType = 0;

    /**
     * Set this before the list binds the row. The adapter reads the type when it calls
     * getItemType, so a later change only applies when the adapter asks again.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
