/*
 * Holds a long time, a manBiao flag and an int state. The constructor sets all three together, and
 * they can be read through the public fields or the accessors.
 */
package com.TalvoVex.bohomm.callback;

public class InvestDetailsAcEvent {
    public long time;
    public boolean manBiao;
    public int state;

    public InvestDetailsAcEvent(long time, boolean manBiao, int state){
        this.time  = time;
        this.manBiao = manBiao;
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isManBiao() {
        return manBiao;
    }

    public void setManBiao(boolean manBiao) {
        this.manBiao = manBiao;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
