/*
 * Dialog for creating or editing either a quick reply (name plus content) or a group (name only),
 * chosen by TYPE at construction. getView inflates the layout, sets 20- and 300-character limits
 * on the two fields, and routes save and cancel clicks to onClick. setContent loads an existing
 * item for editing. Save checks the required fields and hands the item and texts to
 * OnSaveListener, then dismiss resets everything to the create state so one instance can be
 * reused.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;

public class ReplyDialog extends BaseDialog {
    private EditText name, content;
    private TextView title, num, content_num;
    private View content_layout;
    private OnSaveListener saveListener;
    private TYPE type;
    private MaterialBase reply;

    /**
     * Uses title and content_layout, which getView assigns, right after super(context) returns.
     * Only the reply type shows the content section.
     */
    public ReplyDialog(Context context, TYPE type) {
        super(context);
        this.type = type;
        if (type == TYPE.reply) {
            content_layout.setVisibility(View.VISIBLE);
            title.setText("新建快捷回复");
        } else {
            title.setText("新建分组");
        }
    }

    /**
     * reply must be null, a Reply or a ShortcutReply; any other MaterialBase subtype fails at the
     * ShortcutReply cast. Null leaves the dialog in create mode. The kept object is passed back
     * through onSave, so the caller can tell an edit from a new item.
     */
    public void setContent(MaterialBase reply) {
        this.reply = reply;
        if (reply == null) {
            return;
        }
        boolean isReply = reply instanceof Reply;
        if (isReply)
            name.setText(((Reply) reply).getTitle());
        else
            name.setText(((ShortcutReply) reply).getTitle());
        // Puts the cursor after the loaded text.
        name.setSelection(name.getText().length());

        if (type == TYPE.reply) {
            title.setText("编辑快捷回复");
            if (isReply)
                content.setText(((Reply) reply).getContent());
            else
                content.setText(((ShortcutReply) reply).getContent());
            content.setSelection(content.getText().length());
        } else {
            title.setText("编辑分组");
        }
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_dialog, null);
        title = view.findViewById(R.id.title);
        name = view.findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over the limit, the character just before the cursor is removed. Typing a 21st
                // character at the end deletes from index 20 to 21, leaving 20. setText then fires
                // this watcher again with the shorter text, which refreshes the counter.
                if (editable.length() <= 20)
                    num.setText(editable.length() + "/20");
                else {
                    Alert.showToast(context, "您输入的字数已经超过了限制");
                    editable.delete(name.getSelectionStart() - 1, name.getSelectionEnd());
                    name.setText(editable);
                    name.setSelection(editable.length());
                }
            }
        });
        // num is looked up after the watcher is added, but the watcher only reads the field when
        // the text changes.
        num = view.findViewById(R.id.num);
        content_layout = view.findViewById(R.id.content_layout);
        content = view.findViewById(R.id.content);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the name field, with a limit of 300.
                if (editable.length() <= 300)
                    content_num.setText(editable.length() + "/300");
                else {
                    Alert.showToast(context, "您输入的字数已经超过了限制");
                    editable.delete(content.getSelectionStart() - 1, content.getSelectionEnd());
                    content.setText(editable);
                    content.setSelection(editable.length());
                }
            }
        });
        content_num = view.findViewById(R.id.content_num);
        view.findViewById(R.id.save).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        if (saveListener != null)
            this.saveListener = saveListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (name.getText().length() == 0) {
                    Alert.showToast(context, "名称不能为空");
                    return;
                }
                // Content is required only for the reply type; a group saves with just a name.
                if (type == TYPE.reply)
                    if (content.getText().length() == 0) {
                        Alert.showToast(context, "内容不能为空");
                        return;
                    }
                if (saveListener != null) {
                    // reply is null when creating a new item; the content text is sent for both
                    // types.
                    saveListener.onSave(reply, name.getText().toString(), content.getText().toString());
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // After closing, the dialog is reset to create mode, so the next show starts empty and
        // without the previously edited item.
        super.dismiss();
        reply = null;
        name.setText(null);
        if (type == TYPE.reply) {
            title.setText("新建快捷回复");
            content.setText(null);
        } else {
            title.setText("新建分组");
        }
        // Leaves focus on the name field for the next time the dialog is shown.
        name.requestFocus();
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_ios_style;
    }

    public interface OnSaveListener<T> {
        void onSave(T reply, String name, String content);
    }

    public enum TYPE {
        group, reply
    }
}
