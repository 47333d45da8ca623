/*
 * Reuses the conversation edit layout as a feedback form: non-empty text is sent through
 * CommonManager.feedback behind a non-cancelable progress dialog, and the page closes only after a
 * successful send.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.conversation_edit_desc)
    EditText conversationEditDesc;
    @BindView(R.id.client_edit_done)
    AppCompatButton clientEditDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_edit);
        ButterKnife.bind(this);
        ViewCompat.setBackgroundTintList(clientEditDone, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        conversationEditDesc.setHint("请输入您的意见或建议");
    }

    @OnClick(R.id.client_edit_done)
    public void onViewClicked(View view) {
        String content = conversationEditDesc.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so whitespace-only input is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            Alert.showSnackBar(view, "请输入反馈内容");
            return;
        }
        showDialog(getString(R.string.send_message));
        // ManagerFactory hands back the one shared CommonManager, creating it on first use.
        CommonManager manager = getManager(CommonManager.class);
        // 回调在主线程，成功后提示并关闭
        manager.feedback(content, new Callback<Object>() {
            @Override
            protected void onSucceed(Object data) {
                dismissDialog();
                Alert.showToast(FeedBackActivity.this, "反馈成功");
                finish();
            }

            @Override
            protected void onError(Object data) {
                // On error only the dialog closes; the text stays in place so the user can send
                // again.
                dismissDialog();
            }
        });
    }
}
