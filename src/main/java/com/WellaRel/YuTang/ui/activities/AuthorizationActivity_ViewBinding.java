/*
 * Binds the five TextView fields of AuthorizationActivity to views found by id, and clears them
 * again on unbind.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    // With no explicit source the window's decor view is searched, so setContentView must have run
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted text names
    // the field in that error.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.startTime = null;
    target.endTime = null;
    target.days = null;
    target.num = null;
  }
}
