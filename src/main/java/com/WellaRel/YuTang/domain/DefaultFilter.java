/*
 * A default filter record holding its ID, the user id and company id it belongs to, a name and an
 * explanatory text. All five are given to the single constructor and exposed through getters and
 * setters. Unlike Reason, Reply or WxGroup, it has no separate local Long key: its key, ID, is a
 * String.
 */
package com.WellaRel.YuTang.domain;

/**
 * 默认过滤器
 */
public class DefaultFilter extends BaseEntity {

    private String ID;//默认过滤器ID
    private String uid;//用户id
    private String cid;//公司id
    private String Name;//名称
    private String Intro;//说明

    public DefaultFilter(String ID, String uid, String cid, String Name, String Intro) {
        this.ID = ID;
        this.uid = uid;
        this.cid = cid;
        this.Name = Name;
        this.Intro = Intro;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

}
