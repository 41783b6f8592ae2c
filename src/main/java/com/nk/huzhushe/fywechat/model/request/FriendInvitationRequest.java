/*
 * Carries a friend id and an accompanying message as a mutable pair; the constructor fills both
 * and the setters can replace either later.
 */
package com.nk.huzhushe.fywechat.model.request;

public class FriendInvitationRequest {

    private String friendId;
    private String message;

    /**
     * Takes friendId first and message second; neither argument is checked, so nulls are stored as
     * given.
     */
    public FriendInvitationRequest(String friendId, String message) {
        this.message = message;
        this.friendId = friendId;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getMessage() {
        return message;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
