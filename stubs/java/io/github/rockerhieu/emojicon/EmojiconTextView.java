// Stand-in for Emojicon (io.github.rockerhieu:emojicon), whose served build needs the old support library: 文本控件，emoji 以系统字体显示.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 此替身总用系统字体显示 emoji，无需切换
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
