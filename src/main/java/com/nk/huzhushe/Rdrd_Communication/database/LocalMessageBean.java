/*
 * Message holder that can be sent through an Android Parcel. writeToParcel writes twelve fields,
 * and the Parcel constructor reads them back in exactly the same order: six strings, then two
 * longs, then four ints. CREATOR calls that constructor to rebuild the bean. loginAccount is never
 * written, so a bean rebuilt from a Parcel has it null even if the sender set it.
 */
package com.nk.huzhushe.Rdrd_Communication.database;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMessageBean implements Parcelable{

	/**
	 * Not included in writeToParcel, so it is lost (null) after a Parcel round trip.
	 */
	private String loginAccount;

	private String targetAccount;

	private String targetNickName;

	private String targetHeadImage;

	private String messageContent;

	private String messageType;

	private long sendTime;

	private long receiveTime;

	private int convertionType;

	private int messageId;

	private int messageDirection;

    private int sendStatus;
	
	/**
	 * Written and read as the sixth string, between messageContent and sendTime.
	 */
	private String messageImagePath;
	
	/**
	 * Leaves every String null and every number 0 until the setters run.
	 */
	public LocalMessageBean() {
    }
	
	/**
	 * The read order must match writeToParcel exactly. If one line is swapped or a field is added
	 * on only one side, later values come back in the wrong fields, for example sendTime read as
	 * receiveTime.
	 */
	public LocalMessageBean(Parcel in) {
		targetNickName = in.readString();
		targetAccount = in.readString();
		targetHeadImage = in.readString();
		messageType = in.readString();
		messageContent = in.readString();
		messageImagePath = in.readString();
		sendTime = in.readLong();
		receiveTime = in.readLong();
		convertionType = in.readInt();
		messageId = in.readInt();
		messageDirection = in.readInt();
		sendStatus = in.readInt();
    }
	
	/**
	 * Android finds this public static field by the name CREATOR when unparceling, so it must keep
	 * that name and these modifiers.
	 */
	public static final Parcelable.Creator<LocalMessageBean> CREATOR  =
			new Parcelable.Creator<LocalMessageBean>(){
		@Override
		public LocalMessageBean createFromParcel(Parcel source) {
			return new LocalMessageBean(source);
		}
		@Override
		public LocalMessageBean[] newArray(int size) {
			return new LocalMessageBean[size];
		}
	};

	public int getConvertionType() {
		return convertionType;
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

	public String getMessageImagePath() {
		return messageImagePath;
	}

	public String getMessageType() {
		return messageType;
	}

	public long getReceiveTime() {
		return receiveTime;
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

	public void setConvertionType(int convertionType) {
		this.convertionType = convertionType;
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

	public void setMessageImagePath(String messageImagePath) {
		this.messageImagePath = messageImagePath;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetNickName);
        dest.writeString(targetAccount);
        dest.writeString(targetHeadImage);
        dest.writeString(messageType);
        dest.writeString(messageContent);
        dest.writeString(messageImagePath);
        dest.writeLong(sendTime);
        dest.writeLong(receiveTime);
        dest.writeInt(convertionType);
        dest.writeInt(messageId);
        dest.writeInt(messageDirection);
        dest.writeInt(sendStatus);
	}
}
