/*
 * Carries a list of Media items to show as QR codes, kept as the reference passed in.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Media;

import java.util.List;

/**
 * 显示二维码列表
 */
public class AddQrcodeEvent {

    private List<Media> medias;

    public AddQrcodeEvent(List<Media> medias) {
        this.medias = medias;
    }

    public List<Media> getMedias() {
        return medias;
    }
}
