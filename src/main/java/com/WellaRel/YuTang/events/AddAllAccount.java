/*
 * Carries the full list of locally saved Accounts to show; the list reference is kept exactly as
 * passed.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Account;

import java.util.List;

/**
 * 显示所有本地账号
 */
public class AddAllAccount {

    private List<Account> accounts;

    public AddAllAccount(List<Account> accounts) {
        this.accounts = accounts;
    }

    public List<Account> getAccounts() {
        return accounts;
    }
}
