/*
 * Pairs a URL string with a SubsamplingScaleImageView reference; both are fixed at construction
 * and returned unchanged by the getters.
 */
package com.WellaRel.YuTang.events;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class DownloadImageEvent {

    private String url;
    private SubsamplingScaleImageView imageView;

    public DownloadImageEvent(String url, SubsamplingScaleImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public String getUrl() {
        return url;
    }

    public SubsamplingScaleImageView getImageView() {
        return imageView;
    }
}
