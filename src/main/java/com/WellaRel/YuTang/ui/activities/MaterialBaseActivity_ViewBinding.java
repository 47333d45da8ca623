/*
 * Connects a MaterialBaseActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Clicks on nine of those views go to the activity's
 * single onViewClicked handler: two buttons, two AppCompat buttons, the floating add button and
 * four image views. The clickable views are also kept in this object's own fields so unbind can
 * later detach their listeners. The constructor must run after the activity's content view is set,
 * and unbind may be called once, after which the activity's view fields are null.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MaterialBaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private MaterialBaseActivity target;

  /**
   * Each clickable view is also held here, one field per click target, only so unbind can clear
   * its listener.
   */
  private View newsPreviewView;

  private View splitView;

  private View normalPreviewView;

  private View normalSendView;

  private View addView;

  private View moveView;

  private View deleteView;

  private View downloadView;

  private View shareView;

  @UiThread
  public MaterialBaseActivity_ViewBinding(MaterialBaseActivity target) {
    // Searches the whole window starting from the decor view, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialBaseActivity_ViewBinding(final MaterialBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.image_material_grid, "field 'gridView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.image_material_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // For a clickable view, the view is found once, cast separately into the activity field, then
    // remembered locally; the description names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.news_preview, "field 'newsPreview' and method 'onViewClicked'");
    target.newsPreview = Utils.castView(view, R.id.news_preview, "field 'newsPreview'", Button.class);
    newsPreviewView = view;
    // The debouncing listener drops further clicks that arrive before a reset, posted to the main
    // thread after an accepted click, has run, so a fast double tap does not call onViewClicked
    // twice. Every clickable view forwards to the same handler, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.split, "field 'split' and method 'onViewClicked'");
    target.split = Utils.castView(view, R.id.split, "field 'split'", Button.class);
    splitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_preview, "field 'normalPreview' and method 'onViewClicked'");
    target.normalPreview = Utils.castView(view, R.id.normal_preview, "field 'normalPreview'", AppCompatButton.class);
    normalPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_send, "field 'normalSend' and method 'onViewClicked'");
    target.normalSend = Utils.castView(view, R.id.normal_send, "field 'normalSend'", AppCompatButton.class);
    normalSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout containers and the wx and group spinners are bound without listeners; only their
    // references are set.
    target.bottomNormal = Utils.findRequiredViewAsType(source, R.id.bottom_normal, "field 'bottomNormal'", RelativeLayout.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", Spinner.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Spinner.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'materialLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", FloatingActionButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move, "field 'move' and method 'onViewClicked'");
    target.move = Utils.castView(view, R.id.move, "field 'move'", ImageView.class);
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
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
    MaterialBaseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of dereferencing view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so activity code that
    // touches these fields after unbind gets a NullPointerException.
    target.gridView = null;
    target.refreshLayout = null;
    target.newsPreview = null;
    target.previewLayout = null;
    target.split = null;
    target.normalPreview = null;
    target.normalSend = null;
    target.bottomNormal = null;
    target.wx = null;
    target.group = null;
    target.newsLayout = null;
    target.materialLayout = null;
    target.add = null;
    target.move = null;
    target.delete = null;
    target.download = null;
    target.share = null;

    // Each anonymous listener holds the activity, so it is removed before the local reference is
    // dropped; left attached, it would keep the activity reachable through the view.
    newsPreviewView.setOnClickListener(null);
    newsPreviewView = null;
    splitView.setOnClickListener(null);
    splitView = null;
    normalPreviewView.setOnClickListener(null);
    normalPreviewView = null;
    normalSendView.setOnClickListener(null);
    normalSendView = null;
    addView.setOnClickListener(null);
    addView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
