/*
 * Binds the RecyclerView field of ChangeStateActivity by id and clears it on unbind.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class ChangeStateActivity_ViewBinding implements Unbinder {
  private ChangeStateActivity target;

  @UiThread
  public ChangeStateActivity_ViewBinding(ChangeStateActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStateActivity_ViewBinding(ChangeStateActivity target, View source) {
    this.target = target;

    target.changeStateList = Utils.findRequiredViewAsType(source, R.id.change_state_list, "field 'changeStateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStateActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeStateList = null;
  }
}
