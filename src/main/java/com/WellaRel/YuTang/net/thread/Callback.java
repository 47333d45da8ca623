/*
 * Routes one result to onSucceed or onError by the success flag; both hooks do nothing by default,
 * so subclasses override only the ones they need.
 */
package com.WellaRel.YuTang.net.thread;

/**
 * 请求结果回调：notify(data, true) 走 onSucceed，notify(data, false) 走 onError
 */
public abstract class Callback<T> {

    @SuppressWarnings("unchecked")
    public void notify(Object data, boolean success) {
        if (success) {
            onSucceed((T) data);
        } else {
            onError(data);
        }
    }

    protected void onSucceed(T result) {
    }

    protected void onError(Object error) {
    }
}
