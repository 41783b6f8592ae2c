/*
 * Callback that hands a listener a list of items of type T.
 */
package com.nk.huzhushe.Rdrd_Mall.interfaces;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> list);
}
