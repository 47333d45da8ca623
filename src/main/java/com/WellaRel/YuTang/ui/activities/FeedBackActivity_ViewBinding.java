/*
 * Binds FeedBackActivity's done button and description EditText, and forwards debounced taps on
 * the button to onViewClicked with the tapped view. unbind may run only once; it clears both
 * fields and detaches the listener, after which the activity holds no views from this binding.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View clientEditDoneClickView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.client_edit_done, "field 'clientEditDone' and method 'onViewClicked'");
    // castView throws if the view under client_edit_done is not an AppCompatButton, and names the
    // field from the message string.
    target.clientEditDone = Utils.castView(view, R.id.client_edit_done, "field 'clientEditDone'", AppCompatButton.class);
    clientEditDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.conversationEditDesc = Utils.findRequiredViewAsType(source, R.id.conversation_edit_desc, "field 'conversationEditDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind fail here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientEditDone = null;
    target.conversationEditDesc = null;

    clientEditDoneClickView.setOnClickListener(null);
    clientEditDoneClickView = null;
  }
}
