/*
 * Looks up the detail screen's views in a given root view by resource id, casts each one to its
 * expected type and stores it in the matching field of a MassDetailActivity, then clears those
 * fields again on unbind. The two-argument constructor does all the work, and the one-argument
 * form only supplies the activity's decor view as the root. Each binding may be unbound exactly
 * once.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.NewsView;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.ui.views.VoiceView;

public class MassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null on the first unbind, which is
     * how a second call is detected.
     */
    private MassDetailActivity target;

    @UiThread
    public MassDetailActivity_ViewBinding(MassDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // been called or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MassDetailActivity_ViewBinding(MassDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout or the view has another class, so the layout must contain all seventeen of
        // these views with these types.
        target.sendType = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'sendType'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
        target.picMaterial = Utils.findRequiredViewAsType(source, R.id.pic_material, "field 'picMaterial'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
        target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", FrameLayout.class);
        target.newsMaterial = Utils.findRequiredViewAsType(source, R.id.news_material, "field 'newsMaterial'", NewsView.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", VoiceView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
        target.doneTime = Utils.findRequiredViewAsType(source, R.id.done_time, "field 'doneTime'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.successCount = Utils.findRequiredViewAsType(source, R.id.success_count, "field 'successCount'", TextView.class);
        target.failedCount = Utils.findRequiredViewAsType(source, R.id.failed_count, "field 'failedCount'", TextView.class);
        target.template = Utils.findRequiredViewAsType(source, R.id.template, "field 'template'", TemplateView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MassDetailActivity target = this.target;
        // A second unbind is rejected with an exception instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the activity from holding its old view tree; any code
        // that reads these fields after unbind sees null.
        target.sendType = null;
        target.filter = null;
        target.picMaterial = null;
        target.video = null;
        target.picLayout = null;
        target.newsMaterial = null;
        target.voice = null;
        target.remark = null;
        target.createTime = null;
        target.sendTime = null;
        target.doneTime = null;
        target.result = null;
        target.total = null;
        target.successCount = null;
        target.failedCount = null;
        target.template = null;
        target.content = null;
    }
}
