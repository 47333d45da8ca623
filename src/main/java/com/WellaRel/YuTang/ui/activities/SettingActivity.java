/*
 * Settings screen offering a nickname toggle and buttons to clear the cache, change the password,
 * switch account or log off. The toggle appears only when the current user's record allows
 * nicknames, and it is backed by the "showNick" preference. Clearing the cache posts a ClearEvent,
 * and the background subscriber here deletes the on-disk data.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.ClearEvent;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.showNick)
    SwitchCompat showNick;
    @BindView(R.id.show_nick_layout)
    LinearLayout showNickLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
        // When the user record disallows nicknames the row is hidden and no listener is attached,
        // so the preference is never written.
        if (App.getInstance().getUser_2().getShowNickName()) {
            showNickLayout.setVisibility(View.VISIBLE);
            // An unset preference reads as false.
            boolean showNickNameWhenSend = (Boolean) SPUtils.get(this, "showNick", false);
            showNick.setChecked(showNickNameWhenSend);
            // The listener is attached after setChecked, so setting the switch from the stored
            // value does not write it back.
            showNick.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            showNickLayout.setVisibility(View.GONE);
        }
    }


    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SPUtils.put(SettingActivity.this, "showNick", isChecked);
        }
    };

    @OnClick({R.id.logoff, R.id.switch_account, R.id.change_pswd, R.id.clear_cache})
    public void onViewClicked(View view) {
        // One Intent serves every button. Only its target class and extras differ, and the
        // clear-cache case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.clear_cache:
                EventBus.getDefault().post(new ClearEvent());
                // The toast appears right away. The disk clear runs later on a background thread,
                // and the toast does not wait for it.
                Alert.showToast(this, "清除完成");
                break;
            case R.id.change_pswd:
                intent.setClass(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.switch_account:
                intent.setClass(this, AccountsSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.logoff:
                intent.setClass(this, LogoffReasonActivity.class);
                // LogoffReasonActivity receives the fixed type "UserStatusRemark".
                intent.putExtra("type", "UserStatusRemark");
                startActivity(intent);
                break;
        }
    }

    /**
     * BACKGROUND delivery keeps the disk deletion off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ClearEvent event) {
        AppState.clearDisk();
    }
}
