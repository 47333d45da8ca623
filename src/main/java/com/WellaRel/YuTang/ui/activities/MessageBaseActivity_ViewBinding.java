/*
 * Fills MessageBaseActivity's four view fields from its layout and nulls them again in unbind. No
 * listeners are attached, so unbind only clears references. Each lookup throws if its id is
 * missing or the view has another type.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class MessageBaseActivity_ViewBinding implements Unbinder {
  private MessageBaseActivity target;

  @UiThread
  public MessageBaseActivity_ViewBinding(MessageBaseActivity target) {
    // Searches from the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBaseActivity_ViewBinding(MessageBaseActivity target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.messageMeMessagesList = Utils.findRequiredViewAsType(source, R.id.message_me_messages_list, "field 'messageMeMessagesList'", ListView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBaseActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.messageMeMessagesList = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
