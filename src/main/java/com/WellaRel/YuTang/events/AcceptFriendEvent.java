/*
 * Holds a list of Friend objects given at construction and returns that same reference from its
 * only getter.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Friend;

import java.util.List;

public class AcceptFriendEvent {

    private List<Friend> friends;

    public AcceptFriendEvent(List<Friend> friends) {
        this.friends = friends;
    }

    public List<Friend> getFriends() {
        return friends;
    }
}
