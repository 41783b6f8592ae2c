/*
 * Holds one report: who filed it, the reported ID, type, reason, a proof image reference, the
 * filing time and state, plus the reviewer, review time and review result. Field names mix styles,
 * with report_id using an underscore and the rest run together, and each accessor keeps that exact
 * spelling.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.Date;

public class ReportTable {

    /**
     * report_id : 举报id
     * username : 举报人
     * bereportid : 被举报id
     * reporttype : 举报类型
     * reportreason : 举报原因
     * reportimg : 举报凭证
     * reporttime : 举报时间
     * reportstate : 举报状态
     * reviewer : 审核人
     * reviewtime : 审核时间
     * reviewresult : 审核结果
     */

    private String report_id;
    private String username;
    /**
     * Identifies what was reported as a plain string, and nothing here links it to another bean.
     */
    private String bereportid;
    private String reporttype;
    private String reportreason;
    private String reportimg;
    /**
     * Filing and review times are separate Date fields, each null until set and returned as the
     * stored object without a copy.
     */
    private Date reporttime;
    private String reportstate;
    /**
     * Reviewer, review time and result are set one by one, and no method here sets them together
     * or checks the state against them.
     */
    private String reviewer;
    private Date reviewtime;
    private String reviewresult;

    public String getBereportid() {
        return bereportid;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getReportimg() {
        return reportimg;
    }

    public String getReportreason() {
        return reportreason;
    }

    public String getReportstate() {
        return reportstate;
    }

    public Date getReporttime() {
        return reporttime;
    }

    public String getReporttype() {
        return reporttype;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getReviewresult() {
        return reviewresult;
    }

    public Date getReviewtime() {
        return reviewtime;
    }

    public String getUsername() {
        return username;
    }

    public void setBereportid(String bereportid) {
        this.bereportid = bereportid;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setReportimg(String reportimg) {
        this.reportimg = reportimg;
    }

    public void setReportreason(String reportreason) {
        this.reportreason = reportreason;
    }

    public void setReportstate(String reportstate) {
        this.reportstate = reportstate;
    }

    public void setReporttime(Date reporttime) {
        this.reporttime = reporttime;
    }

    public void setReporttype(String reporttype) {
        this.reporttype = reporttype;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setReviewresult(String reviewresult) {
        this.reviewresult = reviewresult;
    }

    public void setReviewtime(Date reviewtime) {
        this.reviewtime = reviewtime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
