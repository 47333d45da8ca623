/*
 * A reason text record used for actions such as logging off, returning, closing a conversation or
 * noting a status. Each record has a title, the reason text, a type string and the company it
 * belongs to, all set through one constructor.
 */
package com.WellaRel.YuTang.domain;

/**
 * 理由（注销、退回、关闭会话、状态备注等）
 */
public class Reason extends BaseEntity {

    /**
     * Local Long primary key; unlike Reply and ShortcutReply, this class has no separate String ID
     * field.
     */
    private Long ReasonID;//本地主键
    private String Title;//标题
    private String Content;//理由内容
    /**
     * Reasons of every kind share this one class and are told apart only by this String.
     */
    private String TitleType;//理由类型
    private String CompanyID;//公司ID

    public Reason(Long ReasonID, String Title, String Content, String TitleType, String CompanyID) {
        this.ReasonID = ReasonID;
        this.Title = Title;
        this.Content = Content;
        this.TitleType = TitleType;
        this.CompanyID = CompanyID;
    }

    public Long getReasonID() {
        return ReasonID;
    }

    public void setReasonID(Long ReasonID) {
        this.ReasonID = ReasonID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTitleType() {
        return TitleType;
    }

    public void setTitleType(String TitleType) {
        this.TitleType = TitleType;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

}
