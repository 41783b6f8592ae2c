/*
 * Keeps the logged-in account ID and the shared RdrdConnection in static fields, so any code can
 * read them through static getters without an Application instance. The setters are instance
 * methods, so writing them needs the Application object, and the buddy list JSON stays per
 * instance.
 */
package com.nk.huzhushe.Rdrd_Communication;

import android.app.Application;

public class RdrdApplication extends Application
{

    private static String myAccount;    //登陆账号ID
    private static RdrdConnection myConn;

    private String buddyListJson;   //好友列表

    public static String getMyAccount()
    {
        return myAccount;
    }

    public static RdrdConnection getMyConn()
    {
        return myConn;
    }

    public String getBuddyListJson()
    {
        return buddyListJson;
    }

    public void setBuddyListJson(String buddyListJson)
    {
        this.buddyListJson = buddyListJson;
    }

    public void setMyAccount(String myAccount)
    {
        RdrdApplication.myAccount = myAccount;
    }

    public void setMyConn(RdrdConnection myConn)
    {
        RdrdApplication.myConn = myConn;
    }
}
