/*
 * Collects a reason for returning a session and submits it through
 * ConversationManager.returnConversation, using the sessionID extra from the launching intent,
 * then goes back to MainActivity on success.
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

public class BackSessionReasonActivity extends ReasonBaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.logoff);
    }

    @Override
    public void onClick(View v) {
        // An empty reason stops here with a snackbar; otherwise the progress dialog shows and the
        // event is posted.
        String reason = logoffEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            Alert.showSnackBar(logoffEdit, "请写明原因");
        } else {
            showDialog("正在提交");
            EventBus.getDefault().post(new LogoffEvent(reason));
        }
    }

    /**
     * ASYNC delivery runs the request on its own thread, apart from the main thread that posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final LogoffEvent event) {
        //退回会话
        ConversationManager manager = getManager(ConversationManager.class);
        manager.returnConversation(getIntent().getStringExtra("sessionID"), event.getReason(), new Callback<Object>() {
            @Override
            protected void onSucceed(final Object result) {
                dismissDialog();
                Intent intent = new Intent(BackSessionReasonActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onError(final Object result) {
                // On failure only the dialog closes, so the user stays on this screen and can
                // submit again.
                dismissDialog();
            }
        });
    }
}
