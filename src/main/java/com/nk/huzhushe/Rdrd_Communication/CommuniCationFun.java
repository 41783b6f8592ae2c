/*
 * Wraps the chat client's HTTP calls to the server: heartbeat login, heartbeat packets, socket
 * setup, fetching new chat messages and fetching user info. Each method sends an asynchronous GET
 * through OkHttpUtils and handles the reply in a StringCallback, so results arrive later, through
 * an HzsResultCallback or through broadcasts, not as return values. The constructor captures the
 * app context and the current User, and HeartLoginData and sendHeartbeatPackage read that user's
 * username, so an instance should be built once a user is set. A "success" reply to the heartbeat
 * login starts HeartBeatService, while getNewChatMessage stores incoming messages in the local
 * database and then broadcasts updates for the UI.
 */
package com.nk.huzhushe.Rdrd_Communication;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Rdrd_AppConfig.util.Utils;
import com.nk.huzhushe.Rdrd_Communication.database.HistoryMessageBean;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Communication.service.HeartBeatService;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.Rdrd_Mall.utils.LogUtil;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.app.base.BaseApp;
import com.nk.huzhushe.fywechat.db.model.ChatMessageBean;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;
import com.nk.huzhushe.fywechat.util.UIUtils;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 功能类，用于专门写某些理共用的代码，作为一个（功能）对象，便于其他地方被调用
 *
 */
public class CommuniCationFun{ 

	 /**
	  * Application context taken from BaseApp, used for toasts and for starting the service.
	  */
	 private Context context;
	 /**
	  * Captured once at construction, so a later change of logged-in user is only seen by a new
	  * instance.
	  */
	 public User user;
	 private String TAG = "CommuniCationFun ";
	 
	
	public CommuniCationFun()
	{
		context = BaseApp.getContext();
		user = EnjoyshopApplication.getInstance().getUser_2();
	}

	
	/**
	 * 向服务器发送心跳登录请求，成功后启动心跳服务
	 */
	public void HeartLoginData( String back ) {
		
		// Base address is read from EnjoyshopApplication.UsableUrl at call time, not cached.
		String urlpath = EnjoyshopApplication.UsableUrl+"HeartManageLogin";
		
		OkHttpUtils
		.get()
		.url(urlpath)
		.addParams("username", user.getUsername())
		.addParams("back", back)
		.build()
		.execute(new StringCallback() {
			
			@Override
			public void onError(Call request, Exception e, int id) {
				ToastUtils.showSafeToast(context,"网络异常");
			}
			
			@Override
			public void onResponse(String response, int id) {
                LogUtil.d(TAG, "HeartLoginData response:"+response, true);

				// The reply is trimmed before comparison; a reply that is neither "fail" nor
				// "success" does nothing.
				if("fail".equals(response.trim())){
				     ToastUtils.showSafeToast(context,"服务端异常");
				}else if("success".equals(response.trim()))
				{
					// Only an exact "success" reply leads here, and startHeartBeatService itself
					// skips the start when the service already runs.
					startHeartBeatService();
				}
				
			}
		});
		
	}
	
	
	/**
	 * 请求服务器初始化Socket
	 */
	public void SocketInit(){
		
		// Both callbacks are empty, so the caller never learns whether the request succeeded.
		OkHttpUtils
		.get()
		.url(HttpContants.SocketInitUrl)
		.build()
		.execute(new StringCallback() {
			
			@Override
			public void onError(Call request, Exception e, int id) {
			}
			
			@Override
			public void onResponse(String response, int id) {
			}
		});
	}
		

