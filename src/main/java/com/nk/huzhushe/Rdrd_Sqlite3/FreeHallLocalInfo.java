/*
 * Holds one row of freeHallLocalInfoTable: a moment id and three flags saying whether the moment
 * was starred, commented on or collected. The flags are kept as strings to match the varchar
 * columns, and each setter just stores its value.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

public class FreeHallLocalInfo {
    private String momentId;//动态ID
    private String isStar;//该动态是否点赞
    private String isComment;//该动态是否评论
    private String isCollection;//该动态是否收藏

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getIsStar() {
        return isStar;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getIsComment() {
        return isComment;
    }
}
