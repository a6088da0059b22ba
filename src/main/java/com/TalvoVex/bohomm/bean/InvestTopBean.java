/*
 * Holds one banner, not a list: the field date, of type DateBean, carries its image, name and url
 * as strings.
 */
package com.TalvoVex.bohomm.bean;

/**
 * The banner shown in the invest list.
 */
public class InvestTopBean extends BaseBean {

    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public static class DateBean {

        private String img;
        private String name;
        private String url;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
