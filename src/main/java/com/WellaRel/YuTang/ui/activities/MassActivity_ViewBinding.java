/*
 * Binds MassActivity's tag, tagLayout and filterLayout fields to their views by id, and nulls them
 * again on unbind.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.FilterTextView;

public class MassActivity_ViewBinding implements Unbinder
{
    private MassActivity target;

    @UiThread
    public MassActivity_ViewBinding(MassActivity target)
    {
        // Looks the views up under the window's decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MassActivity_ViewBinding(MassActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", FilterTextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", ConstraintLayout.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MassActivity target = this.target;
        // A second unbind throws, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tag = null;
        target.tagLayout = null;
        target.filterLayout = null;
    }
}
