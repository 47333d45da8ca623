/*
 * Base activity that registers with the default EventBus in onCreate and unregisters in onDestroy,
 * so subclasses can simply declare @Subscribe methods, and it finishes itself on an ExitEvent. It
 * owns one Alert and one lazily created ProgressDialog; both dialog methods hop to the UI thread,
 * so callers on any thread may use them. It also hands out logic and manager singletons through
 * their factories, requests missing media permissions, builds a Conversation from Contacts, and
 * shows a pick-one list dialog.
 */
package com.WellaRel.YuTang.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.database.logic.BaseLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.ExitEvent;
import com.WellaRel.YuTang.net.manager.BaseManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.ui.views.Alert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类：事件注册、等待框、提示框、Logic 和 Manager 的获取
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * requestMulti checks each of these and requests only those not yet granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Alert alert;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert = new Alert(this);
        // EventBus rejects registering a class with no @Subscribe method; BaseActivity's own
        // onEvent guarantees every subclass has at least one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // onDestroy runs on the UI thread, so the runOnUiThread inside dismissDialog runs
        // immediately rather than after the activity is gone.
        dismissDialog();
        alert.destroy();
    }

    /**
     * 退出登录时关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    public <T extends BaseLogic> T getLogic(Class<T> logic) {
        return (T) LogicFactory.getInstance().getLogic(this, logic);
    }

    public <T extends BaseManager> T getManager(Class<T> manager) {
        // ManagerFactory builds exactly classType and keys it by that class's name, so the cast
        // matches; it yields null if construction failed.
        return (T) ManagerFactory.getInstance().getManager(this, manager);
    }

    public void showDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped once the activity is finishing, because the dialog would be attached to
                // a window that is about to go away.
                if (isFinishing()) {
                    return;
                }
                // One dialog is reused and repeated calls only replace its message; being
                // non-cancelable, it closes only through dismissDialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the dialog was never created or is already hidden.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 申请拍照、录音、存储权限
     */
    public void requestMulti() {
        // Example: if camera is granted but the other three are not, missing holds three
        // permissions and only those are requested; with all four granted, no request is made.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * 联系人没有进行中的会话时，由联系人信息组成一个会话打开聊天
     */
    public Conversation buildConversation(Contacts contacts) {
        Conversation conversation = new Conversation();
        conversation.setAppID(contacts.getAppID());
        conversation.setClientID(contacts.getID());
        conversation.setClientName(contacts.getName());
        conversation.setClientHeadImgUrl(contacts.getHeadImgUrl());
        conversation.setClientAddress(contacts.getAddress());
        conversation.setUserID(contacts.getUserID());
        conversation.setUserName(contacts.getUserName());
        // The contact's last session ID serves as both the current and the last session ID of the
        // new conversation.
        conversation.setSessionID(contacts.getLastSessionID());
        conversation.setLastSessionID(contacts.getLastSessionID());
        conversation.setLastTime(contacts.getLastTime());
        conversation.setCompanyID(contacts.getCid());
        return conversation;
    }

    /**
     * 从列表中选一项，写到目标文字上
     */
    public void showFilterListDialog(String title, final List<String> content, final TextView target, final TextView target2) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(content.toArray(new String[0]), (dialog, which) -> {
                    // which is the tapped index into content, so both targets receive the same
                    // item text.
                    target.setText(content.get(which));
                    target2.setText(content.get(which));
                })
                .show();
    }
}
