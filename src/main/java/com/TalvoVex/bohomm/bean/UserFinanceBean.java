/*
 * Carries a user's account, balance and profile values. Every field is a String, even values that
 * look like amounts or counts, so callers parse them and must handle null or non-numeric text.
 * Each value has a plain getter and setter. The only getter with logic is getDegree, which turns
 * null and "0" into "". Many fields are public as well as having accessors, so a direct write and
 * a setter call change the same field, while the private ones are reachable only through the
 * accessors. Field declarations are spread between the methods rather than grouped at the top, but
 * the order has no effect on behaviour.
 */
package com.TalvoVex.bohomm.bean;

/**
 * 用户财产信息
 */
public class UserFinanceBean extends BaseBean {
    /**
     * These fields are public, so code may assign them directly. The setters only assign, so both
     * routes leave the object in the same state.
     */
    public String recname;
    public String recphone;
    public String recprovince;
    public String recity;
    public String reczone;
    public String recaddress;
    /**
     * The counts are held as text. Parse them with null and format checks: Integer.parseInt(null)
     * and Integer.parseInt("") both throw NumberFormatException.
     */
    public String rebateCount;
    public String ratecouponsCount;
    /**
     * The frozen and debt amounts are stored as given, with no rounding or formatting. For
     * example, "12.50" is returned as "12.50", not "12.5".
     */
    public String freeze_withdraw;
    public String freeze_buy;
    public String debt_principle;
    public String debt_interest;
    /**
     * bindFlag is one of several separate fields: bindFlag, binding, bindId and bindIdStatus. No
     * setter updates any of the others.
     */
    public String bindFlag;
    /**
     * balance is private. Its only access is through getBalance and setBalance, and it is
     * independent of balance2.
     */
    private String balance;

