/*
 * Binds ChatAccDetailActivity's view fields to views found by ID and routes clicks on the move,
 * delete, download and share buttons to its onViewClicked. The constructor fails with the quoted
 * field description if a view is missing or has the wrong type. It also keeps the four clickable
 * views so their listeners can be removed later. unbind reverses all of this once, clearing the
 * fields and detaching the listeners.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.lidong.pdf.PDFView;

public class ChatAccDetailActivity_ViewBinding implements Unbinder {
  private ChatAccDetailActivity target;

  private View moveClickedView;

  private View deleteClickedView;

  private View downloadClickedView;

  private View shareClickedView;

  @UiThread
  public ChatAccDetailActivity_ViewBinding(ChatAccDetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAccDetailActivity_ViewBinding(final ChatAccDetailActivity target, View source) {
    this.target = target;

    View view;
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chatImage'", ImageView.class);
    target.chatVideo = Utils.findRequiredViewAsType(source, R.id.chat_video, "field 'chatVideo'", VideoView.class);
    target.chatNews = Utils.findRequiredViewAsType(source, R.id.chat_news, "field 'chatNews'", WebView.class);
    target.chatPdf = Utils.findRequiredViewAsType(source, R.id.chat_pdf, "field 'chatPdf'", PDFView.class);
    target.chatTemplate = Utils.findRequiredViewAsType(source, R.id.chat_template, "field 'chatTemplate'", TemplateView.class);
    // The untyped view is looked up first so it can take the listener, and castView then gives the
    // field its ImageView type.
    view = Utils.findRequiredView(source, R.id.move, "field 'move' and method 'onViewClicked'");
    target.move = Utils.castView(view, R.id.move, "field 'move'", ImageView.class);
    moveClickedView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    downloadClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'materialLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAccDetailActivity target = this.target;
    // A second unbind throws; clearing target right after this check marks the bindings as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatImage = null;
    target.chatVideo = null;
    target.chatNews = null;
    target.chatPdf = null;
    target.chatTemplate = null;
    target.move = null;
    target.delete = null;
    target.download = null;
    target.share = null;
    target.materialLayout = null;

    // Removing the listeners stops the kept views from holding a reference to the activity through
    // the click handlers.
    moveClickedView.setOnClickListener(null);
    moveClickedView = null;
    deleteClickedView.setOnClickListener(null);
    deleteClickedView = null;
    downloadClickedView.setOnClickListener(null);
    downloadClickedView = null;
    shareClickedView.setOnClickListener(null);
    shareClickedView = null;
  }
}
