/*
 * Carries one int scene value, fixed at construction and read by getScene.
 */
package com.WellaRel.YuTang.events;

/**
 * 分享到微信
 */
public class SendWxItemEvent {

    private int scene;

    public SendWxItemEvent(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
