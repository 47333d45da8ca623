/*
 * Lets a user book a follow-up reception for a client around one message. The screen previews that
 * message, lets the user pick a date, then a time, then a service agent, and submits the booking.
 * The client and message arrive as serializable extras in the intent's "bundle". Agents load
 * through EventBus: onCreate posts LoadFriendEvent, a background handler fills the shared friends
 * field, and a main-thread handler feeds the picker fragment and preselects the client's last
 * agent. Pressing done validates the form and posts OrderInventEvent, whose async handler calls
 * ConversationManager and closes the screen on success.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.VoiceContent;
import com.WellaRel.YuTang.events.FriendEvent;
import com.WellaRel.YuTang.events.LoadFriendEvent;
import com.WellaRel.YuTang.events.OrderInventEvent;
import com.WellaRel.YuTang.events.SelectServiceEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.ui.fragments.ServiceSelectFragment;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.NewsView;
import com.WellaRel.YuTang.ui.views.VoiceView;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeSureActivity extends BaseActivity {

    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.pic_material)
    ImageView picMaterial;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.voice)
    VoiceView voice;
    @BindView(R.id.news_material)
    NewsView newsMaterial;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.end_time)
    TextView time;
    @BindView(R.id.done)
    AppCompatButton done;

    /**
     * Holds the chosen reception time and starts as the moment onCreate ran. The date listener
     * replaces its year, month and day, the time listener replaces its hour and minute, and done
     * compares it against the current clock.
     */
    private Calendar calendar;
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;
    private List<Friend> friends;
    private Client client;
    private Message message;
    private ServiceSelectFragment selectFragment;
    /**
     * Agent the booking is assigned to. It stays null until the friend list yields the client's
     * last agent or the picker fragment posts a choice, and done refuses to submit while it is
     * null.
     */
    private Friend selectService;
    /**
     * Passed to both send calls and set once in onCreate. It is true only when both the local
     * "showNick" preference and the logged-in user's show-nickname setting are true.
     */
    private boolean showNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_sure);
        ButterKnife.bind(this);
        showNick = (boolean) SPUtils.get(this, "showNick", false) && App.getInstance().getUser_2().getShowNickName();
        // Both extras come from the same bundle, and initContent below needs message to be set
        // already.
        client = (Client) getIntent().getBundleExtra("bundle")
                .getSerializable("client");
        message = (Message) getIntent().getBundleExtra("bundle")
                .getSerializable("message");
        initContent();
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker blocks dates before today; a past time on today is still caught by the time
        // listener.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        timePickerDialog = new TimePickerDialog(this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        ViewCompat.setBackgroundTintList(done, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        // Starts agent loading. friends stays null until the background handler runs, which is why
        // the click handlers check it for null.
        EventBus.getDefault().post(new LoadFriendEvent());
        selectFragment = new ServiceSelectFragment();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadFriendEvent event) {
        // Runs off the main thread because loadAllWithMe reads the database. The result reaches
        // the main thread by posting FriendEvent instead of touching views here.
        friends = getLogic(FriendLogic.class).loadAllWithMe();
        EventBus.getDefault().post(new FriendEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendEvent event) {
        selectFragment.setData(friends, true);
        // The loop does not break, so if several entries share the client's last user ID the last
        // one wins. With no match, selectService keeps whatever value it already had.
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getUserID().equals(client.getLastUserID())) {
                selectService = friends.get(i);
                username.setText(selectService.getUserName());
            }
        }
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Logger.d("sub", "onDateSet");
            // Only the date fields change here; hour and minute keep what the calendar held. The
            // time dialog opens straight away, so a date choice is always followed by a time
            // choice.
            calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
            timePickerDialog.show();
        }
    };

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // A chosen moment at or before now is rejected. For example, picking today at 09:00
            // when it is 10:00 gives a past time, so a toast appears and the time dialog reopens
            // after 500 ms instead of the label changing.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alert.showToast(SubscribeSureActivity.this, "请选择一个合理的时间");
                        timePickerDialog.show();
                    }
                }, 500);
            } else {
                // This label text is what OrderInventEvent later sends, so it only changes when
                // the calendar holds a future time.
                time.setText(TimeUtils.unitTime(calendar.getTime()));
            }
        }
    };

    @OnClick({R.id.selectTime, R.id.selectService, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectTime:
                datePickerDialog.show();
                break;
            case R.id.selectService:
                if (null != friends && !friends.isEmpty())
                    selectFragment.show(getSupportFragmentManager(), "service_select");
                break;
            case R.id.done:
                // Checks run in order: note, available agents, chosen agent, then time. The first
                // failing check shows its toast and stops.
                if (TextUtils.isEmpty(desc.getText())) {
                    Alert.showToast(this, "备注信息不能为空");
                    return;
                }
                if (null == friends || friends.isEmpty()) {
                    Alert.showToast(this, "无可选客服");
                    return;
                }
                if (null == selectService) {
                    Alert.showToast(this, "请选择客服");
                    return;
                }
                // If no time was ever picked, the calendar still holds the moment onCreate ran,
                // which is now past. So this branch opens the time dialog instead of sending.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    Alert.showToast(this, "预约接待时间不能小于当前时间");
                    timePickerDialog.show();
                } else {
                    // The progress dialog stays up until one of the send callbacks calls
                    // dismissDialog.
                    showDialog("正在发送...");
                    EventBus.getDefault().post(new OrderInventEvent());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OrderInventEvent event) {
        // The time sent is the formatted label text, not the calendar value, so it is whatever the
        // time listener last accepted.
        String selectTime = time.getText().toString();
        // Copied into a local so both send branches use the same agent object.
        Friend selectService = this.selectService;
        ConversationManager manager = getManager(ConversationManager.class);
        // Temporary messages are sent as media together with the booking, using the content string
        // (for images, the local file path that scaleImage loads). Other messages are booked by
        // their ID through orderInvent, which receives the ID in two arguments.
        if (message.isTemporary()) {
            manager.sendMedia(showNick, message.getMsgType(), client.getAppID(), client.getClientID(), ((StringContent) message.getContent()).getContent(), client.getNickName(),
                    TimeUtils.isForce(client.getLastReceiveTime()), selectTime, selectService.getUserID(), selectService.getUserName(), desc.getText().toString(), new com.WellaRel.YuTang.net.thread.Callback<Object>() {
                        // On success a toast is shown and the screen closes. On error only the
                        // progress dialog is dismissed, so the user can press done again.
                        @Override
                        protected void onSucceed(Object obj) {
                            dismissDialog();
                            Alert.showToast(SubscribeSureActivity.this, "预约成功");
                            finish();
                        }

                        @Override
                        protected void onError(Object obj) {
                            dismissDialog();
                        }
                    });
        } else {
            manager.orderInvent(showNick, message.getMsgType(), TimeUtils.isForce(client.getLastReceiveTime()), message.getID(),
                    client.getAppID(), client.getClientID(), client.getNickName(), desc.getText().toString(),
                    selectService.getUserID(), selectService.getUserName(), selectTime, message.getID(), new com.WellaRel.YuTang.net.thread.Callback<Object>() {
                        @Override
                        protected void onSucceed(Object obj) {
                            dismissDialog();
                            Alert.showToast(SubscribeSureActivity.this, "预约成功");
                            finish();
                        }

                        @Override
                        protected void onError(Object obj) {
                            dismissDialog();
                        }
                    });
        }
    }

    private void initContent() {
        // Shows only the preview view that matches the message type; any other type leaves every
        // preview hidden.
        switch (message.getMsgType()) {
            case "Voice":
                // The voice preview is display-only on this screen, so selection is turned off.
                voice.setSelectEnabled(false);
                voice.setVisibility(View.VISIBLE);
                VoiceContent voiceContent = (VoiceContent) message.getContent();
                voice.setDuration(Utils.secToTime(voiceContent.getVoiceDuration()));
                voice.setTitle(message.getTitle());
                break;
            // Video has no break: it shows the video marker, then falls through to Image so the
            // same content string is loaded as the picture.
            case "Video":
                video.setVisibility(View.VISIBLE);
            case "Image":
                scaleImage(((StringContent) message.getContent()).getContent(), picMaterial);
                break;
            case "News":
                newsMaterial.setVisibility(View.VISIBLE);
                NewsContent news = (NewsContent) message.getContent();
                newsMaterial.addNews(news.getArticles());
                break;
            case "Text":
                content.setVisibility(View.VISIBLE);
                content.setText(message.getID());
                break;
        }
    }

    private void scaleImage(String path, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        // Temporary media is a local file, loaded with no memory or disk caching and a 10%
        // thumbnail first. Stored media goes through GlideManager with the same placeholder.
        if (message.isTemporary()) {
            Glide.with(this).load(new File(path)).centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.1f).placeholder(R.drawable.place).dontAnimate().into(imageView);
        } else {
            GlideManager.load(this, path, R.drawable.place, imageView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectServiceEvent event) {
        // Only the first entry of the fragment's selection becomes the agent.
        List<Friend> friends = event.getFriends();
        if (null != friends && !friends.isEmpty()) {
            selectService = friends.get(0);
            username.setText(selectService.getUserName());
        }
    }
}
