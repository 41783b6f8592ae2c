package com.ralnebex.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the red-packet SDK's RedPacketInfo (com.ralnebex.redpacketsdk, not served here;
 * a payment service): the packet's fields the red-packet screens read, passed as a Parcelable.
 */
public class RedPacketInfo implements Parcelable {
    public String redPacketId;
    public String redPacketGreeting;
    public String redPacketSender;
    public int chatType;
    public String targetId;
    public String messageDirect;
    public String groupRedPacketType;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        redPacketId = in.readString();
        redPacketGreeting = in.readString();
        redPacketSender = in.readString();
        chatType = in.readInt();
        targetId = in.readString();
        messageDirect = in.readString();
        groupRedPacketType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redPacketId);
        dest.writeString(redPacketGreeting);
        dest.writeString(redPacketSender);
        dest.writeInt(chatType);
        dest.writeString(targetId);
        dest.writeString(messageDirect);
        dest.writeString(groupRedPacketType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
