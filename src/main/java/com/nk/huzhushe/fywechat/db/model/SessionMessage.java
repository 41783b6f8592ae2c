/*
 * Represents a stored session message as a Serializable subclass of BaseMessage, carrying ids,
 * object name, direction, conversation type, content, image path, read-receipt info, and send and
 * receive statuses and times. Unlike ChatMessageBean, it holds times as long values and the UId as
 * a String, and it has no nickname or head-image fields. Each field is read and written only
 * through its getter and setter.
 */
package com.nk.huzhushe.fywechat.db.model;

import java.io.Serializable;

import unnamed.BaseMessage;

public class SessionMessage extends BaseMessage implements Serializable{

    private int messageId;
    private String UId;
    private String objectName;
    private int sentStatus;
    /**
     * Both times are longs with no unit fixed here, and they stay 0 until set.
     */
    private long sentTime;

    private int receivedStatus;
    private long receivedTime;
    private String senderUserId;
    private String targetId;
    private int messageDirection;
    private int conversationType;
    private String content;
    private String imgPath;

    public String getContent() {
        return content;
    }

    public int getConversationType() {
        return conversationType;
    }

    /**
     * The accessors for imgPath are named getImagePath and setImagePath, so the property name seen
     * through them differs from the field name.
     */
    public String getImagePath() {
        return imgPath;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getReadReceiptInfo() {
        return readReceiptInfo;
    }

    private String readReceiptInfo;

    public int getReceivedStatus() {
        return receivedStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUId() {
        return UId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setImagePath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setReadReceiptInfo(String readReceiptInfo) {
        this.readReceiptInfo = readReceiptInfo;
    }

    public void setReceivedStatus(int receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * The parameter named UUID is stored as it is in UId, and no format is checked.
     */
    public void setUId(String UUID) {
        this.UId = UUID;
    }

    /**
     * Returns the constant 0, overriding the inherited declaration of describeContents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
