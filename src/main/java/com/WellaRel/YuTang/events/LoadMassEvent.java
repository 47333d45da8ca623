/*
 * Holds a page number starting at 1 and a send-type string, both mutable through setters.
 */
package com.WellaRel.YuTang.events;

public class LoadMassEvent {
    private int pageNum = 1;
    private String sendType;

    /**
     * Leaves sendType null, while pageNum still starts at 1 from its field initializer.
     */
    public LoadMassEvent() {
    }

    public LoadMassEvent(String sendType) {
        this.sendType = sendType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
