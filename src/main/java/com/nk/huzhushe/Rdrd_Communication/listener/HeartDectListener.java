/*
 * Watches incoming server messages for a "heartdection" reply and then resets
 * HeartBeatService.heartcount to 0, so the heartbeat loop does not treat the link as dead.
 */
package com.nk.huzhushe.Rdrd_Communication.listener;

import com.nk.huzhushe.Rdrd_Communication.RdrdMessage;
import com.nk.huzhushe.Rdrd_Communication.interfaces.OnMessageListener;
import com.nk.huzhushe.Rdrd_Communication.service.HeartBeatService;

public class HeartDectListener implements OnMessageListener {
    @Override
    public void onReveive(Object t) {
        RdrdMessage rm = (RdrdMessage) t;
        if ("heartdection".equals(rm.type)) {
            HeartBeatService.heartcount = 0;
        }
    }
}
