/*
 * Binds FilterResultActivity's results RecyclerView, SwipeRefreshLayout, next label and next
 * CardView, and relays debounced taps on the card to the activity's no-argument onViewClicked.
 * Construction looks up each id under a root view and throws on any missing or mistyped view.
 * unbind clears the fields and the card's listener, and may run only once.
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

public class FilterResultActivity_ViewBinding implements Unbinder {
  private FilterResultActivity target;

  private View nextClickView;

  @UiThread
  public FilterResultActivity_ViewBinding(FilterResultActivity target) {
    // The root is the window's decor view, so this must follow setting the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterResultActivity_ViewBinding(final FilterResultActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SwipeRefreshLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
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
    FilterResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind throw at the check above.
    this.target = null;

    target.list = null;
    target.loading = null;
    target.nextText = null;
    target.next = null;

    // nextClickView is the same view as target.next, kept separately because that field was just
    // nulled.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
