/*
 * Submits a request to hand the current conversation over to another agent. The reason text and
 * the chosen agent are checked first. A LogoffEvent then carries the reason to onEvent, which runs
 * on an EventBus background thread and calls ConversationManager.transferConversation. Success
 * dismisses the progress dialog and opens MainActivity; failure only dismisses the dialog.
 * logoffEdit, selectService and conversation are not declared here, so they come from
 * ReasonBaseActivity.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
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

public class TransferActivity extends ReasonBaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.transfer);
    }

    @Override
    public void onClick(View v) {
        // Both checks return early with a snackbar ("state the reason", "choose the receiving
        // agent"), so no dialog is shown and no event is posted unless both pass.
        final String reason = logoffEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            Alert.showSnackBar(logoffEdit, "请写明原因");
            return;
        }
        if (selectService == null) {
            Alert.showSnackBar(logoffEdit, "请选择转接客服");
            return;
        }
        // The dialog is shown before posting because the callback dismisses it on both success and
        // error.
        showDialog("正在提交");
        EventBus.getDefault().post(new LogoffEvent(reason));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTransfer();
    }

    /**
     * ASYNC delivery runs the transfer call on a background thread, never on the main thread, and
     * selectService is read again at that point.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LogoffEvent logoffEvent) {
        getManager(ConversationManager.class).transferConversation(
                conversation.getID(),
                logoffEvent.getReason(),
                selectService.getUserID(),
                new Callback<Object>() {
                    @Override
                    protected void onSucceed(Object obj) {
                        dismissDialog();
                        Intent intent = new Intent(TransferActivity.this, MainActivity.class);
                        TransferActivity.this.startActivity(intent);
                    }

                    @Override
                    protected void onError(Object obj) {
                        dismissDialog();
                    }
                }
        );
    }
}
