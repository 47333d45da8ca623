/*
 * Carries one chosen Media as an event payload, set once by the constructor and only read
 * afterward.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Media;

/**
 * 选中二维码
 */
public class NotifyQrCodeEvent {

    private Media media;

    public NotifyQrCodeEvent(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }
}
