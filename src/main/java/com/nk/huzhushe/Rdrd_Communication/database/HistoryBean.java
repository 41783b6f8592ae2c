/*
 * A plain holder for one conversation-list entry: the type, time and text of its last message, the
 * conversation id and the unread count. MLOC.addHistory keys entries by conversationId and sums
 * their newMsgCount values.
 */
package com.nk.huzhushe.Rdrd_Communication.database;

/**
 * The last message of one conversation ("c2c" or group) and how many are new.
 */
public class HistoryBean {
    private String type;
    private String lastTime;
    private String lastMsg;
    private String conversationId;
    private int newMsgCount;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLastTime() { return lastTime; }
    public void setLastTime(String lastTime) { this.lastTime = lastTime; }
    public String getLastMsg() { return lastMsg; }
    public void setLastMsg(String lastMsg) { this.lastMsg = lastMsg; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public int getNewMsgCount() { return newMsgCount; }
    public void setNewMsgCount(int newMsgCount) { this.newMsgCount = newMsgCount; }
}
