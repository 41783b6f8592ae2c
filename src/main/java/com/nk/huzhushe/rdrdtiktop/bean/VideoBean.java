/*
 * Plain holder for one video's display data, filled through setters and read by the adapters and
 * the feed; DataCreate sets the id, content, cover and video URLs. Counts start at 0 and the other
 * fields at null until they are set.
 */
package com.nk.huzhushe.rdrdtiktop.bean;

/**
 * One short video with its author, as the works lists and the video feed show it.
 */
public class VideoBean {
    private String videoId;
    private String content;
    /**
     * Glide loads this as the cover in the works adapters, and an android.resource URI string
     * works here as well as a web address.
     */
    private String coverUrl;
    /**
     * Passed unchanged to VideoView.setVideoPath when the feed plays this item.
     */
    private String videoUrl;
    /**
     * Shown through NumUtils.numberFilter, so 25000 reads as "2.5万".
     */
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private UserBean userBean;

    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getShareCount() { return shareCount; }
    public void setShareCount(int shareCount) { this.shareCount = shareCount; }
    public UserBean getUserBean() { return userBean; }
    public void setUserBean(UserBean userBean) { this.userBean = userBean; }

    /**
     * Static, so an author can be built without a VideoBean; VideoBeanTmp.UserBean extends it.
     */
    public static class UserBean {
        private String uid;
        private String nickName;
        private String head;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getHead() { return head; }
        public void setHead(String head) { this.head = head; }
    }
}
