/*
 * A dialog whose only content is an ImageView showing R.mipmap.ic_launcher, sized to the image's
 * aspect ratio and closed by a tap outside it.
 */
package com.WellaRel.YuTang.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.WellaRel.YuTang.R;

/**
 * 关于我们：应用二维码弹窗
 */
public class QrCodeDialog extends Dialog {
    public QrCodeDialog(Context context) {
        super(context);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.ic_launcher);
        image.setAdjustViewBounds(true);
        setContentView(image);
        setCanceledOnTouchOutside(true);
    }
}
