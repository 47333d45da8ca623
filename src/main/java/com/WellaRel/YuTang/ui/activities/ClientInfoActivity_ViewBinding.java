/*
 * Wires ClientInfoActivity's views to its fields and routes taps on eleven of them to its single
 * onViewClicked handler. The constructor looks up each view by resource id inside a root view,
 * casts it to the field's declared type and stores it on the target. Views that need a click
 * handler are also kept in this object's own fields so that unbind can reach them later. unbind
 * reverses all of this once: it nulls every target field and detaches every listener. The
 * constructor must run after the activity's layout is in place, because every lookup is a required
 * one.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.ramotion.foldingcell.FoldingCell;

public class ClientInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses a null here to detect a second call.
   */
  private ClientInfoActivity target;

  /**
   * Each view7f09… field holds a view that got a click listener. They are kept only so unbind can
   * detach those listeners; views without listeners are not stored here.
   */
  private View view7f0900d7;

  private View view7f0900dc;

  private View view7f0900db;

  private View view7f0900cb;

  private View view7f0900e1;

  private View view7f0900df;

  private View view7f0900e6;

  private View view7f0900d6;

  private View view7f0900dd;

  private View view7f090199;

  private View view7f090108;

  /**
   * Binds against the activity's decor view, which contains the content set by setContentView, so
   * that call must already have happened.
   */
  @UiThread
  public ClientInfoActivity_ViewBinding(ClientInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups, casts and listener setup in one pass on the UI thread; any missing id or
   * wrong view type makes ButterKnife throw here, before the activity can use a half-bound set of
   * fields.
   */
  @UiThread
  public ClientInfoActivity_ViewBinding(final ClientInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted description is used
    // only to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.client_icon, "field 'clientIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the description if it is
    // some other type.
    target.clientIcon = Utils.castView(view, R.id.client_icon, "field 'clientIcon'", ImageView.class);
    view7f0900d7 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once; every listener in this constructor
    // forwards the clicked view, and the handler tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views: findRequiredViewAsType performs the lookup and type check in one step,
    // and none of these get a listener or a stored reference here.
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.clientFrom = Utils.findRequiredViewAsType(source, R.id.client_from, "field 'clientFrom'", TextView.class);
    target.clientUnder = Utils.findRequiredViewAsType(source, R.id.client_under, "field 'clientUnder'", TextView.class);
    target.clientDesc = Utils.findRequiredViewAsType(source, R.id.client_desc, "field 'clientDesc'", TextView.class);
    target.clientTel = Utils.findRequiredViewAsType(source, R.id.client_tel, "field 'clientTel'", TextView.class);
    target.clientTags = Utils.findRequiredViewAsType(source, R.id.client_tags, "field 'clientTags'", TextView.class);
    target.clientWxUsername = Utils.findRequiredViewAsType(source, R.id.client_wx_username, "field 'clientWxUsername'", TextView.class);
    target.clientGroup = Utils.findRequiredViewAsType(source, R.id.client_group, "field 'clientGroup'", TextView.class);
    target.clientAddress = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'clientAddress'", TextView.class);
    target.clientFollow = Utils.findRequiredViewAsType(source, R.id.client_follow, "field 'clientFollow'", TextView.class);
    target.clientContent = Utils.findRequiredViewAsType(source, R.id.client_content, "field 'clientContent'", NestedScrollView.class);
    target.clientLoading = Utils.findRequiredViewAsType(source, R.id.client_loading, "field 'clientLoading'", SwipeRefreshLayout.class);
    // Same find, cast, store and listen sequence as the icon, here for a button typed as
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.client_send_message, "field 'clientSendMessage' and method 'onViewClicked'");
    target.clientSendMessage = Utils.castView(view, R.id.client_send_message, "field 'clientSendMessage'", androidx.appcompat.widget.AppCompatButton.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clientRemark is only displayed, while its surrounding layout, bound next, is what receives
    // the tap.
    target.clientRemark = Utils.findRequiredViewAsType(source, R.id.client_remark, "field 'clientRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.client_remark_layout, "field 'clientRemarkLayout' and method 'onViewClicked'");
    target.clientRemarkLayout = Utils.castView(view, R.id.client_remark_layout, "field 'clientRemarkLayout'", LinearLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each *_layout row is bound as a LinearLayout, and the whole row is clickable rather than the
    // TextView inside it.
    view = Utils.findRequiredView(source, R.id.client_desc_layout, "field 'clientDescLayout' and method 'onViewClicked'");
    target.clientDescLayout = Utils.castView(view, R.id.client_desc_layout, "field 'clientDescLayout'", LinearLayout.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_tel_layout, "field 'clientTelLayout' and method 'onViewClicked'");
    target.clientTelLayout = Utils.castView(view, R.id.client_tel_layout, "field 'clientTelLayout'", LinearLayout.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_tags_layout, "field 'clientTagsLayout' and method 'onViewClicked'");
    target.clientTagsLayout = Utils.castView(view, R.id.client_tags_layout, "field 'clientTagsLayout'", LinearLayout.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_wx_username_layout, "field 'clientWxUsernameLayout' and method 'onViewClicked'");
    target.clientWxUsernameLayout = Utils.castView(view, R.id.client_wx_username_layout, "field 'clientWxUsernameLayout'", LinearLayout.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_group_layout, "field 'clientGroupLayout' and method 'onViewClicked'");
    target.clientGroupLayout = Utils.castView(view, R.id.client_group_layout, "field 'clientGroupLayout'", LinearLayout.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.client_subscribe, "field 'clientSubscribe' and method 'onViewClicked'");
    target.clientSubscribe = Utils.castView(view, R.id.client_subscribe, "field 'clientSubscribe'", androidx.appcompat.widget.AppCompatButton.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The FoldingCell itself is clickable, and its taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.folding_cell, "field 'foldingCell' and method 'onViewClicked'");
    target.foldingCell = Utils.castView(view, R.id.folding_cell, "field 'foldingCell'", FoldingCell.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counters and timestamps inside the cell are bound as plain TextViews with no listeners.
    target.cellContentVisitCount = Utils.findRequiredViewAsType(source, R.id.cell_content_visit_count, "field 'cellContentVisitCount'", TextView.class);
    target.lastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'lastTime'", TextView.class);
    target.subscribeTime = Utils.findRequiredViewAsType(source, R.id.subscribe_time, "field 'subscribeTime'", TextView.class);
    target.lastReceiveTime = Utils.findRequiredViewAsType(source, R.id.last_receive_time, "field 'lastReceiveTime'", TextView.class);
    target.visitCount = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'visitCount'", TextView.class);
    target.validVisitCount = Utils.findRequiredViewAsType(source, R.id.valid_visit_count, "field 'validVisitCount'", TextView.class);
    target.inventCount = Utils.findRequiredViewAsType(source, R.id.invent_count, "field 'inventCount'", TextView.class);
    target.validInventCount = Utils.findRequiredViewAsType(source, R.id.valid_invent_count, "field 'validInventCount'", TextView.class);
    target.receiveMessageCount = Utils.findRequiredViewAsType(source, R.id.receive_message_count, "field 'receiveMessageCount'", TextView.class);
    target.sendMessageCount = Utils.findRequiredViewAsType(source, R.id.send_message_count, "field 'sendMessageCount'", TextView.class);
    target.cellContent = Utils.findRequiredViewAsType(source, R.id.cell_content, "field 'cellContent'", FrameLayout.class);
    target.cellTitleVisitCount = Utils.findRequiredViewAsType(source, R.id.cell_title_visit_count, "field 'cellTitleVisitCount'", TextView.class);
    // The last clickable view. It is stored like the others so that unbind detaches all eleven
    // listeners.
    view = Utils.findRequiredView(source, R.id.coordination, "field 'coordination' and method 'onViewClicked'");
    target.coordination = Utils.castView(view, R.id.coordination, "field 'coordination'", androidx.appcompat.widget.AppCompatButton.class);
    view7f090108 = view;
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
    ClientInfoActivity target = this.target;
    // A second unbind finds target already null and fails loudly instead of dereferencing the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, the next call still reports that
    // bindings are gone.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views; touching any of them
    // after unbind will throw a NullPointerException.
    target.clientIcon = null;
    target.clientName = null;
    target.clientFrom = null;
    target.clientUnder = null;
    target.clientDesc = null;
    target.clientTel = null;
    target.clientTags = null;
    target.clientWxUsername = null;
    target.clientGroup = null;
    target.clientAddress = null;
    target.clientFollow = null;
    target.clientContent = null;
    target.clientLoading = null;
    target.clientSendMessage = null;
    target.clientRemark = null;
    target.clientRemarkLayout = null;
    target.clientDescLayout = null;
    target.clientTelLayout = null;
    target.clientTagsLayout = null;
    target.clientWxUsernameLayout = null;
    target.clientGroupLayout = null;
    target.clientSubscribe = null;
    target.foldingCell = null;
    target.cellContentVisitCount = null;
    target.lastTime = null;
    target.subscribeTime = null;
    target.lastReceiveTime = null;
    target.visitCount = null;
    target.validVisitCount = null;
    target.inventCount = null;
    target.validInventCount = null;
    target.receiveMessageCount = null;
    target.sendMessageCount = null;
    target.cellContent = null;
    target.cellTitleVisitCount = null;
    target.coordination = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, since every listener
    // captured the final target; the stored reference is then dropped as well.
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
  }
}
