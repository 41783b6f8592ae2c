package com.cjj;

/**
 * Stands in for com.cjj MaterialRefreshLayout's listener (the library is not served here).
 * onRefresh runs on a pull down; onRefreshLoadMore on a pull up at the end of the list.
 */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
