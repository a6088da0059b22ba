/*
 * Pairs a total count with a list of records, each holding an id, title, author, image and
 * timestamp, all read through getters only.
 */
package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of notices, news or questions.
 */
public class GongGaoBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * time is epoch milliseconds.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String author;
        private String img;
        /**
         * time is a long because epoch milliseconds overflow an int: 1.7e12 is far past
         * Integer.MAX_VALUE, about 2.1e9.
         */
        private long time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getImg() {
            return img;
        }

        public long getTime() {
            return time;
        }
    }
}
