package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (not served here): an item whose
 * sub items BaseQuickAdapter.expand shows below it and collapse hides again.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
