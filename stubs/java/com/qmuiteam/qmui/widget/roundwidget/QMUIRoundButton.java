// Stand-in for QMUI 1.x (com.qmuiteam:qmui), which no registry serves (only 2.x is served): 普通按钮.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
