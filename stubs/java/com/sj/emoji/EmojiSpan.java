// Stand-in for AndroidEmoji (com.sj.emoji), which no registry serves: 以图片显示 emoji 的 span.
package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
