/*
 * Wraps Glide 3 image loading for ImageViews. Overloads without a URL pass null down, so the given
 * resource is shown, and overloads without a scale type use CENTER_CROP. Both full loaders refuse
 * to start when the host activity is finishing. They pick a FitCenter or CenterCrop transformation
 * from the scale type, then load either the URL or, when it is null or empty, the resource id.
 * urlToBmp fetches a full-size bitmap synchronously, and clear hands a view to Glide.clear.
 */
package com.WellaRel.YuTang.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

public class GlideManager {

    /**
     * Values for the scaleType argument; any other value leaves the transformation null.
     */
    public static final int CENTER_CROP = 0;
    public static final int FIT_CENTER = 1;

    /**
     * With no URL, errorImg itself is the image that gets loaded.
     */
    public static void load(@NonNull Context context, int errorImg, @NonNull ImageView imageView) {
        load(context, null, errorImg, imageView, CENTER_CROP);
    }

    public static void load(@NonNull Context context, int placeImg, int errorImg, @NonNull ImageView imageView) {
        load(context, null, placeImg, errorImg, imageView, CENTER_CROP);
    }

    public static void load(@NonNull Context context, int errorImg, @NonNull ImageView imageView, int scaleType) {
        load(context, null, errorImg, imageView, scaleType);
    }

    public static void load(@NonNull Context context, int placeImg, int errorImg, @NonNull ImageView imageView, int scaleType) {
        load(context, null, placeImg, errorImg, imageView, scaleType);
    }

    public static void load(@NonNull Context context, String url, int errorImg, @NonNull ImageView imageView) {
        load(context, url, errorImg, imageView, CENTER_CROP);
    }

    public static void load(@NonNull Context context, String url, int placeImg, int errorImg, @NonNull ImageView imageView) {
        load(context, url, placeImg, errorImg, imageView, CENTER_CROP);
    }

    public static void load(@NonNull Context context, String url, int errorImg, @NonNull ImageView imageView, int scaleType) {
        // The context is cast to Activity, so callers must pass an activity; a finishing activity
        // gets no request.
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) return;

        BitmapTransformation transformation = null;
        switch (scaleType) {
            case FIT_CENTER:
                transformation = new FitCenter(context);
                break;
            case CENTER_CROP:
                transformation = new CenterCrop(context);
                break;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so both fall through to loading
        // errorImg as a resource.
        if (!TextUtils.isEmpty(url)) {
            // errorImg serves as both placeholder and error image. thumbnail(0.1f) shows a
            // tenth-size version first, and dontAnimate skips the fade-in.
            Glide.with(context).load(url)
                    .placeholder(errorImg)
                    .error(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .transform(transformation)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .transform(transformation)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Unlike the overload above, this one takes a separate placeholder, bypasses the memory cache
     * and keeps only the source data on disk, so each display decodes again from the disk copy.
     */
    public static void load(@NonNull Context context, String url, int placeImg, int errorImg, @NonNull ImageView imageView, int scaleType) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) return;

        BitmapTransformation transformation = null;
        switch (scaleType) {
            case FIT_CENTER:
                transformation = new FitCenter(context);
                break;
            case CENTER_CROP:
                transformation = new CenterCrop(context);
                break;
        }

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .placeholder(placeImg)
                    .error(errorImg)
                    .skipMemoryCache(true) // 设置缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .transform(transformation)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context).load(errorImg)
                    .skipMemoryCache(true) // 设置缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .transform(transformation)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Blocks until Glide delivers the centre-cropped bitmap at its original size, so call it off
     * the main thread. It returns null if the load fails or the thread is interrupted.
     */
    public static Bitmap urlToBmp(Context context, String url) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context).load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // further up can still see it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Log.w("GlideManager", "urlToBmp failed: " + url, e);
        }

        return bitmap;
    }

    /**
     * Null views are ignored.
     */
    public static void clear(View view) {
        if (view != null)
            Glide.clear(view);
    }

}
