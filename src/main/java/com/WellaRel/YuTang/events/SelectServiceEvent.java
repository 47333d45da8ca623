/*
 * Wraps a list of Friend objects given at construction and returned by getFriends, with no setter.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Friend;

import java.util.List;

public class SelectServiceEvent {

    private List<Friend> friends;

    public SelectServiceEvent(List<Friend> friends) {
        this.friends = friends;
    }

    public List<Friend> getFriends() {
        return friends;
    }
}
