/*
 * Like FilterTextView, but uses a null-safe comparison and draws any text other than the
 * not-selected label, null included, in black.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.WellaRel.YuTang.R;

public class FilterTextViewV2 extends AppCompatTextView {

    public FilterTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterTextViewV2(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (TextUtils.equals("未选择",text)) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.light_text));
        } else {
            setTextColor(Color.BLACK);
        }
    }
}
