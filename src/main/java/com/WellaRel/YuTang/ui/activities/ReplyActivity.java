/*
 * Shows reply groups in two swipeable tabs: an expandable list filled from Memory.used and another
 * filled from Memory.repository. EventBus events posted elsewhere keep both lists current.
 * Pull-to-refresh posts LoadReplysEvent, and the NotifyReplyEvent that answers it replaces both
 * lists and stops the spinner. Item-change and removal events touch only the list picked by the
 * event's public flag. Tapping a child shows its text in a dialog, and the edit menu item opens
 * ReplyEditActivity on the same tab index.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.NotifyItemEvent;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.events.LoadReplysEvent;
import com.WellaRel.YuTang.events.NotifyReplyEvent;
import com.WellaRel.YuTang.events.NotifyReplyRmEvent;
import com.WellaRel.YuTang.events.NotifyShortcutReplyRmEvent;
import com.WellaRel.YuTang.ui.adapters.ExpandableListViewAdapter;
import com.WellaRel.YuTang.ui.adapters.PagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab index 0 is the used list and index 1 the repository list; the edit screen receives this
 * index and relies on the same order.
 */
public class ReplyActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pages)
    ViewPager pages;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;

    /**
     * Both lists are built in code rather than found in the layout, and the pager adapter takes
     * them as pages.
     */
    private ExpandableListView used;
    private ExpandableListView repository;
    private ExpandableListViewAdapter mUsedAdapter;
    private ExpandableListViewAdapter mRepositoryAdapter;
    private PagerAdapter mPagerAdapter;
    private List<View> mViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_material);
        // Fills the @BindView fields from the layout set just above, so it must run before the
        // toolbar or pager is used.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mViews = new ArrayList<View>();
        used = new ExpandableListView(this);
        repository = new ExpandableListView(this);
        // Both lists share one child listener and one group listener; the listeners work only
        // through the parent argument, so they act on whichever list was tapped.
        used.setOnChildClickListener(onChildClickListener);
        repository.setOnChildClickListener(onChildClickListener);
        mUsedAdapter = new ExpandableListViewAdapter(this);
        mRepositoryAdapter = new ExpandableListViewAdapter(this);
        used.setAdapter(mUsedAdapter);
        repository.setAdapter(mRepositoryAdapter);
        // Seeds the adapters from Memory so the page shows data before any refresh answer arrives.
        mUsedAdapter.addItems(Memory.used);
        mRepositoryAdapter.addItems(Memory.repository);
        used.setOnGroupClickListener(onGroupClickListener);
        repository.setOnGroupClickListener(onGroupClickListener);
        // Only the repository list gets the custom divider drawables; the used list keeps the
        // default look.
        repository.setDivider(ContextCompat.getDrawable(this, R.drawable.divider));
        repository.setChildDivider(ContextCompat.getDrawable(this, R.drawable.divider));
        // The add order sets the tab indexes: used is page 0 and repository is page 1.
        mViews.add(used);
        mViews.add(repository);
        mPagerAdapter = new PagerAdapter(this, mViews);
        pages.setAdapter(mPagerAdapter);
        tabs.setupWithViewPager(pages);
        loading.setOnRefreshListener(refreshListener);
    }

    /**
     * Runs on the main thread so the adapter can be touched; a false public flag means the used
     * list and true means the repository list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyItemEvent event) {
        if (!event.isPublic())
            mUsedAdapter.notifyDataSetChanged();
        else mRepositoryAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyReplyRmEvent event) {
        if (!event.isPublic())
            mUsedAdapter.remove(event.getReply());
        else mRepositoryAdapter.remove(event.getReply());
    }

    /**
     * The reply to a refresh: it ends the spinner and swaps both lists wholesale, unlike the other
     * handlers, which update one list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyReplyEvent event) {
        loading.setRefreshing(false);
        mUsedAdapter.setItems(event.getUsed());
        mRepositoryAdapter.setItems(event.getRepository());
    }

    /**
     * Removes the given shortcut replies from the reply group in the one list chosen by the public
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyShortcutReplyRmEvent event) {
        if (!event.isPublic())
            mUsedAdapter.remove(event.getReply(), event.getShortcutReplies());
        else mRepositoryAdapter.remove(event.getReply(), event.getShortcutReplies());
    }

    /**
     * The spinner is not stopped here; it keeps turning until a NotifyReplyEvent arrives.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            EventBus.getDefault().post(new LoadReplysEvent());
        }
    };
    /**
     * Gives accordion behaviour: opening a group closes every other one. With three groups and
     * group 0 open, tapping group 1 expands 1, then collapses 0 and 2; tapping an open group just
     * collapses it.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                // 展开被选的分组
                parent.expandGroup(groupPosition);
                // 关闭其他分组
                int groupCount = parent.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        parent.collapseGroup(i);
                    }
                }
            }
            // Returning true consumes the click, so the list does not run its own expand toggle on
            // top of the one done here.
            return true;
        }
    };
    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent,
                                    View v, int groupPosition, int childPosition, long id) {
            // The cast requires every child in both adapters to be a ShortcutReply.
            final ShortcutReply shortcutReply = (ShortcutReply) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
            // Shows the reply's title and content with a "确定" button label and a null listener, so
            // the dialog only displays the text.
            alert.showDialog(shortcutReply.getTitle(), shortcutReply.getContent(), "确定", null, false);
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                Intent intent = new Intent(this, ReplyEditActivity.class);
                // Passes the visible tab index so the edit screen opens on the same list.
                intent.putExtra("page", pages.getCurrentItem());
                startActivity(intent);
                break;
            case R.id.action_search:
                // With no replies in Memory, search is not opened and the item counts as handled.
                if (Memory.replies.isEmpty())
                    return true;
                startActivity(new Intent(this, SearchReplyActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
