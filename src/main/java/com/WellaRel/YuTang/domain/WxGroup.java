/*
 * A subscriber group of an official account: a local Long key, the group's int ID, its name, its
 * member count and the account's AppID, all set by one constructor.
 */
package com.WellaRel.YuTang.domain;

/**
 * 公众号用户分组
 */
public class WxGroup extends BaseEntity {

    private Long WxGroupID;//本地主键
    /**
     * A primitive int, unlike the String IDs on most other entities here, so it cannot be null and
     * defaults to 0.
     */
    private int ID;//分组ID
    private String Name;//分组名称
    private int Count;//人数
    private String AppID;//公众号ID

    public WxGroup(Long WxGroupID, int ID, String Name, int Count, String AppID) {
        this.WxGroupID = WxGroupID;
        this.ID = ID;
        this.Name = Name;
        this.Count = Count;
        this.AppID = AppID;
    }

    public Long getWxGroupID() {
        return WxGroupID;
    }

    public void setWxGroupID(Long WxGroupID) {
        this.WxGroupID = WxGroupID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

}
