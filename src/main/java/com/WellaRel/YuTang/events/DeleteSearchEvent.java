/*
 * Carries the search string whose history entry should be removed.
 */
package com.WellaRel.YuTang.events;

/**
 * 删除搜索记录
 */
public class DeleteSearchEvent {

    private String search;

    public DeleteSearchEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
