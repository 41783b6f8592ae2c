/*
 * Records each incoming one-to-one message locally and then announces it. It first updates the
 * conversation history keyed by the sender id and stores a copy of the message. It then fires
 * AEVENT_C2C_REV_MSG, which KeepLiveService listens for to raise its new-message flag.
 */
package com.nk.huzhushe.Rdrd_Communication.listener;

import com.nk.huzhushe.Rdrd_Communication.MLOC;
import com.nk.huzhushe.Rdrd_Communication.database.HistoryBean;
import com.nk.huzhushe.Rdrd_Communication.database.MessageBean;
import com.nk.huzhushe.Rdrd_Communication.utils.AEvent;
import com.nk.huzhushe.Rdrd_Communication.utils.IXHChatManagerListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XHChatManagerListener implements IXHChatManagerListener {

    @Override
    public void onReceivedMessage(MessageBean messageBean) {
        HistoryBean historyBean = new HistoryBean();
        historyBean.setType("c2c");
        // Times use the device clock at receipt in month-day hour:minute form with no year, for
        // example 03-07 14:05, not a time sent by the server.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        historyBean.setLastTime(simpleDateFormat.format(new Date()));
        historyBean.setLastMsg(messageBean.getMsg());
        historyBean.setConversationId(messageBean.getFromId());
        historyBean.setNewMsgCount(1);
        MLOC.addHistory(historyBean, false);//添加消息履历

        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
        MessageBean newmb = new MessageBean();
        newmb.setConversationId(messageBean.getFromId());
        newmb.setTime(df.format(new Date()));
        newmb.setMsg(messageBean.getMsg());
        newmb.setFromId(messageBean.getFromId());
        MLOC.saveMessage(newmb);
        // The event carries the received bean, not the stored copy built above.
        AEvent.notifyListener("AEVENT_C2C_REV_MSG", true, messageBean);
    }

}
