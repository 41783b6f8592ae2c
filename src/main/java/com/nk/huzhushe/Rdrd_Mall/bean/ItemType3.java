/*
 * Holds one list entry with a WeChat ID, a group, a specified code and a settle state, plus an
 * optional target activity class and a personal code that callers set afterwards. Through
 * MultiItemEntity it reports the fixed view type 3, which a multi-type adapter uses to pick its
 * layout.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemType3  implements MultiItemEntity {

    private String wxId;
    private String wxGroup;
    //指定用户编号
    private  String specifyAvitecode;
    //微信审核截图提醒
    private  String settleState;
    //跳转链接活动
    private Class<?> mActivity;
    //跳转链接用户码
    private String personalCode;
    //微信好友创建时间
    private Date wxDate;

    /**
     * Only the four text fields are set here, so the activity class and personal code stay null
     * until their setters run.
     */
    public ItemType3(String wxId, String wxGroup, String specifyAvitecode, String settleState) {
        this.wxId = wxId;
        this.wxGroup = wxGroup;
        this.specifyAvitecode = specifyAvitecode;
        this.settleState = settleState;
    }

    /**
     * Returns the class stored through setActivity, or null if that setter was never called.
     */
    public Class<?> getActivity() {
        return mActivity;
    }

    public String getPersonalCode() {
        return personalCode;
    }

    public String getSettleState() {
        return settleState;
    }

    public String getSpecifyAvitecode() {
        return specifyAvitecode;
    }

    public String getWxGroup() {
        return wxGroup;
    }

    public String getWxId() {
        return wxId;
    }

    public void setActivity(Class<?> mActivity) {
        this.mActivity = mActivity;
    }

    public void setPersonalCode(String personalCode) {
        this.personalCode = personalCode;
    }

    public void setSettleState(String settleState) {
        this.settleState = settleState;
    }

    public void setSpecifyAvitecode(String specifyAvitecode) {
        this.specifyAvitecode = specifyAvitecode;
    }

    public void setWxGroup(String wxGroup) {
        this.wxGroup = wxGroup;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    /**
     * Always returns 3 whatever the field values, so every instance shares one layout in a
     * multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
