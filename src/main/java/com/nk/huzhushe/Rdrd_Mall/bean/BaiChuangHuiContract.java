/*
 * Carries one user's contract record in plain fields behind getters and setters with no checks. It
 * holds the contracting user's identity and five Integer switches for normal articles, WeChat
 * articles, WeChat video, image material and the shop mall. It also holds the overall contract
 * period, the current round period, the display and front/back images, the submit date, the
 * renewal count, validity and type. Consistency, such as start before end or the round falling
 * inside the overall period, is left to whoever fills the object. No constructor is declared, so
 * Java supplies the default one and every field starts null.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiContract {
    private String contractId; // 协议ID
    private String contractUserId; // 协议用户ID
    private String contractUsername; // 协议用户名
    private String contractUserAccount; // 协议用户账号
    /**
     * The five feature switches are Integer, so each one is null until set and accepts any number;
     * nothing here restricts them to particular codes.
     */
    private Integer contractNormalArtical; // 是否添加普通广告稿
    private Integer contractMicroArtical; // 是否添加微信文章广告稿
    private Integer contractMicroVideo; // 是否添加微信视频
    private Integer contractImageMaterial; // 是否添加图片素材
    private Integer contractShopMall; // 是否添加商城
    /**
     * contractStartDate and contractEndDate span the whole agreement, while contractRoundStartDate
     * and contractRoundEndDate cover only the current cycle. The setters do not keep the two pairs
     * in step, so updating one pair leaves the other unchanged.
     */
    private Date contractStartDate; // 协议开始时间
    private Date contractEndDate; // 协议结束时间
    
    private String contractImage; // 协议展示图片
    /**
     * Both image fields are plain strings, and no format or content is checked when they are set.
     */
    private String contractPosNegImg; // 正反面图片
    
    private Date contractRoundStartDate; // 当前协议周期的起始时间
    private Date contractRoundEndDate; // 当前协议周期的截止时间
    
    private Date contractSubmitDate; // 提交日期
    /**
     * Nothing in this class increments the renewal count; a new value only takes effect when it is
     * written through setContractVersion.
     */
    private Integer contractVersion; // 续签次数
    private Integer contractIsvalid; // 协议是否可用
    private Integer contractType; // 协议类型
    
    
    /**
     * Date getters return the stored reference directly, so mutating a returned Date alters this
     * object's own period.
     */
    public Date getContractEndDate() {
        return contractEndDate;
    }
    public String getContractId() {
        return contractId;
    }
    public String getContractImage() {
        return contractImage;
    }
    public Integer getContractImageMaterial() {
        return contractImageMaterial;
    }
    public Integer getContractIsvalid() {
        return contractIsvalid;
    }
    public Integer getContractMicroArtical() {
        return contractMicroArtical;
    }
    public Integer getContractMicroVideo() {
        return contractMicroVideo;
    }
    public Integer getContractNormalArtical() {
        return contractNormalArtical;
    }
    public String getContractPosNegImg() {
        return contractPosNegImg;
    }
    public Date getContractRoundEndDate() {
        return contractRoundEndDate;
    }
    public Date getContractRoundStartDate() {
        return contractRoundStartDate;
    }
    public Integer getContractShopMall() {
        return contractShopMall;
    }
    public Date getContractStartDate() {
        return contractStartDate;
    }
    public Date getContractSubmitDate() {
        return contractSubmitDate;
    }
    public Integer getContractType() {
        return contractType;
    }
    public String getContractUserAccount() {
        return contractUserAccount;
    }
    public String getContractUserId() {
        return contractUserId;
    }
    public String getContractUsername() {
        return contractUsername;
    }
    public Integer getContractVersion() {
        return contractVersion;
    }
    /**
     * Setters assign without copying or checking, so passing null clears the field and any Date
     * passed in stays shared with the caller.
     */
    public void setContractEndDate(Date contractEndDate) {
        this.contractEndDate = contractEndDate;
    }
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
    public void setContractImage(String contractImage) {
        this.contractImage = contractImage;
    }
    public void setContractImageMaterial(Integer contractImageMaterial) {
        this.contractImageMaterial = contractImageMaterial;
    }
    public void setContractIsvalid(Integer contractIsvalid) {
        this.contractIsvalid = contractIsvalid;
    }
    public void setContractMicroArtical(Integer contractMicroArtical) {
        this.contractMicroArtical = contractMicroArtical;
    }
    public void setContractMicroVideo(Integer contractMicroVideo) {
        this.contractMicroVideo = contractMicroVideo;
    }
    public void setContractNormalArtical(Integer contractNormalArtical) {
        this.contractNormalArtical = contractNormalArtical;
    }
    public void setContractPosNegImg(String contractPosNegImg) {
        this.contractPosNegImg = contractPosNegImg;
    }
    public void setContractRoundEndDate(Date contractRoundEndDate) {
        this.contractRoundEndDate = contractRoundEndDate;
    }
    public void setContractRoundStartDate(Date contractRoundStartDate) {
        this.contractRoundStartDate = contractRoundStartDate;
    }
    public void setContractShopMall(Integer contractShopMall) {
        this.contractShopMall = contractShopMall;
    }
    public void setContractStartDate(Date contractStartDate) {
        this.contractStartDate = contractStartDate;
    }
    public void setContractSubmitDate(Date contractSubmitDate) {
        this.contractSubmitDate = contractSubmitDate;
    }
    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }
    public void setContractUserAccount(String contractUserAccount) {
        this.contractUserAccount = contractUserAccount;
    }
    public void setContractUserId(String contractUserId) {
        this.contractUserId = contractUserId;
    }
    public void setContractUsername(String contractUsername) {
        this.contractUsername = contractUsername;
    }
    public void setContractVersion(Integer contractVersion) {
        this.contractVersion = contractVersion;
    }
    
    
    
    
    
}
