/*
 * Collects a reason for closing a session and sends it to the server. A click validates the text
 * and shows a progress dialog, then posts a LogoffEvent. onEvent handles that event on a
 * background thread and calls closeConversation with the intent's sessionID. Success opens
 * MainActivity, and either outcome dismisses the dialog.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.LogoffEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloseSessionReasonActivity extends ReasonBaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.logoff);
    }

    @Override
    public void onClick(View v) {
        String reason = logoffEdit.getText().toString();
        // An empty or null reason stops here with a snackbar prompt, and no event is posted.
        if (TextUtils.isEmpty(reason)) {
            Alert.showSnackBar(logoffEdit, "请写明原因");
            return;
        }
        showDialog("正在提交");
        // Posting moves the network call off the UI thread through the ASYNC subscriber below, and
        // the reason travels inside the event.
        EventBus.getDefault().post(new LogoffEvent(reason));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LogoffEvent logoffEvent) {
        ConversationManager conversationManager = getManager(ConversationManager.class);
        // The "sessionID" extra is read when the call is made; the callback always dismisses the
        // dialog.
        conversationManager.closeConversation(getIntent().getStringExtra("sessionID"), logoffEvent.getReason(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object data) {
                dismissDialog();
                Intent intent = new Intent(CloseSessionReasonActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onError(Object data) {
                dismissDialog();
            }
        });
    }
}
