/*
 * Builds one preview page per material item for a pager, choosing the page view by the item's
 * runtime type and then by its type string. Media items become a zoomable image, a video thumbnail
 * with a play overlay, a template view, an office-document web page or a PDF view. Message items
 * become an image or video page whose URLs are built from a per-app host read through SPUtils.
 * Article items load their URL in a web view. Image pages are not filled here: a
 * DownloadImageEvent carrying the URL and the target view is posted on the default EventBus for a
 * subscriber to load. Any unrecognised item or type yields an empty View.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.events.DownloadImageEvent;
import com.WellaRel.YuTang.ui.activities.ChatAccDetailActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.utils.ImageFactory;
import com.WellaRel.YuTang.utils.SPUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 素材预览
 */
public class PreviewPagerAdapter extends PagerAdapterV2<MaterialBase> implements OnPageChangeListener,
        OnLoadCompleteListener, OnDrawListener{

    /**
     * The list goes to the base class; mContext, used throughout, is not declared here and so is
     * inherited from it.
     */
    public PreviewPagerAdapter(Context context, List<MaterialBase> items) {
        super(context, items);
    }

    /**
     * Every branch creates a fresh view, so no view is shared between pages.
     */
    @Override
    View getView(MaterialBase item) {
        if (item instanceof Media) {
            final Media media = (Media) item;
            // An empty or null material type skips the switch, since switching on a null String
            // would throw a NullPointerException.
            if (!TextUtils.isEmpty(media.getMaterialType())) {
                switch (media.getMaterialType()) {
                    case "image":
                        SubsamplingScaleImageView view = new SubsamplingScaleImageView(mContext);
                        // The cast assumes image content is the URL string; the view is returned
                        // empty and is filled by whichever subscriber handles DownloadImageEvent.
                        EventBus.getDefault().post(new DownloadImageEvent(
                                (String) media.getContent(), view));
                        return view;
                    case "video":
                        FrameLayout layout = new FrameLayout(mContext);
                        ImageView image = new ImageView(mContext);
                        // For Media video, the thumbnail ID is passed to GlideManager as is, with
                        // no host prefix, unlike the Message video branch below.
                        GlideManager.load( mContext, ((VideoContent) media.getContent()).getThumbID(), 0, image , 1);
                        layout.addView(image);
                        ImageView play = new ImageView(mContext);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        play.setImageResource(R.drawable.video);
                        layout.addView(play , layoutParams);
                        // A tap first tries any installed player through ACTION_VIEW with an mp4
                        // type; if no activity can handle that intent, the in-app detail activity
                        // is opened with the same path.
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String path = ((VideoContent)media.getContent()).getVideoID();
                                Uri uri = Uri.parse(path);
                                try {
                                    // The flag is set before startActivity, so it stays set even
                                    // when the fallback activity is the one that opens.
                                    AppState.setMulti(true);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, "video/mp4");
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(mContext , ChatAccDetailActivity.class);
                                    intent.putExtra("title","视频详情");
                                    intent.putExtra("type","video");
                                    intent.putExtra("videoID",path);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        return layout;
                    case "TemplateMessage":
                        TemplateView templateView = new TemplateView(mContext);
                        templateView.setContent(media);
                        templateView.setPreview(true);
                        return templateView;
                    case "File":
                        // Office formats are matched on the exact lower-case extension string, and
                        // anything else, including upper-case variants, goes to the PDF view; the
                        // format must not be null, or the switch throws.
                        switch (media.getMaterialFormat()) {
                            case ".doc":
                            case ".docx":
                            case ".xls":
                            case ".xlsx":
                            case ".ppt":
                            case ".pptx":
                                WebView webView = new WebView(mContext);
                                // JavaScript and multiple windows are enabled for the remote
                                // viewer page, and setting a plain WebViewClient keeps navigation
                                // inside this WebView instead of handing links to a browser.
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.getSettings().setSupportMultipleWindows(true);
                                // 设置Web视图
                                webView.setWebViewClient(new WebViewClient());
                                webView.setWebChromeClient(new WebChromeClient());
                                // The material URL is percent-encoded and appended as the value
                                // of the viewer's src query parameter.
                                webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src="
                                        .concat(Uri.encode(media.getMaterialUrl())));
                                return webView;
                            default:
                                // This adapter is passed as the page-change, load-complete and
                                // draw listener, and the media ID is passed along with the
                                // material URL.
                                PDFView pdfView = new PDFView(mContext, null);
                                pdfView.fileFromLocalStorage(this, this, this, media
                                        .getMaterialUrl(), media.getMediaID());
                                return pdfView;
                        }
                    // The inner switch returns in every case, so File never falls through to this
                    // default.
                    default:
                        return new View(mContext);
                }
            } else {
                return new View(mContext);
            }
        } else if (item instanceof Message) {
            final Message message = (Message) item;
            // The host is looked up by the message's app ID with "" as the default; if the default
            // comes back, the URLs built below start directly with the API path.
            String host = (String) SPUtils.get(
                    mContext, message.getAppID(), "");
            // The message type must not be null, or this switch throws.
            switch (message.getMsgType()) {
                case "image":
                    StringBuilder stringBuilder;
                    StringContent stringContent = (StringContent) message.getContent();
                    String content = "";
                    if (stringContent != null) content = stringContent.getContent();
                    SubsamplingScaleImageView view = new SubsamplingScaleImageView(mContext);
                    stringBuilder = new StringBuilder();
                    if (content.contains("http")) {
                        stringBuilder.append(content.substring(content.lastIndexOf("http")
                                , content.length()));
                        EventBus.getDefault().post(new DownloadImageEvent(stringBuilder.toString(), view));
                    } else {
                        stringBuilder.append(host).append("/API/FileDataAPI/GetMediaFIle?Key=");
                        if (stringContent != null) stringBuilder.append(stringContent.getContent());
                        EventBus.getDefault().post(new DownloadImageEvent(stringBuilder.toString(), view));
                    }

                    // The same URL is captured for the save action so it saves the image the page
                    // displays.
                    final String imageUrl = stringBuilder.toString();
                    // A long press offers a single save option; returning false leaves the long
                    // click unconsumed.
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String[] strings = {"保存图片"};
                            new AlertDialog.Builder(mContext)
                                    .setItems(strings, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Converting the URL to a bitmap and saving it run on
                                            // a new thread, with the current time in milliseconds
                                            // as the file name. The result toast is posted back to
                                            // the main looper because Android UI calls must run
                                            // there.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final boolean result = ImageFactory.saveImageToGallery(mContext,
                                                            GlideManager.urlToBmp(mContext, imageUrl),
                                                            String.valueOf(System.currentTimeMillis()));
                                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Alert.showToast(mContext,
                                                                    result ? "保存成功" : "保存失败");
                                                        }
                                                    });
                                                }
                                            }).start();
                                            // The dialog closes at once, without waiting for the
                                            // save thread to finish.
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return false;
                        }
                    });

                    return view;
                case "video":
                    FrameLayout layout = new FrameLayout(mContext);
                    ImageView image = new ImageView(mContext);
                    // Message video IDs are keys, so both the thumbnail and the video URL are
                    // built as host, then GetMediaFIle path, then key.
                    GlideManager.load( mContext, host.concat("/API/FileDataAPI/GetMediaFIle?Key=")
                            .concat(((VideoContent) message.getContent()).getThumbID()), 0, image , 1);
                    layout.addView(image);
                    ImageView play = new ImageView(mContext);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    play.setImageResource(R.drawable.video);
                    layout.addView(play , layoutParams);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is rebuilt from the message content on each tap; the player
                            // and fallback steps match the Media video branch.
                            String path = host.concat("/API/FileDataAPI/GetMediaFIle?Key=").concat(((VideoContent)message.getContent()).getVideoID());
                            Uri uri = Uri.parse(path);
                            try {
                                AppState.setMulti(true);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, "video/mp4");
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(mContext , ChatAccDetailActivity.class);
                                intent.putExtra("title","视频详情");
                                intent.putExtra("type","video");
                                intent.putExtra("videoID",path);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    return layout;
                default:
                    return new View(mContext);
            }
        } else if (item instanceof Article) {
            // Articles load their own URL with the same WebView settings used for office files.
            Article article = (Article) item;
            WebView webView = new WebView(mContext);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            // 设置Web视图
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(article.getUrl());
            return webView;
        } else return new View(mContext);
    }

    /**
     * These three callbacks exist because the adapter is registered as the PDF view's listener;
     * none of them does anything.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }
}
