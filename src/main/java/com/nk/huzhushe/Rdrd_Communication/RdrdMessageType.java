/*
 * String constants naming message kinds, grouped as chat, account and heartbeat, result status,
 * invite code, app-alive and screen control, URL and image push, and message recall.
 */
package com.nk.huzhushe.Rdrd_Communication;

public class RdrdMessageType
{
    /**
     * Each value goes out as plain text, so changing a string changes what the other side receives
     * and must match on.
     */
    public static final String MSG_TYPE_CHAT_ROOM = "chatroom";     //广场聊天的msg
    public static final String MSG_TYPE_CHAT_P2P = "chatp2p";       //一对一聊天msg
    public static final String MSG_TYPE_NEW_CHATMESSAGE = "newchatmessage";

    public static final String MSG_TYPE_LOGIN = "login";                                //登陆msg
    public static final String MSG_TYPE_LOGIN_OUT = "loginout";                                //登出msg
    public static final String MSG_TYPE_REGISTER = "register";
    public static final String MSG_TYPE_BUDDY_LIST = "buddylist";           //好友列表msg
    public static final String MSG_TYPE_HEART_DECTION = "heartdection";

    /**
     * Result and status kinds, kept apart from the request kinds above.
     */
    public static final String MSG_TYPE_FAILURE = "failure";
    public static final String MSG_TYPE_SUCCESS = "success";
    public static final String MSG_TYPE_OFFLINE = "offline";

    public static final String MSG_TYPE_GETINVITE_CODE = "getinvitecode";   //获取邀请码的msg
    public static final String MSG_TYPE_GETINVITED_CODESTATE = "getinvitedcodestate";   //获取邀请码状态的msg

    /**
     * Device-side checks and actions: alive probe, slide click and screen lock.
     */
    public static final String MSG_TYPE_IS_APPALIVE = "isappalive";                     //探测App是否活着
    public static final String MSG_TYPE_IS_SLIDECLICK = "isslideclick";
    public static final String MSG_TYPE_LOCK_SCREEN = "lockscreen";                   //锁屏操作

    /**
     * Paired get and push kinds for URLs and images.
     */
    public static final String MSG_TYPE_GET_URL = "geturl";                     //获取URL
    public static final String MSG_TYPE_GET_BITMAP = "getbitmap";               //获取推送图片
    public static final String MSG_TYPE_PUSH_URL = "pushurl";                   //推送URL
    public static final String MSG_TYPE_PUSH_BITMAP = "pushbitmap";             //推送图片

    public static final String MSG_TYPE_RECALL = "messagerecall";               //消息撤回

}
