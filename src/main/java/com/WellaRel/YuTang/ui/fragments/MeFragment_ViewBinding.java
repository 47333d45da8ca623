/*
 * Binds MeFragment's annotated fields to views found under the given root and attaches click
 * listeners that forward to onViewClicked; unbind undoes both. ButterKnife.bind in
 * MeFragment.onCreateView runs this constructor and returns this object, which MeFragment calls in
 * onDestroyView. Clickable views are also kept in private fields so unbind can detach their
 * listeners after the target's fields are nulled, and the profile row has no target field at all.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also the marker of whether the bindings are still
   * live.
   */
  private MeFragment target;

  private View qrCodeView;

  private View companyView;

  private View changeStateView;

  private View pcView;

  private View settingView;

  private View aboutView;

  /**
   * Held only here: the profile row is clickable but MeFragment declares no field for it.
   */
  private View profileView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or has a different type,
    // so the layout must contain every id bound here.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    // Each clickable row is looked up once, cast into the target field, kept for unbind, and given
    // its listener; the description string appears in the failure message.
    view = Utils.findRequiredView(source, R.id.me_qrCode, "field 'meQrCode' and method 'onViewClicked'");
    target.meQrCode = Utils.castView(view, R.id.me_qrCode, "field 'meQrCode'", LinearLayout.class);
    qrCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, and every row goes through the
    // same debounced path into onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_company, "field 'meCompany' and method 'onViewClicked'");
    target.meCompany = Utils.castView(view, R.id.me_company, "field 'meCompany'", LinearLayout.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meStateTitle = Utils.findRequiredViewAsType(source, R.id.me_state_title, "field 'meStateTitle'", TextView.class);
    target.meStateIcon = Utils.findRequiredViewAsType(source, R.id.me_state_icon, "field 'meStateIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_change_state, "field 'meChangeState' and method 'onViewClicked'");
    target.meChangeState = Utils.castView(view, R.id.me_change_state, "field 'meChangeState'", LinearLayout.class);
    changeStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mePcStateTitle = Utils.findRequiredViewAsType(source, R.id.me_pc_state_title, "field 'mePcStateTitle'", TextView.class);
    target.mePcStateIcon = Utils.findRequiredViewAsType(source, R.id.me_pc_state_icon, "field 'mePcStateIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_pc, "field 'mePc' and method 'onViewClicked'");
    target.mePc = Utils.castView(view, R.id.me_pc, "field 'mePc'", LinearLayout.class);
    pcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "field 'meSetting' and method 'onViewClicked'");
    target.meSetting = Utils.castView(view, R.id.me_setting, "field 'meSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_about, "field 'meAbout' and method 'onViewClicked'");
    target.meAbout = Utils.castView(view, R.id.me_about, "field 'meAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for the profile row, since MeFragment has no field for it.
    view = Utils.findRequiredView(source, R.id.me_profile, "method 'onViewClicked'");
    profileView = view;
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
    MeFragment target = this.target;
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views; MeFragment's async callbacks rely on
    // these nulls to skip late updates.
    target.icon = null;
    target.name = null;
    target.job = null;
    target.meQrCode = null;
    target.meCompany = null;
    target.meStateTitle = null;
    target.meStateIcon = null;
    target.meChangeState = null;
    target.mePcStateTitle = null;
    target.mePcStateIcon = null;
    target.mePc = null;
    target.meSetting = null;
    target.meAbout = null;

    // Listeners are removed as well, because each anonymous listener holds the fragment as target
    // and the views could otherwise keep it reachable.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    changeStateView.setOnClickListener(null);
    changeStateView = null;
    pcView.setOnClickListener(null);
    pcView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
