/*
 * Contact search request filled in through setters with no constructor arguments; until set,
 * searchStr is null and pageNum is 0.
 */
package com.WellaRel.YuTang.events;

/**
 * 搜索联系人
 */
public class LoadContactsEvent {

    private String searchStr;
    private int pageNum;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
