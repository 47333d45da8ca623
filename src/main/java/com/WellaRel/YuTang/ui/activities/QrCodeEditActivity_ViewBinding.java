/*
 * Binds QrCodeEditActivity's list and add button from a view tree and connects the add button to
 * onViewClicked. The constructor must run before the activity touches those fields; unbind
 * reverses it once, clearing the fields and the click listener.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;

public class QrCodeEditActivity_ViewBinding implements Unbinder {
  private QrCodeEditActivity target;

  /**
   * Keeps the add button so unbind can detach its click listener.
   */
  private View view7f0902f8;

  @UiThread
  public QrCodeEditActivity_ViewBinding(QrCodeEditActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeEditActivity_ViewBinding(final QrCodeEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the view is missing or of the
    // wrong type.
    target.used = Utils.findRequiredViewAsType(source, R.id.used, "field 'used'", RecyclerViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.qrCode_add, "field 'qrCodeAdd' and method 'onViewClicked'");
    target.qrCodeAdd = Utils.castView(view, R.id.qrCode_add, "field 'qrCodeAdd'", TextView.class);
    view7f0902f8 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap opens the picker only
    // once.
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
    QrCodeEditActivity target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.used = null;
    target.qrCodeAdd = null;

    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
  }
}
