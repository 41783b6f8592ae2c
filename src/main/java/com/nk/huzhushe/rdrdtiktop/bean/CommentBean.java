/*
 * Holds one comment's text, author, like count and liked flag, with plain accessors.
 */
package com.nk.huzhushe.rdrdtiktop.bean;

public class CommentBean {
    private boolean isLiked;
    private int likeCount;
    private String content;
    private VideoBean.UserBean userBean;

    public String getContent() {
        // Null content is returned as an empty string, so callers can display it without a null
        // check.
        return content == null ? "" : content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public VideoBean.UserBean getUserBean() {
        return userBean;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores any value given, including negative ones.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setUserBean(VideoBean.UserBean userBean) {
        this.userBean = userBean;
    }
}
