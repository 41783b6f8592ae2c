package io.rong.imlib.model;

/**
 * Stands in for RongCloud IMLib's Conversation (io.rong, not served here).
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP
    }
}