	 /**
	  * 获取需新增的信息
	  */
    public void getNewChatMessage(String accountString){
    	
        String urlpath = EnjoyshopApplication.UsableUrl+"GetNewChatMessage";
        System.out.println(TAG + "getNewChatMessage" +" start url:"+ urlpath );
   		
   		OkHttpUtils
   		.get()
   		.url(urlpath)
   		.addParams("username", accountString)
   		.build()
   		.execute(new StringCallback() {
   			@Override
   			public void onError(Call request, Exception e, int id) {
   				 System.out.println(TAG + "getNewChatMessage onError");

   			}
   			
   			@Override
   			public void onResponse(String response, int id) {
                LogUtil.d(TAG, "getNewChatMessage response:"+response, true);

   				// A "fail" reply means nothing is stored and no broadcast of either kind is sent.
   				if("fail".equals(response.trim())){
   					return;
   				}
   				// Any other reply is parsed by fastjson as a JSON array of ChatMessageBean.
   				List<ChatMessageBean> cmblist = JSON.parseArray(response.trim(), ChatMessageBean.class);
   				System.out.println(TAG  + "getNewChatMessage" +" cmblist size:"+ String.valueOf(cmblist.size() ));
   				// This first pass only logs each message.
   				for(int i = 0;i <cmblist.size();i++ ){
   					
   					ChatMessageBean cmb = cmblist.get(i);
   					
   					System.out.println(TAG + "mslist "+" getSenderUserid:"+ cmb.getSenderUserid() +
							   "   targetId:"+cmb.getTargetId()+
							   "   content:" + cmb.getContent() + 
							   "   imgPath:"+ cmb.getImgPath() + 
							   "   targetNickName:"+cmb.getTargetNickName()+
							   "   targetHeadImage:"+cmb.getTargetHeadImage() +
							   "   sendNickName:" + cmb.getSendNickName() + 
					           "   sendHeadImage:"+cmb.getSendHeadImage());
   					
   				}
   				// For each message, the conversation row keyed by sender and logged-in account is
   				// created or updated, then a per-message row is added and the open chat is
   				// notified; after the loop one "update_conversations" broadcast follows, even when
   				// the array is empty.
   				for(int i = 0; i< cmblist.size(); i++)
   				{
   					ChatMessageBean cmb = cmblist.get(i);
   					List<HistoryMessageBean> hmb = 
   							EnjoyshopApplication.getDbService().HistoryMessageTable_GetinfoBytargetAccount(cmb.getSenderUserid(), accountString);
   					HistoryMessageBean ibmb ;
   					// First message from this sender: the row starts unpinned, unread, visible,
   					// with an empty remark and an unread count of 1.
   					if(hmb.size() == 0)
   					{
   						ibmb = new HistoryMessageBean();
   						ibmb.setTargetNickName(cmb.getSendNickName());
   						ibmb.setTargetAccount(cmb.getSenderUserid());
   						ibmb.setTargetHeadImage(cmb.getSendHeadImage());
   						ibmb.setMessageType(cmb.getMessageType());
   						ibmb.setMessageContent(cmb.getContent());
   						// Send time is stored as epoch milliseconds from the server's value, while
   						// receive time comes from this device's clock.
   						ibmb.setSendTime(cmb.getSentTime().getTime());
   						long timemillis = (new Date()).getTime();
   						ibmb.setReceiveTime(timemillis);
   						ibmb.setConvertionType(cmb.getConversationType());
   						ibmb.setIsToped("0");
   						ibmb.setIsReaded("0");
   						ibmb.setIsShowed("1");
   						ibmb.setRemardName("");
   						ibmb.setUnreadNum(1);
   						ibmb.setMessageId(cmb.getMessageId());
   						ibmb.setMessageDirection(2);//消息接收方向
   						ibmb.setSendStatus(cmb.getSentStatus());
   						ibmb.setLoginAccount(accountString);
   						
   						EnjoyshopApplication.getDbService().HistoryMessageTable_insertData(ibmb);
   					
   					}else
   					{
   						// Existing conversation: the last-message fields are overwritten with this
   						// message.
   						ibmb = hmb.get(0);
   						
   						ibmb.setTargetNickName(cmb.getSendNickName());
   						ibmb.setTargetAccount(cmb.getSenderUserid());
   						ibmb.setTargetHeadImage(cmb.getSendHeadImage());
   						ibmb.setMessageType(cmb.getMessageType());
   						ibmb.setMessageContent(cmb.getContent());
   						ibmb.setSendTime(cmb.getSentTime().getTime());
   						long timemillis = (new Date()).getTime();
   						ibmb.setReceiveTime(timemillis);
   						ibmb.setConvertionType(cmb.getConversationType());
   						// Pin flag and remark are user settings, so they are carried over rather
   						// than reset.
   						ibmb.setIsToped(hmb.get(0).getIsToped());
   						ibmb.setIsReaded("0");
   						ibmb.setIsShowed("1");
   						ibmb.setRemardName(hmb.get(0).getRemardName());
   						// Unread count grows by one per message; since the row is read again on
   						// each pass, two messages from one sender in a batch raise a count of 3 to
   						// 5.
   						ibmb.setUnreadNum(hmb.get(0).getUnreadNum() +1);
   						ibmb.setMessageId(cmb.getMessageId());
   						ibmb.setMessageDirection(2);//消息接收方向
   						ibmb.setSendStatus(cmb.getSentStatus());
   						ibmb.setLoginAccount(accountString);
   						
   						EnjoyshopApplication.getDbService().HistoryMessageTable_updateData(ibmb);
   					}
   					// Every message also gets its own row, which, unlike the conversation row,
   					// keeps the image path.
   					LocalMessageBean lmb  = new LocalMessageBean();
   			        lmb.setTargetNickName(cmb.getSendNickName());
   			        lmb.setTargetAccount(cmb.getSenderUserid());
   			        lmb.setTargetHeadImage(cmb.getSendHeadImage());
   			        lmb.setMessageType(cmb.getMessageType());
   			        lmb.setMessageContent(cmb.getContent());
   			        lmb.setMessageImagePath(cmb.getImgPath());
   			        lmb.setSendTime(cmb.getSentTime().getTime());
   			        long mcurrenttime = (new Date()).getTime();
   			        lmb.setReceiveTime(mcurrenttime );
   			        lmb.setConvertionType(cmb.getConversationType());
					lmb.setMessageId(cmb.getMessageId());
					lmb.setMessageDirection(2);//消息接收方向
					lmb.setSendStatus(cmb.getSentStatus());
					lmb.setLoginAccount(accountString);
					// The stored bean is also the broadcast payload for "update_current_session".
					EnjoyshopApplication.getDbService().LocalMessageBeanTable_insertData(lmb);
					//发送广播
					BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("update_current_session",lmb);
   				}
   				//发送广播
   				BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("update_conversations");
   			}
   		});
   		
    }
    
	
    /**
     * 获取好友信息
     * @param friends_username
     * @param cb
     */
    public void requestNormalUserData(String friends_username,final HzsResultCallback cb){
        // The result reaches the caller only through cb; the parsed Sys_login is passed on without
        // being cached, unlike in requestUserData.
        System.out.println(TAG + " requestNormalUserData username:" + friends_username );
        OkHttpUtils
        .get()
        .url(EnjoyshopApplication.UsableUrl+"get_userinfo")
        .addParams("username", friends_username)
        .build()
        .execute(new StringCallback() {

            @Override
            public void onError(Call request, Exception e, int id) {
                System.out.println(TAG + "requestNormalUserData onError");
                LogUtil.d(TAG, "requestNormalUserData onError", true);
                
                // Network failures report "err" and a "fail" reply reports "fail", letting callers
                // tell the two apart.
                cb.onError("err");
            }

            @Override
            public void onResponse(String response, int id) {

                System.out.println(TAG + "requestNormalUserData onResponse" + response);
                LogUtil.d(TAG, "requestNormalUserData onResponse response:"+response, true);
                if("fail".equals(response.trim()))
                {
                    // The toast is shown before cb.onError, and the return keeps the "fail" text
                    // from being parsed.
                    ToastUtils.showSafeToast(context,"网络不畅");
                    cb.onError("fail");
                    return;
                }
                // The untrimmed reply is parsed as one Sys_login object.
                Sys_login sys_login = JSON.parseObject(response,Sys_login.class);
                cb.onSuccess(sys_login);
            }

        });
    }
    
    
	/**
	 * 向后台主动请求user数据，存储到本地
	 */
	public void requestUserData(User nuser,final HzsResultCallback cb){
		// Only nuser's username is used; the user field is not touched here.
		LogUtil.d(TAG, "requestUserData start",  true);
		OkHttpUtils
		.get()
		.url(EnjoyshopApplication.UsableUrl+"get_userinfo")
		.addParams("username",nuser.getUsername())
		.build()
		.execute(new StringCallback() {
			
			@Override
			public void onError(Call request, Exception e, int id) {
				LogUtil.d(TAG, "requestUserData onError", true);
				cb.onError("err");
			}
			
			@Override
			public void onResponse(String response, int id) {
                LogUtil.d(TAG, "requestUserData onResponse response:"+response, true);
				if("fail".equals(response.trim()))
				{
					cb.onError("fail");
					ToastUtils.showSafeToast(context,"网络不畅");
				}
				Sys_login sys_login = JSON.parseObject(response,Sys_login.class);
				
				// The parsed Sys_login is cached in the application before cb receives it.
				EnjoyshopApplication.getInstance().putSysLogin(sys_login);
				cb.onSuccess(sys_login);
				
			}
		});
	}


	/**
	 * 向服务器发送心跳包
	 */
	public void sendHeartbeatPackage( )
	{
	    // Sends the captured user's username; replies and errors are both discarded.
	    OkHttpUtils
		.get()
		.url(EnjoyshopApplication.UsableUrl+"HeartBeat")
		.addParams("username",user.getUsername())
		.build()
		.execute(new StringCallback() {
			
			@Override
			public void onError(Call request, Exception e, int id) {
			}
			
			@Override
			public void onResponse(String response, int id) {
			}
		});
		
	}
	

	/**
	 * 启动服务，用于一直向服务器发送心跳包
	 */
	public void startHeartBeatService()
	{
		// The service is started only when Utils.isServiceWork does not report one running under
		// HeartBeatService's class name, so repeated calls do not send extra start requests.
		boolean takephotoBoolean = Utils.isServiceWork(context, HeartBeatService.class.getName()) ;
	    if(!takephotoBoolean)
		{
			Intent intent = new Intent(context, HeartBeatService.class);
			context.startService(intent);
		}
	}

}
