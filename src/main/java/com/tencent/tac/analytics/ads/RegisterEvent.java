/*
 * Holds a user identifier and the AccountType used for registration; both are set once in the
 * constructor, checked only by the @NonNull annotations, and read back through getters.
 */
package com.tencent.tac.analytics.ads;

import androidx.annotation.NonNull;

import com.tencent.tac.AccountType;

/**
 * 注册事件。 用于记录注册数据。 它包含完整的注册相关信息。
 */
public class RegisterEvent {
    private String user;
    private AccountType type;

    /**
     * 创建注册事件。
     *
     * @param user 用户标识，如果您的业务采用手机号码或邮箱，推荐使用AccountType.ACCOUNT类型，并填入手机号码或邮箱地址。
     * @param type 注册方式
     */
    public RegisterEvent(@NonNull String user, @NonNull AccountType type) {
        this.user = user;
        // No setters exist, so an event cannot change after it is built.
        this.type = type;
    }

    /**
     * 用户标识，如果您的业务采用手机号码或邮箱，推荐使用AccountType.ACCOUNT类型，并填入手机号码或邮箱地址。
     */
    @NonNull
    public String getUser() {
        return user;
    }

    /**
     * 注册方式
     */
    @NonNull
    public AccountType getType() {
        return type;
    }
}
