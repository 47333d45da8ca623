/*
 * A quick-reply group held in the local database, with its local key, group ID, name, description,
 * company and public flag. Its shortcut replies are not filled in by the constructor.
 * getShortcutReplyList loads them through the attached DaoSession on first call and caches them,
 * and resetShortcutReplyList clears that cache so the next call queries again. A DaoSession must
 * be attached with __setDaoSession before the list can load.
 */
package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

/**
 * 快捷回复分组
 */
public class Reply extends MaterialBase {

    private Long ReplyID;//本地主键
    private String ID;//分组ID
    private String Title;//分组名称
    private String Content;//分组说明
    private String CompanyID;//公司ID
    private boolean IsPublic;//是否公共分组（GET_REPLYS 返回，按它分成常用和公共两页）
    private List<ShortcutReply> ShortcutReplyList;//分组下的快捷回复

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Reply(Long ReplyID, String ID, String Title, String Content, String CompanyID) {
        this.ReplyID = ReplyID;
        this.ID = ID;
        this.Title = Title;
        this.Content = Content;
        this.CompanyID = CompanyID;
    }

    public Long getReplyID() {
        return ReplyID;
    }

    public void setReplyID(Long ReplyID) {
        this.ReplyID = ReplyID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public boolean getIsPublic() {
        return IsPublic;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ShortcutReply> getShortcutReplyList() {
        // Null means not loaded yet. With no DaoSession attached the method returns null and
        // caches nothing, so attaching a session later still allows a load.
        if (ShortcutReplyList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            // The query runs outside the lock with both the group ID and the company ID, and its
            // result is then published under the lock. If two threads race, the first list stored
            // wins and both threads return it.
            List<ShortcutReply> ShortcutReplyListNew = daoSession.getShortcutReplyDao()._queryReply_ShortcutReplyList(ID, CompanyID);
            synchronized (this) {
                if (ShortcutReplyList == null) {
                    ShortcutReplyList = ShortcutReplyListNew;
                }
            }
        }
        return ShortcutReplyList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShortcutReplyList() {
        ShortcutReplyList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
