package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Stands in for RongCloud's ContactNotificationMessage (io.rong, not served here): a friend
 * request or answer; extra carries JSON about the sender.
 */
public class ContactNotificationMessage extends MessageContent {
    private String operation;
    private String sourceUserId;
    private String extra;

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getExtra() {
        return extra;
    }
}
