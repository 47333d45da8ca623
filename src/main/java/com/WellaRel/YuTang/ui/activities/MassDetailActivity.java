/*
 * Shows a read-only report of one mass message, passed as a serialized Mass under "mass" inside
 * the "bundle" extra. onCreate turns the send-type and status codes into Chinese labels and
 * colours, shows each timestamp row only when it has a value, fills in the counts, and reveals
 * only the view that matches the message type. Image and video previews go through scaleImage,
 * which shows the picture frame and loads the image by id.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Mass;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.NewsView;
import com.WellaRel.YuTang.ui.views.TemplateView;
import com.WellaRel.YuTang.ui.views.VoiceView;

public class MassDetailActivity extends BaseActivity
{
    @BindView(R.id.send_type) TextView sendType;
    @BindView(R.id.create_time) TextView createTime;
    @BindView(R.id.send_time) TextView sendTime;
    @BindView(R.id.done_time) TextView doneTime;
    @BindView(R.id.result) TextView result;
    @BindView(R.id.total) TextView total;
    @BindView(R.id.success_count) TextView successCount;
    @BindView(R.id.failed_count) TextView failedCount;
    @BindView(R.id.filter) TextView filter;
    @BindView(R.id.news_material) NewsView newsMaterial;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.template) TemplateView template;
    @BindView(R.id.remark) TextView remark;
    @BindView(R.id.pic_material) ImageView picMaterial;
    @BindView(R.id.pic_layout) FrameLayout picLayout;
    @BindView(R.id.video) ImageView video;
    @BindView(R.id.voice) VoiceView voice;
    private Mass mass;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mass_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The caller must supply both the bundle and the Mass; there is no null check, so a
        // missing one throws here.
        mass = (Mass) bundle.getSerializable("mass");
        switch (mass.getSendType())
        {
            case "SendMass":
                sendType.setText("即时发送");
                break;
            case "TimeMass":
                sendType.setText("定时发送");
                break;
            // Any value other than SendMass or TimeMass, the two massType values MassActivity
            // returns, is labelled as send-to-all.
            default:
                sendType.setText("全部发送");
                break;
        }
        filter.setText(mass.getFilterRemark());
        remark.setText(mass.getRemark());
        // Each time row is made visible only when its value is non-empty.
        if (!TextUtils.isEmpty(mass.getCreateTime()))
        {
            createTime.setVisibility(View.VISIBLE);
            createTime.setText("群发建立时间：".concat(mass.getCreateTime()));
        }
        if (!TextUtils.isEmpty(mass.getSendTime()))
        {
            sendTime.setVisibility(View.VISIBLE);
            sendTime.setText("群发发送时间：".concat(mass.getSendTime()));
        }
        if (!TextUtils.isEmpty(mass.getEndTime()))
        {
            doneTime.setVisibility(View.VISIBLE);
            doneTime.setText("群发完成时间：".concat(mass.getEndTime()));
        }
        // A status not listed here leaves the result text and colour as the layout defines them.
        switch (mass.getStatus())
        {
            case "Sending":
                result.setText("发送中");
                result.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case "Ok":
                result.setText("发送成功");
                result.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light));
                break;
            case "Loser":
                result.setText("发送失败");
                result.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
                break;
            case "Wait":
                result.setText("等待发送");
                result.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case "Stop":
                result.setText("停止发送");
                result.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                break;
        }
        total.setText(String.valueOf(mass.getTotalCount()));
        successCount.setText(String.valueOf(mass.getSentCount()));
        failedCount.setText(String.valueOf(mass.getErrorCount()));
        // Each branch casts getMessageContent to the content class for that type, so content and
        // msgType must agree. A type not listed here shows no content view.
        switch (mass.getMsgType())
        {
            case "text":
            {
                content.setVisibility(View.VISIBLE);
                StringContent messageContent = (StringContent) mass.getMessageContent();
                content.setText(messageContent.getContent());
            }
            break;
            // Image content carries the image id as its string, which scaleImage loads into the
            // picture view.
            case "image":
            {
                StringContent messageContent = (StringContent) mass.getMessageContent();
                scaleImage(messageContent.getContent(), picMaterial);
            }
            break;
            case "news":
            {
                newsMaterial.setVisibility(View.VISIBLE);
                NewsContent messageContent = (NewsContent) mass.getMessageContent();
                newsMaterial.addNews(messageContent.getArticles());
            }
            break;
            case "video":
            {
                video.setVisibility(View.VISIBLE);
                VideoContent messageContent = (VideoContent) mass.getMessageContent();
                // For video only the thumbnail id is loaded into the picture view, and the video
                // view is made visible next to it.
                scaleImage(messageContent.getThumbID(), picMaterial);
            }
            break;
            case "TemplateMessage":
            {
                template.setVisibility(View.VISIBLE);
                // TemplateView takes a Message, so the content is wrapped in a new one, and
                // preview mode is switched on after the content is set.
                Message message = new Message();
                message.setContent(mass.getMessageContent());
                template.setContent(message);
                template.setPreview(true);
            }
        }
    }

    /**
     * Shared by the image and video cases: it makes picLayout visible, then passes the id and the
     * R.drawable.place drawable to GlideManager for the given view.
     */
    private void scaleImage(String id, ImageView imageView)
    {
        picLayout.setVisibility(View.VISIBLE);
        GlideManager.load(this, id, R.drawable.place, imageView);
    }
}
