/*
 * Holds two independent boolean flags, defaultFilter and customFilter, which can be read and
 * written through bean-style accessors.
 */
package com.WellaRel.YuTang.events;

public class AddFiltersEvent {

    private boolean defaultFilter;
    private boolean customFilter;

    /**
     * The no-argument form leaves both flags false, which is Java's default for boolean fields.
     */
    public AddFiltersEvent() {
    }

    public AddFiltersEvent(boolean defaultFilter, boolean customFilter) {
        this.defaultFilter = defaultFilter;
        this.customFilter = customFilter;
    }

    public boolean isDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(boolean defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    public boolean isCustomFilter() {
        return customFilter;
    }

    public void setCustomFilter(boolean customFilter) {
        this.customFilter = customFilter;
    }
}
