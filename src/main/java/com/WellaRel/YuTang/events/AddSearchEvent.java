/*
 * Carries a search string to be saved to history; it is set once by the constructor.
 */
package com.WellaRel.YuTang.events;

/**
 * 保存搜索记录
 */
public class AddSearchEvent {

    private String search;

    public AddSearchEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
