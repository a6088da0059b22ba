package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * Start-up notices; the first one's image is shown on the splash.
 */
public class SplashBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
