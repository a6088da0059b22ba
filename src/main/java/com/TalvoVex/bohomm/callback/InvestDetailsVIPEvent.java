/*
 * Wraps one int isVIP value behind a getter and setter; it defaults to 0.
 */
package com.TalvoVex.bohomm.callback;

public class InvestDetailsVIPEvent {
     private int isVIP;// 是否是  VIP用户
    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }
}
