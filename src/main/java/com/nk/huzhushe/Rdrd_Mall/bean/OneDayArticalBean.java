/*
 * Holds one text entry as three strings: the group ID it belongs to, the text itself and the
 * text's own ID, each kept and returned unchanged.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class OneDayArticalBean {

    /**
     * groupid : 群id
     * text : 文字内容
     * textid : 文字id
     */

    private String groupid;
    private String text;
    private String textid;

    public String getGroupid() {
        return groupid;
    }

    public String getText() {
        return text;
    }

    public String getTextid() {
        return textid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextid(String textid) {
        this.textid = textid;
    }
}
