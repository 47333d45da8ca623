/*
 * Image helpers built on Bitmap and BitmapFactory. They encode a bitmap as PNG bytes, downscale an
 * image file into a JPEG at quality 80, and insert a bitmap or a view's rendering into the system
 * media store. saveCurrentImage renders the view into a bitmap and hands it to saveImageToGallery.
 */
package com.WellaRel.YuTang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：压缩、转字节数组、保存到相册
 */
public class ImageFactory {

    private static final int MAX_SIZE = 1280;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the bitmap is recycled only
        // after compress has written its pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    // 按比例缩小到长边不超过 MAX_SIZE，再以 jpg 保存到 destPath
    public static void compressImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side divided by it is at most 1280. A 4000×3000
        // image goes 1 → 2 (2000) → 4 (1000) and is decoded at 1000×750. If the bounds decode
        // fails, both sizes are -1, the loop never runs and the full decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Logger.e("ImageFactory", e);
        }
        bitmap.recycle();
    }

    // 保存到系统相册
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        if (bmp == null) {
            return false;
        }
        try {
            // insertImage returns the new entry's URI string, or null when the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, name, null) != null;
        } catch (Exception e) {
            Logger.e("ImageFactory", e);
            return false;
        }
    }

    // 把控件当前显示的内容保存到相册
    public static boolean saveCurrentImage(Context context, View view, String name) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return saveImageToGallery(context, bitmap, name);
    }
}
