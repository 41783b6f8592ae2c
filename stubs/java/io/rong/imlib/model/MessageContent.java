package io.rong.imlib.model;

/**
 * Stands in for RongCloud IMLib's MessageContent (io.rong, not served here): the base of every
 * message body.
 */
public abstract class MessageContent {
}