    public String getRecname() {
        return recname;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public String getRecphone() {
        return recphone;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public String getRecprovince() {
        return recprovince;
    }

    public void setRecprovince(String recprovince) {
        this.recprovince = recprovince;
    }

    public String getRecity() {
        return recity;
    }

    public void setRecity(String recity) {
        this.recity = recity;
    }

    public String getReczone() {
        return reczone;
    }

    public void setReczone(String reczone) {
        this.reczone = reczone;
    }

    public String getRecaddress() {
        return recaddress;
    }

    public void setRecaddress(String recaddress) {
        this.recaddress = recaddress;
    }

    public String getRebateCount() {
        return rebateCount;
    }

    public void setRebateCount(String rebateCount) {
        this.rebateCount = rebateCount;
    }

    public String getRatecouponsCount() {
        return ratecouponsCount;
    }

    public void setRatecouponsCount(String ratecouponsCount) {
        this.ratecouponsCount = ratecouponsCount;
    }

    public String getFreeze_withdraw() {
        return freeze_withdraw;
    }

    public void setFreeze_withdraw(String freeze_withdraw) {
        this.freeze_withdraw = freeze_withdraw;
    }

    public String getFreeze_buy() {
        return freeze_buy;
    }

    public void setFreeze_buy(String freeze_buy) {
        this.freeze_buy = freeze_buy;
    }

    public String getDebt_principle() {
        return debt_principle;
    }

    public void setDebt_principle(String debt_principle) {
        this.debt_principle = debt_principle;
    }

    public String getDebt_interest() {
        return debt_interest;
    }

    public void setDebt_interest(String debt_interest) {
        this.debt_interest = debt_interest;
    }

    public String getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns a field that is declared further down. Instance methods may refer to fields declared
     * later in the class, so the order has no effect.
     */
    public String getBalance2() {
        return balance2;
    }

    public void setBalance2(String balance2) {
        this.balance2 = balance2;
    }

    public String getTotal_principle() {
        return total_principle;
    }

    public void setTotal_principle(String total_principle) {
        this.total_principle = total_principle;
    }

    public String getTotal_interest() {
        return total_interest;
    }

    public void setTotal_interest(String total_interest) {
        this.total_interest = total_interest;
    }

    public String getTotal_recharge() {
        return total_recharge;
    }

    public void setTotal_recharge(String total_recharge) {
        this.total_recharge = total_recharge;
    }

    public String getTotal_withdraw() {
        return total_withdraw;
    }

    public void setTotal_withdraw(String total_withdraw) {
        this.total_withdraw = total_withdraw;
    }

    public String getDebtamount() {
        return debtamount;
    }

    public void setDebtamount(String debtamount) {
        this.debtamount = debtamount;
    }

    /**
     * These private fields keep the default null until their setters run, so getTotal_principle
     * and the getters near it can return null.
     */
    private String balance2;
    private String total_principle;
    private String total_interest;
    private String total_recharge;
    private String total_withdraw;
    private String debtamount;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    /**
     * bonus and bonus2 are distinct private fields. Setting one leaves the other unchanged.
     */
    private String bonus;

    public String getAngCash() {
        return angCash;
    }

    public void setAngCash(String angCash) {
        this.angCash = angCash;
    }

    /**
     * angCash is public and also has an accessor pair, so a direct write is visible through
     * getAngCash.
     */
    public String angCash;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Never returns null: both null and "0" map to "", and any other value is returned unchanged.
     * For example, null gives "", "0" gives "", and "2" gives "2".
     */
    public String getDegree() {
        if (degree != null && !"0".equals(degree))
            return degree;
        else return "";
    }

    /**
     * The raw value is stored, including "0". Only getDegree maps null and "0" to "", so code
     * inside this class that reads the field directly still sees the original value.
     */
    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDefaultCardno() {
        return defaultCardno;
    }

    public void setDefaultCardno(String defaultCardno) {
        this.defaultCardno = defaultCardno;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * These profile fields are private and default to null, except that getDegree never returns
     * null for degree.
     */
    private String nick;
    private String head;
    private String email;
    private String idcard;
    /**
     * mobile and smsMobile are separate fields, and neither setter copies into the other.
     */
    private String mobile;
    /**
     * degree keeps exactly what setDegree was given. The mapping to "" happens only when it is
     * read through getDegree.
     */
    private String degree;
    private String defaultCardno;
    private String realname;

    public String getBonus2() {
        return bonus2;
    }

    public void setBonus2(String bonus2) {
        this.bonus2 = bonus2;
    }

    public String getTotal_invite_buy() {
        return total_invite_buy;
    }

    public void setTotal_invite_buy(String total_invite_buy) {
        this.total_invite_buy = total_invite_buy;
    }

    public String getTotal_invite() {
        return total_invite;
    }

    public void setTotal_invite(String total_invite) {
        this.total_invite = total_invite;
    }

    private String bonus2;
    /**
     * total_invite_buy and total_invite are public, unlike bonus2 just above, so they can also be
     * written without a setter.
     */
    public String total_invite_buy;
    public String total_invite;

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String binding;

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String modify;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String integral;

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    /**
     * invite_link and invite_code are stored as given. Nothing here checks their format or ties
     * one to the other.
     */
    public String invite_link;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String invite_code;

    public String getTradepwd() {
        return tradepwd;
    }

    public void setTradepwd(String tradepwd) {
        this.tradepwd = tradepwd;
    }

    /**
     * tradepwd is private and is stored and returned exactly as set.
     */
    private String tradepwd;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindIdStatus() {
        return bindIdStatus;
    }

    public void setBindIdStatus(String bindIdStatus) {
        this.bindIdStatus = bindIdStatus;
    }

    /**
     * bindId and bindIdStatus are public and separate. Setting a new bindId does not reset
     * bindIdStatus, so the caller updates both.
     */
    public String bindId;
    public String bindIdStatus;

    public String getSmsMobile() {
        return smsMobile;
    }

    public void setSmsMobile(String smsMobile) {
        this.smsMobile = smsMobile;
    }

    /**
     * smsMobile is public and defaults to null. Nothing in this class fills it from mobile.
     */
    public String smsMobile;
}
