/*
 * Wraps a Dialog that is built in the constructor from the subclass's style and content view.
 */
package com.WellaRel.YuTang.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类：子类给出内容视图和样式，在构造时建好
 */
public abstract class BaseDialog implements View.OnClickListener {

    protected Context context;
    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
        // This runs from the constructor, so subclass fields are not yet set when getDialogStyleId
        // and getView are called.
        dialog = new Dialog(context, getDialogStyleId());
        dialog.setContentView(getView());
    }

    protected abstract View getView();

    protected abstract int getDialogStyleId();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
