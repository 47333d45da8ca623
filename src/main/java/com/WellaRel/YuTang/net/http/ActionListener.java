/*
 * Generic result callback: onSuccess gets a typed value, onFailure an error code and message.
 */
package com.WellaRel.YuTang.net.http;

public abstract class ActionListener<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);
}
