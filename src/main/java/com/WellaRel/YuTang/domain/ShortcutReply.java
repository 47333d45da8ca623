/*
 * A single quick reply stored locally, with a local key, its own ID, the ID of the group it
 * belongs to, a title, the reply text and the company ID. It extends MaterialBase, so the position
 * at which it is selected in a list can be recorded on it.
 */
package com.WellaRel.YuTang.domain;

/**
 * 快捷回复
 */
public class ShortcutReply extends MaterialBase {

    private Long ShortcutReplyID;//本地主键
    private String ID;//快捷回复ID
    /**
     * Matches Reply.ID of its group; Reply.getShortcutReplyList passes that group ID together with
     * CompanyID to the query that finds its replies.
     */
    private String GroupID;//所属分组ID
    private String Title;//标题
    private String Content;//内容
    private String CompanyID;//公司ID

    public ShortcutReply(Long ShortcutReplyID, String ID, String GroupID, String Title, String Content, String CompanyID) {
        this.ShortcutReplyID = ShortcutReplyID;
        this.ID = ID;
        this.GroupID = GroupID;
        this.Title = Title;
        this.Content = Content;
        this.CompanyID = CompanyID;
    }

    public Long getShortcutReplyID() {
        return ShortcutReplyID;
    }

    public void setShortcutReplyID(Long ShortcutReplyID) {
        this.ShortcutReplyID = ShortcutReplyID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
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

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

}
