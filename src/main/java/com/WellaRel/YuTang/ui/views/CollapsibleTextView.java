/*
 * A description text with a toggle label below it. Text longer than two lines starts collapsed to
 * two lines; tapping the label switches between collapsed and full, and each switch triggers a new
 * layout. onMeasure applies the current state before measuring.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaRel.YuTang.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    /**
     * SPREAD means collapsed to two lines with the spread label; SHRINKUP means fully expanded
     * with the shrinkup label.
     */
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;

    private static final int DEFAULT_MAX_LINE_COUNT = 2;
    private String shrinkup = "收起";
    private String spread = "点击查看详情";

    private int mState;
    private TextView desc;
    private TextView descOp;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this);
        desc = view.findViewById(R.id.desc_tv);
        descOp = view.findViewById(R.id.desc_op_tv);
        descOp.setOnClickListener(this);
    }

    public final void setDesc(CharSequence text) {
        desc.setText(text);
        // New text always starts collapsed.
        mState = COLLAPSIBLE_STATE_SPREAD;
    }

    public final CharSequence getDesc() {
        return desc.getText();
    }

    @Override
    public void onClick(View v) {
        if (mState == COLLAPSIBLE_STATE_SPREAD) {
            mState = COLLAPSIBLE_STATE_SHRINKUP;
        } else {
            mState = COLLAPSIBLE_STATE_SPREAD;
        }
        // State changes only take effect in onMeasure, so a new layout is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A line count of zero means the text has not been laid out yet, so nothing changes. One
        // or two lines hide the toggle and allow three lines, so the text is never cut.
        if (desc.getLineCount() != 0 && desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
            mState = COLLAPSIBLE_STATE_NONE;
            descOp.setVisibility(GONE);
            desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
        } else if (desc.getLineCount() > DEFAULT_MAX_LINE_COUNT) {
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                descOp.setText(spread);
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                desc.setMaxLines(Integer.MAX_VALUE);
                descOp.setText(shrinkup);
            }
            descOp.setVisibility(VISIBLE);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
