/*
 * Runs one visitor chat screen. It resolves a conversation from an intent bundle or a deep-link
 * URI, posts a SynchronizeClientEvent to load client details, and only then builds the message
 * list, the drawer details and the bottom input state. Outgoing text, voice, media and material
 * picks are added to the adapter as temporary loading messages. They then travel over EventBus to
 * ASYNC handlers that call ConversationManager and clear the loading flag when the call returns,
 * whether it succeeds or fails. Older sessions are paged in through LoadHistoryEvent, which reads
 * the local database first and falls back to a network GetHistoryEvent. The conversation, client
 * and chatAdapter fields are shared by main-thread and background handlers, and chatAdapter stays
 * null until initData runs.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.dao.DraftDao;
import com.WellaRel.YuTang.database.logic.ClientLogic;
import com.WellaRel.YuTang.database.logic.ClientTagLogic;
import com.WellaRel.YuTang.database.logic.ConversationLogic;
import com.WellaRel.YuTang.database.logic.ConversationTagLogic;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.database.logic.MessageLogic;
import com.WellaRel.YuTang.database.logic.TagLogic;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.ChatMedia;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.ClientTag;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.FileContent;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.Orbit;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.domain.TemplateContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.events.AddHistoryEvent;
import com.WellaRel.YuTang.events.AddMessagesEvent;
import com.WellaRel.YuTang.events.ChangePageEvent;
import com.WellaRel.YuTang.events.GetHistoryEvent;
import com.WellaRel.YuTang.events.InventEvent;
import com.WellaRel.YuTang.events.InventWithFileWrapper;
import com.WellaRel.YuTang.events.InventWrapper;
import com.WellaRel.YuTang.events.LoadHistoryEvent;
import com.WellaRel.YuTang.events.NotifyChatEvent;
import com.WellaRel.YuTang.events.NotifyConversationEvent;
import com.WellaRel.YuTang.events.NotifyDraftEvent;
import com.WellaRel.YuTang.events.ReadEvent;
import com.WellaRel.YuTang.events.SendMediaEvent;
import com.WellaRel.YuTang.events.SendMessageEvent;
import com.WellaRel.YuTang.events.SendQrCodeEvent;
import com.WellaRel.YuTang.events.SynchronizeClientEvent;
import com.WellaRel.YuTang.net.manager.ClientManager;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.ChatAdapterV2;
import com.WellaRel.YuTang.ui.adapters.ChatMediaAdapter;
import com.WellaRel.YuTang.ui.adapters.ExpandableListViewAdapter;
import com.WellaRel.YuTang.ui.adapters.PagerAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.WellaRel.YuTang.utils.ImageFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.SDCardUtils;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.sj.emoji.DefEmoticons;
import com.sj.emoji.EmojiBean;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;
import com.xuliugen.weichat.AudioRecorderButton;
import com.xuliugen.weichat.MediaManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonPageView;

import static android.view.Gravity.END;

/**
 * Also acts as the click listener for the send buttons and as the keyboard's toolbar-switch
 * listener, so the emoji keyboard can tell the screen when to swap the chat toolbar for the reply
 * bar.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, XhsEmoticonsKeyBoard.OnSwitchToolbarListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Camera, photo,
     * recorder and reply results come back in the result intent or in accSrc. The material pickers
     * (pic, news, voice, video, QR code, template, file) leave their picks in Memory.selectMedias
     * and put a "materialAppID" extra in the result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_PIC = 3;
    private static final int REQUEST_NEWS = 4;
    private static final int REQUEST_VOICE = 5;
    private static final int REQUEST_RECORD = 6;
    private static final int REQUEST_VIDEO = 7;
    private static final int REQUEST_QR_CODE = 8;
    private static final int REQUEST_TEMPLATE = 9;
    private static final int REQUEST_REPLY = 10;
    private static final int REQUEST_FILE = 11;

    /**
     * Stays null until initData runs after client sync or the first history load, which is why
     * sendData, addHistory and the history error path check it before use.
     */
    private ChatAdapterV2 chatAdapter;

    @BindView(R.id.chat_title)
    TextView chatTitle;
    @BindView(R.id.chat_subtitle)
    TextView chatSubtitle;
    @BindView(R.id.chat_tag)
    ImageView chatTag;
    @BindView(R.id.chat_navigation)
    ImageView chatNavigation;
    @BindView(R.id.chat_button)
    AppCompatButton chatButton;
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.location_content)
    TextView locationContent;
    @BindView(R.id.source_content)
    TextView sourceContent;
    @BindView(R.id.state_content)
    TextView stateContent;
    @BindView(R.id.originator_content)
    TextView originatorContent;
    @BindView(R.id.desc_content)
    TextView descContent;
    @BindView(R.id.tag_content)
    TextView tagContent;
    @BindView(R.id.stick)
    SwitchCompat stick;
    @BindView(R.id.chat_toolbar)
    Toolbar chatToolbar;
    @BindView(R.id.chat_messages)
    RecyclerView chatMessages;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    /**
     * Not bound by ButterKnife because it lives in the inflated chat_media2 panel; it is assigned
     * only when a conversation was resolved in onCreate.
     */
    RecyclerView chatMedia;
    /**
     * These three views come from the inflated quick_reply panel rather than the activity layout,
     * so they are looked up by hand in onCreate.
     */
    ViewPager pages;
    @BindView(R.id.tabs)
    TabLayout tabs;
    View send;
    View clear;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.chat_refresh)
    SwipeRefreshLayout chatRefresh;
    @BindView(R.id.action_to_client_info)
    ImageView actionToClientInfo;
    @BindView(R.id.normal)
    LinearLayout normal;
    @BindView(R.id.reply)
    LinearLayout reply;
    @BindView(R.id.return_layout)
    ConstraintLayout returnLayout;
    @BindView(R.id.close_layout)
    ConstraintLayout closeLayout;
    @BindView(R.id.tag_layout)
    ConstraintLayout tagLayout;
    @BindView(R.id.desc_layout)
    ConstraintLayout descLayout;
    @BindView(R.id.desc_line)
    View descLine;
    @BindView(R.id.tag_line)
    View tagLine;
    @BindView(R.id.transfer_line)
    View transferLine;
    @BindView(R.id.transfer_layout)
    ConstraintLayout transferLayout;
    @BindView(R.id.isInput)
    TextView isInput;
    @BindView(R.id.isInput_layout)
    LinearLayout isInputLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.orbit_time)
    TextView orbitTime;
    @BindView(R.id.orbit_title)
    TextView orbitTitle;
    @BindView(R.id.orbit_layout)
    LinearLayout orbitLayout;
    @BindView(R.id.orbit_state_icon)
    ImageView orbitStateIcon;

    /**
     * Back the "used" and "repository" pages of the quick-reply pager; initData fills them from
     * Memory.used and Memory.repository.
     */
    private ExpandableListViewAdapter mRepositoryAdapter;
    private ExpandableListViewAdapter mUsedAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Output path picked just before the camera is launched, saved and restored with the instance
     * state so onActivityResult can still find the photo if the activity was recreated while the
     * camera ran.
     */
    private String accSrc = "";
    /**
     * A single LoadHistoryEvent reused for every pull-to-refresh; addHistory moves its sessionID
     * to the loaded session's LastSessionID, so each refresh reaches one session further back.
     */
    private LoadHistoryEvent event;
    private Conversation conversation;
    private ConversationManager manager;
    private ChatMediaAdapter chatMediaAdapter;
    /**
     * Drawable id of the media tile tapped last; onCreateContextMenu reads it to decide whether
     * the picture menu or the video menu is inflated.
     */
    private int currentMenu;
    /**
     * Read from the "isContact" extra; finish consults it so chats opened from the contact list
     * close normally even while in DOING state.
     */
    private boolean isContactChat;
    /**
     * True only when the local "showNick" preference and the user's ShowNickName flag are both
     * set; passed unchanged to every send and invite call.
     */
    private boolean showNick;
    /**
     * Filled by a successful SynchronizeClientEvent; stays null when that request failed, and
     * canSendMessage then skips its subscription checks.
     */
    private Client client;
    /**
     * Set by canSendMessage and shown once by renderBottom, which nulls each after display so a
     * message from an earlier state is not shown again.
     */
    private String tipInfo = "";
    private String noticeInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        ButterKnife.bind(this);
        // The toolbar becomes the action bar so the home-as-up arrow arrives as android.R.id.home
        // in onOptionsItemSelected.
        setSupportActionBar(chatToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //ekBar
        ArrayList emojiList = new ArrayList<>();
        Collections.addAll(emojiList, DefEmoticons.getDefEmojiArray());
        // One emoji page set laid out 3 lines by 7 columns, with the delete button placed last;
        // pageViewInstantiateListener uses the row value (7) as the grid's column count.
        EmoticonPageSetEntity pageSetEntity = new EmoticonPageSetEntity.Builder<>().setLine(3)
            .setRow(7)
            .setEmoticonList(emojiList)
            .setIPageViewInstantiateItem(pageViewInstantiateListener)
            .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
            .setIconUri(R.mipmap.ic_launcher)
            .build();
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(pageSetEntity);
        ekBar.setAdapter(pageSetAdapter);
        ekBar.setSwitchToolbarListener(this);
        // EmojiFilter turns emoji characters typed or inserted into the input into image spans.
        ekBar.getEtChat().addEmoticonFilter(new EmojiFilter());
        // Recorder callback for hold-to-talk voice. The duration is rounded to whole seconds and
        // stored as the message text, so 3.6 seconds becomes "4".
        ekBar.getBtnVoice().setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                Message message = new Message();
                StringContent content = new StringContent();
                content.setContent(String.valueOf(Math.round(seconds)));
                message.setContent(content);
                message.setActionType("SendMessage");
                message.setMsgType("voice");
                message.setTemporary(true);
                message.setLoading(true);
                message.setUserID(App.getInstance().getUser_2().getUserID());
                // Same dispatch used by every send path. A client found by Memory.hasConversation
                // gets the message at once and a direct send event. Otherwise an invite is built:
                // when TimeUtils.isForce holds for the last receive time, the InventEvent is
                // posted so onEvent(InventEvent) can ask for confirmation first; if not, sendData
                // sends it straight away.
                if (Memory.hasConversation(conversation.getClientID())) {
                    chatAdapter.addNewsMessage(message);
                    EventBus.getDefault().post(new SendMediaEvent("voice", filePath, message));
                } else {
                    InventEvent event = new InventEvent(true, "Voice", filePath, message);
                    if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                        EventBus.getDefault().post(event);
                    } else {
                        sendData(event);
                    }
                }
            }
        });
        ekBar.getBtnSend().setOnClickListener(this);

        //chat_media
        View chat_media = getLayoutInflater().inflate(R.layout.chat_media2, null);
        // The media grid and the quick-reply pager are registered as extra function panels of the
        // emoji keyboard, each under its own key.
        ekBar.addFuncView(-2, chat_media);

        //quick_reply
        View quick_reply = getLayoutInflater().inflate(R.layout.quick_reply, null);
        ekBar.addFuncView(-3, quick_reply);
        pages = quick_reply.findViewById(R.id.pages);
        clear = quick_reply.findViewById(R.id.clear);
        send = quick_reply.findViewById(R.id.send);
        clear.setOnClickListener(this);
        send.setOnClickListener(this);

        isContactChat = getIntent().getBooleanExtra("isContact", false);
        // The cast expects SPUtils.get to return a Boolean, because the default passed in is
        // false.
        showNick = (boolean) SPUtils.get(this, "showNick", false) && App.getInstance().getUser_2().getShowNickName();

        // The two lists become the pages of a ViewPager, and the TabLayout takes its tabs from
        // that pager, so the page order (used, then repository) sets the tab order.
        List<View> pageViews = new ArrayList<>();
        ExpandableListView used = new ExpandableListView(this);
        ExpandableListView repository = new ExpandableListView(this);
        used.setOnChildClickListener(onChildClickListener);
        repository.setOnChildClickListener(onChildClickListener);
        mUsedAdapter = new ExpandableListViewAdapter(this);
        mRepositoryAdapter = new ExpandableListViewAdapter(this);
        used.setAdapter(mUsedAdapter);
        repository.setAdapter(mRepositoryAdapter);
        pageViews.add(used);
        pageViews.add(repository);
        PagerAdapter pagerAdapter = new PagerAdapter(this, pageViews);
        pages.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pages);

        //chatRefresh
        chatRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        ViewCompat.setBackgroundTintList(chatButton, ContextCompat.getColorStateList(this, R.color.colorPrimary));

        //chat_messages
        linearLayoutManager = new LinearLayoutManager(this);
        chatMessages.setLayoutManager(linearLayoutManager);
        // IME handler for the chat input. Empty input is consumed by returning true, so nothing is
        // sent. Only SEND and DONE actions build a message; every other action is swallowed as
        // well.
        ekBar.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (TextUtils.isEmpty(ekBar.getEtChat().getText().toString())) {
                    return true;
                }
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE) {
                    Message message = new Message();
                    StringContent content = new StringContent();
                    content.setContent(ekBar.getEtChat().getText().toString());
                    message.setContent(content);
                    message.setActionType("SendMessage");
                    message.setMsgType("text");
                    message.setTemporary(true);
                    message.setLoading(true);
                    message.setUserID(App.getInstance().getUser_2().getUserID());
                    if (Memory.hasConversation(conversation.getClientID())) {
                        chatAdapter.addNewsMessage(message);
                        // The input is cleared only on the direct-send branch; on the invite
                        // branch sendData clears it, and for a forced invite it stays until the
                        // dialog is confirmed.
                        ekBar.getEtChat().setText("");
                        EventBus.getDefault().post(new SendMessageEvent("text", ((StringContent) message.getContent()).getContent(), message));
                    } else {
                        InventEvent event = new InventEvent(false, "Text", ((StringContent) message.getContent()).getContent(), message);
                        if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                            EventBus.getDefault().post(event);
                        } else {
                            sendData(event);
                        }
                    }
                }
                return true;
            }
        });
        chatRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reposts the shared history event; by now its sessionID points at the session
                // before the oldest one shown.
                EventBus.getDefault().post(event);
            }
        });
        // ASYNC send handlers and the history request use this shared manager; the click handler
        // for the chat button also calls accept on it.
        manager = getManager(ConversationManager.class);
        // Two ways in: a "bundle" extra with a serialized "conversation", or a data URI whose "id"
        // query parameter is looked up in Memory. The client ID stored on App is later read by the
        // GetHistoryEvent request and cleared in onDestroy.
        if (getIntent().getBundleExtra("bundle") == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String clientId = uri.getQueryParameter("id");
                conversation = Memory.findConversation(clientId);
                App.getInstance().setClientID(uri.getQueryParameter("id"));
            }
        } else {
            conversation = (Conversation) getIntent().getBundleExtra("bundle").getSerializable("conversation");
            if (conversation != null) {
                App.getInstance().setClientID(conversation.getClientID());
            }
        }
        event = new LoadHistoryEvent();
        // Without a resolved conversation the screen stays inert: no client-info or drawer
        // buttons, no refresh, keyboard disabled, and no sync is started.
        if (conversation == null) {
            actionToClientInfo.setVisibility(View.GONE);
            chatNavigation.setVisibility(View.GONE);
            chatRefresh.setEnabled(false);
            ekBar.setEnabled(false);
        } else {
            chatMedia = chat_media.findViewById(R.id.chat_media);
            chatMedia.setLayoutManager(new GridLayoutManager(this, 4));
            // SmallApp sessions lose the voice/text toggle and get the reduced SMALL_APP set of
            // media tiles.
            ekBar.getBtnVoiceOrText().setEnabled(!TextUtils.equals("SmallApp", conversation.getSessionType()));
            chatMedia.setAdapter(chatMediaAdapter = new ChatMediaAdapter(this, TextUtils.equals("SmallApp", conversation.getSessionType()) ? ChatMediaAdapter.Mode.SMALL_APP : ChatMediaAdapter.Mode.NORMAL));
            ItemClickSupport.addTo(chatMedia).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            ChatMedia media = chatMediaAdapter.getItem(position);
                            currentMenu = media.getIcon();
                            // Picture and video tiles open a context menu picked through
                            // currentMenu. Every other tile opens a material picker with three
                            // extras: isMass is true when the client is not an active conversation
                            // and a forced invite applies, appID limits materials to this account,
                            // and multiple allows picking many only for active conversations.
                            switch (media.getIcon()) {
                                case R.drawable.chat_media_pic:
                                case R.drawable.chat_media_video:
                                    recyclerView.showContextMenu();
                                    break;
                                case R.drawable.chat_media_voice:
                                    Intent intent = new Intent(ChatActivity.this, VoiceMaterialActivity.class);
                                    intent.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                                    intent.putExtra("appID", conversation.getAppID());
                                    intent.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                                    startActivityForResult(intent, REQUEST_VOICE);
                                    break;
                                case R.drawable.chat_media_news:
                                    Intent intent1 = new Intent(ChatActivity.this, NewsMaterialActivity.class);
                                    intent1.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                                    intent1.putExtra("appID", conversation.getAppID());
                                    intent1.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                                    startActivityForResult(intent1, REQUEST_NEWS);
                                    break;
                                case R.drawable.chat_media_qrcode:
                                    Intent intent2 = new Intent(ChatActivity.this, QrCodeMaterialActivity.class);
                                    intent2.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                                    intent2.putExtra("appID", conversation.getAppID());
                                    intent2.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                                    startActivityForResult(intent2, REQUEST_QR_CODE);
                                    break;
                                case R.drawable.chat_media_template:
                                    Intent intent4 = new Intent(ChatActivity.this, TemplateMaterialActivity.class);
                                    intent4.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                                    intent4.putExtra("appID", conversation.getAppID());
                                    intent4.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                                    startActivityForResult(intent4, REQUEST_TEMPLATE);
                                    break;
                                case R.drawable.chat_media_file:
                                    Intent intent5 = new Intent(ChatActivity.this, FileMaterialActivity.class);
                                    intent5.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                                    intent5.putExtra("appID", conversation.getAppID());
                                    intent5.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                                    startActivityForResult(intent5, REQUEST_FILE);
                                    break;
                            }
                        }
                    }
            );
            // Registering the grid is what lets showContextMenu on a picture or video tile reach
            // onCreateContextMenu.
            registerForContextMenu(chatMedia);
            // The loading dialog stays up until initData dismisses it, or until GetHistoryEvent
            // fails on the first load.
            showDialog("加载聊天记录中");
            EventBus.getDefault().post(new SynchronizeClientEvent());
        }
    }

    @Override
    public void switchToolbar(boolean isBottom) {
        if (isBottom) {
            chatToolbar.setVisibility(View.VISIBLE);
            reply.setVisibility(View.GONE);
            chatRefresh.setEnabled(true);
        } else {
            reply.setVisibility(View.VISIBLE);
            chatToolbar.setVisibility(View.GONE);
            chatRefresh.setEnabled(false);
        }
    }

    /**
     * Brings timer ticks onto the main thread, since the TimerTask runs on the Timer's own thread
     * and cannot touch views. what 1 sets the light orbit text colour, 2 the dark one, and 3 stops
     * the blinking.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int color = ContextCompat.getColor(ChatActivity.this, R.color.light2_text);
                    orbitTitle.setTextColor(color);
                    orbitTime.setTextColor(color);
                    break;
                case 2:
                    int color2 = ContextCompat.getColor(ChatActivity.this, R.color.dark_text);
                    orbitTitle.setTextColor(color2);
                    orbitTime.setTextColor(color2);
                    break;
                case 3:
                    stopBLing();
                    break;
            }
        }
    };

    /**
     * Flip flag read by the timer task to alternate the two colours; stopBLing resets it so each
     * run starts on the light colour.
     */
    private boolean change;
    private TimerTask bLingTask;
    private Timer bLingTimer;

    /**
     * Blinks the orbit title and time for about three seconds. Any pending stop is dropped and any
     * running timer cancelled first, so calls that overlap restart the blink. Ticks fall at about
     * 400, 900, 1400, 1900, 2400 and 2900 ms, giving six switches (light, dark, and so on, ending
     * on dark) before the delayed what 3 stops it near 3000 ms.
     */
    public void startBLing() {
        Logger.d("chat", "startBLing");
        mHandler.removeMessages(3);
        stopBLing();
        bLingTimer = new Timer();
        bLingTask = new TimerTask() {
            @Override
            public void run() {
                // alternate the orbit text colour on every tick
                if (change) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
                change = !change;
            }
        };
        bLingTimer.schedule(bLingTask, 400, 500);
        mHandler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Cancels both the Timer and its task and nulls them, so a second call does nothing; the text
     * keeps whichever colour the last tick set.
     */
    public void stopBLing() {
        change = false;
        Logger.d("chat", "stopBLing");
        if (bLingTimer != null) {
            bLingTimer.cancel();
            bLingTimer = null;
        }
        if (bLingTask != null) {
            bLingTask.cancel();
            bLingTask = null;
        }
    }

    /**
     * Used for a conversation without an ID, as from the contact list. With a last session ID the
     * history event loads that session, and addHistory's first-load branch then builds the chat;
     * with none, an empty chat is built at once.
     */
    private void initContact() {
        event.setAppID(conversation.getAppID());
        event.setSessionID(conversation.getLastSessionID());
        chatTitle.setText(conversation.getClientName());
        if (!TextUtils.isEmpty(conversation.getLastSessionID())) {
            EventBus.getDefault().post(event);
        } else {
            initData();
        }
    }

    /**
     * Used for a conversation that has an ID; the chat is built from the conversation's own
     * messages straight away, and the history event is primed with LastSessionID for the first
     * refresh.
     */
    private void initConversation() {
        event.setAppID(conversation.getAppID());
        event.setSessionID(conversation.getLastSessionID());
        chatTitle.setText(conversation.getClientName());
        initData();
    }

    /**
     * Refreshes the header, the drawer details and the bottom bar from the current conversation;
     * called from initData and again on every NotifyConversationEvent.
     */
    private void bindData() {
        chatNavigation.setVisibility(Memory.hasConversation(conversation.getClientID()) ? View.VISIBLE : View.GONE);
        renderBottom();
        customStatusTagSetting(chatTag, conversation);
        if (!TextUtils.isEmpty(conversation.getClientHeadImgUrl())) {
            // The head-image URL is extended with "/0" before loading; login_error_logo is used
            // both as placeholder and as the image when no URL exists.
            GlideManager.load(this, conversation.getClientHeadImgUrl().concat("/0"), R.drawable.login_error_logo, icon);
        } else {
            GlideManager.load(this, R.drawable.login_error_logo, icon);
        }
        name.setText(conversation.getClientName());
        // Shows the last space-separated token of StartTime, so "x 12:30:05" displays as
        // "12:30:05".
        String startTime = conversation.getStartTime();
        if (startTime != null && !startTime.isEmpty()) {
            String[] split = startTime.split(" ");
            int length = split.length;
            originatorContent.setText(split[length - 1]);
        }
        // Falls back to SessionSource only when the view is still empty. Because earlier text is
        // kept when StartTime is empty, a value shown once stays through later bindData calls.
        originatorContent.setText(!TextUtils.isEmpty(originatorContent.getText()) ? originatorContent.getText().toString() : "".concat(!TextUtils.isEmpty(conversation.getSessionSource()) ? conversation.getSessionSource() : ""));
        descContent.setText(conversation.getSessionRemark());
        sourceContent.setText(conversation.getSourceRemark());
        locationContent.setText(conversation.getClientAddress());
        showTags(conversation.getSessionTagID());
        // Scans every account info entry; when several share the app ID, the last match sets the
        // subtitle and job text.
        for (WxInfo info : Memory.wxInfos) {
            if (info.getAppID().equals(conversation.getAppID())) {
                chatSubtitle.setText("公众号：".concat(!TextUtils.isEmpty(info.getName()) ? info.getName() : ""));
                job.setText(info.getName());
            }
        }
        stateContent.setText(getSessionStatus());
        // In the OTHERS state every action row follows the single canChatFriends permission. In
        // other states description and tags are always shown, while transfer, return and close
        // each follow their own permission.
        if (AppState.getConversationState(conversation) == AppState.ConversationState.OTHERS) {
            descLayout.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            descLine.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            tagLayout.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            tagLine.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            transferLayout.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            transferLine.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            returnLayout.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
            closeLayout.setVisibility(AuthUtils.INSTANCE.canChatFriends() ? View.VISIBLE : View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            descLine.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
            tagLine.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(AuthUtils.INSTANCE.canTransfer() ? View.VISIBLE : View.GONE);
            transferLine.setVisibility(AuthUtils.INSTANCE.canTransfer() ? View.VISIBLE : View.GONE);
            returnLayout.setVisibility(AuthUtils.INSTANCE.canSendBack() ? View.VISIBLE : View.GONE);
            closeLayout.setVisibility(AuthUtils.INSTANCE.canClose() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Chooses between the input keyboard and the single action button, then shows the typing
     * indicator, the one-shot notice and tip, and the newest visitor track. canSendMessage must
     * run first because it fills noticeInfo and tipInfo.
     */
    private void renderBottom() {
        boolean canSendMessage = canSendMessage();
        if (canSendMessage) {
            ekBar.getRootView().setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.GONE);
        } else {
            ekBar.getRootView().setVisibility(View.GONE);
            // When sending is not allowed, WAITTING shows the accept button text and ONLINE with
            // no owner shows the invite text; both labels go to the same accept handler in
            // onViewClicked.
            switch (AppState.getConversationState(conversation)) {
                case WAITTING:
                    chatButton.setVisibility(View.VISIBLE);
                    chatButton.setText("接待");
                    break;
                case ONLINE:
                    if (TextUtils.isEmpty(conversation.getUserID())) {
                        chatButton.setVisibility(View.VISIBLE);
                        chatButton.setText("邀请");
                    }
                    break;
                default:
                    chatButton.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(conversation.getIsInputContent())) {
            isInputLayout.setVisibility(View.VISIBLE);
            isInput.setText(conversation.getIsInputContent());
        } else {
            isInputLayout.setVisibility(View.GONE);
            isInput.setText(null);
        }
        if (!TextUtils.isEmpty(noticeInfo)) {
            notice.setVisibility(View.VISIBLE);
            notice.setText(noticeInfo);
            noticeInfo = null;
        } else {
            notice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tipInfo)) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(tipInfo);
            tipInfo = null;
        } else {
            tip.setVisibility(View.GONE);
        }
        // Only the newest track group (index 0 after translate) is shown. Its last message picks
        // the icon: ReadNews or EnterSession shows the start icon, anything else the end icon.
        List<Orbit> orbits = translate(conversation.getMessageList());
        if (!orbits.isEmpty()) {
            orbitLayout.setVisibility(View.VISIBLE);
            List<Message> messages = orbits.get(0).getMessages();
            Message message = messages.get(messages.size() - 1);
            if (("ReadNews".equals(message.getMsgType()) || "EnterSession".equals(message.getMsgType()))) {
                orbitStateIcon.setImageResource(R.drawable.orbit_start);
            } else {
                orbitStateIcon.setImageResource(R.drawable.orbit_end);
            }
            // The blink and the text update happen only when the newest track message has a
            // different ID from the one shown before, so repeated bindData calls for the same
            // event do not blink again.
            if (orbitMessage == null || !message.getID().equals(orbitMessage.getID())) {
                // With no title, the text becomes two spaces plus the message's StringContent
                // text; any other content type would fail this cast.
                orbitTitle.setText(!TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : "".concat("  " + ((StringContent) message.getContent()).getContent()));
                orbitTime.setText(TimeUtils.unitTime(message.getTime(), message.getTime()));
                startBLing();
            }
            orbitMessage = message;
        } else {
            orbitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the input bar is shown, from the conversation state, the client's
     * subscription and the send limits. It records a blocking reason in noticeInfo or an advisory
     * one in tipInfo for renderBottom. ONLINE, TRANSFER and WAITTING return at once; the other
     * states fall through to true unless a rule blocks.
     */
    private boolean canSendMessage() {
        String userName = conversation.getUserName();
        switch (AppState.getConversationState(conversation)) {
            case ONLINE:
                return !TextUtils.isEmpty(conversation.getUserID());
            case TRANSFER:
                return false;
            case WAITTING:
                return false;
            case HISTORY:
                if (!canOperateOtherConversation()) {
                    // The notice names the owning agent when there is one; with no owner the
                    // conversation counts as public.
                    noticeInfo = TextUtils.isEmpty(userName) ? "您无权操作公共访客" : "此访客所属于客服[".concat(userName).concat("],您无权操作");
                    return false;
                }

                if (client != null && !client.getSubscribeStatus()) {
                    noticeInfo = TextUtils.equals("WeiXinWebApp", conversation.getSessionType()) ? "互动平台访客无法邀请" : "访客已经取消关注,无法邀请";
                    return false;
                }

                final String lastRecieveTime = conversation.getLastRecieveTime();
                // When TimeUtils.isForce holds, only users with force-invite rights on a
                // non-SmallApp session may go on, with a tip; everyone else is blocked with the
                // 48-hour notice.
                if (TimeUtils.isForce(lastRecieveTime)) {
                    if (AuthUtils.INSTANCE.canForceInvent() && !TextUtils.equals("SmallApp", conversation.getSessionType())) {
                        tipInfo = " 提示 : 访客超过48小时未沟通，无法正常邀请";
                    } else {
                        noticeInfo = "此访客超过48小时未通信,无法邀请访客";
                        return false;
                    }
                } else if (TextUtils.equals("SmallApp", conversation.getSessionType())) {
                    int count = getSmallAppLeftSendMsgCount();
                    if (count != 0) {
                        tipInfo = "在小程序访客回复之前，您还可以发送".concat(String.valueOf(count)).concat("条消息");
                    } else {
                        noticeInfo = "微信小程序访客不能主动发送超过5条消息";
                        return false;
                    }
                }
                break;
            // In DOING with SendMsgState false, sending is blocked for SmallApp, for WeiXinWebApp
            // unless the client is still subscribed, after an invite already sent
            // (SendMessageCount above 0), and when another user owns the session; the owner with
            // no pending invite is allowed.
            case DOING:
                if (conversation.getSendMsgState()) {
                    if (TextUtils.equals("SmallApp", conversation.getSessionType())) {
                        tipInfo = "在小程序访客回复之前，您还可以发送".concat(String.valueOf(getSmallAppLeftSendMsgCount())).concat("条消息");
                    }
                } else if (TextUtils.equals("SmallApp", conversation.getSessionType())) {
                    noticeInfo = "您发送的消息已达上限，请等待访客说话";
                    return false;
                } else if (TextUtils.equals("WeiXinWebApp", conversation.getSessionType())) {
                    if (client != null && client.getSubscribeStatus()) {
                        break;
                    }
                    noticeInfo = "访客已离开,请等待访客再次访问";
                    return false;
                } else if (conversation.getSendMessageCount() > 0) {
                    noticeInfo = "您已邀请此访客,请等待回复";
                    return false;
                } else if (!TextUtils.equals(conversation.getUserID(), App.getInstance().getUser_2().getUserID())) {
                    noticeInfo = "此访客超过48小时未沟通, 只能由客服[" + userName + "]邀请此访客。";
                    return false;
                }
                break;
            // For another agent's conversation, canChatFriends is required; after that a pending
            // invite only adds a tip, while WeiXinWebApp or no invite sent blocks.
            case OTHERS:
                if (AuthUtils.INSTANCE.canChatFriends()) {
                    if (conversation.getSendMsgState()) {
                        if (TextUtils.equals("SmallApp", conversation.getSessionType())) {
                            tipInfo = "在小程序访客回复之前，您还可以发送".concat(String.valueOf(getSmallAppLeftSendMsgCount())).concat("条消息");
                        }
                    } else if (TextUtils.equals("WeiXinWebApp", conversation.getSessionType())) {
                        noticeInfo = "请等待互动平台访客回到会话,才能继续对话";
                        return false;
                    } else if (conversation.getSendMessageCount() > 0) {
                        tipInfo = "客服[" + userName + "]您已邀请此访客,请等待回复。";
                    } else {
                        noticeInfo = "此访客超过48小时未沟通, 只能由客服[" + userName + "]邀请此访客。";
                        return false;
                    }
                } else {
                    noticeInfo = "当前对话在客服[" + userName + "]下,您无权操作";
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Groups track messages into Orbit entries, newest group first. A group stays open at index 0
     * until a CloseNews or LeaveSession message marks it over, and the next track message then
     * starts a new group. For example, ReadNews, CloseNews, EnterSession gives two groups: the
     * open session group first, then the closed reading group.
     */
    private List<Orbit> translate(List<Message> messages) {
        final List<Orbit> orbits = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            for (Message message : messages) {
                if (message.isTrackMessage()) {
                    Orbit orbit;
                    if (!orbits.isEmpty() && !orbits.get(0).isOver()) {
                        orbit = orbits.get(0);
                    } else {
                        orbit = new Orbit();
                    }
                    orbit.addMessage(message);
                    if ("CloseNews".equals(message.getMsgType()) || "LeaveSession".equals(message.getMsgType())) {
                        orbit.setOver(true);
                    }
                    // A group is put at the front on the pass where its type is still empty; for a
                    // group whose first message is one of the four listed types, that is its first
                    // message only.
                    if (TextUtils.isEmpty(orbit.getOrbitType())) {
                        switch (message.getMsgType()) {
                            case "ReadNews":
                            case "CloseNews":
                                orbit.setOrbitType("阅读操作");
                                break;
                            case "EnterSession":
                            case "LeaveSession":
                                orbit.setOrbitType("会话操作");
                                break;
                        }
                        orbits.add(0, orbit);
                    }
                }
            }
        }
        return orbits;
    }

    /**
     * Order matters. Closed comes first, and a null or empty status counts as closed. Next come
     * unassigned (not OnlyAccess), owned by the current user (neither transfer nor OnlyAccess),
     * OnlyAccess, and transfer. Any other combination yields an empty label.
     */
    private String getSessionStatus() {
        if (isClosed(conversation.getSessionStatus())) {
            return "会话已关闭";
        } else if (TextUtils.isEmpty(conversation.getUserID()) && !"OnlyAccess".equals(conversation.getSessionStatus())) {
            return "等待接待";
        } else if (App.getInstance().getUser_2().getUserID().equals(conversation.getUserID()) && !"TransferSession".equals(conversation.getSessionStatus()) && !"OnlyAccess".equals(conversation.getSessionStatus())) {
            return "正在接待";
        } else if ("OnlyAccess".equals(conversation.getSessionStatus())) {
            return "在线";
        } else if ("TransferSession".equals(conversation.getSessionStatus())) {
            return "会话转接";
        }
        return "";
    }

    /**
     * Builds the chat once a conversation is settled. It dismisses the loading dialog, enables
     * refresh only when there is an earlier session, makes the adapter, scrolls to the newest
     * item, binds details, restores any saved draft and fills the quick-reply lists.
     */
    private void initData() {
        dismissDialog();
        actionToClientInfo.setVisibility(View.VISIBLE);
        chatRefresh.setEnabled(!TextUtils.isEmpty(conversation.getLastSessionID()));
        FriendLogic logic = getLogic(FriendLogic.class);
        chatAdapter = new ChatAdapterV2(this, conversation, manager, logic, linearLayoutManager);
        chatMessages.setAdapter(chatAdapter);
        ((SimpleItemAnimator) chatMessages.getItemAnimator()).setSupportsChangeAnimations(false);
        chatMessages.scrollToPosition(chatAdapter.getItemCount() - 1);
        bindData();
        // Drafts are restored only for clients in Memory's conversation or newly lists, the same
        // lists backPressed checks when it saves the draft.
        if (Memory.hasConversation(conversation.getClientID()) || Memory.hasNewly(conversation.getClientID())) {
            Draft draft = App.getInstance().getDaoSession().getDraftDao().load(conversation.getClientID());
            if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
                ekBar.getEtChat().setText(draft.getContent());
                ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
            }
        }
        mUsedAdapter.addItems(Memory.used);
        mRepositoryAdapter.addItems(Memory.repository);
    }

    private Message orbitMessage;

    /**
     * Turns a comma-separated tag ID list into titles joined by a full-width comma; IDs TagLogic
     * cannot load are skipped, so "a,b" with both known shows "A，B".
     */
    private void showTags(String tagID) {
        if (!TextUtils.isEmpty(tagID)) {
            String[] split = tagID.split(",");
            TagLogic logic = getLogic(TagLogic.class);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = split.length; i < length; i++) {
                String id = split[i];
                Tag tag = logic.load(id);
                if (tag != null) {
                    if (sb.length() > 0) {
                        sb.append("，");
                    }
                    sb.append(tag.getTitle());
                }
            }
            tagContent.setText(sb);
        } else {
            tagContent.setText(null);
        }
    }

    /**
     * Walks the adapter from the newest item back and counts agent SendMessage items until it
     * meets a ReceiveMessage. Five sends at most are allowed: 2 counted gives 3 left, while 5 or
     * more gives 0. It needs chatAdapter, so it must not run before initData.
     */
    private int getSmallAppLeftSendMsgCount() {
        int count = 0;
        for (int i = chatAdapter.getItemCount() - 1; i >= 0; i--) {
            Message message = chatAdapter.getItem(i);
            if ("SendMessage".equals(message.getActionType())) {
                count += 1;
            }
            if ("ReceiveMessage".equals(message.getActionType())) {
                break;
            }
        }
        return count >= 5 ? 0 : 5 - count;
    }

    /**
     * Admins may always act. In OTHERS the canChatFriends permission decides. In HISTORY, an
     * ownerless conversation needs canChatPublic, and an owned one is allowed for its owner (equal
     * or contained ID) or for a friend of the owner when canChatFriends holds. All other states
     * are allowed.
     */
    public boolean canOperateOtherConversation() {
        if (App.getInstance().getUser_2().getIsAdmin()) {
            return true;
        }
        switch (AppState.getConversationState(conversation)) {
            case OTHERS:
                return AuthUtils.INSTANCE.canChatFriends();
            case HISTORY:
                if (TextUtils.isEmpty(conversation.getUserID())) {
                    return AuthUtils.INSTANCE.canChatPublic();
                } else if (TextUtils.equals(conversation.getUserID(), App.getInstance().getUser_2().getUserID()) || conversation.getUserID().contains(App.getInstance().getUser_2().getUserID())) {
                    return true;
                } else if (AuthUtils.INSTANCE.canChatFriends() && Memory.friendIDs != null && Memory.friendIDs.contains(conversation.getUserID())) {
                    return true;
                } else {
                    return false;
                }
        }
        return true;
    }

    private void customStatusTagSetting(ImageView imageView, Conversation conversation) {
        // Picks the status badge by priority: first contact (sc), back session (th), any closed
        // status (gb), not visitor-started (yq), no sending user or owned by the current user
        // (lf), otherwise dj.
        imageView.setImageResource(conversation.getIsFirst() ? R.drawable.sc : "BackSession".equals(conversation.getSessionStatus()) ? R.drawable.th : "ClientCloseSession".equals(conversation.getSessionStatus()) || "AutoCloseSession".equals(conversation.getSessionStatus()) || "UserCloseSession".equals(conversation.getSessionStatus()) ? R.drawable.gb : !"由访客发起会话".equals(conversation.getSessionSource()) ? R.drawable.yq : TextUtils.isEmpty(conversation.getFromUserID()) || App.getInstance().getUser_2().getUserID().equals(conversation.getUserID()) ? R.drawable.lf : R.drawable.dj);
    }

    /**
     * Runs on an EventBus background thread. It fetches the client and saves it and its tags
     * locally, stamping each tag with the client and app IDs first. It copies the last receive
     * time and adopts the client's LastSessionID only when it is newer. On success or error it
     * then continues to initConversation or initContact, so the screen still opens from local data
     * when the request fails.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SynchronizeClientEvent event) {
        ClientManager manager = getManager(ClientManager.class);
        manager.getClientInfo(conversation.getAppID(), conversation.getClientID(), new Callback<Client>() {
            @Override
            protected void onSucceed(Client client) {
                ClientLogic logic = getLogic(ClientLogic.class);
                logic.save(client);
                if (client.getTags() != null && !client.getTags().isEmpty()) {
                    for (ClientTag tag : client.getTags()) {
                        tag.setClientID(client.getClientID());
                        tag.setAppID(client.getAppID());
                    }
                }
                ClientTagLogic tagLogic = getLogic(ClientTagLogic.class);
                tagLogic.savePatch(client, client.getTags());
                conversation.setLastRecieveTime(client.getLastReceiveTime());
                try {
                    // Session IDs are compared as numbers after "WXS" is stripped, so "WXS120"
                    // replaces "WXS118". A non-numeric or missing ID throws, which is logged, and
                    // the current ID is kept.
                    long newID = Long.parseLong(client.getLastSessionID().replace("WXS", ""));
                    long oldID = Long.parseLong(conversation.getLastSessionID().replace("WXS", ""));
                    if (newID > oldID) {
                        conversation.setLastSessionID(client.getLastSessionID());
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Stored before initialisation so canSendMessage, called through bindData, can see
                // the subscription status and addHistory can copy the last owner.
                ChatActivity.this.client = client;
                if (conversation.getID() != null) {
                    initConversation();
                } else {
                    initContact();
                }
            }

            @Override
            protected void onError(Object error) {
                if (conversation.getID() != null) {
                    initConversation();
                } else {
                    initContact();
                }
            }
        });
    }

    /**
     * Plain message lists posted on the bus are appended to the end of the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<Message> messages) {
        if (chatAdapter != null) chatAdapter.addNewsMessages(messages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddMessagesEvent event) {
        if (chatAdapter != null) chatAdapter.addNewsMessages(event.getMessages());
        conversation.setSendMsgState(event.isSendMsgState());
        conversation.setSessionStatus(event.getSessionStatus());
        conversation.setUserID(event.getUserID());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyChatEvent event) {
        Conversation conversation = event.getConversation();
        if (this.conversation != null) {
            if (!TextUtils.equals(conversation.getID(), this.conversation.getID()) && !TextUtils.equals(conversation.getID(), this.conversation.getSessionID()) || event.isHas()) {
                EventBus.getDefault().post(new AddMessagesEvent(conversation.getSessionStatus(), conversation.getSendMsgState(), conversation.getUserID(), event.getMessages()));
                EventBus.getDefault().post(new NotifyConversationEvent(conversation));
            } else {
                EventBus.getDefault().post(new NotifyConversationEvent(conversation));
                // Same-session update without new messages: the history cursor moves to the pushed
                // LastSessionID, refresh is turned off when none remains, and the adapter is told
                // the conversation changed.
                this.event.setSessionID(conversation.getLastSessionID());
                if(TextUtils.isEmpty(conversation.getLastSessionID())) chatRefresh.setEnabled(false);
                if (chatAdapter != null) chatAdapter.notifyConversation(conversation);
            }
        } else {
            this.conversation = conversation;
            initConversation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyConversationEvent event) {
        // Replaces the whole conversation object and rebinds, so values set locally earlier, such
        // as the client's last receive time, are taken from the new object from here on.
        conversation = event.getConversation();
        bindData();
    }

    private boolean isClosed(final String sessionStatus) {
        // TextUtils.isEmpty also treats a null status as closed.
        return "ClientCloseSession".equals(sessionStatus) || "AutoCloseSession".equals(sessionStatus) || "UserCloseSession".equals(sessionStatus) || TextUtils.isEmpty(sessionStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddHistoryEvent event) {
        addHistory(event.getConversation());
    }

    /**
     * First load (adapter still null): the loaded session becomes the conversation, but the head
     * image and last receive time are carried over from the old object and the owner from the
     * client; these must be read before conversation is replaced. Later loads put the session's
     * messages before the existing ones.
     */
    private void addHistory(final Conversation next) {
        chatRefresh.setRefreshing(false);
        this.event.setSessionID(next.getLastSessionID());
        if(TextUtils.isEmpty(next.getLastSessionID())) chatRefresh.setEnabled(false);
        if (chatAdapter == null) {
            final String clientHeadImgUrl = this.conversation.getClientHeadImgUrl();
            final String lastRecieveTime = this.conversation.getLastRecieveTime();
            conversation = next;
            if (client != null) {
                conversation.setUserID(client.getLastUserID());
                conversation.setUserName(client.getLastUserName());
            }
            conversation.setClientHeadImgUrl(clientHeadImgUrl);
            conversation.setLastRecieveTime(lastRecieveTime);
            initData();
        } else {
            List<Message> messages = new ArrayList<>();
            messages.addAll(next.getMessageList());
            // A synthetic "head" message carrying the loaded session leads each prepended page and
            // marks where it begins.
            Message head = new Message();
            head.setMsgType("head");
            head.setConversation(next);
            messages.add(0, head);
            chatAdapter.addOldMessages(messages);
            // Keeps the reader in place: with 10 history messages plus the head, 11 items are
            // inserted, so position 11 is the old first item and it is held 24dp below the top.
            linearLayoutManager.scrollToPositionWithOffset(messages.size(), DensityUtils.dp2px(this, 24));
        }
    }

    /**
     * Runs off the main thread because it queries the database. A local hit goes straight to
     * AddHistoryEvent, and a miss is handed to the network handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadHistoryEvent event) {
        ConversationLogic logic = getLogic(ConversationLogic.class);
        Conversation conversation = logic.load(event.getAppID(), event.getSessionID());
        if (conversation == null) {
            EventBus.getDefault().post(new GetHistoryEvent(event.getAppID(), event.getSessionID()));
        } else {
            EventBus.getDefault().post(new AddHistoryEvent(conversation));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final GetHistoryEvent event) {
        // The history request is keyed by the client ID stored on App in onCreate.
        manager.getHistory(event.getAppID(), event.getSessionID(), App.getInstance().getClientID(), new Callback<Conversation>() {
            @Override
            protected void onSucceed(Conversation o) {
                // The fetched session, its messages and its tags are saved before AddHistoryEvent
                // is posted, so the next LoadHistoryEvent for this session is served locally.
                ConversationLogic logic = getLogic(ConversationLogic.class);
                logic.save(o);
                MessageLogic messageLogic = getLogic(MessageLogic.class);
                messageLogic.savePatch(o.getMessageList());
                ConversationTagLogic tagLogic = getLogic(ConversationTagLogic.class);
                tagLogic.savePatch(o, o.getTags());
                EventBus.getDefault().post(new AddHistoryEvent(o));
            }

            @Override
            protected void onError(Object o) {
                // On failure the spinner stops; if this was the first load, the dialog is closed
                // and the keyboard disabled, since there is no chat to send into.
                chatRefresh.setRefreshing(false);
                if (chatAdapter == null) {
                    dismissDialog();
                    ekBar.setEnabled(false);
                }
            }
        });
    }

    /**
     * Direct send for an active conversation. Success and failure both only clear the message's
     * loading flag and redraw, so a failed message looks the same as a sent one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final SendMessageEvent event) {
        manager.sendMessage(showNick, event.getType(), event.getContent(), conversation.getAppID(), conversation.getClientID(), event.getMaterialAppID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object o) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final InventWrapper wrapper) {
        // The forced flag is computed again from the last receive time when the request goes out,
        // not taken from the event.
        manager.invent(showNick, wrapper.getEvent().getType(), TimeUtils.isForce(conversation.getLastRecieveTime()), wrapper.getEvent().getContent(), conversation.getAppID(), conversation.getClientID(), wrapper.getEvent().getMaterialAppID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                wrapper.getEvent().getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object o) {
                wrapper.getEvent().getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Forced invites need confirmation. The server's remaining force-invite count is shown, so a
     * result of 3 reads "强制邀请剩余3次". Confirming changes the action type to CoerceInviteGuestMessage
     * and calls sendData. Cancelling, or a failed count request, leaves the message unsent and
     * never added to the chat.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final InventEvent event) {
        manager.getInventLeft(conversation.getAppID(), new Callback<Integer>() {
            @Override
            protected void onSucceed(Integer result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                String message = "强制邀请剩余" + result + "次";
                builder.setTitle("发起强制邀请").setMessage(message).setPositiveButton("邀请", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        event.getMessage().setActionType("CoerceInviteGuestMessage");
                        sendData(event);
                    }
                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            protected void onError(Object o) {

            }
        });
    }

    /**
     * Sends an invite. It does nothing until the adapter exists, then adds the message to the
     * chat. Qrcode goes as a QR send, an event built with the file flag goes through the file
     * upload handler, and the rest through InventWrapper.
     */
    private void sendData(final InventEvent event) {
        if (chatAdapter == null) {
            return;
        }
        chatAdapter.addNewsMessage(event.getMessage());
        // Only text invites clear the input, reset the keyboard and reopen the soft keyboard;
        // media invites leave the input untouched.
        if (event.getType().equals("Text")) {
            ekBar.getEtChat().setText("");
            ekBar.reset2();
            EmoticonsKeyboardUtils.openSoftKeyboard(ekBar.getEtChat());
        }
        if (event.getType().equals("Qrcode")) {
            EventBus.getDefault().post(new SendQrCodeEvent(event.getContent(), event.getMessage()));
        } else {
            if (event.isFile()) {
                EventBus.getDefault().post(new InventWithFileWrapper(event));
            } else {
                EventBus.getDefault().post(new InventWrapper(event));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final InventWithFileWrapper wrapper) {
        manager.sendMedia(showNick, TimeUtils.isForce(conversation.getLastRecieveTime()), wrapper.getEvent().getType(), conversation.getAppID(), conversation.getClientID(), wrapper.getEvent().getContent(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                wrapper.getEvent().getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object o) {
                wrapper.getEvent().getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final SendMediaEvent event) {
        manager.sendMedia(showNick, event.getType(), conversation.getAppID(), conversation.getClientID(), event.getFileName(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object o) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final SendQrCodeEvent event) {
        manager.sendQrCode(showNick, event.getContent(), conversation.getAppID(), conversation.getClientID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object o) {
                event.getMessage().setLoading(false);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final ReadEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        manager.read(conversation.getID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object o) {
                ChatActivity.this.finish();
            }

            @Override
            protected void onError(Object o) {
                ChatActivity.this.finish();
            }
        });
    }

    /**
     * While the conversation is in DOING and was not opened from contacts, the activity is not
     * finished; main page 1 is selected and MainActivity is brought up. ReadEvent and backPressed
     * both end here.
     */
    @Override
    public void finish() {
        if (AppState.getConversationState(conversation) == AppState.ConversationState.DOING && !isContactChat) {
            EventBus.getDefault().post(new ChangePageEvent(1));
            startActivity(new Intent(ChatActivity.this, MainActivity.class));
        } else {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the quick-reply clear and send buttons and the keyboard's own send button; both
        // send buttons send the input as text through the same dispatch as the IME action.
        switch (v.getId()) {
            case R.id.clear:
                ekBar.getEtChat().setText(null);
                break;
            case R.id.send:
            case R.id.btn_send:
                Message message = new Message();
                StringContent content = new StringContent();
                content.setContent(ekBar.getEtChat().getText().toString());
                message.setContent(content);
                message.setActionType("SendMessage");
                message.setMsgType("text");
                message.setTemporary(true);
                message.setLoading(true);
                message.setUserID(App.getInstance().getUser_2().getUserID());
                if (Memory.hasConversation(conversation.getClientID())) {
                    chatAdapter.addNewsMessage(message);
                    ekBar.getEtChat().setText("");
                    ekBar.reset2();
                    EventBus.getDefault().post(new SendMessageEvent("text", ((StringContent) message.getContent()).getContent(), message));
                } else {
                    InventEvent event = new InventEvent(false, "Text", ((StringContent) message.getContent()).getContent(), message);
                    if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                        EventBus.getDefault().post(event);
                    } else {
                        sendData(event);
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the pending camera path so the capture result can still be found after recreation.
        outState.putString("accSrc", accSrc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        accSrc = savedInstanceState.getString("accSrc");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The gallery result comes back as a URI that fetchMediaPath resolves to a file path.
            case R.id.media_photo:
                AppState.setMulti(true);
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType("image/*");
                startActivityForResult(intent2, REQUEST_PHOTO);
                break;
            case R.id.media_camera:
                AppState.setMulti(true);
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to a new timestamped file in the picture folder; the result
                // branch compresses it into another new file and sends that copy.
                accSrc = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                Logger.d("chat", "拍照前：" + accSrc);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.WellaRel.YuTang.fileProvider", new File(accSrc));
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(accSrc));
                }
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent1, REQUEST_CAMERA);
                break;
            case R.id.media_pic:
                Intent intent3 = new Intent(ChatActivity.this, ImageMaterialActivity.class);
                intent3.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                intent3.putExtra("appID", conversation.getAppID());
                intent3.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                startActivityForResult(intent3, REQUEST_PIC);
                break;
            case R.id.media_video:
                Intent intent6 = new Intent(ChatActivity.this, VideoMaterialActivity.class);
                intent6.putExtra("isMass", !Memory.hasConversation(conversation.getClientID()) && TimeUtils.isForce(conversation.getLastRecieveTime()));
                intent6.putExtra("appID", conversation.getAppID());
                intent6.putExtra("multiple", Memory.hasConversation(conversation.getClientID()));
                startActivityForResult(intent6, REQUEST_VIDEO);
                break;
            case R.id.media_record:
                AppState.setMulti(true);
                // Small-video recorder settings: 360x480, at most 6000 ms, at least 1500 ms, 20
                // fps, bitrate 600000; the path arrives in the "video_uri" extra.
                MediaRecorderActivity.goSmallVideoRecorder(this, new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(6000)
                        .recordTimeMin((int) (1.5 * 1000))
                        .maxFrameRate(20)
                        .videoBitrate(600000)
                        .captureThumbnailsTime(1)
                        .build(), REQUEST_RECORD);
                break;
            case R.id.clipboard:
                // The clipboard item is passed to the adapter.
                chatAdapter.clipboard();
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Turns a picker URI into a file path. A content URI is queried for the media DATA column and
     * yields "" when the cursor does not hold exactly one row or is null; any other URI gives its
     * path. Callers treat "" as no usable image.
     */
    private String fetchMediaPath(Intent data) {
        String accSrc = "";
        Uri imguri = data.getData();
        if (imguri.toString().startsWith("content")) {
            ContentResolver cr = getContentResolver();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = cr.query(imguri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() == 1) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) accSrc = cursor.getString(columnIndex); // 图片在的路径
                    cursor.close();
                } else {
                    cursor.close();
                    return "";// 图片未在手机/sd卡中取到
                }
            }
        } else {
            accSrc = imguri.getPath();
        }
        return accSrc;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("activity", "onActivityResult");
        // Only RESULT_OK builds messages; a cancel skips straight to clearing Memory.selectMedias,
        // so picks never carry over into the next picker.
        if (resultCode == Activity.RESULT_OK) {
            Message message = new Message();
            // The single message is used only by the camera, photo and recorder branches; material
            // branches create one message per selected item.
            switch (requestCode) {
                case REQUEST_CAMERA:
                    final String destinationPath = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                    ImageFactory.compressImage(accSrc, destinationPath);
                    StringContent content = new StringContent();
                    content.setContent(destinationPath);
                    message.setContent(content);
                    message.setActionType("SendMessage");
                    message.setMsgType("image");
                    message.setTemporary(true);
                    message.setLoading(true);
                    message.setUserID(App.getInstance().getUser_2().getUserID());
                    if (Memory.hasConversation(conversation.getClientID())) {
                        chatAdapter.addNewsMessage(message);
                        EventBus.getDefault().post(new SendMediaEvent("image", destinationPath, message));
                    } else {
                        InventEvent event = new InventEvent(true, "Image", destinationPath, message);
                        if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                            EventBus.getDefault().post(event);
                        } else {
                            sendData(event);
                        }
                    }
                    break;
                case REQUEST_PHOTO:
                    String photoPath = fetchMediaPath(data);
                    if (!TextUtils.isEmpty(photoPath)) {
                        final String destinationPath2 = SDCardUtils.getAccessoryPath(Enums.AccessoryType.Picture) + "/" + System.currentTimeMillis() + ".jpg";
                        ImageFactory.compressImage(photoPath, destinationPath2);
                        StringContent content2 = new StringContent();
                        content2.setContent(destinationPath2);
                        message.setContent(content2);
                        message.setActionType("SendMessage");
                        message.setMsgType("image");
                        message.setTemporary(true);
                        message.setLoading(true);
                        message.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message);
                            EventBus.getDefault().post(new SendMediaEvent("image", destinationPath2, message));
                        } else {
                            InventEvent event = new InventEvent(true, "Image", destinationPath2, message);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    } else {
                        Alert.showToast(this, "图片路径不可用");
                        // Returning here also skips the final selectMedias clear and the scroll.
                        return;
                    }
                    break;
                case REQUEST_PIC:
                    // Each picked image is shown by its content but sent by media ID, tagged with
                    // the picker's materialAppID.
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        StringContent content2 = new StringContent();
                        content2.setContent((String) media.getContent());
                        message2.setContent(content2);
                        message2.setActionType("SendMessage");
                        message2.setMsgType("image");
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "image", media.getMediaID(), message2));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "Image", media.getMediaID(), message2);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_NEWS:
                    // The type of the first pick decides the format. Media picks are sent one news
                    // message each. Article picks are merged into one NewsContent with isArticle
                    // false, sent as a single message. An empty selection would fail here.
                    if (Memory.selectMedias.get(0) instanceof Media) {
                        for (MaterialBase mediaBase : Memory.selectMedias) {
                            Media media = (Media) mediaBase;
                            Message message2 = new Message();
                            message2.setContent((NewsContent) media.getContent());
                            message2.setActionType("SendMessage");
                            message2.setMsgType("news");
                            message2.setTemporary(true);
                            message2.setLoading(true);
                            message2.setUserID(App.getInstance().getUser_2().getUserID());
                            if (Memory.hasConversation(conversation.getClientID())) {
                                chatAdapter.addNewsMessage(message2);
                                EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "news", new Gson().toJson(media.getContent()), message2));
                            } else {
                                InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "News", new Gson().toJson(media.getContent()), message2);
                                if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                    EventBus.getDefault().post(event);
                                } else {
                                    sendData(event);
                                }
                            }
                        }
                    } else {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setIsArticle(false);
                        List<Article> articles = new ArrayList<>();
                        for (MaterialBase mediaBase : Memory.selectMedias) {
                            Article article = (Article) mediaBase;
                            articles.add(article);
                        }
                        newsContent.setArticles(articles);
                        Message newsMessage = new Message();
                        newsMessage.setContent(newsContent);
                        newsMessage.setActionType("SendMessage");
                        newsMessage.setMsgType("news");
                        newsMessage.setTemporary(true);
                        newsMessage.setLoading(true);
                        newsMessage.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(newsMessage);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "news", new Gson().toJson(newsContent), newsMessage));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "News", new Gson().toJson(newsContent), newsMessage);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_VOICE:
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        StringContent content2 = new StringContent();
                        content2.setContent((String) media.getContent());
                        message2.setContent(content2);
                        message2.setActionType("SendMessage");
                        message2.setMsgType("voice");
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "voice", media.getMediaID(), message2));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "Voice", media.getMediaID(), message2);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_RECORD:
                    String recordPath = data.getStringExtra("video_uri");
                    Logger.e("", "recordPath:" + recordPath);
                    VideoContent videoContent = new VideoContent();
                    videoContent.setThumbID(recordPath);
                    message.setContent(videoContent);
                    message.setActionType("SendMessage");
                    message.setMsgType("video");
                    message.setTemporary(true);
                    message.setLoading(true);
                    message.setUserID(App.getInstance().getUser_2().getUserID());
                    if (Memory.hasConversation(conversation.getClientID())) {
                        chatAdapter.addNewsMessage(message);
                        EventBus.getDefault().post(new SendMediaEvent("video", recordPath, message));
                    } else {
                        InventEvent event = new InventEvent(true, "Video", recordPath, message);
                        if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                            EventBus.getDefault().post(event);
                        } else {
                            sendData(event);
                        }
                    }
                    break;
                case REQUEST_VIDEO:
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        message2.setContent((VideoContent) media.getContent());
                        message2.setActionType("SendMessage");
                        message2.setMsgType("video");
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "video", new Gson().toJson(media.getContent()), message2));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "Video", new Gson().toJson(media.getContent()), message2);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_QR_CODE:
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        StringContent content2 = new StringContent();
                        // QR materials are shown using their comment as image content and sent by
                        // ticket.
                        content2.setContent(media.getComment());
                        message2.setContent(content2);
                        message2.setActionType("SendMessage");
                        message2.setMsgType("image");
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendQrCodeEvent(media.getTicket(), message2));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "Qrcode", media.getTicket(), message2);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_TEMPLATE:
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        message2.setContent((TemplateContent) media.getContent());
                        message2.setActionType("SendMessage");
                        message2.setMsgType("TemplateMessage");
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "TemplateMessage", new Gson().toJson(media.getContent()), message2));
                        } else {
                            // Template invites are typed "Template" while direct template sends
                            // use "TemplateMessage".
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "Template", new Gson().toJson(media.getContent()), message2);
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                EventBus.getDefault().post(event);
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
                case REQUEST_REPLY:
                    // The chosen reply replaces the input and the cursor moves to its end; nothing
                    // is sent.
                    ekBar.getEtChat().setText(data.getStringExtra("content"));
                    ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                    break;
                case REQUEST_FILE:
                    for (MaterialBase mediaBase : Memory.selectMedias) {
                        Message message2 = new Message();
                        Media media = (Media) mediaBase;
                        FileContent fileContent = new FileContent();
                        fileContent.setFormat(media.getMaterialFormat());
                        fileContent.setDescription((String) media.getContent());
                        fileContent.setFileLen(media.getMaterialLength());
                        fileContent.setTitle(media.getName());
                        message2.setActionType("SendMessage");
                        message2.setMsgType("file");
                        message2.setContent(fileContent);
                        message2.setTemporary(true);
                        message2.setLoading(true);
                        message2.setUserID(App.getInstance().getUser_2().getUserID());
                        if (Memory.hasConversation(conversation.getClientID())) {
                            chatAdapter.addNewsMessage(message2);
                            EventBus.getDefault().post(new SendMessageEvent(data.getStringExtra("materialAppID"), "file", new Gson().toJson(media), message2));
                        } else {
                            InventEvent event = new InventEvent(data.getStringExtra("materialAppID"), false, "File", new Gson().toJson(media), message2);
                            // A forced invite cannot carry file materials, so each such file only
                            // raises a toast and is never added to the chat.
                            if (TimeUtils.isForce(conversation.getLastRecieveTime())) {
                                Alert.showToast(this, "强制邀请无法发送文件素材");
                            } else {
                                sendData(event);
                            }
                        }
                    }
                    break;
            }
            // Scrolls to the newest item after any send; the adapter can still be null when a
            // result arrives before initialisation.
            if (chatAdapter != null) {
                chatMessages.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
        Memory.selectMedias.clear();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // Tiles other than picture and video leave the menu empty.
        switch (currentMenu) {
            case R.drawable.chat_media_pic:
                inflater.inflate(R.menu.media_pic_menu, menu);
                break;
            case R.drawable.chat_media_video:
                inflater.inflate(R.menu.media_video_menu, menu);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through the same draft-saving path as the back key; every item is
        // reported handled.
        if (item.getItemId() == android.R.id.home) {
            backPressed();
        }
        return true;
    }

    /**
     * Leaving the chat. With no conversation it just finishes. Otherwise it saves the input as a
     * draft for active or newly clients, replacing any earlier draft even with empty text. It then
     * either marks the session read first, through ReadEvent which finishes afterwards, or
     * finishes straight away.
     */
    private void backPressed() {
        if (conversation == null) {
            finish();
            return;
        }
        if (Memory.hasConversation(conversation.getClientID()) || Memory.hasNewly(conversation.getClientID())) {
            DraftDao dao = App.getInstance().getDaoSession().getDraftDao();
            Draft draft = new Draft();
            draft.setClientID(conversation.getClientID());
            draft.setContent(ekBar.getEtChat().getText().toString());
            dao.insertOrReplace(draft);
            EventBus.getDefault().post(new NotifyDraftEvent());
        }
        // The read call is made only in DOING when the read-user list is empty or lacks the
        // owner's user ID.
        if (AppState.getConversationState(conversation) == AppState.ConversationState.DOING && (TextUtils.isEmpty(conversation.getReadUserIDList()) || !conversation.getReadUserIDList().contains(conversation.getUserID()))) {
            EventBus.getDefault().post(new ReadEvent());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // An open end drawer is closed first; only a second back press leaves the chat.
        if (drawerLayout.isDrawerOpen(END)) {
            drawerLayout.closeDrawer(END);
        } else {
            backPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses voice playback when the screen is hidden.
        MediaManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the client ID stored in onCreate and frees the voice player.
        App.getInstance().removeClientID();
        MediaManager.release();
    }

    @OnClick({R.id.chat_button, R.id.return_layout, R.id.close_layout, R.id.transfer_layout, R.id.tag_layout, R.id.desc_layout, R.id.orbit_layout, 2131296559, R.id.orbit_delete, 2131297070, R.id.nav_client_info, R.id.action_to_client_info, R.id.cancel, R.id.chat_navigation})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cancel:
                ekBar.reset();
                break;
            case R.id.chat_button:
                // The button is disabled while the accept request runs so repeated taps cannot
                // send it twice; either outcome enables it again, and success also hides it.
                chatButton.setEnabled(false);
                manager.accept(conversation.getID(), new Callback<Object>() {
                    @Override
                    protected void onSucceed(Object result) {
                        chatButton.setEnabled(true);
                        chatButton.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onError(Object o) {
                        chatButton.setEnabled(true);
                    }
                });
                break;
            case R.id.chat_navigation:
                // The keyboard is hidden before the end drawer opens.
                Utils.showKeyboard(this, chatMessages, false);
                if (!drawerLayout.isDrawerOpen(END)) {
                    drawerLayout.openDrawer(END);
                }
                break;
            case R.id.tag_layout:
                intent = new Intent(this, TagsActivity.class);
                intent.putExtra("type", "conversation");
                intent.putExtra("sessionID", conversation.getID());
                intent.putExtra("tags", conversation.getSessionTagID());
                startActivity(intent);
                break;
            case R.id.desc_layout:
                intent = new Intent(this, ConversationEditActivity.class);
                Bundle bundle3 = new Bundle();
                // The edit, transfer, return and close screens receive the conversation or its ID;
                // any change they make reaches this screen only through bus events.
                bundle3.putSerializable("conversation", conversation);
                intent.putExtra("bundle", bundle3);
                startActivity(intent);
                break;
            case R.id.transfer_layout:
                intent = new Intent(this, TransferActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("type", "TransformSession");
                bundle.putSerializable("conversation", conversation);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.return_layout:
                intent = new Intent(this, BackSessionReasonActivity.class);
                intent.putExtra("type", "BackSession");
                intent.putExtra("sessionID", conversation.getID());
                startActivity(intent);
                break;
            case R.id.close_layout:
                intent = new Intent(this, CloseSessionReasonActivity.class);
                intent.putExtra("type", "CloseSession");
                intent.putExtra("sessionID", conversation.getID());
                startActivity(intent);
                break;
            case R.id.orbit_delete:
                orbitLayout.setVisibility(View.GONE);
                break;
            case R.id.orbit_layout:
                startActivity(new Intent(this, OrbitActivity.class));
                break;
            case R.id.action_to_client_info:
            case R.id.nav_client_info:
                intent = new Intent(this, ClientInfoActivity.class);
                intent.putExtra("appID", conversation.getAppID());
                intent.putExtra("clientID", conversation.getClientID());
                startActivity(intent);
                break;
            // Reply search opens only when Memory.replies has entries; its result fills the input
            // through REQUEST_REPLY.
            case 2131297070:
                if (Memory.replies.isEmpty()) {
                    return;
                }
                startActivityForResult(new Intent(this, SearchReplyActivity.class), REQUEST_REPLY);
                break;
        }
    }

    /**
     * Replaces emoji characters in the input with image spans. The span size is the font height,
     * measured once on first use and cached.
     */
    class EmojiFilter extends EmoticonFilter {

        private int emojiSize = -1;

        @Override
        public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
            emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
            // Old spans from the change point to the end are removed before rescanning, so edited
            // or deleted emoji do not keep stale images.
            clearSpan(editText.getText(), start, text.toString().length());
            // Matching runs on the text after start, so matcher offsets are shifted by start when
            // spans are set.
            Matcher matcher = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
            if (matcher != null) {
                while (matcher.find()) {
                    String emjilCode = matcher.group();
                    int unicodeInt = Character.codePointAt(emjilCode, 0);
                    String unicode2 = Integer.toHexString(unicodeInt);
                    // The drawable name is built from the hex code point, so code point 0x1F600
                    // looks up "emoji_0x1f600"; characters without a drawable stay as text.
                    Drawable drawable = getDrawable(editText.getContext(), "emoji_0x" + unicode2);
                    if (drawable != null) {
                        int height = emojiSize;
                        int width = emojiSize;
                        // If the measured size is -1, the drawable's intrinsic size is used
                        // instead.
                        if (height == -1) {
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            height = intrinsicHeight;
                            width = drawable.getIntrinsicWidth();
                        }
                        drawable.setBounds(0, 0, height, width);
                        EmojiSpan span = new EmojiSpan(drawable);
                        editText.getText().setSpan(span, matcher.start() + start, matcher.end() + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        private void clearSpan(Spannable spannable, int start, int end) {
            if (start == end) {
                return;
            }
            EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
            for (int i = 0; i < spans.length; i++) {
                spannable.removeSpan(spans[i]);
            }
        }
    }

    /**
     * Builds each emoji page's grid the first time it is needed and caches it on the page entity,
     * so later calls for the same page return the same view; the entity's row value is used as the
     * column count.
     */
    PageViewInstantiateListener pageViewInstantiateListener = new PageViewInstantiateListener<EmoticonPageEntity>() {

        @Override
        public View instantiateItem(ViewGroup viewGroup, int position, EmoticonPageEntity pageEntity) {
            if (pageEntity.getRootView() == null) {
                EmoticonPageView pageView = new EmoticonPageView(viewGroup.getContext());
                pageView.setNumColumns(pageEntity.getRow());
                pageEntity.setRootView(pageView);
                try {
                    EmoticonsAdapter adapter = new EmoticonsAdapter(viewGroup.getContext(), pageEntity, null);
                    adapter.setOnDisPlayListener(emoticonDisplayListener);
                    pageView.getEmoticonsGridView().setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return pageEntity.getRootView();
        }
    };

    /**
     * Binds one emoji cell: an empty non-delete cell is left blank, the delete cell shows the
     * delete icon, and every filled cell forwards taps to emoticonClickListener.
     */
    final EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
        @Override
        public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object object, final boolean isDelBtn) {
            final EmojiBean emojiBean = (EmojiBean) object;
            if (emojiBean == null && !isDelBtn) {
                return;
            }
            viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
            if (isDelBtn) {
                viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
            } else {
                viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
            }
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emoticonClickListener.onEmoticonClick(emojiBean, 0, isDelBtn);
                }
            });
        }
    };
    final EmoticonClickListener emoticonClickListener = new EmoticonClickListener<EmojiBean>() {
        @Override
        public void onEmoticonClick(EmojiBean emojiBean, int actionType, boolean isDelBtn) {
            // Delete is sent as a DEL key press, so the input removes one character as it would
            // for the soft keyboard; other taps insert the emoji at the cursor, and EmojiFilter
            // then draws it.
            if (isDelBtn) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                ekBar.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
            } else {
                if (emojiBean == null) {
                    return;
                }
                String content = emojiBean.emoji;
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };
    /**
     * Tapping a quick reply replaces the whole input with its content instead of sending it;
     * returning false leaves the click unconsumed.
     */
    OnChildClickListener onChildClickListener = new OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            ShortcutReply reply = (ShortcutReply) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
            ekBar.getEtChat().setText(reply.getContent());
            return false;
        }
    };
}
