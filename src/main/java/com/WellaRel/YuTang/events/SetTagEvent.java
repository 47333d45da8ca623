/*
 * Holds a list of TagGroup objects that is set at construction and replaceable through setGroups;
 * the list reference is kept as given.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.TagGroup;

import java.util.List;

public class SetTagEvent {

    private List<TagGroup> groups;

    public SetTagEvent(List<TagGroup> groups) {
        this.groups = groups;
    }

    public List<TagGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<TagGroup> groups) {
        this.groups = groups;
    }
}
