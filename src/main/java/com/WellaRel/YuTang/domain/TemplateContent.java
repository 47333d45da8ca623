package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

/**
 * 模板消息内容
 */
public class TemplateContent extends Content {

    private Long id;//编号
    private String TemplateID;//模板ID
    private String Title;//标题
    private String Url;//详情URL
    private String Format;//内容格式
    private List<Data> Data;//模板字段

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public TemplateContent(Long id, String TemplateID, String Title, String Url, String Format) {
        this.id = id;
        this.TemplateID = TemplateID;
        this.Title = Title;
        this.Url = Url;
        this.Format = Format;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String Format) {
        this.Format = Format;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Data> getData() {
        if (Data == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            List<Data> DataNew = daoSession.getDataDao()._queryTemplateContent_Data(TemplateID);
            synchronized (this) {
                if (Data == null) {
                    Data = DataNew;
                }
            }
        }
        return Data;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetData() {
        Data = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
