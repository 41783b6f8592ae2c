/*
 * Holds one posted moment: its ID, type and attribute codes, text, image and video URLs, cover,
 * label and brand. It also keeps the creator's user, nickname and avatar, the star, collection and
 * comment counts, the review state, reviewer, time and result, and the creator's total and
 * same-day income. Every accessor reads or writes one field directly, with no checks or
 * conversion. Numeric fields are boxed Integer and times are Date, so any of them can be null on a
 * bean that was never fully filled.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

//内容的实体类
public class MomentMsg {

    //推文id
    private String moment_id;
    //推文类别
    private Integer moment_type;
    //推文文本
    private String moment_text;
    //推文图片url
    private String moment_imgurl;
    //推文视频url
    private String moment_videourl;
    //视频封面url
    private String moment_videocoverurl;
    //明星标签
    private String moment_label;
    //品牌
    private String brand;
    //推文属性
    private Integer moment_attribute;
    //推文创建时间
    private Date moment_creattime;
    //推文创建人
    private String moment_creatuser;
    //推文创建人昵称
    private String creatuser_nickname;
    //创建用户头像
    private String creatuser_headimg;
    //点赞数
    private Integer moment_starnum;
    //收藏数
    private Integer moment_collectionnum;
    //评论数
    private Integer moment_commentnum;
    //推文状态
    private String moment_state;
    //公司审核人
    private String moment_reviewer;
    //公司审核时间
    private Date moment_reviewtime;
    //公司审核结果
    private String moment_result;
    //创建人推文总收益
    private Integer moment_total_income;
    //创建人推文当天收益
    private Integer moment_today_income;

    public String getBrand() {
        return brand;
    }

    public String getCreatuser_headimg() {
        return creatuser_headimg;
    }

    public String getCreatuser_nickname() {
        return creatuser_nickname;
    }

    /**
     * Returns an Integer that may be null, and assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getMoment_attribute() {
        return moment_attribute;
    }

    /**
     * Counts are stored as given, so nothing stops a negative or null value, and code that adds to
     * one must handle null first.
     */
    public Integer getMoment_collectionnum() {
        return moment_collectionnum;
    }

    public Integer getMoment_commentnum() {
        return moment_commentnum;
    }

    /**
     * Returns the stored Date object itself, so changing its time through this reference also
     * changes the bean.
     */
    public Date getMoment_creattime() {
        return moment_creattime;
    }

    public String getMoment_creatuser() {
        return moment_creatuser;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getMoment_imgurl() {
        return moment_imgurl;
    }

    public String getMoment_label() {
        return moment_label;
    }

    /**
     * The review state, reviewer, time and result are four separate fields with no rule here tying
     * them together, so setting one leaves the others as they were.
     */
    public String getMoment_result() {
        return moment_result;
    }

    public String getMoment_reviewer() {
        return moment_reviewer;
    }

    public Date getMoment_reviewtime() {
        return moment_reviewtime;
    }

    public Integer getMoment_starnum() {
        return moment_starnum;
    }

    public String getMoment_state() {
        return moment_state;
    }

    public String getMoment_text() {
        return moment_text;
    }

    /**
     * Same-day and total income are independent fields, and nothing here adds today's figure into
     * the total or resets it.
     */
    public Integer getMoment_today_income() {
        return moment_today_income;
    }

    public Integer getMoment_total_income() {
        return moment_total_income;
    }

    /**
     * Type and attribute are bare Integer codes, and this class defines no constants for their
     * values.
     */
    public Integer getMoment_type() {
        return moment_type;
    }

    public String getMoment_videocoverurl() {
        return moment_videocoverurl;
    }

    public String getMoment_videourl() {
        return moment_videourl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreatuser_headimg(String creatuser_headimg) {
        this.creatuser_headimg = creatuser_headimg;
    }

    public void setCreatuser_nickname(String creatuser_nickname) {
        this.creatuser_nickname = creatuser_nickname;
    }

    public void setMoment_attribute(Integer moment_attribute) {
        this.moment_attribute = moment_attribute;
    }

    public void setMoment_collectionnum(Integer moment_collectionnum) {
        this.moment_collectionnum = moment_collectionnum;
    }

    public void setMoment_commentnum(Integer moment_commentnum) {
        this.moment_commentnum = moment_commentnum;
    }

    /**
     * Stores the caller's Date without copying, so the caller and the bean share one object from
     * then on.
     */
    public void setMoment_creattime(Date moment_creattime) {
        this.moment_creattime = moment_creattime;
    }

    public void setMoment_creatuser(String moment_creatuser) {
        this.moment_creatuser = moment_creatuser;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public void setMoment_imgurl(String moment_imgurl) {
        this.moment_imgurl = moment_imgurl;
    }

    public void setMoment_label(String moment_label) {
        this.moment_label = moment_label;
    }

    public void setMoment_result(String moment_result) {
        this.moment_result = moment_result;
    }

    public void setMoment_reviewer(String moment_reviewer) {
        this.moment_reviewer = moment_reviewer;
    }

    public void setMoment_reviewtime(Date moment_reviewtime) {
        this.moment_reviewtime = moment_reviewtime;
    }

    public void setMoment_starnum(Integer moment_starnum) {
        this.moment_starnum = moment_starnum;
    }

    public void setMoment_state(String moment_state) {
        this.moment_state = moment_state;
    }

    public void setMoment_text(String moment_text) {
        this.moment_text = moment_text;
    }

    /**
     * Writes the figure as given, so a caller adding 30 to a stored 100 must read it, add, and set
     * 130 itself.
     */
    public void setMoment_today_income(Integer moment_today_income) {
        this.moment_today_income = moment_today_income;
    }

    public void setMoment_total_income(Integer moment_total_income) {
        this.moment_total_income = moment_total_income;
    }

    public void setMoment_type(Integer moment_type) {
        this.moment_type = moment_type;
    }

    public void setMoment_videocoverurl(String moment_videocoverurl) {
        this.moment_videocoverurl = moment_videocoverurl;
    }

    public void setMoment_videourl(String moment_videourl) {
        this.moment_videourl = moment_videourl;
    }
}
