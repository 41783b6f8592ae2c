/*
 * Reports an outcome either through onSuccess with a value of type T or through onError with a
 * message string.
 */
package com.nk.huzhushe.fywechat.manager;

public abstract class HzsResultCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(String msg);
}
