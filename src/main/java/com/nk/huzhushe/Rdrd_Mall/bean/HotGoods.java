/*
 * Serializable page of search results: totalPage and currentPage place this page in the result
 * set, and list holds its goods as nested ListBean entries. The getters and setters do no checks,
 * so list may be null and both page numbers read 0 until they are set.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods from a search: the page numbers and the goods on it.
 */
public class HotGoods implements Serializable {
    private int totalPage;
    private int currentPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods entry of the page, with name, picture url and price. It is nested and
     * Serializable, so it is serialised along with the page.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String imgUrl;
        /**
         * The price is a double, so sums of prices can show binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
