package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Stands in for RongCloud's GroupNotificationMessage (io.rong, not served here): a group change
 * (operation such as "Create" or "Kicked"); data carries JSON about it.
 */
public class GroupNotificationMessage extends MessageContent {
    private String operation;
    private String data;

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }
}
