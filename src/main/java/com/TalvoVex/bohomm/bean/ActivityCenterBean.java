package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * A page of activities for the found tab and the activity centre.
 */
public class ActivityCenterBean extends BaseBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Times are epoch milliseconds; an expired activity does not open.
     */
    public static class ListBean {

        private String title;
        private String img;
        private String url;
        private long beginTime;
        private long endTime;
        private boolean expiry;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isExpiry() {
            return expiry;
        }
    }
}
