/*
 * Describes one shop item across its lifecycle. It covers creation by an owner and review
 * (reviewer, review time, rejection reason), a three-level category, cover and description images,
 * and suggested price, current price and discount. It also holds sold, stock and minimum counts,
 * evaluation, collection, share and like counters, a linked activity, rights text and weight. The
 * class only stores values: nothing keeps the counters consistent or recomputes a price from the
 * discount, so code that fills it must keep related fields in agreement. No constructor is
 * declared, so every field starts null until set.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class BaiChuangHuiGoods {
    private String goodsId; // 商品ID
    private String goodsName; // 商品名称
    /**
     * Unlike the Integer validity flags on the activity and contract beans, this status is a
     * String, so it must be compared by content with equals rather than by reference with ==.
     */
    private String goodsIsvalid; // 商品状态
    private String goodsOwner; // 创建该商品的用户
    private String goodsReviewer; // 审核该商品的用户
    private Date goodsCreattime; // 商品创建时间
    private Date goodsReviewtime; // 商品审核时间
    /**
     * Independent of goodsIsvalid here: setting a status neither clears nor requires a rejection
     * reason.
     */
    private String goodsNopassreason; // 商品审核未通过理由
    /**
     * The three category names are separate strings with no link between them, so setting the
     * first level does not reset the second or third.
     */
    private String goodsFirstcategory; // 一级分类名
    private String goodsSecondcategory; // 二级分类名
    private String goodsThirdcategory; // 三级分类名
    private String goodsTitleimgurl; // 商品首图链接
    private String goodsImgurl; // 商品描述图片
    /**
     * Integer prices hold no fractional part, and this class does not define which unit they
     * count.
     */
    private Integer goodsSuggestedprice; // 商品建议售价
    private Integer goodsNowprice; // 商品现价
    
    
    /**
     * The discount is stored alongside the suggested and current prices, but nothing derives one
     * from the others; changing goodsDiscount leaves goodsNowprice as it was.
     */
    private Integer goodsDiscount; // 商品折扣

    /**
     * Sold and stock counts are independent Integers, and this class neither adds to one nor
     * subtracts from the other when either changes.
     */
    private Integer goodsSalenum; // 商品已售出数量
    private Integer goodsNownum; // 当前商品库存数量
    private Integer goodsLowestnum; // 商品最低数量
    
    /**
     * The total is not computed from the good, mid and bad counts. For example, 3 good, 1 mid and
     * 0 bad evaluations give a total of 4 only if the caller also sets goodsEvalnum to 4.
     */
    private Integer goodsEvalnum; // 商品评论总量
    private Integer goodsGoodevalnum; // 商品好评数量
    private Integer goodsMidevalnum; // 商品中评数量
    private Integer goodsBadevalnum; // 商品差评数量
    private Integer goodsCollectionnum; // 商品被收藏数量
    private Integer goodsSharenum; // 商品被分享数量
    private Integer goodsStarnum; // 商品被点赞数量
    /**
     * Kept as a plain string; no reference to an activity object is held.
     */
    private String goodsActivity; // 商品关联的活动
    
    private String goodsRights; // 商品权益
    private Integer goodsWeight; // 商品重量
        
    
    /**
     * Getters return null for any Integer counter that was never set, and unboxing that null into
     * int arithmetic throws NullPointerException.
     */
    public String getGoodsActivity() {
        return goodsActivity;
    }
    public Integer getGoodsBadevalnum() {
        return goodsBadevalnum;
    }
    public Integer getGoodsCollectionnum() {
        return goodsCollectionnum;
    }
    public Date getGoodsCreattime() {
        return goodsCreattime;
    }
    public Integer getGoodsDiscount() {
        return goodsDiscount;
    }
    public Integer getGoodsEvalnum() {
        return goodsEvalnum;
    }
    public String getGoodsFirstcategory() {
        return goodsFirstcategory;
    }
    public Integer getGoodsGoodevalnum() {
        return goodsGoodevalnum;
    }
    public String getGoodsId() {
        return goodsId;
    }
    public String getGoodsImgurl() {
        return goodsImgurl;
    }
    public String getGoodsIsvalid() {
        return goodsIsvalid;
    }
    public Integer getGoodsLowestnum() {
        return goodsLowestnum;
    }
    public Integer getGoodsMidevalnum() {
        return goodsMidevalnum;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public String getGoodsNopassreason() {
        return goodsNopassreason;
    }
    public Integer getGoodsNownum() {
        return goodsNownum;
    }
    public Integer getGoodsNowprice() {
        return goodsNowprice;
    }
    public String getGoodsOwner() {
        return goodsOwner;
    }
    public String getGoodsReviewer() {
        return goodsReviewer;
    }
    public Date getGoodsReviewtime() {
        return goodsReviewtime;
    }
    public String getGoodsRights() {
        return goodsRights;
    }
    public Integer getGoodsSalenum() {
        return goodsSalenum;
    }
    public String getGoodsSecondcategory() {
        return goodsSecondcategory;
    }
    public Integer getGoodsSharenum() {
        return goodsSharenum;
    }
    public Integer getGoodsStarnum() {
        return goodsStarnum;
    }
    public Integer getGoodsSuggestedprice() {
        return goodsSuggestedprice;
    }
    public String getGoodsThirdcategory() {
        return goodsThirdcategory;
    }
    public String getGoodsTitleimgurl() {
        return goodsTitleimgurl;
    }
    public Integer getGoodsWeight() {
        return goodsWeight;
    }
    /**
     * Setters assign directly with no range check, so negative stock, counts, prices or weight are
     * accepted as given.
     */
    public void setGoodsActivity(String goodsActivity) {
        this.goodsActivity = goodsActivity;
    }
    public void setGoodsBadevalnum(Integer goodsBadevalnum) {
        this.goodsBadevalnum = goodsBadevalnum;
    }
    public void setGoodsCollectionnum(Integer goodsCollectionnum) {
        this.goodsCollectionnum = goodsCollectionnum;
    }
    public void setGoodsCreattime(Date goodsCreattime) {
        this.goodsCreattime = goodsCreattime;
    }
    public void setGoodsDiscount(Integer goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }
    public void setGoodsEvalnum(Integer goodsEvalnum) {
        this.goodsEvalnum = goodsEvalnum;
    }
    public void setGoodsFirstcategory(String goodsFirstcategory) {
        this.goodsFirstcategory = goodsFirstcategory;
    }
    public void setGoodsGoodevalnum(Integer goodsGoodevalnum) {
        this.goodsGoodevalnum = goodsGoodevalnum;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public void setGoodsImgurl(String goodsImgurl) {
        this.goodsImgurl = goodsImgurl;
    }
    public void setGoodsIsvalid(String goodsIsvalid) {
        this.goodsIsvalid = goodsIsvalid;
    }
    public void setGoodsLowestnum(Integer goodsLowestnum) {
        this.goodsLowestnum = goodsLowestnum;
    }
    public void setGoodsMidevalnum(Integer goodsMidevalnum) {
        this.goodsMidevalnum = goodsMidevalnum;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setGoodsNopassreason(String goodsNopassreason) {
        this.goodsNopassreason = goodsNopassreason;
    }
    public void setGoodsNownum(Integer goodsNownum) {
        this.goodsNownum = goodsNownum;
    }
    public void setGoodsNowprice(Integer goodsNowprice) {
        this.goodsNowprice = goodsNowprice;
    }
    public void setGoodsOwner(String goodsOwner) {
        this.goodsOwner = goodsOwner;
    }
    public void setGoodsReviewer(String goodsReviewer) {
        this.goodsReviewer = goodsReviewer;
    }
    public void setGoodsReviewtime(Date goodsReviewtime) {
        this.goodsReviewtime = goodsReviewtime;
    }
    public void setGoodsRights(String goodsRights) {
        this.goodsRights = goodsRights;
    }
    public void setGoodsSalenum(Integer goodsSalenum) {
        this.goodsSalenum = goodsSalenum;
    }
    public void setGoodsSecondcategory(String goodsSecondcategory) {
        this.goodsSecondcategory = goodsSecondcategory;
    }
    public void setGoodsSharenum(Integer goodsSharenum) {
        this.goodsSharenum = goodsSharenum;
    }
    public void setGoodsStarnum(Integer goodsStarnum) {
        this.goodsStarnum = goodsStarnum;
    }
    public void setGoodsSuggestedprice(Integer goodsSuggestedprice) {
        this.goodsSuggestedprice = goodsSuggestedprice;
    }
    public void setGoodsThirdcategory(String goodsThirdcategory) {
        this.goodsThirdcategory = goodsThirdcategory;
    }
    public void setGoodsTitleimgurl(String goodsTitleimgurl) {
        this.goodsTitleimgurl = goodsTitleimgurl;
    } 
    public void setGoodsWeight(Integer goodsWeight) {
        this.goodsWeight = goodsWeight;
    }
        
}
