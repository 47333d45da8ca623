/*
 * Looks up the count label, the toOther layout and the list view by id and stores them in
 * OtherVisitorFragment's fields. unbind sets all three to null and throws if it runs twice.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class OtherVisitorFragment_ViewBinding implements Unbinder {
    private OtherVisitorFragment target;

    @UiThread
    public OtherVisitorFragment_ViewBinding(OtherVisitorFragment target, View source) {
        this.target = target;
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.toOtherLayout = Utils.findRequiredViewAsType(source, R.id.toOther_layout, "field 'toOtherLayout'", LinearLayout.class);
        target.messageMeMessagesList = Utils.findRequiredViewAsType(source, R.id.message_me_messages_list, "field 'messageMeMessagesList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherVisitorFragment target = this.target;
        // The target is cleared before the fields, so any later unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.num = null;
        target.toOtherLayout = null;
        target.messageMeMessagesList = null;
    }
}
