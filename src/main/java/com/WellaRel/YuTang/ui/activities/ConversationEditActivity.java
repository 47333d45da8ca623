/*
 * Edits the remark of a Conversation passed in through the intent. onCreate reads the conversation
 * from the "bundle" extra and fills the text box with its current remark. The done button submits
 * only changed, non-empty text, by showing a dialog and posting an EditConversationEvent. The
 * ASYNC subscriber sends the new remark through ConversationManager.setRemark, then closes the
 * screen on success or just dismisses the dialog on error.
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
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.EditConversationEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationEditActivity extends BaseActivity {

    @BindView(R.id.conversation_edit_desc)
    EditText conversationEditDesc;
    @BindView(R.id.client_edit_done)
    AppCompatButton clientEditDone;

    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_edit);
        ButterKnife.bind(this);
        // Tints the done button with the primary color through ViewCompat.
        ViewCompat.setBackgroundTintList(clientEditDone, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        conversation = (Conversation) getIntent().getBundleExtra("bundle").getSerializable("conversation");
        // With no conversation, the box simply starts empty.
        if (conversation != null) {
            conversationEditDesc.setText(conversation.getSessionRemark());
            // Moves the cursor to the end of the prefilled remark so typing continues after it.
            conversationEditDesc.setSelection(conversationEditDesc.getText().length());
        }
    }

    @OnClick(R.id.client_edit_done)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_edit_done:
                checkParams(view);
                break;
        }
    }

    private void checkParams(View view) {
        String desc = conversationEditDesc.getText().toString();
        // Submits only when the text is non-empty and differs from the saved remark. For example,
        // a saved remark "A" with the text still "A", or with an empty box, gets the snackbar
        // instead.
        if (conversation != null && !TextUtils.isEmpty(desc) && !desc.equals(conversation.getSessionRemark())) {
            showDialog(getString(R.string.send_message));
            EventBus.getDefault().post(new EditConversationEvent());
        }
        else
            Alert.showSnackBar(view, "请先进行修改");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EditConversationEvent editConversationEvent) {
        ConversationManager conversationManager = getManager(ConversationManager.class);
        // The remark is read from the box when the event is handled, not when the button was
        // pressed.
        conversationManager.setRemark(conversation.getID(),
                conversationEditDesc.getText().toString(),
                new Callback<Object>() {
                    @Override
                    protected void onSucceed(Object data) {
                        dismissDialog();
                        finish();
                    }

                    @Override
                    protected void onError(Object data) {
                        dismissDialog();
                    }
                });
    }

}
