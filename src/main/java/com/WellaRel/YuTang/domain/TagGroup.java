/*
 * A tag group stored locally, with a local key, group ID, name, company and an IsOnly flag that
 * marks the tags within the group as single-choice. Its tags are loaded lazily: getGuestTagList
 * queries through the attached DaoSession on first call and caches the list, and resetGuestTagList
 * drops that cache. __setDaoSession must be called first, or the getter returns null.
 */
package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

/**
 * 标签分组
 */
public class TagGroup extends BaseEntity {

    private Long TagGroupID;//本地主键
    private String ID;//分组ID
    private String Title;//分组名称
    private boolean IsOnly;//组内标签是否单选
    private String CompanyID;//公司ID
    private List<Tag> GuestTagList;//分组下的标签

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public TagGroup(Long TagGroupID, String ID, String Title, boolean IsOnly, String CompanyID) {
        this.TagGroupID = TagGroupID;
        this.ID = ID;
        this.Title = Title;
        this.IsOnly = IsOnly;
        this.CompanyID = CompanyID;
    }

    public Long getTagGroupID() {
        return TagGroupID;
    }

    public void setTagGroupID(Long TagGroupID) {
        this.TagGroupID = TagGroupID;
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

    public boolean getIsOnly() {
        return IsOnly;
    }

    public void setIsOnly(boolean IsOnly) {
        this.IsOnly = IsOnly;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Tag> getGuestTagList() {
        // With no session, the null result is not cached, so a later call made after a session is
        // attached still performs the query.
        if (GuestTagList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            // The query runs outside the lock using ID and CompanyID; the lock then keeps only the
            // first list stored when two threads load at once.
            List<Tag> GuestTagListNew = daoSession.getTagDao()._queryTagGroup_GuestTagList(ID, CompanyID);
            synchronized (this) {
                if (GuestTagList == null) {
                    GuestTagList = GuestTagListNew;
                }
            }
        }
        return GuestTagList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGuestTagList() {
        GuestTagList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
