/*
 * Turns app-wide AEvent notifications into state on MLOC or into screens. Incoming chat events set
 * new-message flags. Incoming calls either open C2CActivity for the caller or, for two of the call
 * kinds, mark a pending call. initFree fills MLOC.userId from the cached user when it is empty and
 * registers the listeners. A logout event unregisters them and stops the service.
 */
package com.nk.huzhushe.Rdrd_Communication.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nk.huzhushe.Rdrd_Communication.MLOC;
import com.nk.huzhushe.Rdrd_Communication.im.c2c.C2CActivity;
import com.nk.huzhushe.Rdrd_Communication.utils.AEvent;
import com.nk.huzhushe.Rdrd_Communication.utils.IEventListener;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.User;

public class KeepLiveService extends Service implements IEventListener{

    /**
     * While this is false, initFree fills in the user id and registers the listeners.
     */
    private boolean isLogin = false;

    /**
     * Subscribes to six events. This list must match removeListener so that logout leaves no
     * registration pointing at a stopped service.
     */
    private void addListener() {
        AEvent.addListener("AEVENT_LOGOUT",this);
        AEvent.addListener("AEVENT_VOIP_REV_CALLING",this);
        AEvent.addListener("AEVENT_VOIP_REV_CALLING_AUDIO",this);
        AEvent.addListener("AEVENT_VOIP_P2P_REV_CALLING",this);
        AEvent.addListener("AEVENT_C2C_REV_MSG",this);
        AEvent.addListener("AEVENT_GROUP_REV_MSG",this);
    }


    private void initFree() {
        MLOC.d("KeepLiveService", "initFree");
        if (!isLogin) {
            // An empty user name is stored as 未登录 instead, both in MLOC.userId and through
            // MLOC.saveUserId.
            if (MLOC.userId.equals("")){
                EnjoyshopApplication app = EnjoyshopApplication.getInstance();
                User userInfo = app.getUser_2();
                String userId = userInfo.getUsername();
                if ("".equals(userId)){
                    userId = "未登录";
                }
                MLOC.userId = userId;
                MLOC.saveUserId(userId);
            }
            addListener();
        }
    }

    private void removeListener() {
        AEvent.removeListener("AEVENT_LOGOUT", this);
        AEvent.removeListener("AEVENT_VOIP_REV_CALLING",this);
        AEvent.removeListener("AEVENT_VOIP_REV_CALLING_AUDIO",this);
        AEvent.removeListener("AEVENT_VOIP_P2P_REV_CALLING",this);
        AEvent.removeListener("AEVENT_C2C_REV_MSG",this);
        AEvent.removeListener("AEVENT_GROUP_REV_MSG",this);

    }


    private void initSDK(){

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initSDK();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
     super.onDestroy();
    }

    @Override
    public void dispatchEvent(String event, boolean success, Object data) {
        switch (event){
            // All subscriptions are removed before stopSelf, so the stopped service no longer
            // receives events.
            case "AEVENT_LOGOUT":
                removeListener();
                stopSelf();
                break;
            // Message events only raise flags on MLOC; nothing in this class clears them.
            case "AEVENT_GROUP_REV_MSG":
                MLOC.hasNewGroupMsg = true;
                break;
            case "AEVENT_C2C_REV_MSG":
                MLOC.hasNewC2CMsg = true;
                break;
            // When canPickupVoip is set, a call opens C2CActivity with the caller id taken from
            // data's string form. FLAG_ACTIVITY_NEW_TASK is required because the activity is
            // started from a service context. Otherwise only this case and the plain audio case
            // set hasNewVoipMsg, while the P2P cases leave no trace.
            case "AEVENT_VOIP_REV_CALLING":
                if (MLOC.canPickupVoip){
                    Intent intent = new Intent(this,C2CActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("targetId",data.toString());
                    startActivity(intent);
                }else {
                    MLOC.hasNewVoipMsg = true;
                }
                break;
            case "AEVENT_VOIP_P2P_REV_CALLING":
                if (MLOC.canPickupVoip){
                    Intent intent = new Intent(this,C2CActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("targetId",data.toString());
                    startActivity(intent);
                }
                break;
            case "AEVENT_VOIP_P2P_REV_CALLING_AUDIO":
                if (MLOC.canPickupVoip){
                    Intent intent = new Intent(this,C2CActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("targetId",data.toString());
                    startActivity(intent);
                }
                break;
            case "AEVENT_VOIP_REV_CALLING_AUDIO":
                if (MLOC.canPickupVoip){
                    Intent intent = new Intent(this,C2CActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("targetId",data.toString());
                    startActivity(intent);
                }else {
                    MLOC.hasNewVoipMsg = true;
                }
                break;
        }
    }
}
