/*
 * Carries one product review: the item and author account, the text, category and time, a like
 * count, whether the current viewer liked it, the author's avatar and an image link. All fields
 * sit behind plain getters and setters, no constructor is declared, and every field starts null.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiGoodsComment {
    private String commentId; // 评论ID
    private String commentGoodsid; // 评论的商品ID
    private String commentUseraccount; // 评论用户账号
    private String commentContent; // 评论内容
    private String commentType; // 评论分类
    /**
     * Holds the review time despite the name, and the Date reference is stored and returned as
     * given.
     */
    private Date commentData; // 评论时间
    /**
     * The like count covers all users, whereas commentIsliked depends on who is viewing; setting
     * commentIsliked here does not change commentLikenum.
     */
    private Integer commentLikenum; // 评论赞同数
    private Integer commentIsliked; // 评论是否被当前用户赞了
    private String commentUserimg; // 评论用户头像
    /**
     * A single String that is neither parsed nor validated.
     */
    private String commentImg; // 买家秀图片链接
    
    
    
    public String getCommentContent() {
        return commentContent;
    }
    public Date getCommentData() {
        return commentData;
    }
    public String getCommentGoodsid() {
        return commentGoodsid;
    }
    public String getCommentId() {
        return commentId;
    }
    public String getCommentImg() {
        return commentImg;
    }
    public Integer getCommentIsliked() {
        return commentIsliked;
    }
    public Integer getCommentLikenum() {
        return commentLikenum;
    }
    public String getCommentType() {
        return commentType;
    }
    public String getCommentUseraccount() {
        return commentUseraccount;
    }
    public String getCommentUserimg() {
        return commentUserimg;
    }
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
    public void setCommentData(Date commentData) {
        this.commentData = commentData;
    }
    public void setCommentGoodsid(String commentGoodsid) {
        this.commentGoodsid = commentGoodsid;
    }
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
    }
    public void setCommentIsliked(Integer commentIsliked) {
        this.commentIsliked = commentIsliked;
    }
    public void setCommentLikenum(Integer commentLikenum) {
        this.commentLikenum = commentLikenum;
    }
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
    public void setCommentUseraccount(String commentUseraccount) {
        this.commentUseraccount = commentUseraccount;
    } 
    public void setCommentUserimg(String commentUserimg) {
        this.commentUserimg = commentUserimg;
    }
    
    
}
