package com.nk.huzhushe.fywechat.model.message;

import io.rong.imlib.model.MessageContent;

/**
 * Custom chat message telling that the contact contact_id deleted this user; the application then
 * removes the conversation and the friend.
 */
public class DeleteContactMessage extends MessageContent {
    private String contact_id;

    public String getContact_id() {
        return contact_id;
    }
}
