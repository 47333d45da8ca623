/*
 * Shows a paged contact list that is filtered by intent extras and lets an admin choose contacts
 * for a batch invite. A ContactsListViewModel built from a Filter supplies PagedLists; the
 * observer stops the spinner and hands each list to the adapter. Pull-to-refresh and the sort menu
 * item both ask the view model to invalidate its source, which leads to a new list and so back
 * through that observer. Batch mode switches the adapter mode and the divider offset and shows the
 * "next" card. EventBus events update single rows and the card's label from the shared
 * Memory.selectContacts set, which onDestroy empties.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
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
import com.WellaRel.YuTang.adapters.ContactsListAdapter;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.data.entity.Filter;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyContactsItemEvent;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utilities.InjectorUtil;
import com.WellaRel.YuTang.utils.DensityUtils;
import com.WellaRel.YuTang.viewmodels.ContactsListViewModel;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView contacts;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    @BindView(R.id.next)
    CardView next;
    @BindView(R.id.next_text)
    TextView nextText;

    private ColorStateList gray;
    private ColorStateList blue;

    private ContactsListAdapter contactsListAdapter;
    private ContactsListViewModel viewModel;

    /**
     * Kept so that entering and leaving batch mode can shift its left offset without re-adding it.
     */
    private ItemDecoration itemDecoration;
    /**
     * Both items are filled in onCreateOptionsMenu, and onOptionsItemSelected toggles their
     * visibility, so they rely on the menu having been created first.
     */
    private MenuItem plus;
    private MenuItem cancel;

    /**
     * Turns the spinner on and invalidates the data source; the spinner is turned off only when
     * the observer receives the new list.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loading.setRefreshing(true);
            viewModel.invalidateDataSource();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        ButterKnife.bind(this);

        contactsListAdapter = new ContactsListAdapter();

        // The Filter carries the "filterType" and "filter" extras into the view model factory;
        // missing extras pass through as null.
        Filter filter = new Filter();
        filter.setFilterType(getIntent().getStringExtra("filterType"));
        filter.setFilter(getIntent().getStringExtra("filter"));

        //InjectorUtil依赖注入，创建viewModel传入
        viewModel = ViewModelProviders.of(this, InjectorUtil.INSTANCE.provideContactsListViewModelFactory(filter)).get(ContactsListViewModel.class);
        // Bound to this activity's lifecycle, so lists arrive only while it is active; each one
        // both ends any refresh and replaces the adapter's contents.
        viewModel.getContactsList().observe(this, new Observer<PagedList<Contacts>>() {
            @Override
            public void onChanged(PagedList<Contacts> contacts) {
                loading.setRefreshing(false);
                contactsListAdapter.submitList(contacts);
            }
        });

        gray = ContextCompat.getColorStateList(this, R.color.light_text);
        blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);

        setTitle(getIntent().getStringExtra("title"));

        // Disabling change animations lets notifyItemChanged from NotifyContactsItemEvent rebind a
        // row in place without a cross-fade. The cast requires the RecyclerView's animator to be a
        // SimpleItemAnimator.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) contacts.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        // The divider starts at 65dp, the same offset normal mode restores later in
        // onOptionsItemSelected.
        contacts.addItemDecoration(itemDecoration = new ItemDecoration(this, 1, DensityUtil.dp2px(this, 65.0F)));
        loading.setOnRefreshListener(refreshListener);
        contacts.setAdapter(contactsListAdapter);
        // Shows the spinner until the first PagedList reaches the observer.
        loading.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyContactsItemEvent notifyContactsItemEvent) {
        // Guards against the event arriving before onCreate has created the adapter.
        if (contactsListAdapter != null) {
            contactsListAdapter.notifyItemChanged(notifyContactsItemEvent.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyButtonEvent notifyButtonEvent) {
        // When selection is possible, the label shows the current selection size, for example 3
        // chosen contacts gives "下一步(3)" in the primary color; otherwise the plain gray label is
        // shown.
        if (notifyButtonEvent.isClickable()) {
            nextText.setTextColor(blue);
            nextText.setText("下一步(" + Memory.selectContacts.size() + ")");
        } else {
            nextText.setTextColor(gray);
            nextText.setText("下一步");
        }
        // Enabling follows the same flag, so the card cannot be tapped while its label is gray.
        next.setEnabled(notifyButtonEvent.isClickable());
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // Only a "from" marker is passed; the chosen contacts stay in Memory.selectContacts, which
        // is still filled because this activity is not finished here.
        Intent intent = new Intent(this, InvitePatchActivity.class);
        intent.putExtra("from", "contact");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Memory.selectContacts outlives the activity, so it is emptied here to stop one screen's
        // selection from appearing in the next.
        Memory.selectContacts.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plus, menu);
        plus = menu.findItem(R.id.plus);
        cancel = menu.findItem(R.id.cancel_invite);
        MenuItem patchInvite = menu.findItem(R.id.patch_invite);
        // The batch-invite entry is shown only when the current user is an admin.
        patchInvite.setVisible(App.getInstance().getUser_2().getIsAdmin());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.patch_invite) {
            // Mode 1 is batch selection: the divider moves to 105dp to clear the wider rows, the
            // "next" card appears, and the cancel item replaces plus.
            contactsListAdapter.setMode(1);
            itemDecoration.setLeftOffset(DensityUtils.dp2px(this, 105.0F));
            next.setVisibility(View.VISIBLE);
            cancel.setVisible(true);
            plus.setVisible(false);
            return true;
        }
        if (item.getItemId() == R.id.cancel_invite) {
            // Mode 0 reverses every step of batch mode, back to 65dp, a hidden card and the plus
            // item.
            contactsListAdapter.setMode(0);
            itemDecoration.setLeftOffset(DensityUtils.dp2px(this, 65.0F));
            next.setVisibility(View.GONE);
            plus.setVisible(true);
            cancel.setVisible(false);
            return true;
        }
        if (item.getItemId() == R.id.order) {
            loading.setRefreshing(true);
            // The item's title holds the sort state. While it reads 顺序, a tap relabels it 倒序 and
            // reloads in ascending order, and the next tap does the reverse.
            if (item.getTitle().equals("顺序")) {
                item.setTitle("倒序");
                viewModel.invalidateDataSourceByAsc();
            } else {
                item.setTitle("顺序");
                viewModel.invalidateDataSourceByDesc();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
