/*
 * Pairs a SubsamplingScaleImageView with an Android Bitmap; both are set once in the constructor
 * and read back through getters.
 */
package com.WellaRel.YuTang.events;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageEvent {
    private SubsamplingScaleImageView imageView;
    private Bitmap bitmap;

    public ImageEvent(SubsamplingScaleImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    public SubsamplingScaleImageView getImageView() {
        return imageView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
