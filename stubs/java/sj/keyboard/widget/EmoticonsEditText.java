// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 文字变化时交给各表情过滤器的输入框.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonFilter;

public class EmoticonsEditText extends AppCompatEditText {
    private List<EmoticonFilter> filters;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoticonFilter(EmoticonFilter filter) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(filter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时即会回调，此时过滤器尚未创建
        if (filters != null) {
            for (EmoticonFilter filter : filters) {
                filter.filter(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }
}
