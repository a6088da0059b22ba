/*
 * Adds a single int mobileFee to BaseBean; it reads 0 until set.
 */
package com.TalvoVex.bohomm.bean;

public class BuyBean extends  BaseBean {

    private int mobileFee;

    public int getMobileFee() {
        return mobileFee;
    }

    public void setMobileFee(int mobileFee) {
        this.mobileFee = mobileFee;
    }
}
