package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for RongCloud IMLib's Message (io.rong, not served here): a received message, its
 * conversation's target id and its body. As a Parcelable it carries the target id only.
 */
public class Message implements Parcelable {
    private String targetId;
    private MessageContent content;

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message message = new Message();
            message.targetId = in.readString();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
