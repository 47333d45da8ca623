/*
 * Finds the password screen's three text fields and its submit button in a view tree, stores them
 * in the activity's fields, and sends button clicks to the activity's onViewClicked. unbind undoes
 * all of it and may run only once.
 */
package com.WellaRel.YuTang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view2131231134;

  /**
   * With no explicit root, the window's decor view is searched, so bind only after the layout is
   * set, or the required lookups throw.
   */
  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.modifyOld = Utils.findRequiredViewAsType(source, R.id.modify_old, "field 'modifyOld'", EditText.class);
    target.modifyNew = Utils.findRequiredViewAsType(source, R.id.modify_new, "field 'modifyNew'", EditText.class);
    target.modifyNewSure = Utils.findRequiredViewAsType(source, R.id.modify_new_sure, "field 'modifyNewSure'", EditText.class);
    // The button is fetched once as a plain View so the same reference can be cast into the field
    // and also kept here for removing its listener later.
    view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modifyBtn' and method 'onViewClicked'");
    target.modifyBtn = Utils.castView(view, R.id.modify_btn, "field 'modifyBtn'", AppCompatButton.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the listener keeps later clicks
   * from reaching an activity that is no longer bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyOld = null;
    target.modifyNew = null;
    target.modifyNewSure = null;
    target.modifyBtn = null;

    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}
