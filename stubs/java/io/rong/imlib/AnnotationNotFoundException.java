package io.rong.imlib;

/**
 * Stands in for RongCloud IMLib's AnnotationNotFoundException (io.rong, not served here), the
 * checked exception of RongIMClient.registerMessageType.
 */
public class AnnotationNotFoundException extends Exception {
}
