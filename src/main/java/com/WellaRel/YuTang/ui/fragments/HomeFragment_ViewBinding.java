/*
 * Binds HomeFragment's view fields and tile clicks to an inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type, and attaches a debouncing click listener
 * on each of the nine tile ids that forwards to onViewClicked. It keeps its own references to
 * those nine views so that unbind can detach their listeners, and unbind sets the fragment's
 * fields to null. unbind may succeed only once per binding.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind call sees that null and
   * throws.
   */
  private HomeFragment target;

  /**
   * These references exist only so that unbind can remove the listeners. Three of the views have
   * no matching field on the fragment at all.
   */
  private View homeWaitingView;
  private View homeReceivingView;
  private View homeOnlineView;
  private View homeMassView;
  private View homeServicesView;
  private View homeUserManageView;
  private View homeMaterialView;
  private View homeReplyView;
  private View homeAuthManageView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has another type, this throws, and the
    // quoted text names the field in the error.
    target.homeCompanyIcon = Utils.findRequiredViewAsType(source, R.id.home_company_icon, "field 'homeCompanyIcon'", ImageView.class);
    target.homeCompanyName = Utils.findRequiredViewAsType(source, R.id.home_company_name, "field 'homeCompanyName'", TextView.class);
    target.homeCompanyId = Utils.findRequiredViewAsType(source, R.id.home_company_id, "field 'homeCompanyId'", TextView.class);
    target.homeCompanyHy = Utils.findRequiredViewAsType(source, R.id.home_company_hy, "field 'homeCompanyHy'", TextView.class);
    target.homeCompanyVersion = Utils.findRequiredViewAsType(source, R.id.home_company_version, "field 'homeCompanyVersion'", TextView.class);
    target.homeCompanyLayout = Utils.findRequiredViewAsType(source, R.id.home_company_layout, "field 'homeCompanyLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.homeWaitingNum = Utils.findRequiredViewAsType(source, R.id.home_waiting_num, "field 'homeWaitingNum'", TextView.class);
    // The view is looked up and cast in two steps so that the same reference can be stored for
    // field assignment, listener setup and later cleanup. The text names both the field and the
    // method for error reports.
    view = Utils.findRequiredView(source, R.id.home_waiting, "field 'homeWaiting' and method 'onViewClicked'");
    target.homeWaiting = Utils.castView(view, R.id.home_waiting, "field 'homeWaiting'", LinearLayout.class);
    homeWaitingView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeReceivingNum = Utils.findRequiredViewAsType(source, R.id.home_receiving_num, "field 'homeReceivingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_receiving, "field 'homeReceiving' and method 'onViewClicked'");
    target.homeReceiving = Utils.castView(view, R.id.home_receiving, "field 'homeReceiving'", LinearLayout.class);
    homeReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeOnlineNum = Utils.findRequiredViewAsType(source, R.id.home_online_num, "field 'homeOnlineNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_online, "field 'homeOnline' and method 'onViewClicked'");
    target.homeOnline = Utils.castView(view, R.id.home_online, "field 'homeOnline'", LinearLayout.class);
    homeOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeToolbarIcon = Utils.findRequiredViewAsType(source, R.id.home_toolbar_icon, "field 'homeToolbarIcon'", CircleImageView.class);
    target.homeToolbarTitle = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'homeToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_mass, "field 'homeMass' and method 'onViewClicked'");
    target.homeMass = Utils.castView(view, R.id.home_mass, "field 'homeMass'", LinearLayout.class);
    homeMassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_services, "field 'homeServices' and method 'onViewClicked'");
    target.homeServices = Utils.castView(view, R.id.home_services, "field 'homeServices'", LinearLayout.class);
    homeServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_user_manage, "field 'homeUserManage' and method 'onViewClicked'");
    target.homeUserManage = Utils.castView(view, R.id.home_user_manage, "field 'homeUserManage'", LinearLayout.class);
    homeUserManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Material, reply and auth management are bound for clicks only; the fragment declares no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.home_material, "method 'onViewClicked'");
    homeMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_reply, "method 'onViewClicked'");
    homeReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_auth_manage, "method 'onViewClicked'");
    homeAuthManageView = view;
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
    HomeFragment target = this.target;
    // This stops a second unbind from nulling fields that a newer binding may already have filled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial failure below leaves this binding
    // marked as released.
    this.target = null;

    target.homeCompanyIcon = null;
    target.homeCompanyName = null;
    target.homeCompanyId = null;
    target.homeCompanyHy = null;
    target.homeCompanyVersion = null;
    target.homeCompanyLayout = null;
    target.toolbar = null;
    target.appBar = null;
    target.homeWaitingNum = null;
    target.homeWaiting = null;
    target.homeReceivingNum = null;
    target.homeReceiving = null;
    target.homeOnlineNum = null;
    target.homeOnline = null;
    target.homeToolbarIcon = null;
    target.homeToolbarTitle = null;
    target.homeMass = null;
    target.homeServices = null;
    target.homeUserManage = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep a
    // destroyed fragment reachable through their click handlers.
    homeWaitingView.setOnClickListener(null);
    homeWaitingView = null;
    homeReceivingView.setOnClickListener(null);
    homeReceivingView = null;
    homeOnlineView.setOnClickListener(null);
    homeOnlineView = null;
    homeMassView.setOnClickListener(null);
    homeMassView = null;
    homeServicesView.setOnClickListener(null);
    homeServicesView = null;
    homeUserManageView.setOnClickListener(null);
    homeUserManageView = null;
    homeMaterialView.setOnClickListener(null);
    homeMaterialView = null;
    homeReplyView.setOnClickListener(null);
    homeReplyView = null;
    homeAuthManageView.setOnClickListener(null);
    homeAuthManageView = null;
  }
}
