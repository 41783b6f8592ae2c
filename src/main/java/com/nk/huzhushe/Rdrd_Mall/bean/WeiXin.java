/*
 * Holds three values, the int type, the int errCode and the String code, set together by the
 * three-argument constructor or one at a time through the setters.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

public class WeiXin {
    /**
     * With this constructor both ints start at 0 and code is null.
     */
    public WeiXin() {

    }

    //类型，微信的
    private int type;
    //错误码
    private int errCode;
    private String code;

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }


}
