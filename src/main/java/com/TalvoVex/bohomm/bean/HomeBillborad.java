package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * The home banner ads.
 */
public class HomeBillborad extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An ad opens product debtId when it is not 0, else its url.
     */
    public static class ListBean {

        private String img;
        private String name;
        private String url;
        private int debtId;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getDebtId() {
            return debtId;
        }
    }
}
