/*
 * Reacts to chat notices pushed by the server. A "newchatmessage" notice makes it fetch pending
 * messages for the cached user's name through CommuniCationFun. A "messagerecall" notice only
 * reads the recalled message id from the content.
 */
package com.nk.huzhushe.Rdrd_Communication.listener;

import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Communication.RdrdMessage;
import com.nk.huzhushe.Rdrd_Communication.interfaces.OnMessageListener;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;

public class NewChatMessageListner implements OnMessageListener {
    @Override
    public void onReveive(Object t) {
        // The user is looked up before the type check, so this happens for every message,
        // including ones neither branch handles.
        EnjoyshopApplication app = EnjoyshopApplication.getInstance();
        User userInfo = app.getUser_2();
        RdrdMessage rm = (RdrdMessage) t;
        if ("newchatmessage".equals(rm.type))//新消息消息
        {
            System.out.println("MSG_TYPE_NEW_CHATMESSAGE");
            if (userInfo != null) {
                new CommuniCationFun().getNewChatMessage(userInfo.getUsername());
            }

        }else if("messagerecall".equals(rm.type))//消息撤回
        {
            //撤回的消息id
            String deletemsgid=rm.content;
        }
    }
}
