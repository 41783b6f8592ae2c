/*
 * Holds a single nickname string behind a getter and setter; while unset it reads as null.
 */
package com.nk.huzhushe.fywechat.model.response;

/**
 * The JSON extra of a contact notification.
 */
public class ContactNotificationMessageData {
    private String sourceUserNickname;

    public String getSourceUserNickname() {
        return sourceUserNickname;
    }

    public void setSourceUserNickname(String sourceUserNickname) {
        this.sourceUserNickname = sourceUserNickname;
    }
}
