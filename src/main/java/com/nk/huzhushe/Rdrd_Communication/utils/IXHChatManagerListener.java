/*
 * Callback that receives one incoming chat message as a MessageBean.
 */
package com.nk.huzhushe.Rdrd_Communication.utils;

import com.nk.huzhushe.Rdrd_Communication.database.MessageBean;

public interface IXHChatManagerListener {
    void onReceivedMessage(MessageBean messageBean);
}
