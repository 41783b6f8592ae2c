/*
 * Holds one chat message as a mutable bean: who it targets and who sent it (ids, nicknames, head
 * images), its content, type string and image path, its direction, and its send and receive times
 * and statuses. There is no logic and no constructor beyond the implicit one, so every field stays
 * null or 0 until its setter runs, and each getter returns exactly what was last set.
 */
package com.nk.huzhushe.fywechat.db.model;

import java.util.Date;

public class ChatMessageBean {
    private int messageId;
    private String targetId;
    private String targetNickName;
    private String targetHeadImage;
    private String sendNickName;
    private String sendHeadImage;
    private String senderUserid;
    private String content;
    private String messageType;
    private String imgPath;
    /**
     * Direction, conversation type and the two status fields are plain ints; no values are checked
     * or defined here, so any int is accepted and its meaning rests with the callers.
     */
    private int messageDirection;

    /**
     * Times are kept as Date objects, while SessionMessage keeps the same times as long values, so
     * moving data between the two needs a conversion.
     */
    private Date sentTime;
    private Date receivedTime;
    private int conversationType;
    /**
     * Its accessors are spelled getuId and setuId, so tools that find properties from accessor
     * names see that spelling.
     */
    private int uId;


    private int receivedStatus;
    private int sentStatus;

    public String getContent() {
        return content;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReadReceiptinfo() {
        return readReceiptinfo;
    }

    /**
     * Declared after its getter; Java allows a field anywhere in the class body, so the getter
     * above still reads it.
     */
    private String readReceiptinfo;

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public Date getReceivedTime() {
        return receivedTime;
    }

    public String getSendHeadImage() {
        return sendHeadImage;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public String getSenderUserid() {
        return senderUserid;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public Date getSentTime() {
        return sentTime;
    }

    public String getTargetHeadImage() {
        return targetHeadImage;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public int getuId() {
        return uId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReadReceiptinfo(String readReceiptinfo) {
        this.readReceiptinfo = readReceiptinfo;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    /**
     * Stores the caller's Date reference itself, so changing that Date later also changes this
     * message's time; setSentTime behaves the same way.
     */
    public void setReceivedTime(Date receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setSendHeadImage(String sendHeadImage) {
        this.sendHeadImage = sendHeadImage;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public void setSenderUserid(String senderUserid) {
        this.senderUserid = senderUserid;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setSentTime(Date sentTime) {
        this.sentTime = sentTime;
    }

    public void setTargetHeadImage(String targetHeadImage) {
        this.targetHeadImage = targetHeadImage;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
