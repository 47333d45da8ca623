/*
 * Shows a chat or library item full screen and, when opened from the material library, lets the
 * user move, delete, download or share it to WeChat. onCreate reads intent extras to pick which
 * viewer to reveal and fill: image, video, web page, PDF or template. Button clicks and share-menu
 * choices post events that this same class subscribes to. That way network calls, bitmap downloads
 * and the WeChat request run on EventBus background threads. After a successful move or delete it
 * posts NotifyItemRmEvent with the caller's list position and MediaGroupEvent, then finishes.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.MediaGroup;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.events.DelItemEvent;
import com.WellaRel.YuTang.events.DownItemEvent;
import com.WellaRel.YuTang.events.MediaGroupEvent;
import com.WellaRel.YuTang.events.MoveItemEvent;
import com.WellaRel.YuTang.events.NotifyItemRmEvent;
import com.WellaRel.YuTang.events.SendWxItemEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.utils.ImageFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.Utils;
import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatAccDetailActivity extends BaseActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnDrawListener {

    @BindView(R.id.chat_image)
    ImageView chatImage;
    @BindView(R.id.chat_video)
    VideoView chatVideo;
    @BindView(R.id.chat_news)
    WebView chatNews;
    @BindView(R.id.chat_pdf)
    PDFView chatPdf;
    @BindView(R.id.chat_template)
    TemplateView chatTemplate;
    @BindView(R.id.move)
    ImageView move;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.material_layout)
    LinearLayout materialLayout;
    /**
     * Caller tag; only the value "material" reveals the action bar and reads the four fields after
     * media.
     */
    private String source;
    /**
     * Item from the "media" extra; its media ID drives move and delete, and its content and name
     * drive sharing.
     */
    private Media media;
    /**
     * Material kind from the intent; it decides which buttons are enabled, picks the branch in the
     * WeChat share handler and prefixes the share transaction tag.
     */
    private String mediaType;
    /**
     * Group the item is in now; when it is empty move is disabled, and it is left out of the move
     * choices.
     */
    private String currentGroupID;
    /**
     * Every group passed by the caller, the current one included.
     */
    private List<MediaGroup> groups;
    /**
     * Passed unchanged to moveMaterials and deleteMaterials.
     */
    private String appID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_detail_image);
        ButterKnife.bind(this);
        source = getIntent().getStringExtra("source");
        if (TextUtils.equals("material", source)) {
            materialLayout.setVisibility(View.VISIBLE);
            currentGroupID = getIntent().getStringExtra("currentGroupID");
            mediaType = getIntent().getStringExtra("mediaType");
            groups = (List<MediaGroup>) getIntent().getSerializableExtra("groups");
            appID = getIntent().getStringExtra("appID");

            // Move needs a known current group, download is offered only for images, and template
            // messages cannot be shared.
            move.setEnabled(!TextUtils.isEmpty(currentGroupID));
            download.setEnabled(TextUtils.equals(mediaType, "image"));
            boolean share_enabled = !TextUtils.equals(mediaType, "TemplateMessage");
            share.setEnabled(share_enabled);
        }
        // Share opens a context menu instead of sharing at once; its items are handled in
        // onContextItemSelected.
        registerForContextMenu(share);
        media = (Media) getIntent().getSerializableExtra("media");
        setTitle(getIntent().getStringExtra("title"));
        // The "type" extra, not mediaType, picks the viewer; an unknown type leaves every viewer
        // hidden.
        switch (getIntent().getStringExtra("type")) {
            case "image":
                chatImage.setVisibility(View.VISIBLE);
                Logger.d("image", "url:" + getIntent().getStringExtra("imageID"));
                GlideManager.load(this, getIntent().getStringExtra("imageID"), 0, chatImage, 1);
                break;
            case "about":
                chatImage.setVisibility(View.VISIBLE);
                GlideManager.load(this, R.drawable.about, chatImage, 1);
                break;
            case "video":
                chatVideo.setVisibility(View.VISIBLE);
                // The "videoID" extra is used as a playable URI, and playback starts as soon as
                // the screen opens.
                Uri uri = Uri.parse(getIntent().getStringExtra("videoID"));
                //使用MediaController
                chatVideo.setMediaController(new MediaController(ChatAccDetailActivity.this));
                //设置视频路径
                chatVideo.setVideoURI(uri);
                //开始播放视频
                chatVideo.start();
                break;
            case "news":
                chatNews.setVisibility(View.VISIBLE);
                // Scripts, script-opened windows and multiple windows are enabled for the article
                // page.
                chatNews.getSettings().setJavaScriptEnabled(true);
                chatNews.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                chatNews.getSettings().setSupportMultipleWindows(true);
                // setMixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= 21) {
                    chatNews.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                chatNews.setWebViewClient(new WebViewClient());
                chatNews.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // The page title is used only when the caller gave no title.
                        if (TextUtils.isEmpty(getTitle()))
                            setTitle(chatNews.getTitle());
                    }
                });
                chatNews.loadUrl(getIntent().getStringExtra("newsID"));
                break;
            case "pdf":
                chatPdf.setVisibility(View.VISIBLE);
                // For PDFs the "newsID" extra holds the document location, and the file name is
                // the "ID" extra plus .pdf, e.g. ID 42 gives 42.pdf.
                displayFromFile1(getIntent().getStringExtra("newsID"), getIntent().getStringExtra("ID").concat(".pdf"));
                break;
            case "TemplateMessage":
                chatTemplate.setVisibility(View.VISIBLE);
                // The template view gets the whole media extra rather than one field of it.
                chatTemplate.setContent(getIntent().getSerializableExtra("media"));
                chatTemplate.setPreview(true);
                break;
            default:
                break;
        }
    }

    private void displayFromFile1(String url, String fileName) {
        // This activity serves as the page-change, load-complete and draw listener; those three
        // callbacks are empty below.
        chatPdf.fileFromLocalStorage(this, this, this, url, fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlideManager.clear(chatImage);
    }

    @OnClick({R.id.move, R.id.delete, R.id.download, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.move:
                // The list includes the current group, so fewer than two groups leaves nowhere to
                // move and a toast says so.
                if (groups.size() < 2) {
                    Alert.showToast(this, "无其他分组可移动");
                } else {
                    // This local list shadows the field and holds only the target groups, so the
                    // dialog index i maps straight onto it.
                    List<MediaGroup> groups = new ArrayList<>();
                    for (MediaGroup group : this.groups) {
                        if (!TextUtils.equals(String.valueOf(group.getID()), currentGroupID))
                            groups.add(group);
                    }
                    String[] groupNames = new String[groups.size()];
                    for (int i = 0; i < groups.size(); i++) {
                        MediaGroup group = groups.get(i);
                        // Each label is the name plus the item count, e.g. a group "Photos" with 5
                        // items reads Photos(5).
                        groupNames[i] = group.getName().concat("(" + group.getCount() + ")");
                    }
                    alert.showDialog("移动分组", groupNames, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showDialog("正在移动...");
                            // Only the chosen group's ID travels in the event; the progress dialog
                            // is closed by the handler's callbacks.
                            EventBus.getDefault().post(new MoveItemEvent(groups.get(i).getID()));
                        }
                    });
                }
                break;
            case R.id.delete:
                showDialog("正在删除...");
                // Deletion starts at once; the handler below sends the request and closes the
                // screen on success.
                EventBus.getDefault().post(new DelItemEvent());
                break;
            case R.id.download:
                // No progress dialog here; the handler reports the result with a toast.
                EventBus.getDefault().post(new DownItemEvent());
                break;
            case R.id.share:
                view.showContextMenu();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MoveItemEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        // Sends the current and target group IDs. On success the caller removes the row at the
        // "position" extra (0 if absent), group counts are refreshed through MediaGroupEvent, and
        // the screen closes.
        manager.moveMaterials(mediaType, appID, media.getMediaID(), currentGroupID, String.valueOf(event.getID()), new com.WellaRel.YuTang.net.thread.Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                dismissDialog();
                EventBus.getDefault().post(new NotifyItemRmEvent(getIntent().getIntExtra("position", 0)));
                EventBus.getDefault().post(new MediaGroupEvent());
                finish();
            }

            @Override
            protected void onError(Object result) {
                // A failure only closes the progress dialog; the screen stays open.
                dismissDialog();
            }
        });
    }

    /**
     * Nothing is done when the PDF finishes loading, is drawn or changes page; the three empty
     * methods only satisfy the listener interfaces.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DelItemEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        // Same flow as a move, but the item is removed from the library rather than regrouped.
        manager.deleteMaterials(mediaType, appID, media.getMediaID(), new com.WellaRel.YuTang.net.thread.Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                dismissDialog();
                EventBus.getDefault().post(new NotifyItemRmEvent(getIntent().getIntExtra("position", 0)));
                EventBus.getDefault().post(new MediaGroupEvent());
                finish();
            }

            @Override
            protected void onError(Object result) {
                dismissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DownItemEvent event) {
        // BACKGROUND mode keeps the image download and gallery write off the main thread. The
        // "name" extra is passed along to the save call.
        final boolean response = ImageFactory.saveImageToGallery(this, GlideManager.urlToBmp(this, getIntent().getStringExtra("imageID")), getIntent().getStringExtra("name"));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The toast is posted to the main looper because this handler runs on a background thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Alert.showToast(ChatAccDetailActivity.this, response ? "保存成功" : "保存失败");
            }
        });
    }

    private String buildTransaction(final String type) {
        // Builds a request tag by appending the current time in milliseconds to the type, e.g.
        // "image" at 123456 ms gives image123456; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SendWxItemEvent event) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(mediaType);
        WXMediaMessage msg = new WXMediaMessage();
        switch (mediaType) {
            case "image":
                // Image content holds an image URL; the full bitmap is sent and a 150x150 scaled
                // copy becomes the thumbnail.
                Bitmap bmp = GlideManager.urlToBmp(this, (String) media.getContent());
                WXImageObject imageObject = new WXImageObject(bmp);
                msg.mediaObject = imageObject;

                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(thumbBmp, true);
                break;
            case "Qrcode":
                // The QR code image is fetched from WeChat's QR endpoint using the item's ticket.
                Bitmap qrBmp = GlideManager.urlToBmp(this, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=".concat(media.getTicket()));
                WXImageObject qrImageObject = new WXImageObject(qrBmp);
                msg.mediaObject = qrImageObject;

                Bitmap qrThumbBmp = Bitmap.createScaledBitmap(qrBmp, 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(qrThumbBmp, true);
                break;
            case "voice":
                WXWebpageObject voiceObject = new WXWebpageObject();
                // Voice is shared as a web page that points to a player page with type=1 and the
                // material URL; the bundled play icon is its thumbnail.
                voiceObject.webpageUrl = "http://www.mediahost.example/mediaplay.html?type=1&src=" + media.getMaterialUrl();
                msg.mediaObject = voiceObject;

                msg.title = media.getName();

                Bitmap voiceThumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.play), 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(voiceThumbBmp, true);
                break;
            case "video":
                // Video content is a VideoContent; the player link uses type=2 with its video ID,
                // and the thumbnail is downloaded from its thumb ID.
                VideoContent videoContent = (VideoContent) media.getContent();
                WXVideoObject videoObject = new WXVideoObject();
                videoObject.videoUrl = "http://www.mediahost.example/mediaplay.html?type=2&src=" + videoContent.getVideoID();
                msg.mediaObject = videoObject;

                msg.title = media.getName();
                msg.description = videoContent.getDescription();

                Bitmap videoThumbBmp = Bitmap.createScaledBitmap(GlideManager.urlToBmp(this, videoContent.getThumbID()), 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(videoThumbBmp, true);
                break;
            case "news":
                WXWebpageObject newsObject = new WXWebpageObject();
                // Article data comes from the "article" extra, not from media.
                Article article = (Article) getIntent().getSerializableExtra("article");
                newsObject.webpageUrl = article.getUrl();
                msg.mediaObject = newsObject;

                msg.title = article.getTitle();
                msg.description = article.getDescription();

                Bitmap newsThumbBmp = Bitmap.createScaledBitmap(GlideManager.urlToBmp(this, article.getThumbUrl()), 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(newsThumbBmp, true);
                break;
            case "File":
                WXWebpageObject textObject = new WXWebpageObject();
                textObject.webpageUrl = media.getMaterialUrl();
                msg.mediaObject = textObject;

                // The title is the name plus the extension, e.g. report and .docx give
                // report.docx, and the description is the size text from Utils.formatFileSize.
                msg.title = media.getName().concat(media.getMaterialFormat());
                msg.description = Utils.formatFileSize(media.getMaterialLength());

                int textResId;
                // Picks a thumbnail icon by extension: Word, Excel and PowerPoint formats get
                // their own icon, and anything else gets the generic one.
                switch (media.getMaterialFormat()) {
                    case ".doc":
                    case ".docx":
                        textResId = R.drawable.file_word;
                        break;
                    case ".xls":
                    case ".xlsx":
                        textResId = R.drawable.file_excel;
                        break;
                    case ".ppt":
                    case ".pptx":
                        textResId = R.drawable.file_powerpoint;
                        break;
                    default:
                        textResId = R.drawable.file_other;
                        break;
                }
                Bitmap textThumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), textResId), 150, 150, true);
                msg.thumbData = ImageFactory.bmpToByteArray(textThumbBmp, true);
                break;
            default:
                break;
        }

        req.message = msg;
        // The scene comes from the menu choice, so one builder serves both chat and timeline
        // sharing.
        req.scene = event.getScene();
        api.sendReq(req);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Inflates the share menu for the share button registered in onCreate.
        getMenuInflater().inflate(R.menu.share, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each item posts SendWxItemEvent with its WeChat scene, chat session or timeline. The
        // send itself happens off the main thread in the handler above.
        switch (item.getItemId()) {
            case R.id.WXSceneSession:
                EventBus.getDefault().post(new SendWxItemEvent(SendMessageToWX.Req.WXSceneSession));
                break;
            case R.id.WXSceneTimeline:
                EventBus.getDefault().post(new SendWxItemEvent(SendMessageToWX.Req.WXSceneTimeline));
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }
}
