/*
 * Carries a Client whose details are to be shown; the value is set only by the constructor.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Client;

/**
 * 显示客户信息
 */
public class AddClientInfoEvent {

    private Client client;

    public AddClientInfoEvent(Client client) {
        this.client = client;
    }

    public Client getClient() {
        return client;
    }
}
