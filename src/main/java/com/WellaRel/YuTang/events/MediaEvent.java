/*
 * Holds a page number, a group ID and an optional search string, all mutable through setters.
 */
package com.WellaRel.YuTang.events;

public class MediaEvent {

    private int pageNum;
    private String groupID;
    private String searchStr;

    /**
     * The two-argument form leaves searchStr null, so getSearchStr returns null unless
     * setSearchStr is called later.
     */
    public MediaEvent(int pageNum, String groupID) {
        this.pageNum = pageNum;
        this.groupID = groupID;
    }

    public MediaEvent(int pageNum, String groupID, String searchStr) {
        this.pageNum = pageNum;
        this.groupID = groupID;
        this.searchStr = searchStr;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * There is no range check: any int, including zero or a negative value, is stored as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
