/*
 * Shows one visitor's profile and lets the current user edit it, tag it or send it an invitation,
 * and refreshes the data through a chain of events on the default EventBus. onCreate reads appID
 * and clientID from the intent and posts LoadClientInfoEvent. A background handler then shows any
 * locally stored copy first and posts ClientInfoEvent. An async handler fetches the latest copy
 * from the server, stores it with its tags, and posts AddClientInfoEvent again, so the screen may
 * be filled twice. NotifyClientEvent starts a fresh server load, skipping the local copy, and each
 * edit action is gated by judgeEnableToOperate.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.ClientLogic;
import com.WellaRel.YuTang.database.logic.ClientTagLogic;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.ClientTag;
import com.WellaRel.YuTang.events.AddClientInfoEvent;
import com.WellaRel.YuTang.events.ClientInfoEvent;
import com.WellaRel.YuTang.events.LoadClientInfoEvent;
import com.WellaRel.YuTang.events.NotifyClientEvent;
import com.WellaRel.YuTang.net.manager.ClientManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.ramotion.foldingcell.FoldingCell;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 访客信息 页面
public class ClientInfoActivity extends BaseActivity {

    @BindView(R.id.client_icon)
    ImageView clientIcon;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.client_from)
    TextView clientFrom;
    @BindView(R.id.client_under)
    TextView clientUnder;
    @BindView(R.id.last_time)
    TextView lastTime;
    /**
     * Expandable card; its title and content halves both show the visit count, and a tap on it
     * toggles it.
     */
    @BindView(R.id.folding_cell)
    FoldingCell foldingCell;

    @BindView(R.id.client_subscribe)
    AppCompatButton clientSubscribe;
    @BindView(R.id.client_send_message)
    AppCompatButton clientSendMessage;

    @BindView(R.id.visit_count)
    TextView visitCount;
    @BindView(R.id.invent_count)
    TextView inventCount;
    @BindView(R.id.last_receive_time)
    TextView lastReceiveTime;
    @BindView(R.id.subscribe_time)
    TextView subscribeTime;
    @BindView(R.id.receive_message_count)
    TextView receiveMessageCount;
    @BindView(R.id.send_message_count)
    TextView sendMessageCount;
    @BindView(R.id.valid_visit_count)
    TextView validVisitCount;
    @BindView(R.id.valid_invent_count)
    TextView validInventCount;
    @BindView(R.id.cell_title_visit_count)
    TextView cellTitleVisitCount;
    @BindView(R.id.cell_content_visit_count)
    TextView cellContentVisitCount;
    @BindView(R.id.cell_content)
    FrameLayout cellContent;

    @BindView(R.id.client_remark_layout)
    LinearLayout clientRemarkLayout;
    @BindView(R.id.client_remark)
    TextView clientRemark;

    @BindView(R.id.client_desc_layout)
    LinearLayout clientDescLayout;
    @BindView(R.id.client_desc)
    TextView clientDesc;

    @BindView(R.id.client_tel_layout)
    LinearLayout clientTelLayout;
    @BindView(R.id.client_tel)
    TextView clientTel;

    @BindView(R.id.client_tags_layout)
    LinearLayout clientTagsLayout;
    @BindView(R.id.client_tags)
    TextView clientTags;

    @BindView(R.id.client_group_layout)
    LinearLayout clientGroupLayout;
    @BindView(R.id.client_group)
    TextView clientGroup;

    @BindView(R.id.client_wx_username_layout)
    LinearLayout clientWxUsernameLayout;
    @BindView(R.id.client_wx_username)
    TextView clientWxUsername;

    @BindView(R.id.client_follow)
    TextView clientFollow;
    @BindView(R.id.client_address)
    TextView clientAddress;
    /**
     * Acts as the loading indicator; it is shown while loading and its pull gesture is switched
     * off once data is on screen.
     */
    @BindView(R.id.client_loading)
    SwipeRefreshLayout clientLoading;
    @BindView(R.id.client_content)
    NestedScrollView clientContent;
    @BindView(R.id.coordination)
    AppCompatButton coordination;

    /**
     * Network access for the visitor record; it is used only by the async ClientInfoEvent handler.
     */
    private ClientManager manager;
    /**
     * appID and clientID together identify the visitor, both for the local database lookup and for
     * the server request.
     */
    private String appID;
    private String clientID;
    /**
     * Stays null until the first AddClientInfoEvent arrives, which is why most click branches
     * return early on null.
     */
    private Client client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_info);
        ButterKnife.bind(this);

        // Send-message and coordination buttons get the primary colour tint, while subscribe gets
        // white.
        ViewCompat.setBackgroundTintList(clientSendMessage, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        ViewCompat.setBackgroundTintList(clientSubscribe, ContextCompat.getColorStateList(this, R.color.white));
        ViewCompat.setBackgroundTintList(coordination, ContextCompat.getColorStateList(this, R.color.colorPrimary));

        manager = getManager(ClientManager.class);

        appID = getIntent().getStringExtra("appID");
        clientID = getIntent().getStringExtra("clientID");

        // When the visitor is a friend-chat contact, that is, clientID is among the stored friend
        // keys, and the user lacks friend-chat permission, the invite button is hidden and every
        // editable row is disabled.
        if (Memory.isFriendChat(getLogic(FriendLogic.class).loadAllKeys(), clientID)
                && !AuthUtils.INSTANCE.canChatFriends()) {
            clientSubscribe.setVisibility(View.GONE);

            clientRemarkLayout.setEnabled(false);
            clientDescLayout.setEnabled(false);
            clientTelLayout.setEnabled(false);
            clientWxUsernameLayout.setEnabled(false);
            clientGroupLayout.setEnabled(false);
            clientTagsLayout.setEnabled(false);
        }

        // The spinner is started before the load event is posted, so it is already visible if no
        // local copy exists and the screen waits for the server.
        clientLoading.setRefreshing(true);
        EventBus.getDefault().post(new LoadClientInfoEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddClientInfoEvent event) {
        // Disabling the SwipeRefreshLayout stops the user from pulling to refresh; only
        // NotifyClientEvent turns it back on.
        clientLoading.setRefreshing(false);
        clientLoading.setEnabled(false);
        clientContent.setVisibility(View.VISIBLE);

        // A later event, such as the server copy arriving after the cached one, replaces this
        // reference and redraws every view.
        client = event.getClient();
        setData();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadClientInfoEvent event) {
        // Runs off the main thread because it reads the local database.
        Client local = getLogic(ClientLogic.class).load(appID, clientID);
        // With no stored record nothing is drawn yet, and the spinner keeps running until the
        // server reply arrives.
        if (null != local) {
            EventBus.getDefault().post(new AddClientInfoEvent(local));
        }

        // The server refresh is requested whether or not a local copy was found.
        EventBus.getDefault().post(new ClientInfoEvent());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ClientInfoEvent event) {
        // 加载最新数据
        manager.getClientInfo(appID, clientID, new Callback<Client>() {

            @Override
            protected void onSucceed(Client client) {
                // The fresh record replaces the stored one before it is shown, so the next visit's
                // cached copy is current.
                getLogic(ClientLogic.class).save(client);

                if (null != client.getTags() && !client.getTags().isEmpty()) {
                    // Each tag is stamped with this visitor's clientID and appID so the saved tag
                    // rows are linked to the visitor; a null or empty list skips the loop.
                    for (ClientTag tag : client.getTags()) {
                        tag.setClientID(client.getClientID());
                        tag.setAppID(client.getAppID());
                    }
                }
                getLogic(ClientTagLogic.class).savePatch(client, client.getTags());

                EventBus.getDefault().post(new AddClientInfoEvent(client));
            }

            @Override
            protected void onError(Object error) {
                // On failure only the spinner is stopped, and whatever is already on screen is
                // left unchanged.
                clientLoading.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyClientEvent event) {
        // Resets the screen to its loading state and goes straight to the server, bypassing the
        // local copy.
        clientLoading.setRefreshing(true);
        clientLoading.setEnabled(true);
        clientContent.setVisibility(View.GONE);

        EventBus.getDefault().post(new ClientInfoEvent());
    }

    private void setData() {
        if (!TextUtils.isEmpty(client.getHeadImgUrl())) {
            // The suffixed URL is the same one the avatar detail view opens; login_error_logo is
            // the image Glide falls back to.
            GlideManager.load(this, client.getHeadImgUrl().concat("/0"), R.drawable.login_error_logo, clientIcon);
        }

        clientName.setText(client.getNickName());
        clientFrom.setText(client.getAppName());
        clientUnder.setText(client.getLastUserName());
        // The call total gets a 次 suffix, so a total of 5 shows "5次" in both halves of the folding
        // cell.
        cellTitleVisitCount.setText(String.valueOf(client.getCallTotal()).concat("次"));
        cellContentVisitCount.setText(String.valueOf(client.getCallTotal()).concat("次"));
        // The last-call time is formatted with the subscribe time passed as a second argument,
        // while the subscribe time itself is formatted with null there.
        lastTime.setText(TimeUtils.convertToChineseDate2(client.getLastCallTime(), client.getSubscribeTime()));
        subscribeTime.setText(TimeUtils.convertToChineseDate2(client.getSubscribeTime(), null));
        lastReceiveTime.setText(TimeUtils.convertToChineseDate3(client.getLastReceiveTime()));
        visitCount.setText(String.valueOf(client.getCallTotal()));
        inventCount.setText(String.valueOf(client.getInviteTotal()));
        receiveMessageCount.setText(String.valueOf(client.getReceiveMessageTotal()));
        sendMessageCount.setText(String.valueOf(client.getSendMessageTotal()));

        // Valid counts are wrapped in a label, so a come total of 3 reads "有效(3)".
        validVisitCount.setText("有效(" + client.getComeTotal() + ")");
        validInventCount.setText("有效(" + client.getSuccessInviteTotal() + ")");
        clientRemark.setText(client.getRemark());
        clientDesc.setText(client.getComment());
        clientTel.setText(client.getPhone());
        showTags(client.getTags());
        clientWxUsername.setText(client.getWeiXinCode());
        clientGroup.setText(client.getGroupName());
        clientAddress.setText(client.getAddress());
        clientFollow.setText(client.getSubscribeKeyRemark());
    }

    /**
     * Joins the tag titles with full-width commas, and a null or empty list clears the field.
     */
    private void showTags(List<ClientTag> tags) {
        if (null == tags || tags.isEmpty()) {
            clientTags.setText("");
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < tags.size(); index++) {
            builder.append(tags.get(index).getTitle());
            // The separator is skipped after the last title, so the tags A, B and C give "A，B，C".
            if (index < (tags.size() - 1))
                builder.append("，");
        }

        clientTags.setText(builder);
    }

    //判断当前用户是否可以操作此访客
    //  如果是未分配，看有没有公共聊天权限
    //  如果已经分配，看是不是自己或者有好友聊天权限
    private boolean judgeEnableToOperate() {
        // With no last user ID the visitor is unassigned, and the public-chat permission decides.
        if (TextUtils.isEmpty(client.getLastUserID()))
            return AuthUtils.INSTANCE.canChatPublic();

        // An assigned visitor may be changed by the user it is assigned to, or by anyone holding
        // friend-chat permission.
        return TextUtils.equals(client.getLastUserID(), App.getInstance().getUser_2().getUserID())
                || AuthUtils.INSTANCE.canChatFriends();
    }


    @OnClick({R.id.client_subscribe, R.id.folding_cell, R.id.client_icon,
            R.id.client_desc_layout, R.id.client_remark_layout, R.id.client_tags_layout,
            R.id.client_tel_layout, R.id.client_wx_username_layout, R.id.client_group_layout, R.id.client_send_message,
            R.id.coordination})
    public void onViewClicked(View view) {

        // The edit, tag and invite branches share the same null and permission checks before they
        // start another screen.
        switch (view.getId()) {
            case R.id.client_desc_layout:
            case R.id.client_group_layout:
            case R.id.client_remark_layout:
            case R.id.client_tel_layout:
            case R.id.client_wx_username_layout:
                if (null == client) return;

                if (!judgeEnableToOperate()) {
                    Alert.showToast(this, "无权限修改访客资料。");
                    return;
                }

                // The whole visitor object goes to the editor as a Serializable inside a nested
                // bundle under the "bundle" key.
                Intent intent = new Intent(this, ClientEditActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("client", client);
                intent.putExtra("bundle", bundle1);
                startActivity(intent);
                break;

            case R.id.client_tags_layout:
                if (null == client) return;

                if (!judgeEnableToOperate()) {
                    Alert.showToast(this, "无权限修改访客资料。");
                    return;
                }

                // The tag editor receives the visitor's ids, its current tags and the type
                // "client", so it knows which owner the tags belong to.
                Intent tagIntent = new Intent(this, TagsActivity.class);
                tagIntent.putExtra("appID", client.getAppID());
                tagIntent.putExtra("clientID", client.getClientID());
                Bundle bundle = new Bundle();
                bundle.putSerializable("tags", (Serializable) client.getTags());
                tagIntent.putExtra("bundle", bundle);
                tagIntent.putExtra("type", "client");
                startActivity(tagIntent);
                break;

            case R.id.folding_cell:
                // Folds or unfolds the statistics card.
                foldingCell.toggle(true);
                break;

            case R.id.client_icon: // 头像
                if (null == client) return;

                if (!TextUtils.isEmpty(client.getHeadImgUrl())) {
                    Intent intent1 = new Intent(this, ChatAccDetailActivity.class);
                    intent1.putExtra("title", "头像详情");
                    intent1.putExtra("type", "image");
                    intent1.putExtra("imageID", client.getHeadImgUrl().concat("/0"));
                    // Shared-element transitions need API 21; the "share_img" name links the
                    // avatar to the matching view on the detail page, and older devices get a
                    // plain start.
                    if (Build.VERSION.SDK_INT >= 21) {
                        // 共享元素转场动画，从头像放大到详情页
                        startActivity(intent1, ActivityOptions.makeSceneTransitionAnimation(this, clientIcon, "share_img").toBundle());
                    } else {
                        startActivity(intent1);
                    }
                }
                break;

            case R.id.client_send_message: // 发送消息
                // Opens the chat screen with no extras and without the null or permission checks
                // used by the other branches.
                Intent sendIntent = new Intent(this, ChatActivity.class);
                startActivity(sendIntent);
                break;

            case R.id.client_subscribe: // 预约邀请
                if (null == client) return;

                if (!judgeEnableToOperate()) {
                    Alert.showToast(this, "无权限预约邀请此访客。");
                    return;
                }

                // When TimeUtils.isForce reports the last received message time as too old, the
                // invitation is refused, and the toast gives the limit as 48 hours.
                if (TimeUtils.isForce(client.getLastReceiveTime())) {
                    Alert.showToast(this, "此访客超过48小时未通信，无法邀请访客。");
                    return;
                }

                // The visitor is passed to SubscribeActivity the same way as to the editor, under
                // "client" inside a "bundle" extra.
                Intent intent2 = new Intent(this, SubscribeActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("client", client);
                intent2.putExtra("bundle", bundle2);
                startActivity(intent2);
                break;
        }
    }
}
