package com.nk.huzhushe.fywechat.model.message;

import io.rong.imlib.model.MessageContent;

/**
 * Custom chat message carrying a red packet. The application only registers the type; nothing
 * reads its content.
 */
public class RedPacketMessage extends MessageContent {
}
