/*
 * Carries one comment between Android components through Parcelable: writeToParcel flattens the
 * fields into a Parcel, and the Parcel constructor, reached through CREATOR, reads them back. The
 * two must keep the same order, which is not the declaration order: eight strings first, then
 * likenum, isliked and the date, each behind a presence byte so that null survives the trip.
 * Otherwise, getters and setters store and return values unchanged, and the no-argument
 * constructor leaves every field null.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BaiChuangHuiHallComment implements Parcelable {

    private String commentId;
    private String commentMomentid;
    private String commentUseraccount;
    private String commentUserimg;
    private String commentContent;
    private String commentImg;
    private String commentType;
    private String commentNickname;
    private Date commentData;
    private Integer commentLikenum;
    private Integer commentIsliked;

    /**
     * Leaves all fields null, for building a comment through setters instead of from a Parcel.
     */
    public BaiChuangHuiHallComment() {}

    /**
     * Reads must mirror writeToParcel step for step because a Parcel carries no field names; a
     * field added to one side only shifts every later read.
     */
    public BaiChuangHuiHallComment(Parcel in) {
        commentId = in.readString();
        commentMomentid = in.readString();
        commentUseraccount = in.readString();
        commentUserimg = in.readString();
        commentContent = in.readString();
        commentImg = in.readString();
        commentType = in.readString();
        commentNickname = in.readString();
        // Presence byte 0 means the writer saw null and wrote no int, so reading an int here would
        // consume the next field's bytes; for example, a likenum of 5 arrives as byte 1 and then
        // int 5.
        if (in.readByte() == 0) {
            commentLikenum = null;
        } else {
            commentLikenum = in.readInt();
        }
        if (in.readByte() == 0) {
            commentIsliked = null;
        } else {
            commentIsliked = in.readInt();
        }
        // The date travels as milliseconds from getTime and is rebuilt as a new Date, so the
        // receiver gets its own instance.
        commentData = in.readByte() == 0 ? null : new Date(in.readLong());
    }

    /**
     * Android reads this static field to unparcel the class; newArray only allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<BaiChuangHuiHallComment> CREATOR = new Creator<BaiChuangHuiHallComment>() {
        @Override
        public BaiChuangHuiHallComment createFromParcel(Parcel in) {
            return new BaiChuangHuiHallComment(in);
        }

        @Override
        public BaiChuangHuiHallComment[] newArray(int size) {
            return new BaiChuangHuiHallComment[size];
        }
    };

    public String getCommentContent() {
        return commentContent;
    }

    public Date getCommentData() {
        return commentData;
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

    public String getCommentMomentid() {
        return commentMomentid;
    }

    public String getCommentNickname() {
        return commentNickname;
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

    public void setCommentMomentid(String commentMomentid) {
        this.commentMomentid = commentMomentid;
    }

    public void setCommentNickname(String commentNickname) {
        this.commentNickname = commentNickname;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(commentMomentid);
        dest.writeString(commentUseraccount);
        dest.writeString(commentUserimg);
        dest.writeString(commentContent);
        dest.writeString(commentImg);
        dest.writeString(commentType);
        dest.writeString(commentNickname);
        if (commentLikenum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentLikenum);
        }
        if (commentIsliked == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commentIsliked);
        }
        // The presence flag goes first so that the reader knows whether a long follows.
        dest.writeByte((byte) (commentData == null ? 0 : 1));
        if (commentData != null) dest.writeLong(commentData.getTime());
    }
}
