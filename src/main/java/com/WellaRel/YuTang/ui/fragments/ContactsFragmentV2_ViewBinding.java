/*
 * Finds the contacts screen's eight required views in a given root, assigns them to the fragment's
 * fields, and sends clicks on the leave-message and online areas to the fragment's single
 * onViewClicked(View). The fragment binds with its inflated view and calls unbind from
 * onDestroyView, which nulls every field and detaches both listeners.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;

public class ContactsFragmentV2_ViewBinding implements Unbinder {
  private ContactsFragmentV2 target;

  private View view2131231040;

  private View view2131231165;

  /**
   * Only a root-view constructor exists, because the fragment passes in the view it inflated. A
   * missing id makes the lookup throw, with the quoted field or method name in the message.
   */
  @UiThread
  public ContactsFragmentV2_ViewBinding(final ContactsFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mainContactsToolbar = Utils.findRequiredViewAsType(source, R.id.main_contacts_toolbar, "field 'mainContactsToolbar'", Toolbar.class);
    target.defaultFilters = Utils.findRequiredViewAsType(source, R.id.default_filters, "field 'defaultFilters'", RecyclerViewForScrollView.class);
    target.customFilters = Utils.findRequiredViewAsType(source, R.id.custom_filters, "field 'customFilters'", RecyclerViewForScrollView.class);
    target.shareFilters = Utils.findRequiredViewAsType(source, R.id.share_filters, "field 'shareFilters'", RecyclerViewForScrollView.class);
    target.onlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'onlineNum'", TextView.class);
    target.customHead = Utils.findRequiredViewAsType(source, R.id.custom_head, "field 'customHead'", ConstraintLayout.class);
    target.shareHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'shareHead'", ConstraintLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // These two views have no field on the fragment; they are held here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.leave_layout, "method 'onViewClicked'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so the fragment's switch on its id can tell the two
        // areas apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_layout, "method 'onViewClicked'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Afterwards the fragment's view fields are null, which is why its
   * asynchronous callbacks check them before use.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactsFragmentV2 target = this.target;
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

    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
  }
}
