/*
 * Colors its text by content: the not-selected label used by Alert's fixed lists is drawn in the
 * light text color, and anything else, null included, in the primary color.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.WellaRel.YuTang.R;

public class FilterTextView extends AppCompatTextView {

    public FilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null && text.toString().equals("未选择")) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.light_text));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }
}
