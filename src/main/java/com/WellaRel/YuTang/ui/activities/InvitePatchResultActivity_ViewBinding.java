/*
 * Binds InvitePatchResultActivity's contact list, refresh layout and next CardView, and forwards
 * debounced taps on the card to the activity's no-argument onViewClicked. unbind, allowed only
 * once, nulls the three fields and removes the listener so the card no longer references the
 * activity through it.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class InvitePatchResultActivity_ViewBinding implements Unbinder {
  private InvitePatchResultActivity target;

  private View nextClickView;

  @UiThread
  public InvitePatchResultActivity_ViewBinding(InvitePatchResultActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set;
    // missing ids throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePatchResultActivity_ViewBinding(final InvitePatchResultActivity target, View source) {
    this.target = target;

    target.contacts = Utils.findRequiredViewAsType(source, R.id.list, "field 'contacts'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    // castView rejects the view if it is not a CardView, so the layout's next element must keep
    // that type.
    target.next = Utils.castView(view, R.id.next, "field 'next'", CardView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePatchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts = null;
    target.loading = null;
    target.next = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
