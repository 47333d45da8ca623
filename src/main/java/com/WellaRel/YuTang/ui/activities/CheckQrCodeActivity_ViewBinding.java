/*
 * Connects CheckQrCodeActivity's view fields to the views of its layout and sends taps on two of
 * those views to the activity's onViewClicked(View). The constructor looks up each required id
 * under a root view, casts it to the field's type and installs a debounced click listener. unbind
 * reverses this once: it nulls the fields and detaches the listeners. The click views are kept in
 * fields of their own because unbind still needs them after the activity's fields are cleared, and
 * check_all has no activity field at all.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.ViewPagerIndicator;

public class CheckQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding is spent, and a
   * second unbind throws.
   */
  private CheckQrCodeActivity target;

  private View createCardClickView;

  private View checkAllClickView;

  @UiThread
  public CheckQrCodeActivity_ViewBinding(CheckQrCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckQrCodeActivity_ViewBinding(final CheckQrCodeActivity target, View source) {
    this.target = target;

    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create_card, "field 'createCard' and method 'onViewClicked'");
    target.createCard = Utils.castView(view, R.id.create_card, "field 'createCard'", TextView.class);
    createCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onViewClicked'");
    checkAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.viewPagerIndicator = null;
    target.toolbar = null;
    target.createCard = null;

    createCardClickView.setOnClickListener(null);
    createCardClickView = null;
    checkAllClickView.setOnClickListener(null);
    checkAllClickView = null;
  }
}
