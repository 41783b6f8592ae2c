/*
 * Holds a province name and its cities for a picker, where each nested CityBean keeps a city name
 * and a list of area names. The picker shows getPickerViewText, which returns the province name.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.List;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 省级实体类
 */

public class PickerCityAddressBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * The accessors are named for a city list though the field is called city, and both return or
     * replace that same list.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String getPickerViewText() {
        return name;
    }

    //城市实体类
    public static class CityBean {
        private String name;

        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
