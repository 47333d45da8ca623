/*
 * Dialog for saving an item under a name. It shows a description in a CollapsibleTextView and, for
 * admins, a share switch. getView inflates the layout and registers the dialog itself as the name
 * field's TextWatcher and as the click listener for save and cancel. Save requires a non-empty
 * name and passes the name, the switch state and the description text to OnSaveListener.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;

public class SaveDialog extends BaseDialog implements TextWatcher {
    private EditText name;
    private TextView num;
    private SwitchCompat share;
    private OnSaveListener saveListener;
    private CollapsibleTextView content;

    public SaveDialog(Context context) {
        super(context);
    }

    /**
     * Does nothing until getView has assigned content.
     */
    public void setContent(CharSequence desc) {
        if (content != null)
            content.setDesc(desc);
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.save_dialog, null);
        name = view.findViewById(R.id.name);
        name.addTextChangedListener(this);
        num = view.findViewById(R.id.num);
        content = view.findViewById(R.id.content);
        share = view.findViewById(R.id.share);
        // Non-admins get no visible share switch, but its state is still read on save.
        if (!App.getInstance().getUser_2().getIsAdmin())
            share.setVisibility(View.GONE);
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
                    Alert.showToast(context, "收藏名称不能为空");
                    return;
                }
                // Save does not call dismiss here, so the dialog stays open after onSave.
                if (saveListener != null)
                    saveListener.onSave(name.getText().toString(), share.isChecked(), content.getDesc().toString());
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    //////////////////////////////////输入控件字数显示判断


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Caps the name at 20 characters. The character before the cursor is deleted, and setText
        // re-runs this method with the shorter text, so the counter shows "20/20".
        if (editable.length() <= 20)
            num.setText(editable.length() + "/20");
        else {
            Alert.showToast(context, "您输入的字数已经超过了限制");
            editable.delete(name.getSelectionStart() - 1, name.getSelectionEnd());
            name.setText(editable);
            name.setSelection(editable.length());
        }
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_ios_style;
    }

    public interface OnSaveListener {
        void onSave(String name, boolean share, String desc);
    }
}
