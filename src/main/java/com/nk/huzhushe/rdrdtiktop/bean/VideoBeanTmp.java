package com.nk.huzhushe.rdrdtiktop.bean;

/**
 * The temporary variant of VideoBean; only its author type is used.
 */
public class VideoBeanTmp {
    public static class UserBean extends VideoBean.UserBean {
    }
}
