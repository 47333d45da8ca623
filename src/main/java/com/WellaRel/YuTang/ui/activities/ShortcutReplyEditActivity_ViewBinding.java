/*
 * Binds ShortcutReplyEditActivity's views in the ButterKnife style. The constructor finds each
 * required view in the source tree and casts it into the activity's field. Clicks on move, delete
 * and add are routed to onViewClicked through debouncing listeners. The clicked views are kept in
 * fields so unbind can detach their listeners and clear every reference.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class ShortcutReplyEditActivity_ViewBinding implements Unbinder {
  private ShortcutReplyEditActivity target;

  private View moveView;
  private View deleteView;
  private View addView;

  @UiThread
  public ShortcutReplyEditActivity_ViewBinding(ShortcutReplyEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutReplyEditActivity_ViewBinding(final ShortcutReplyEditActivity target,
      View source) {
    this.target = target;

    target.shortcutReplies = Utils.findRequiredViewAsType(source, R.id.shortcut_replies, "field 'shortcutReplies'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.move, "field 'move' and method 'onViewClicked'");
    target.move = Utils.castView(view, R.id.move, "field 'move'", ImageView.class);
    moveView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a double tap
    // does not trigger an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    addView = view;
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
    ShortcutReplyEditActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortcutReplies = null;
    target.move = null;
    target.delete = null;
    target.add = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    moveView.setOnClickListener(null);
    moveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
