/*
 * Carries one search string, fixed at construction; empty or null text is passed through
 * unchanged.
 */
package com.WellaRel.YuTang.events;

/**
 * 搜索二维码
 */
public class SearchQrCodeEvent {

    private String searchStr;

    public SearchQrCodeEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }
}
