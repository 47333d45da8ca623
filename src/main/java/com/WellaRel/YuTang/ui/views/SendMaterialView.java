/*
 * Composes one outgoing Message and hands it to an OnSendListener: typed text with emoji, or a
 * single picture, video, voice or news attachment. Attachment buttons start other activities for a
 * result. The hosting activity is expected to forward onCreateContextMenu, onContextItemSelected,
 * onActivityResult and the save/restore calls here. onActivityResult reads the user's choice from
 * Memory.selectMedias and rewrites the shared message field, and the close buttons reset it to
 * Text. In mass mode, go sends at once, while clock runs a date dialog, then a time dialog, and
 * sends with a future time.
 */
package com.WellaRel.YuTang.ui.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.VoiceContent;
import com.WellaRel.YuTang.ui.activities.ImageMaterialActivity;
import com.WellaRel.YuTang.ui.activities.NewsMaterialActivity;
import com.WellaRel.YuTang.ui.activities.VideoMaterialActivity;
import com.WellaRel.YuTang.ui.activities.VoiceMaterialActivity;
import com.WellaRel.YuTang.utils.ImageFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SDCardUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

public class SendMaterialView extends LinearLayout implements View.OnClickListener {
    /**
     * Values for setMode. MASS_MODE also sends isMass true to the picker activities and makes
     * picked picture and voice media use their material URL as the message ID instead of their
     * media ID.
     */
    public static final int NORMAL_MODE = 0;
    public static final int MASS_MODE = 1;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so
     * each one must stay distinct.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_PIC = 3;
    private static final int REQUEST_NEWS = 4;
    private static final int REQUEST_VOICE = 5;
    private static final int REQUEST_RECORD = 6;
    private static final int REQUEST_VIDEO = 7;
    protected LayoutInflater mInflater;
    /**
     * Path the camera app is asked to write the raw photo to. It is saved in onSaveInstanceState
     * so the REQUEST_CAMERA result can still find the file if the activity is recreated while the
     * camera is open.
     */
    private String accSrc = "";
    private OnSendListener onSendListener;
    private AppCompatActivity parent;
    private View picLayout;
    private ImageView picMaterial;
    private ImageView video;
    private View newsLayout;
    private NewsView newsMaterial;
    private View voiceLayout;
    private VoiceView voice;
    private EmoticonsEditText content;
    private View emoticonButton;
    private View picButton;
    private View voiceButton;
    private View videoButton;
    private View newsButton;
    private String appID;
    private EditText remark;
    /**
     * Starts at 0, which is NORMAL_MODE, until setMode is called.
     */
    private int mode;
    AppCompatButton go;
    AppCompatButton clock;
    /**
     * The single message being composed. Every result and click updates this same object, so a
     * field set by an earlier choice, such as the title set for voice, stays until something
     * overwrites it.
     */
    private Message message;
    private View picX;
    private View newsX;
    private View voiceX;

    private Client client;

