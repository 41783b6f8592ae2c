/*
 * Handles the server's "login" reply after a connection is made or remade. It points the
 * application's UsableUrl at the HTTPS server path built from HttpContants.ServerIp. Only when a
 * user is cached does it hand the reply content to CommuniCationFun.HeartLoginData.
 */
package com.nk.huzhushe.Rdrd_Communication.listener;

import com.nk.huzhushe.Rdrd_Communication.CommuniCationFun;
import com.nk.huzhushe.Rdrd_Communication.RdrdMessage;
import com.nk.huzhushe.Rdrd_Communication.interfaces.OnMessageListener;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;

/**
 * 建立连接或者连接断开后实现重新登陆与获取消息的监听器
 *
 */
public class HeartLoginListner implements OnMessageListener {
    @Override
    public void onReveive(Object t) {
        EnjoyshopApplication app = EnjoyshopApplication.getInstance();
        User userInfo = app.getUser_2();
        RdrdMessage rm = (RdrdMessage) t;
        if ("login".equals(rm.type)) {
            // 重新登陆成功的消息
            EnjoyshopApplication.getInstance().UsableUrl = "https://" + HttpContants.ServerIp + "/rdrd_server/";
            String content = rm.content;
            // With no cached user, the URL is still reset but the reply content is dropped.
            if (userInfo != null) {
                new CommuniCationFun().HeartLoginData(content);
            }

        }
    }
}
