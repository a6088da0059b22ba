package com.TalvoVex.bohomm.bean;

import java.util.List;

/**
 * One first-level entry of a two-level picker (assets day.json / rate.json).
 */
public class JsonBean {

    private String name;
    private List<CityBean> cityList;

    /** The label the picker shows for this entry. */
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
