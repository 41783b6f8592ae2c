/*
 * Callback contract for messages pushed by the remote server, each delivered as a value of type T.
 */
package com.nk.huzhushe.Rdrd_Communication.interfaces;

/**
 * 收到远端服务器的消息接口
 */
public interface OnMessageListener<T> {
    void onReveive(T t);
}
