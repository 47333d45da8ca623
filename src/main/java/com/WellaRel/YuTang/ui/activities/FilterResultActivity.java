/*
 * Shows the contacts that match a filter and lets the user pick some of them for a batch invite.
 * The filter map comes from the launching intent. Pages are loaded by posting one shared
 * LoadFilterResultEvent to this activity's own async handler, which asks ConversationManager for
 * that page. Page 1 replaces the list and clears Memory.selectContacts; later pages are appended.
 * The menu switches the adapter between browse mode and invite mode, and can flip the sort order,
 * which restarts at page 1. NotifyButtonEvent keeps the next button's label and enabled state in
 * step with the selection.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.LoadFilterResultEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyContactsItemEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.ui.adapters.ContactsAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerWrapper;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterResultActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.next)
    CardView next;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    @BindView(R.id.next_text)
    TextView nextText;
    private MenuItem cancel;
    private MenuItem plus;
    /**
     * The adapter sits inside contactsWrapper, which adds header rows and load-more paging, so
     * positions differ between the two by getHeadersCount().
     */
    private ContactsAdapter contactsAdapter;
    private RecyclerWrapper contactsWrapper;
    private ConversationManager manager;
    /**
     * This single request object is created in onCreate and reused by load-more and the sort
     * toggle, so the page number and sort order carry over between requests.
     */
    private LoadFilterResultEvent event;
    private ColorStateList gray;
    private ColorStateList blue;
    private ItemDecoration itemDecoration;

    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            if (recyclerView.getId() == R.id.list) {
                Intent intent = new Intent(FilterResultActivity.this, ChatActivity.class);
                // Click positions count the wrapper's header rows; for example, with one header,
                // clicking row 3 opens adapter item 2.
                position-=contactsWrapper.getHeadersCount();
                Contacts contacts = contactsAdapter.getItem(position);
                // Reuses the conversation already held in Memory for this contact; if there is
                // none, a new conversation is built from the contact, so the chat screen always
                // receives one.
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
                intent.putExtra("isContact",true);
                startActivity(intent);
            }
        }
    };


    RecyclerWrapper.OnLoadMoreListener moreListener = new RecyclerWrapper.OnLoadMoreListener() {
        @Override
        public void onLoadMoreRequested(int nextPageNum) {
            // Only the first page shows the full-screen spinner; later pages rely on the wrapper's
            // load-more footer.
            event.setPageNum(nextPageNum);
            if(event.getPageNum() == 1){loading.setRefreshing(true);}
            EventBus.getDefault().post(event);
        }
    };

    @OnClick(R.id.next)
    public void onViewClicked() {
        Intent intent = new Intent(this, InvitePatchActivity.class);
        // The "filter" tag is passed on by InvitePatchActivity to the send screen.
        intent.putExtra("from","filter");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        ButterKnife.bind(this);
        // The refresh layout is used only as a spinner, so pull-to-refresh gesture is switched
        // off.
        loading.setEnabled(false);
        gray = ContextCompat.getColorStateList(this, R.color.light_text);
        blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        contactsAdapter = new ContactsAdapter(this);
        // The adapter is given the wrapper back so that its own updates go through the wrapper,
        // whose positions include the headers.
        contactsWrapper = new RecyclerWrapper(contactsAdapter).setOnLoadMoreListener(moreListener);
        contactsAdapter.setAdapter(contactsWrapper);
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is kept in a field so that invite mode can widen its left offset from
        // 65dp to 105dp.
        list.addItemDecoration(itemDecoration = new ItemDecoration(this, 1, DensityUtil.dp2px(this,65)));
        list.setAdapter(contactsWrapper);
        ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);
        manager = getManager(ConversationManager.class);
        loading.setRefreshing(true);
        // The first request goes out here with the event's default page and order, so event is
        // non-null before any menu or load-more callback uses it.
        EventBus.getDefault().post(event = new LoadFilterResultEvent());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final LoadFilterResultEvent event){
        FriendLogic logic = getLogic(FriendLogic.class);
        final int pageNum = event.getPageNum();
        // The intent must carry a bundle named "bundle" holding a serializable "params" map. Each
        // request also sends all keys loaded by FriendLogic, along with the current order and
        // page.
        manager.getFilterResult((HashMap)getIntent().getBundleExtra("bundle").getSerializable("params"),event.getOrderStatement(),pageNum,logic.loadAllKeys(), new com.WellaRel.YuTang.net.thread.Callback<List<Contacts>>() {
            @Override
            protected void onSucceed(List<Contacts> list) {
                // A first page means the list has been replaced. Any earlier selection is
                // therefore cleared, and the next button is disabled through
                // NotifyButtonEvent(false).
                if(pageNum == 1){
                    loading.setRefreshing(false);
                    Memory.selectContacts.clear();
                    EventBus.getDefault().post(new NotifyButtonEvent(false));
                    contactsAdapter.setContacts(list);
                    contactsWrapper.notifyDataSetChanged();
                    if(list.isEmpty()){
                        Alert.showToast(FilterResultActivity.this,"暂无数据");
                    }
                }else{
                    contactsAdapter.addContacts(list);
                    // The number of rows that arrived is passed back to the wrapper, which ends
                    // this load-more cycle.
                    contactsWrapper.onLoadMoreComplete(list.size());
                }
            }

            @Override
            protected void onError(Object errorMsg) {
                // On a first-page failure the spinner stops and the old rows are redrawn. A later
                // page only marks the load-more footer as failed.
                if(pageNum == 1){
                    loading.setRefreshing(false);
                    contactsWrapper.notifyDataSetChanged();
                }else{
                    contactsWrapper.onLoadMoreError();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyContactsItemEvent event){
        if(contactsWrapper!=null) {
            // Adapter positions are shifted by the header count; for example, item 4 with one
            // header is redrawn at wrapper row 5.
            contactsWrapper.notifyItemChanged(event.getPosition() +contactsWrapper.getHeadersCount());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyButtonEvent event){
        if(event.isClickable()){
            nextText.setTextColor(blue);
            // The label shows the selection size; with 3 contacts selected it reads as the next
            // label followed by (3).
            nextText.setText("下一步("+Memory.selectContacts.size()+")");
        }else{
            nextText.setTextColor(gray);
            nextText.setText("下一步");
        }
        next.setEnabled(event.isClickable());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection lives in the shared Memory and would otherwise still be there on the next
        // visit.
        Memory.selectContacts.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plus, menu);
        // Both items are kept so that entering or leaving invite mode can swap which one is
        // visible.
        plus = menu.findItem(R.id.plus);
        cancel = menu.findItem(R.id.cancel_invite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.patch_invite) {
            // Mode 1 is invite mode. It widens the divider's left offset to 105dp, shows the next
            // button, and redraws every row; cancel_invite below reverses each of these steps.
            contactsAdapter.setMode(1);
            itemDecoration.setLeftOffset(DensityUtils.dp2px(this,105));
            next.setVisibility(View.VISIBLE);
            contactsWrapper.notifyDataSetChanged();
            cancel.setVisible(true);
            plus.setVisible(false);
            return true;
        }else if(item.getItemId() == R.id.cancel_invite){
            contactsAdapter.setMode(0);
            itemDecoration.setLeftOffset(DensityUtils.dp2px(this,65));
            next.setVisibility(View.GONE);
            contactsWrapper.notifyDataSetChanged();
            plus.setVisible(true);
            cancel.setVisible(false);
            return true;
        }else if(item.getItemId() == R.id.order){
            event.setPageNum(1);
            // Flips the sort order, then labels the item with the opposite choice. For example,
            // once the order is "LastTime DESC", the title offers ascending order.
            event.setOrderStatement();
            if(event.getOrderStatement().equals("LastTime DESC")){
                item.setTitle("顺序");
            }else{
                item.setTitle("倒序");
            }
            // The paging state is stepped back and the rows are emptied before page 1 is requested
            // again. The spinner always shows here, because the page was just set to 1.
            contactsWrapper.prePage();
            contactsAdapter.clear();
            contactsWrapper.notifyDataSetChanged();
            if(event.getPageNum() == 1){loading.setRefreshing(true);}
            EventBus.getDefault().post(event);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
