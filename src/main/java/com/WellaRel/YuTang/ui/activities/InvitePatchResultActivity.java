/*
 * Sends one prepared message to every contact in the stored invite list and shows whether each
 * send worked. onCreate reads the nickname flag, the contact list, a copy of the current selection
 * and the message from the intent bundle. It then builds the list view, shows a progress dialog
 * and posts an InvitePatchEvent, which onEvent subscribes to. onEvent sends one network request
 * per contact. Each callback records that contact's result and bumps a shared counter, and the
 * callback that brings the counter to the list size closes the dialog, fills the list, shows the
 * next button and clears the global selection. The next button, back and the home arrow all reopen
 * the screen named by the "from" extra.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.events.InvitePatchEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyContactsItemEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.InvitePatchResultAdapter;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量邀请结果
 */

public class InvitePatchResultActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    /**
     * Stays hidden until every send has reported back, success or failure.
     */
    @BindView(R.id.next)
    CardView next;

    private InvitePatchResultAdapter contactsAdapter;
    private Message message;
    /**
     * Contacts to send to, taken from Memory.getInvite(). The send callbacks set each item's
     * result flag, and the adapter is given the list only after all of them have run.
     */
    private List<Contacts> results;
    /**
     * Copy of the selection taken before sending, because Memory.selectContacts is cleared when
     * sending ends but the old positions are still needed to refresh those rows.
     */
    private List<Contacts> selectContacts;
    private boolean showNick;
    /**
     * Counts callbacks of either kind, so it reaches results.size() only once every request has
     * answered.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_patch_result);
        ButterKnife.bind(this);

        // 是否显示昵称
        showNick = (Boolean) SPUtils.get(this, "showNick", false) && App.getInstance().getUser_2().getShowNickName();
        // 结果集
        results = Memory.getInvite();
        // 记录选择集
        selectContacts = new ArrayList<>();
        // Copies the elements rather than keeping the reference, so the later clear of
        // Memory.selectContacts does not empty this list.
        selectContacts.addAll(Memory.selectContacts);
        // 待发送的消息
        message = (Message) getIntent().getBundleExtra("bundle").getSerializable("message");
        contactsAdapter = new InvitePatchResultAdapter(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDecoration(this, 1, DensityUtil.dp2px(this, 65)));
        recyclerView.setAdapter(contactsAdapter);

        // The dialog goes up before the event is posted, so it is already showing while the
        // requests run.
        showDialog("正在发送中...");
        EventBus.getDefault().post(new InvitePatchEvent());
    }

    /**
     * ASYNC runs this handler on an EventBus background thread, so the loop of requests does not
     * block the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(InvitePatchEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        for (final Contacts contacts : results) {
            // For text, the message ID holds the text itself. Each contact gets its own copy with
            // the placeholder replaced, e.g. "Hi [访客名称]" for a contact named "Guest1" is sent as
            // "Hi Guest1".
            if (message.getMsgType().equals("Text")) {
                manager.invent(showNick, message.getMsgType(), TimeUtils.isForce(contacts.getLastReceiveTime()),
                        message.getID().replace("[访客名称]", contacts.getName()), contacts.getAppID(), contacts.getID(),
                        null, new Callback<Object>() {
                            @Override
                            protected void onSucceed(Object t) {
                                contacts.setResult(true);
                                count++;
                                // Whichever callback arrives last does the finishing work, in any
                                // order. With 3 contacts the third callback sees count 3. With an
                                // empty list no request is made, so this point is never reached.
                                if (count == results.size()) {
                                    dismissDialog();
                                    contactsAdapter.setContacts(results);
                                    next.setVisibility(View.VISIBLE);
                                    // The selection is cleared first, so the NotifyButtonEvent
                                    // below always carries false, and each earlier selected row is
                                    // told to refresh.
                                    Memory.selectContacts.clear();
                                    for (Contacts select : selectContacts) {
                                        EventBus.getDefault().post(new NotifyContactsItemEvent(select.getSelectPosition()));
                                    }
                                    EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
                                }
                            }

                            @Override
                            protected void onError(Object message) {
                                // A failed send is counted the same way, so one error cannot stop
                                // the finishing block from running.
                                contacts.setResult(false);
                                count++;
                                if (count == results.size()) {
                                    dismissDialog();
                                    contactsAdapter.setContacts(results);
                                    next.setVisibility(View.VISIBLE);
                                    Memory.selectContacts.clear();
                                    for (Contacts select : selectContacts) {
                                        EventBus.getDefault().post(new NotifyContactsItemEvent(select.getSelectPosition()));
                                    }
                                    EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
                                }
                            }
                        });
            } else {
                // Media messages are sent with the stored ID unchanged, which is the file path or
                // the material JSON built by InvitePatchSendActivity.
                manager.sendMedia(showNick, TimeUtils.isForce(contacts.getLastReceiveTime()), message.getMsgType(),
                        contacts.getAppID(), contacts.getID(), message.getID(), new Callback<Object>() {
                            @Override
                            protected void onSucceed(Object t) {
                                contacts.setResult(true);
                                count++;
                                // Same finishing steps as the text branch.
                                if (count == results.size()) {
                                    dismissDialog();
                                    contactsAdapter.setContacts(results);
                                    next.setVisibility(View.VISIBLE);
                                    Memory.selectContacts.clear();
                                    for (Contacts select : selectContacts) {
                                        EventBus.getDefault().post(new NotifyContactsItemEvent(select.getSelectPosition()));
                                    }
                                    EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
                                }
                            }

                            @Override
                            protected void onError(Object message) {
                                contacts.setResult(false);
                                count++;
                                if (count == results.size()) {
                                    dismissDialog();
                                    contactsAdapter.setContacts(results);
                                    next.setVisibility(View.VISIBLE);
                                    Memory.selectContacts.clear();
                                    for (Contacts select : selectContacts) {
                                        EventBus.getDefault().post(new NotifyContactsItemEvent(select.getSelectPosition()));
                                    }
                                    EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectContacts.isEmpty()));
                                }
                            }
                        });
            }
        }
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        Intent intent = new Intent();
        // "contact" returns to ContactsActivity and "filter" returns to FilterResultActivity. The
        // extra is copied in by InvitePatchSendActivity from its own intent.
        switch (getIntent().getStringExtra("from")) {
            case "contact":
                intent.setClass(this, ContactsActivity.class);
                break;
            case "filter":
                intent.setClass(this, FilterResultActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Lets the default back handling finish this screen, then opens the origin screen named by
        // "from".
        super.onBackPressed();

        Intent intent = new Intent();
        switch (getIntent().getStringExtra("from")) {
            case "contact":
                intent.setClass(this, ContactsActivity.class);
                break;
            case "filter":
                intent.setClass(this, FilterResultActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow leads to the same origin screen as back and the next button.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            switch (getIntent().getStringExtra("from")) {
                case "contact":
                    intent.setClass(this, ContactsActivity.class);
                    break;
                case "filter":
                    intent.setClass(this, FilterResultActivity.class);
                    break;
            }
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
