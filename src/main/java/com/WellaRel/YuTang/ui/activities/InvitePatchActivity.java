/*
 * Lists the contacts picked on the previous screen before a batch invite. onCreate and
 * pull-to-refresh both post the same ClientInfoEvent to this activity's async handler. The handler
 * requests each contact's client info from ClientManager and copies the subscription details onto
 * that contact. Once every request has answered, the list and next button appear, and a
 * NotifyButtonEvent reflects whether Memory.getInvite() holds anything. The next button forwards
 * the caller's "from" tag to InvitePatchSendActivity.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.ClientInfoEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.net.manager.ClientManager;
import com.WellaRel.YuTang.ui.adapters.InvitePatchAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//显示选中的联系人,进入时在刷新控件下请求其会员信息
public class InvitePatchActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView contacts;
    @BindView(R.id.next)
    CardView next;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    @BindView(R.id.next_text)
    TextView nextText;
    private InvitePatchAdapter contactsAdapter;
    /**
     * This is a snapshot of Memory.selectContacts taken in onCreate, so a later clear of the
     * shared selection leaves this screen's list intact. The Contacts objects themselves are the
     * same references, so field updates show through both lists.
     */
    private List<Contacts> contactsList;
    private ClientInfoEvent event;
    /**
     * Counts the client-info callbacks, successes and failures alike, for the request that is
     * running.
     */
    private int count;
    private ColorStateList gray;
    private ColorStateList blue;

    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            Intent intent = new Intent(InvitePatchActivity.this, ChatActivity.class);
            if (recyclerView.getId() == R.id.list) {
                // The adapter is set directly with no wrapper, so the click position is used as
                // the item index without adjustment.
                Contacts contacts = contactsAdapter.getItem(position);
                // As on the filter screen, an existing conversation is reused; otherwise one is
                // built from the contact.
                Conversation conversation = Memory.findConversation(contacts.getID());
                if(conversation == null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("conversation",buildConversation(contacts));
                    intent.putExtra("bundle",bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("conversation",conversation);
                    intent.putExtra("bundle",bundle);
                }
            }
            intent.putExtra("isContact",true);
            startActivity(intent);
        }
    };

    @OnClick(R.id.next)
    public void onViewClicked() {
        Intent intent = new Intent(this,InvitePatchSendActivity.class);
        // The tag arrives from the opener (FilterResultActivity sends "filter") and is passed on
        // unchanged.
        intent.putExtra("from",getIntent().getStringExtra("from"));
        startActivity(intent);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh reposts the same event, which sends the whole batch of client-info
            // requests again.
            EventBus.getDefault().post(event);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        ButterKnife.bind(this);
        contactsList = new ArrayList<>();
        contactsList.addAll(Memory.selectContacts);
        gray = ContextCompat.getColorStateList(this, R.color.light_text);
        blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        contactsAdapter = new InvitePatchAdapter(this);
        ((SimpleItemAnimator) contacts.getItemAnimator()).setSupportsChangeAnimations(false);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        contacts.addItemDecoration(new ItemDecoration(this, 1, DensityUtil.dp2px(this,65)));
        contacts.setAdapter(contactsAdapter);
        ItemClickSupport.addTo(contacts).setOnItemClickListener(itemClickListener);
        loading.setRefreshing(true);
        loading.setOnRefreshListener(refreshListener);
        EventBus.getDefault().post(event = new ClientInfoEvent());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ClientInfoEvent event) {
        ClientManager manager = getManager(ClientManager.class);
        //每次请求重新计数已返回的结果
        count = 0;
        // One request is sent per contact, and every callback raises count. The list is shown only
        // when count equals the list size; for example, with 3 contacts, 2 successes and 1
        // failure, whichever callback arrives third shows the list. With an empty selection no
        // request is made, so nothing in this loop stops the spinner.
        for (final Contacts contacts : contactsList
        ) {
            manager.getClientInfo(contacts.getAppID(), contacts.getID(), new com.WellaRel.YuTang.net.thread.Callback<Client>() {
                @Override
                protected void onSucceed(Client client) {
                    // These fields are written onto the shared Contacts object that
                    // InvitePatchAdapter then displays.
                    contacts.setSubscribeSourceType(client.getSubscribeSourceType());
                    contacts.setSubscribeStatus(client.getSubscribeStatus());
                    contacts.setLastReceiveTime(client.getLastReceiveTime());
                    contacts.setAppName(client.getAppName());
                    InvitePatchActivity.this.count++;
                    if(count == contactsList.size()){
                        loading.setRefreshing(false);
                        contactsAdapter.setContacts(contactsList);
                        next.setVisibility(View.VISIBLE);
                        // The next button is enabled only when Memory.getInvite() is non-empty.
                        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.getInvite().isEmpty()));
                    }
                }

                @Override
                protected void onError(Object errorMsg) {
                    // A failed lookup leaves that contact's fields as they were but still counts
                    // toward completion, so one error cannot keep the list hidden.
                    InvitePatchActivity.this.count++;
                    if(count == contactsList.size()){
                        loading.setRefreshing(false);
                        contactsAdapter.setContacts(contactsList);
                        next.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.getInvite().isEmpty()));
                    }
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyButtonEvent event){
        if(event.isClickable()){
            nextText.setTextColor(blue);
            // The count comes from Memory.getInvite(), not from the contacts shown, so it can
            // differ from the number of rows.
            nextText.setText("下一步("+ Memory.getInvite().size()+")");
        }else{
            nextText.setTextColor(gray);
            nextText.setText("下一步");
        }
        next.setEnabled(event.isClickable());
    }
}
