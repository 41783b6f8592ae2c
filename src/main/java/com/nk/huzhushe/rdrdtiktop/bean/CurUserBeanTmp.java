/*
 * Wraps one user bean from VideoBeanTmp, which is set by the constructor and can be replaced
 * through the setter.
 */
package com.nk.huzhushe.rdrdtiktop.bean;

public class CurUserBeanTmp {
    private VideoBeanTmp.UserBean userBean;

    public CurUserBeanTmp(VideoBeanTmp.UserBean userBean) {
        this.userBean = userBean;
    }

    public VideoBeanTmp.UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(VideoBeanTmp.UserBean userBean) {
        this.userBean = userBean;
    }
}
