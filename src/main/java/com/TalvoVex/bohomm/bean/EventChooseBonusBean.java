package com.TalvoVex.bohomm.bean;

/**
 * EventBus event: the red bag chosen for a purchase; id 0 means none.
 */
public class EventChooseBonusBean {

    private int id;
    private int amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
