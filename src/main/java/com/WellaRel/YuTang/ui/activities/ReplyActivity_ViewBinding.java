/*
 * Binds ReplyActivity's four @BindView fields to views found by id and clears them again on
 * unbind.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.google.android.material.tabs.TabLayout;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Searches the whole window, starting at the decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type; the quoted field name goes into the
    // message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'pages'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // unbind works only once: target is nulled below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pages = null;
    target.toolbar = null;
    target.loading = null;
  }
}
