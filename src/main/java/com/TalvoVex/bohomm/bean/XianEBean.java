/*
 * Holds the bank list under data. Each entry has bankName, bankImg, an int state and two int
 * limits, limitSingle and limitDaily. There are getters only, so the fields are set by name from
 * the parsed reply. A key missing from the reply leaves its field at the Java default, so data can
 * be null and the ints 0.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * The banks and their limits.
 */
public class XianEBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * state 1 = in service; limits are whole yuan.
     */
    public static class DataBean {

        private String bankName;
        private String bankImg;
        private int state;
        private int limitSingle;
        private int limitDaily;

        public String getBankName() {
            return bankName;
        }

        public String getBankImg() {
            return bankImg;
        }

        public int getState() {
            return state;
        }

        public int getLimitSingle() {
            return limitSingle;
        }

        public int getLimitDaily() {
            return limitDaily;
        }
    }
}
