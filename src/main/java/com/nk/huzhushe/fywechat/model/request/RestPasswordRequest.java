/*
 * Holds a new password together with a verification token in a mutable object; the constructor
 * sets both, and each can be replaced through its setter afterwards.
 */
package com.nk.huzhushe.fywechat.model.request;

/**
 * 描述：找回密码实体
 *
 */
public class RestPasswordRequest {
    private String password;
    private String verification_token;
    /**
     * Argument order is password first, then token; swapping them at a call site compiles but
     * stores each value in the wrong field.
     */
    public RestPasswordRequest(String password,String verification_token){
        this.password = password;
        this.verification_token = verification_token;
    }

    public String getPassword() {
        return password;
    }

    public String getVerification_token() {
        return verification_token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerification_token(String verification_token) {
        this.verification_token = verification_token;
    }
}
