/*
 * Binds ContactsFragment's annotated view fields and click handlers to a view tree, and undoes
 * that on unbind. The constructor looks up each required view by id and type, assigns it to the
 * fragment, and sets click listeners on leave_layout and online_layout that forward to
 * target.onViewClicked. unbind may run only once: it nulls the fragment's view fields and removes
 * both click listeners.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;

public class ContactsFragment_ViewBinding implements Unbinder {
    private ContactsFragment target;

    /**
     * Keep the two clicked layouts so unbind can detach their listeners.
     */
    private View view7f09020d;

    private View view7f0902b7;

    @UiThread
    public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if an id is missing from the layout or the view has the
        // wrong type, so the layout must contain every bound view.
        target.mainContactsToolbar = Utils.findRequiredViewAsType(source, R.id.main_contacts_toolbar, "field 'mainContactsToolbar'", Toolbar.class);
        target.defaultFilters = Utils.findRequiredViewAsType(source, R.id.default_filters, "field 'defaultFilters'", RecyclerViewForScrollView.class);
        target.customFilters = Utils.findRequiredViewAsType(source, R.id.custom_filters, "field 'customFilters'", RecyclerViewForScrollView.class);
        target.shareFilters = Utils.findRequiredViewAsType(source, R.id.share_filters, "field 'shareFilters'", RecyclerViewForScrollView.class);
        target.onlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'onlineNum'", TextView.class);
        target.customHead = Utils.findRequiredViewAsType(source, R.id.custom_head, "field 'customHead'", ConstraintLayout.class);
        target.shareHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'shareHead'", ConstraintLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.leaveNum = Utils.findRequiredViewAsType(source, R.id.leave_num, "field 'leaveNum'", TextView.class);
        // Both layouts share the one onViewClicked handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.leave_layout, "method 'onViewClicked'");
        view7f09020d = view;
        // DebouncingOnClickListener, from ButterKnife, passes clicks through doClick and drops
        // repeated taps that come too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_layout, "method 'onViewClicked'");
        view7f0902b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsFragment target = this.target;
        // A second unbind throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContactsToolbar = null;
        target.defaultFilters = null;
        target.customFilters = null;
        target.shareFilters = null;
        target.onlineNum = null;
        target.customHead = null;
        target.shareHead = null;
        target.refresh = null;
        target.leaveNum = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // hold it.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
    }
}
