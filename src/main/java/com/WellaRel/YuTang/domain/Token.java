/*
 * Holds the token returned by login; it has only a getter.
 */
package com.WellaRel.YuTang.domain;

/**
 * 登录返回的令牌
 */
public class Token {

    private String Token;//登录令牌

    public String getToken() {
        return Token;
    }

}
