/*
 * A vertical list that inflates one chat_head row for each added Conversation.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;

public class ChatHeadView extends LinearLayout {
    private Context context;

    public ChatHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Overload of addView taking a Conversation. It inflates a row without a parent, so the row
     * gets this layout's default parameters, and appends it below earlier rows.
     */
    private void addView(Conversation conversation) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_head, null);
        final TextView day = view.findViewById(R.id.chat_head_day);
        final TextView time = view.findViewById(R.id.chat_head_time);
        final TextView customServer = view.findViewById(R.id.chat_head_custom_service);
        final TextView desc = view.findViewById(R.id.chat_head_desc);
        final TextView tags = view.findViewById(R.id.chat_head_tags);
        addView(view);
    }
}
