/*
 * Binds ContactsActivity's list, refresh layout, next card and the card's label to views under a
 * root view. Debounced taps on the card go to the activity's no-argument onViewClicked. The
 * binding lives from construction until a single unbind call, which clears the four fields and
 * removes the listener.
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

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View nextClickView;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Searches the whole activity window, so call it after the content view is set; each lookup
    // throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    target.contacts = Utils.findRequiredViewAsType(source, R.id.list, "field 'contacts'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", CardView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is not passed on, so the activity cannot tell which view fired; only the
        // next card reaches here.
        target.onViewClicked();
      }
    });
    target.nextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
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
