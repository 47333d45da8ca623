/*
 * Finds the list screen's toolbar, tabs, app bar, pager, content layout and create button in a
 * root view, stores them in the MassListActivity's fields and routes button clicks to its
 * onViewClicked; unbind clears the fields and detaches the click listener. The one-argument
 * constructor passes the activity's decor view, so the layout must already be set.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MassListActivity_ViewBinding implements Unbinder {
    private MassListActivity target;

    /**
     * Keeps the create button so unbind can still remove its click listener after the activity's
     * field has been cleared.
     */
    private View view7f09010d;

    @UiThread
    public MassListActivity_ViewBinding(MassListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MassListActivity_ViewBinding(final MassListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        // The button is both a field and a click source, so it is looked up once as a plain view,
        // then cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
        target.create = Utils.castView(view, R.id.create, "field 'create'", FloatingActionButton.class);
        view7f09010d = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // current one, so a quick double tap opens the create screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MassListActivity target = this.target;
        // As with the other fields, a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabs = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.mainContent = null;
        target.create = null;

        // Removing the listener stops the button from calling into an activity whose bindings have
        // been cleared.
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
    }
}
