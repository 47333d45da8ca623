/*
 * Lets the user compose one invite message, either text with an optional visitor-name placeholder
 * or a picture or video, and passes it to InvitePatchResultActivity. A single Message starts out
 * as Text. It is rewritten either when a camera photo, album picture, recorded video or selected
 * material comes back in onActivityResult, or from the text box when go is pressed. Context menus
 * on the picture and video buttons choose the source. accSrc holds the camera's target path across
 * the camera round trip and is kept in saved state, because the activity may be recreated while
 * the camera runs.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.ImageFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SDCardUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;

/**
 * 批量邀请发送
 */

public class InvitePatchSendActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_PIC = 3;
    private static final int REQUEST_RECORD = 6;
    private static final int REQUEST_VIDEO = 7;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.name_button)
    ImageView nameButton;
    @BindView(R.id.emoticon_button)
    ImageView emoticonButton;
    @BindView(R.id.video_button)
    ImageView videoButton;
    @BindView(R.id.pic_button)
    ImageView picButton;
    @BindView(R.id.go)
    AppCompatButton go;
    @BindView(R.id.pic_material)
    ImageView picMaterial;
    @BindView(R.id.video)
    ImageView video;

    /**
     * The single message to send. Its type, content and ID are overwritten by whichever input came
     * last.
     */
    private Message message;
    private boolean isFile;
    /**
     * Target file the camera writes to. onActivityResult reads it back, because the camera's
     * result intent is not used for the image.
     */
    private String accSrc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_patch_send);
        ButterKnife.bind(this);

        message = new Message();
        // Starts as Text, so an untouched screen sends the typed text.
        message.setMsgType("Text");

        ViewCompat.setBackgroundTintList(go, ContextCompat.getColorStateList(this, R.color.colorPrimary));

        // Both buttons also open these menus on a plain click through showContextMenu in
        // onViewClicked.
        registerForContextMenu(picButton);
        registerForContextMenu(videoButton);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater menuInflater = getMenuInflater();
        switch (v.getId()) {
            case R.id.pic_button:
                menuInflater.inflate(R.menu.media_pic_menu, menu);
                // The media_pic entry is hidden here, leaving the remaining entries of
                // media_pic_menu.
                menu.findItem(R.id.media_pic).setVisible(false);
                break;
            case R.id.video_button:
                menuInflater.inflate(R.menu.media_video_menu, menu);
                // The media_video entry is hidden here, leaving the remaining entries of
                // media_video_menu.
                menu.findItem(R.id.media_video).setVisible(false);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.media_camera:
                AppState.setMulti(true);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new name is made from the current time in milliseconds, e.g. "<picture
                // dir>/<millis>.jpg", so photos do not overwrite each other.
                accSrc = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                Logger.d("chat", "拍照前：" + accSrc);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.WellaRel.YuTang.fileProvider", new File(accSrc));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(accSrc));
                }
                // EXTRA_OUTPUT makes the camera save the full image at accSrc instead of returning
                // it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
                break;
            case R.id.media_photo:
                AppState.setMulti(true);
                Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                albumIntent.setType("image/*");
                startActivityForResult(albumIntent, REQUEST_PHOTO);
                break;
            case R.id.media_record:
                AppState.setMulti(true);
                // The recorder returns the finished file path in the "video_uri" extra, which the
                // REQUEST_RECORD branch reads.
                MediaRecorderActivity.goSmallVideoRecorder(this, new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(6 * 1000)
                        .recordTimeMin(1500)
                        .maxFrameRate(20)
                        .videoBitrate(3 * 200 * 1000)
                        .captureThumbnailsTime(1)
                        .build(), REQUEST_RECORD);// 视频录制
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without this, a recreated activity would lose accSrc and the camera result would
        // compress from an empty path.
        outState.putString("accSrc", accSrc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        accSrc = savedInstanceState.getString("accSrc");
    }

    @OnClick({R.id.name_button, R.id.pic_button, R.id.video_button, R.id.go, R.id.content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_button:
                // The placeholder is always added at the end, not at the cursor, and the cursor
                // then moves to the end. InvitePatchResultActivity replaces it with each contact's
                // name.
                content.setText(content.getText().toString().concat("[访客名称]"));
                content.setSelection(content.getText().length());
                break;
            case R.id.pic_button:
            case R.id.video_button:
                view.showContextMenu();
                break;
            case R.id.go:
                // Typed text becomes both the content and the ID, because the result screen sends
                // the ID for text messages.
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    message.setTemporary(false);

                    StringContent str = new StringContent();
                    str.setContent(content.getText().toString());
                    message.setContent(str);

                    message.setID(content.getText().toString());
                } else if (message.getMsgType().equals("Text") && TextUtils.isEmpty(content.getText().toString())) {
                    message.setContent(null);
                }

                if (message.getContent() == null) {
                    Alert.showToast(this, "发送内容不能为空");
                    return;
                }

                // The message travels as a Serializable inside a nested bundle, and "from" is
                // passed on so the result screen can return to the right list.
                Intent intent = new Intent(this, InvitePatchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", message);
                intent.putExtra("bundle", bundle);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns a filesystem path for a picked item, or "" when it cannot find one. A content URI is
     * looked up in the MediaStore DATA column and must match exactly one row; a null cursor also
     * gives "". Other URIs use their path directly.
     */
    private String fetchMediaPath(Intent data) {
        String path = "";
        Uri uri = data.getData();
        if (uri.toString().startsWith("content")) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                int count = cursor.getCount();
                if (count != 1) {
                    cursor.close();
                    return path;
                }
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
        } else {
            path = uri.getPath();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result clears the old preview and the text box (hiding it), so a
        // cancelled pick leaves the current message unchanged.
        if (resultCode == RESULT_OK) {
            String photoPath = requestCode == REQUEST_PHOTO ? fetchMediaPath(data) : "";
            if (requestCode == REQUEST_PHOTO && TextUtils.isEmpty(photoPath)) {
                Alert.showToast(this, "图片路径不可用");
                return;
            }
            clearComponent();

            String destPic = "";
            switch (requestCode) {
                case REQUEST_PIC:
                    // Each selected item overwrites the message, so only the last one is sent.
                    for (MaterialBase tmpMediaContent : Memory.selectMedias) {
                        Media tmpMedia = (Media) tmpMediaContent;
                        scaleImage((String) tmpMedia.getContent(), picMaterial);
                        message.setMsgType("Image");
                        StringContent str = new StringContent();
                        str.setContent((String) tmpMedia.getContent());
                        message.setContent(str);
                        //设定唯一标识
                        message.setID(tmpMedia.getMediaID());
                    }
                    break;
                case REQUEST_CAMERA:
                    AppState.setMulti(true);
                    // The camera file is compressed into a new timestamped file, and that new path
                    // is what is shown and sent.
                    destPic = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                    ImageFactory.compressImage(accSrc, destPic);
                    scaleImage(destPic, picMaterial);
                    message.setMsgType("Image");
                    StringContent strC = new StringContent();
                    strC.setContent(destPic);
                    message.setContent(strC);
                    //设定唯一标识
                    message.setID(destPic);

                    // Set only for files created on the device, unlike the material branches.
                    message.setTemporary(true);
                    break;
                case REQUEST_PHOTO:
                    AppState.setMulti(true);
                    //根据路径复制到新的地址
                    destPic = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                    ImageFactory.compressImage(photoPath, destPic);
                    scaleImage(destPic, picMaterial);
                    message.setMsgType("Image");
                    StringContent strP = new StringContent();
                    strP.setContent(destPic);
                    message.setContent(strP);
                    //设定唯一标识
                    message.setID(destPic);

                    message.setTemporary(true);
                    break;
                case REQUEST_RECORD:
                    AppState.setMulti(true);
                    // 视频路径
                    String recordPath = data.getStringExtra("video_uri");
                    Logger.e("", "recordPath:" + recordPath);
                    scaleImage(recordPath, picMaterial);
                    message.setMsgType("Video");
                    StringContent strR = new StringContent();
                    strR.setContent(recordPath);
                    message.setContent(strR);
                    //设定唯一标识
                    message.setID(recordPath);

                    message.setTemporary(true);
                    // Shows the video marker over the preview so the message reads as a video.
                    video.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_VIDEO:
                    for (MaterialBase tmpMediaContent : Memory.selectMedias) {
                        Media tmpMedia = (Media) tmpMediaContent;
                        // The preview and content use the thumbnail ID, while the ID is the whole
                        // VideoContent serialised to JSON, which the result screen passes to
                        // sendMedia unchanged.
                        VideoContent tmpContent = (VideoContent) tmpMedia.getContent();
                        scaleImage(tmpContent.getThumbID(), picMaterial);
                        message.setMsgType("Video");
                        StringContent str = new StringContent();
                        str.setContent(tmpContent.getThumbID());
                        message.setContent(str);
                        //设定唯一标识
                        message.setID(new Gson().toJson(tmpMedia.getContent()));
                        video.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // Runs on every result, including cancels, so an old material selection never carries into
        // a later pick.
        Memory.selectMedias.clear();
    }

    /**
     * Hides every preview, and also empties and hides the text box, so once media is chosen go
     * sends the media rather than text.
     */
    private void clearComponent() {
        picMaterial.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        content.setText(null);
        content.setVisibility(View.GONE);
        Glide.with(this).onDestroy(); // 清除当前页面的Glide请求
    }

    /**
     * 显示并加载图片
     */
    private void scaleImage(String url, ImageView pic) {
        pic.setVisibility(View.VISIBLE);
        GlideManager.load(this, url, R.drawable.place, pic);
    }
}