    /**
     * Must be supplied through setBottomSheetBehavior before the user interacts. The content
     * click, expand and most onClick branches read it without a null check.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    public SendMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches R.layout.send to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.send, this);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view must be created with an AppCompatActivity as its context, otherwise this cast
        // throws ClassCastException.
        parent = (AppCompatActivity) context;

        message = new Message();
        // A fresh view starts as a text message with no content, so go is rejected until text is
        // typed or an attachment is chosen.
        message.setMsgType("Text");

        picLayout = findViewById(R.id.pic_layout);
        picX = findViewById(R.id.pic_x);
        picMaterial = findViewById(R.id.pic_material);
        video = findViewById(R.id.video);
        newsLayout = findViewById(R.id.news_layout);
        newsX = findViewById(R.id.news_x);
        newsMaterial = findViewById(R.id.news_material);
        voiceLayout = findViewById(R.id.voice_layout);
        voiceX = findViewById(R.id.voice_x);
        voice = findViewById(R.id.voice);
        content = findViewById(R.id.content);

        content.addEmoticonFilter(new EmojiFilter());

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text field hides the emoji sheet before opening the soft keyboard,
                // so the two do not show together.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                EmoticonsKeyboardUtils.openSoftKeyboard(content);
            }
        });

        emoticonButton = findViewById(R.id.emoticon_button);
        picButton = findViewById(R.id.pic_button);
        voiceButton = findViewById(R.id.voice_button);
        videoButton = findViewById(R.id.video_button);
        newsButton = findViewById(R.id.news_button);

        remark = findViewById(R.id.remark);

        go = findViewById(R.id.go);
        clock = findViewById(R.id.clock);
        ViewCompat.setBackgroundTintList(go, ContextCompat.getColorStateList(context, R.color.colorPrimary));
        ViewCompat.setBackgroundTintList(clock, ContextCompat.getColorStateList(context, R.color.white));

        voice.setSelectEnabled(false);

        picButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
        go.setOnClickListener(this);
        clock.setOnClickListener(this);
        picX.setOnClickListener(this);
        voiceX.setOnClickListener(this);
        newsX.setOnClickListener(this);

        // Registering these two buttons lets onClick open their context menus with
        // showContextMenu. The menus are filled in onCreateContextMenu.
        parent.registerForContextMenu(picButton);
        parent.registerForContextMenu(videoButton);

        // Starts at the current time. It gives the initial dialog values and the minimum date, and
        // later collects the chosen date and time for a scheduled send.
        calendar = Calendar.getInstance();

    }

    private Calendar calendar;

    /**
     * Normal mode hides the remark field and the clock button, and mass mode shows both. Any other
     * value is stored but leaves the views unchanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case NORMAL_MODE:
                remark.setVisibility(GONE);
                go.setText("下一步");
                clock.setVisibility(GONE);
                break;

            case MASS_MODE:
                remark.setVisibility(VISIBLE);
                go.setText("群发");
                clock.setVisibility(VISIBLE);
                break;
        }
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * Expects a non-null client, because its app ID is read straight away for the picker intents.
     */
    public void setClient(Client client) {
        this.client = client;
        setAppID(client.getAppID());
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * Only the picture and video buttons get a menu. Any other view leaves the menu empty.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = parent.getMenuInflater();
        switch (v.getId()) {
            case R.id.pic_button:
                inflater.inflate(R.menu.media_pic_menu, menu);
                break;

            case R.id.video_button:
                inflater.inflate(R.menu.media_video_menu, menu);
                break;
        }
    }

