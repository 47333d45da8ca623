/*
 * Attaches a click listener to each of MaterialTypeActivity's seven category buttons, all
 * forwarding to its onViewClicked, and detaches them again in unbind. No view is stored in the
 * activity. The buttons are kept only in this object's fields so their listeners can be removed.
 * The binding must be built after the layout is set and unbound at most once.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;

public class MaterialTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private MaterialTypeActivity target;

  private View picButtonView;

  private View newsButtonView;

  private View videoButtonView;

  private View voiceButtonView;

  private View qrCodeButtonView;

  private View templateButtonView;

  private View fileButtonView;

  @UiThread
  public MaterialTypeActivity_ViewBinding(MaterialTypeActivity target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTypeActivity_ViewBinding(final MaterialTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description names the method
    // that needed it; only a method is bound here, no field.
    view = Utils.findRequiredView(source, R.id.pic_button, "method 'onViewClicked'");
    picButtonView = view;
    // The debouncing listener ignores clicks that arrive before a reset, posted to the main thread
    // after an accepted click, has run, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_button, "method 'onViewClicked'");
    newsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_button, "method 'onViewClicked'");
    videoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_button, "method 'onViewClicked'");
    voiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode_button, "method 'onViewClicked'");
    qrCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_button, "method 'onViewClicked'");
    templateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_button, "method 'onViewClicked'");
    fileButtonView = view;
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
    MaterialTypeActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener references the activity, so removing it lets the activity be released even if
    // a button outlives it.
    picButtonView.setOnClickListener(null);
    picButtonView = null;
    newsButtonView.setOnClickListener(null);
    newsButtonView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;
    qrCodeButtonView.setOnClickListener(null);
    qrCodeButtonView = null;
    templateButtonView.setOnClickListener(null);
    templateButtonView = null;
    fileButtonView.setOnClickListener(null);
    fileButtonView = null;
  }
}
