/*
 * Binds InvitePatchActivity's contact list, refresh layout, next CardView and the card's label,
 * and sends debounced taps on the card to the activity's no-argument onViewClicked. The binding is
 * made once in the constructor and undone once in unbind, which nulls all four fields and detaches
 * the card's listener.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class InvitePatchActivity_ViewBinding implements Unbinder {
  private InvitePatchActivity target;

  private View nextClickView;

  @UiThread
  public InvitePatchActivity_ViewBinding(InvitePatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePatchActivity_ViewBinding(final InvitePatchActivity target, View source) {
    this.target = target;

    // The list is found under R.id.list but stored in the field contacts; a missing view or a
    // wrong type throws here.
    target.contacts = Utils.findRequiredViewAsType(source, R.id.list, "field 'contacts'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", CardView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed, so this handler serves the card alone.
        target.onViewClicked();
      }
    });
    target.nextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePatchActivity target = this.target;
    // Unbinding twice throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts = null;
    target.loading = null;
    target.next = null;
    target.nextText = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
