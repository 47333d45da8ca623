/*
 * Two abstract hooks: one receives raw response text, the other a failure code with a message.
 */
package com.WellaRel.YuTang.net.thread;

/**
 * 网络请求的原始字符串回调
 */
public abstract class StringCallback {

    public abstract void onResponse(String response);

    public abstract void onFailure(int what, String error);
}
