/*
 * Wraps a list of Friend objects that is set once in the constructor and read back through
 * getFriends, with no setter.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Friend;

import java.util.List;

public class AcceptFriendsEvent {

    private List<Friend> friends;

    public AcceptFriendsEvent(List<Friend> friends) {
        this.friends = friends;
    }

    public List<Friend> getFriends() {
        return friends;
    }
}
