/*
 * Mutable holder with plain getters and setters for one row of chat history. It keeps both
 * accounts, the target's display data, the latest message text, type and times, an unread count,
 * and read, top and show flags. The conversation type, direction, send status and message id are
 * kept as raw ints, and nothing here converts them through ChatStateEnum or checks their range.
 * Fields stay null or 0 until set.
 */
package com.nk.huzhushe.Rdrd_Communication.database;

public class HistoryMessageBean {
	private String loginAccount;
	private String targetAccount;
	private String remardName;
	private String targetNickName;
	private String targetHeadImage;

	/**
	 * Raw conversation-type code, 0 until set; it is not checked against
	 * ChatStateEnum.ConversationType.
	 */
	private int convertionType;
	
	private String messageContent;
	private String messageType;
	/**
	 * Both times are plain longs, 0 until set; no unit or clock is fixed here.
	 */
	private long sendTime;
	private long receiveTime;
	
	/**
	 * Starts at 0, and the setter stores any int without a bound check, including negative values.
	 */
	private int unreadNum;
	/**
	 * The three flags are Strings with no enforced format and stay null until set, so callers must
	 * handle null.
	 */
	private String isReaded;
	private String isToped;
	private String isShowed;
	/**
	 * Message id, 0 until set, alongside the raw direction and send-status codes that follow.
	 */
	private int messageId;
	private int messageDirection;
	private int sendStatus;

	public int getConvertionType() {
		return convertionType;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public String getIsShowed() {
		return isShowed;
	}

	public String getIsToped() {
		return isToped;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getMessageContent() {
		return messageContent;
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

	public long getReceiveTime() {
		return receiveTime;
	}

	public String getRemardName() {
		return remardName;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public long getSendTime() {
		return sendTime;
	}

	public String getTargetAccount() {
		return targetAccount;
	}

	public String getTargetHeadImage() {
		return targetHeadImage;
	}

	public String getTargetNickName() {
		return targetNickName;
	}

	public int getUnreadNum() {
		return unreadNum;
	}

	public void setConvertionType(int convertionType) {
		this.convertionType = convertionType;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

	public void setIsShowed(String isShowed) {
		this.isShowed = isShowed;
	}

	public void setIsToped(String isToped) {
		this.isToped = isToped;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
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

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setRemardName(String remardName) {
		this.remardName = remardName;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setTargetAccount(String targetAccount) {
		this.targetAccount = targetAccount;
	}

	public void setTargetHeadImage(String targetHeadImage) {
		this.targetHeadImage = targetHeadImage;
	}

	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}

	/**
	 * Stores the count as given; the bean keeps no link between this value and the read flag.
	 */
	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}

}
