/*
 * Binds ReplyEditActivity's four @BindView fields and routes clicks on the add view to
 * onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * clears the fields, detaches that listener and can run only once.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.google.android.material.tabs.TabLayout;

public class ReplyEditActivity_ViewBinding implements Unbinder {
  private ReplyEditActivity target;

  private View addView;

  @UiThread
  public ReplyEditActivity_ViewBinding(ReplyEditActivity target) {
    // Starts the id search at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyEditActivity_ViewBinding(final ReplyEditActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'pages'", ViewPager.class);
    target.bottomNormal = Utils.findRequiredViewAsType(source, R.id.bottom_normal, "field 'bottomNormal'", RelativeLayout.class);
    // The message names the method that needs this view, so a missing id points to onViewClicked
    // rather than to a field.
    addView = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyEditActivity target = this.target;
    // Binding state is one-shot: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.toolbar = null;
    target.pages = null;
    target.bottomNormal = null;

    // Removes the listener before dropping the reference, so the view no longer holds a callback
    // into the activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}
