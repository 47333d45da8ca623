/*
 * A banner that shows a fixed no-network message and hides itself while AppState reports a
 * connection.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;

public class ConnectTipView extends LinearLayout {

    private TextView tip;

    public ConnectTipView(Context context) {
        this(context, null);
    }

    public ConnectTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.connect_tip,this);
        tip = findViewById(R.id.tip);
    }

    /**
     * Visibility changes only when refresh is called; the view does not watch the network itself.
     */
    public void refresh() {
        if (AppState.isNetConnected()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tip.setText("当前网络不可用");
        }
    }
}
