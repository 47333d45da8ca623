/*
 * Collects a reason for changing the user's online state and submits it to the server. A click
 * reads the inherited logoffEdit field and refuses an empty reason with a snackbar. Otherwise it
 * shows a progress dialog and posts a ChangeStateEvent, which this same class handles. The handler
 * sends the intent's "state" extra with the reason through AccountManager. On success it stores
 * that state on the app's user, opens MainActivity and posts NotifyMeEvent; either outcome closes
 * the dialog.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.ChangeStateEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.ui.views.Alert;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeStateReasonActivity extends ReasonBaseActivity {


    @Override
    protected void setContentView() {
        setContentView(R.layout.logoff);

    }

    @Override
    public void onClick(View view) {
        String reason = logoffEdit.getText().toString();
        if (TextUtils.isEmpty(reason))
            Alert.showSnackBar(logoffEdit, "请写明原因");
        else {
            showDialog("正在提交");
            EventBus.getDefault().post(new ChangeStateEvent(reason));
        }
    }

    /**
     * ASYNC mode runs the request on an EventBus worker thread, so onClick returns at once; both
     * callbacks below must close the dialog opened there.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ChangeStateEvent event) {
        AccountManager manger = getManager(AccountManager.class);
        Map<String, String> params = new HashMap<>();
        params.put("state", getIntent().getStringExtra("state"));
        params.put("reason", event.getReason());
        manger.changeState(params, new com.WellaRel.YuTang.net.thread.Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                dismissDialog();
                // The local status is changed only after the server accepts, so it never runs
                // ahead of the server's value.
                App.getInstance().getUser_2().setUserOnlineStatus(getIntent().getStringExtra("state"));
                Intent intent = new Intent(ChangeStateReasonActivity.this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new NotifyMeEvent());
            }

            @Override
            protected void onError(Object result) {
                dismissDialog();
            }
        });
    }
}
