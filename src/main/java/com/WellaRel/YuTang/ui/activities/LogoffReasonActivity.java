/*
 * Collects a logoff reason from the base activity's text field, rejects empty input with a
 * snackbar, and otherwise shows a progress dialog and posts a LogoffEvent. An EventBus async
 * subscriber calls LoginUtils.logoff; on success it posts ExitEvent and opens LoginActivity, on
 * error it only dismisses the dialog.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.ExitEvent;
import com.WellaRel.YuTang.events.LogoffEvent;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogoffReasonActivity extends ReasonBaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.logoff);
    }

    @Override
    public void onClick(View v) {
        String reason = logoffEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            Alert.showSnackBar(logoffEdit, "请写明原因");
        } else {
            showDialog("正在提交");
            EventBus.getDefault().post(new LogoffEvent(reason));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LogoffEvent event) {
        // The callback dismisses the dialog first on both outcomes, so the submit screen never
        // stays blocked after a reply.
        LoginUtils.getInstance(this).logoff(event.getReason(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                dismissDialog();
                // 注销成功
                EventBus.getDefault().post(new ExitEvent());
                Intent intent = new Intent(LogoffReasonActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onError(Object result) {
                dismissDialog();
            }
        });
    }
}
