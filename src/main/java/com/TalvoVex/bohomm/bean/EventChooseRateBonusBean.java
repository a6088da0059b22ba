package com.TalvoVex.bohomm.bean;

/**
 * EventBus event: the rate coupon chosen for a purchase; id 0 means none.
 */
public class EventChooseRateBonusBean {

    private int id;
    private double rate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