    /**
     * Always returns true, even for item IDs not handled here. Camera, photo and record set
     * AppState.setMulti(true) before leaving the app.
     */
    public boolean onContextItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.media_camera:
                AppState.setMulti(true);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name is a millisecond timestamp, giving a path like <picture
                // dir>/<millis>.jpg.
                accSrc = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                Logger.d("chat", "拍照前：" + accSrc);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(parent, "com.WellaRel.YuTang.fileProvider", new File(accSrc));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(accSrc)));
                }
                parent.startActivityForResult(intent, REQUEST_CAMERA);

                break;

            case R.id.media_pic:
                intent = new Intent(parent, ImageMaterialActivity.class);
                intent.putExtra("appID", appID);
                intent.putExtra("isMass", mode == MASS_MODE);
                parent.startActivityForResult(intent, REQUEST_PIC);
                break;

            case R.id.media_photo:
                AppState.setMulti(true);
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                parent.startActivityForResult(intent, REQUEST_PHOTO);
                break;

            case R.id.media_video:
                intent = new Intent(parent, VideoMaterialActivity.class);
                intent.putExtra("appID", appID);
                intent.putExtra("isMass", mode == MASS_MODE);
                parent.startActivityForResult(intent, REQUEST_VIDEO);
                break;

            case R.id.media_record:
                AppState.setMulti(true);
                // Recording limits: a 360x480 frame, 6000 ms at most and 1500 ms at least, 20 fps,
                // and 600000 bit/s.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(6 * 1000)
                        .recordTimeMin((int) (1.5 * 1000))
                        .maxFrameRate(20)
                        .videoBitrate(600 * 1000)
                        .captureThumbnailsTime(1)
                        .build();
                MediaRecorderActivity.goSmallVideoRecorder(parent, config, REQUEST_RECORD);
                break;
        }
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("accSrc", accSrc);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // getString gives null when the key is absent.
        accSrc = savedInstanceState.getString("accSrc");
    }

    /**
     * Hides every preview and empties and hides the text field. It is used before a new attachment
     * is shown, and by the close buttons, which then show the text field again.
     */
    private void clearComponent() {
        picLayout.setVisibility(GONE);
        video.setVisibility(GONE);
        newsLayout.setVisibility(GONE);
        voiceLayout.setVisibility(GONE);
        content.setText(null);
        content.setVisibility(GONE);
        Glide.with(parent).onDestroy();
    }

    /**
     * Hides the emoji sheet only when it is fully expanded, and always closes the soft keyboard.
     */
    public void expand() {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(content);
    }

    private void scaleImage(String path, ImageView imageView) {
        picLayout.setVisibility(VISIBLE);
        GlideManager.load(parent, path, R.drawable.place, imageView);
    }

    /**
     * Resolves a content URI through the MediaStore DATA column, and any other URI through its
     * path. It returns an empty string when the intent has no URI, the query returns null, the row
     * count is not exactly one, or the column is missing.
     */
    private String fetchMediaPath(Intent data) {
        String path = "";
        Uri uri = data.getData();
        if (uri != null) {
            if (uri.toString().startsWith("content")) {
                Cursor cursor = parent.getContentResolver().
                        query(uri, new String[]{MediaStore.Images.Media.DATA},
                                null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() != 1) {
                        cursor.close();
                        return "";
                    }
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                    cursor.close();
                }
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only the photo picker needs path resolution. The path is checked before
            // clearComponent, so an unusable pick leaves the current attachment in place.
            String photoPath = requestCode == REQUEST_PHOTO ? fetchMediaPath(data) : "";
            if (requestCode == REQUEST_PHOTO && TextUtils.isEmpty(photoPath)) {
                Alert.showToast(parent, "图片路径不可用");
                return;
            }
            // Any previous attachment and typed text are removed before the new choice is shown.
            clearComponent();
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Compresses the raw file at accSrc into a second timestamped file. The
                    // message then uses that compressed copy as its content and ID, and is marked
                    // temporary, unlike library picks.
                    String cameraPath = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                    ImageFactory.compressImage(accSrc, cameraPath);
                    scaleImage(cameraPath, picMaterial);
                    message.setMsgType("Image");
                    StringContent stringContent1 = new StringContent();
                    stringContent1.setContent(cameraPath);
                    message.setContent(stringContent1);
                    message.setID(cameraPath);
                    message.setTemporary(true);
                    break;

                case REQUEST_PHOTO:
                    String photoPath2 = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                    // Same as the camera case, but the source is the gallery path resolved above.
                    ImageFactory.compressImage(photoPath, photoPath2);
                    scaleImage(photoPath2, picMaterial);
                    message.setMsgType("Image");
                    StringContent stringContent = new StringContent();
                    stringContent.setContent(photoPath2);
                    message.setContent(stringContent);
                    message.setID(photoPath2);
                    message.setTemporary(true);
                    break;

                case REQUEST_PIC:
                    // Each pass overwrites the message, so if several items were selected only the
                    // last one ends up in it.
                    for (MaterialBase materialBase : Memory.selectMedias) {
                        Media media = (Media) materialBase;
                        scaleImage((String) media.getContent(), picMaterial);
                        message.setMsgType("Image");
                        StringContent stringContent2 = new StringContent();
                        stringContent2.setContent((String) media.getContent());
                        message.setContent(stringContent2);
                        message.setTemporary(false);
                        // In normal mode the media ID is used, in mass mode the material URL.
                        message.setID(mode == NORMAL_MODE ? media.getMediaID() : media.getMaterialUrl());
                    }
                    break;

                case REQUEST_VIDEO:
                    for (MaterialBase materialBase : Memory.selectMedias) {
                        Media media = (Media) materialBase;
                        VideoContent videoContent = (VideoContent) media.getContent();
                        // The preview shows the thumbnail and the content holds its ID. The
                        // message ID is the whole VideoContent serialized as JSON.
                        scaleImage(videoContent.getThumbID(), picMaterial);
                        message.setMsgType("Video");
                        StringContent stringContent2 = new StringContent();
                        stringContent2.setContent(videoContent.getThumbID());
                        message.setContent(stringContent2);
                        message.setTemporary(false);
                        message.setID(new Gson().toJson(media.getContent()));

                        video.setVisibility(VISIBLE);
                    }
                    break;

                case REQUEST_RECORD:
                    // The string extra is treated as the file path of the recorded video. It is
                    // used for the preview, the content and the ID.
                    String duration = data.getStringExtra("video_uri");
                    picLayout.setVisibility(VISIBLE);
                    // Loads a small (0.1) thumbnail with both memory and disk caching off, so a
                    // newly recorded file at a reused path is never served from cache.
                    Glide.with(parent)
                            .load(new File(duration))
                            .centerCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .thumbnail(0.1f)
                            .placeholder(R.drawable.place)
                            .dontAnimate()
                            .into(picMaterial);
                    message.setMsgType("Video");
                    StringContent stringContent2 = new StringContent();
                    stringContent2.setContent(duration);
                    message.setContent(stringContent2);
                    message.setID(duration);
                    message.setTemporary(true);

                    video.setVisibility(VISIBLE);
                    break;

                case REQUEST_NEWS:
                    // The first selected item decides the path, so the selection must not be
                    // empty. If it is not a Media, every item is cast to Article and wrapped in
                    // one NewsContent with isArticle false. Otherwise each Media's own NewsContent
                    // is used.
                    if (!(Memory.selectMedias.get(0) instanceof Media)) {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setIsArticle(false);
                        List<Article> articles = new ArrayList<>();
                        for (MaterialBase materialBase : Memory.selectMedias) {
                            articles.add((Article) materialBase);
                        }
                        newsContent.setArticles(articles);
                        newsMaterial.addNews(newsContent.getArticles());
                        newsLayout.setVisibility(VISIBLE);
                        message.setMsgType("News");
                        message.setContent(newsContent);
                        message.setTemporary(false);
                        message.setID(new Gson().toJson(newsContent));
                    } else {
                        for (MaterialBase materialBase : Memory.selectMedias) {
                            Media media = (Media) materialBase;
                            NewsContent newsContent = (NewsContent) media.getContent();
                            newsMaterial.addNews(newsContent.getArticles());
                            newsLayout.setVisibility(VISIBLE);
                            message.setMsgType("News");
                            message.setContent(newsContent);
                            message.setID(new Gson().toJson(media.getContent()));
                            message.setTemporary(false);
                        }
                    }
                    break;

                case REQUEST_VOICE:

                    for (MaterialBase materialBase : Memory.selectMedias) {
                        Media media = (Media) materialBase;
                        voiceLayout.setVisibility(VISIBLE);
                        voice.setContent(media);
                        VoiceContent s = new VoiceContent();
                        // The voice media content must be a decimal string of the duration,
                        // otherwise parseInt throws NumberFormatException.
                        s.setVoiceDuration(Integer.parseInt((String) media.getContent()));
                        message.setMsgType("Voice");
                        message.setTitle(media.getTitle());
                        message.setContent(s);
                        message.setTemporary(false);
                        message.setID(mode == NORMAL_MODE ? media.getMediaID() : media.getMaterialUrl());
                    }
                    break;
            }
        }
        // Runs for every result, including cancelled ones, so a stale selection never reaches the
        // next result.
        Memory.selectMedias.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_button:
            case R.id.video_button:
                // Hides the expanded emoji sheet before the menu opens. The choice then arrives in
                // onContextItemSelected.
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                v.showContextMenu();
                break;

            case R.id.voice_button:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                Intent intent = new Intent(parent, VoiceMaterialActivity.class);
                intent.putExtra("appID", appID);
                intent.putExtra("isMass", mode == MASS_MODE);
                parent.startActivityForResult(intent, REQUEST_VOICE);
                break;

            case R.id.news_button:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                intent = new Intent(parent, NewsMaterialActivity.class);
                intent.putExtra("appID", appID);
                intent.putExtra("isMass", mode == MASS_MODE);
                parent.startActivityForResult(intent, REQUEST_NEWS);
                break;

            // Each close button drops the attachment and returns to an empty text message with the
            // text field shown.
            case R.id.voice_x:
            case R.id.news_x:
            case R.id.pic_x:
                clearComponent();
                message.setMsgType("Text");
                message.setContent(null);
                content.setVisibility(VISIBLE);
                break;

            // Acts as a toggle: an expanded sheet is hidden, and a hidden or collapsed one is
            // expanded 1000 ms after the keyboard is closed. Other sheet states, such as dragging
            // or settling, do nothing.
            case R.id.emoticon_button:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
                        || mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(content);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }, 1000);
                }
                break;

            case R.id.clock:
                // Non-empty typed text takes precedence and replaces the content and ID. Empty
                // text clears the content only for a Text message, so an attachment keeps its
                // content while an empty text message is rejected below.
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    message.setTemporary(false);
                    StringContent content = new StringContent();
                    content.setContent(this.content.getText().toString());
                    message.setContent(content);
                    message.setID(this.content.getText().toString());
                } else if (message.getMsgType().equals("Text") && TextUtils.isEmpty(this.content.getText().toString())) {
                    message.setContent(null);
                }
                if (message.getContent() == null) {
                    Alert.showToast(parent, "发送内容不能为空");
                    return;
                }

                message.setKeyword(remark.getText().toString());
                // Both dialogs are built on the first click and reused afterwards. The minimum
                // date is the calendar value at that moment, so earlier days cannot be picked.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(parent,
                            dateSetListener,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                }
                if (timePickerDialog == null) {
                    timePickerDialog = new TimePickerDialog(parent,
                            timeSetListener,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            true
                    );
                }
                // Only the date dialog opens here. Its listener opens the time dialog, and the
                // time listener sends.
                datePickerDialog.show();
                break;

            case R.id.go:
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    message.setTemporary(false);
                    StringContent content = new StringContent();
                    content.setContent(this.content.getText().toString());
                    message.setContent(content);
                    message.setID(this.content.getText().toString());
                } else if (message.getMsgType().equals("Text") && TextUtils.isEmpty(this.content.getText().toString())) {
                    message.setContent(null);
                }
                if (message.getContent() == null) {
                    Alert.showToast(parent, "发送内容不能为空");
                    return;
                }

                message.setKeyword(remark.getText().toString());
                if (onSendListener != null) {
                    onSendListener.send(message);
                }
                break;
        }
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Logger.d("sub", "onDateSet");
            // Replaces only the date. The hour, minute and seconds kept in calendar stay until the
            // time dialog sets them.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            timePickerDialog.show();
        }
    };

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Seconds and milliseconds are never reset, so they keep the values from when the view
            // was built.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // A scheduled send must lie in the future; otherwise ask again
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                // After 500 ms it shows a toast and reopens the time dialog. The chosen date is
                // kept.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alert.showToast(parent, "请选择一个合理的时间");
                        timePickerDialog.show();
                    }
                }, 500);
            } else {
                // The chosen time is formatted by TimeUtils.unitTime and stored on the message
                // before it is sent.
                message.setTime(TimeUtils.unitTime(calendar.getTime()));
                if (onSendListener != null) {
                    onSendListener.send(message);
                }
            }
        }
    };

    /**
     * Receives the same Message instance on every send, so changes made here later also change
     * what the listener received.
     */
    public interface OnSendListener {
        void send(Message message);
    }

    public EmoticonsEditText getContent() {
        return content;
    }

    public void setBottomSheetBehavior(BottomSheetBehavior mBottomSheetBehavior) {
        this.mBottomSheetBehavior = mBottomSheetBehavior;
    }

    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Replaces emoji characters typed from the edit start onward with EmojiSpan images, sized to
     * the text's font height when that is known.
     */
    class EmojiFilter extends EmoticonFilter {
        private int emojiSize = -1;

        @Override
        public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
            // The font height is measured on the first call and cached. It stays -1 only while
            // getFontHeight returns -1.
            emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
            // Old emoji spans from start to the end of the text are removed first, so re-filtering
            // does not stack duplicate spans.
            clearSpan(editText.getText(), start, text.toString().length());
            // The matcher runs on the substring from start, so its match offsets are relative and
            // start is added back when placing spans.
            Matcher m = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
            if (null != m) {
                while (m.find()) {
                    // The key is built from the first code point in lowercase hex, for example
                    // 0x1F600 gives "emoji_0x1f600". A key with no drawable leaves the characters
                    // as plain text.
                    String key = "emoji_0x" + Integer.toHexString(Character.codePointAt(m.group(), 0));
                    Drawable drawable = getDrawable(editText.getContext(), key);
                    if (drawable != null) {
                        int height = emojiSize;
                        int width = emojiSize;
                        // Falls back to the drawable's own size when no font height was measured.
                        if (height == -1) {
                            height = drawable.getIntrinsicHeight();
                            width = drawable.getIntrinsicWidth();
                        }
                        drawable.setBounds(0, 0, height, width);
                        EmojiSpan span = new EmojiSpan(drawable);
                        editText.getText().setSpan(span, m.start() + start, m.end() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        /**
         * Returns early for an empty range, and otherwise removes every EmojiSpan that overlaps
         * start to end.
         */
        private void clearSpan(Spannable s, int start, int end) {
            if (start == end)
                return;
            EmojiSpan[] spans = s.getSpans(start, end, EmojiSpan.class);
            for (int i = 0; i < spans.length; i++) {
                s.removeSpan(spans[i]);
            }
        }
    }
}
