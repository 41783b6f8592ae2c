/*
 * Callback that hands a listener the one item of type T selected.
 */
package com.nk.huzhushe.Rdrd_Mall.interfaces;

public interface TagWithListener<T> {
    void onItemSelect(T selectData);
}
