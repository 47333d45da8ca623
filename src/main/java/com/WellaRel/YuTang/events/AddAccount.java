/*
 * Carries one Account read from local storage so that it can be shown; the value is fixed at
 * construction.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Account;

/**
 * 显示读取到的本地账号
 */
public class AddAccount {

    private Account account;

    public AddAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
