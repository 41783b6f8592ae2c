package com.nk.huzhushe.rdrdtiktop.bean;

/**
 * Asks the main pager to show page.
 */
public class MainPageChangeEvent {
    private final int page;

    public MainPageChangeEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
