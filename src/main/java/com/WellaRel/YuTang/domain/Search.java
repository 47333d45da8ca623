/*
 * One search history entry: the keyword and the time it was searched. The time is a primitive
 * long, so it is 0 when the no-arg constructor is used.
 */
package com.WellaRel.YuTang.domain;

/**
 * 搜索历史
 */
public class Search {

    private String Name;//搜索关键字
    private long CreateTime;//搜索时间

    public Search() {
    }

    public Search(String Name, long CreateTime) {
        this.Name = Name;
        this.CreateTime = CreateTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

}
