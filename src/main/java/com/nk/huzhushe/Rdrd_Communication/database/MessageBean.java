package com.nk.huzhushe.Rdrd_Communication.database;

import com.nk.huzhushe.Rdrd_Communication.RdrdProtocalObj;

/**
 * One one-to-one message of the socket channel: its conversation, time, text and sender. It
 * travels as XML like the other protocol objects.
 */
public class MessageBean extends RdrdProtocalObj {
    private String conversationId;
    private String time;
    private String msg;
    private String fromId;

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getFromId() { return fromId; }
    public void setFromId(String fromId) { this.fromId = fromId; }
}
