/*
 * Edit screen for reply groups. Two RecyclerView pages mirror the used and repository lists, and
 * the repository page is added only for admin users. Adding or renaming goes through ReplyDialog
 * and HandleReplyGroupEvent, deleting through DelReplyGroupEvent, and reordering through
 * ReplyIndexEvent. Each background handler picks its adapter and public flag from the current tab
 * and calls CommonManager; on success it either asks for a full reload with LoadReplysEvent or
 * posts NotifyItemEvent or NotifyReplyRmEvent so ReplyActivity updates too. The back key is
 * swallowed, so the screen is left through the "完成" menu item.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.NotifyItemEvent;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.events.DelReplyGroupEvent;
import com.WellaRel.YuTang.events.HandleReplyGroupEvent;
import com.WellaRel.YuTang.events.LoadReplysEvent;
import com.WellaRel.YuTang.events.NotifyReplyEvent;
import com.WellaRel.YuTang.events.NotifyReplyRmEvent;
import com.WellaRel.YuTang.events.ReplyIndexEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.PagerAdapter;
import com.WellaRel.YuTang.ui.adapters.ReplyAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;
import com.WellaRel.YuTang.ui.adapters.touchhelper.SimpleItemTouchHelperCallback;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.ReplyDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapters' drag starter, so a drag is passed to the touch helper of the visible page.
 */
public class ReplyEditActivity extends BaseActivity implements OnStartDragListener {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pages)
    ViewPager pages;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_normal)
    RelativeLayout bottomNormal;

    private RecyclerView usedEdit;
    private RecyclerView repositoryEdit;
    private ReplyAdapter mUsedEditAdapter;
    private ReplyAdapter mRepositoryEditAdapter;
    private ItemTouchHelper mUsedItemTouchHelper;
    private ItemTouchHelper mRepositoryItemTouchHelper;

    private PagerAdapter mPagerAdapter;
    private List<View> mViews;
    private ReplyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_edit);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Builds both lists in code, seeds them from Memory, then wires click and drag handling.
     */
    private void initViews() {
        setSupportActionBar(toolbar);
        mViews = new ArrayList<View>();
        mUsedEditAdapter = new ReplyAdapter(this, this);
        mRepositoryEditAdapter = new ReplyAdapter(this, this);
        usedEdit = new RecyclerView(this);
        usedEdit.setAdapter(mUsedEditAdapter);
        usedEdit.setLayoutManager(new LinearLayoutManager(this));
        usedEdit.addItemDecoration(new ItemDecoration(this, 1, 0));
        repositoryEdit = new RecyclerView(this);
        repositoryEdit.setAdapter(mRepositoryEditAdapter);
        repositoryEdit.setLayoutManager(new LinearLayoutManager(this));
        repositoryEdit.addItemDecoration(new ItemDecoration(this, 1, 0));
        mUsedEditAdapter.addReplies(Memory.used);
        mRepositoryEditAdapter.addReplies(Memory.repository);
        mViews.add(usedEdit);
        // Non-admin users get only page 0, so the current-tab checks below always resolve to the
        // used adapter for them.
        if (App.getInstance().getUser_2().getIsAdmin())
            mViews.add(repositoryEdit);
        mPagerAdapter = new PagerAdapter(this, mViews);
        pages.setAdapter(mPagerAdapter);
        tabs.setupWithViewPager(pages);
        // Opens the page chosen in ReplyActivity; ViewPager clamps an index past the last page, so
        // a non-admin asking for page 1 gets page 0.
        pages.setCurrentItem(getIntent().getIntExtra("page", 0), false);
        // A used-group click opens that group's shortcut editor with its title and ID; the
        // repository handler below also sets isPublic to true.
        ItemClickSupport.addTo(usedEdit).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(ReplyEditActivity.this, ShortcutReplyEditActivity.class);
                Reply reply = mUsedEditAdapter.getItem(position);
                intent.putExtra("title", reply.getTitle());
                intent.putExtra("groupID", reply.getID());
                startActivity(intent);
            }
        });
        ItemClickSupport.addTo(repositoryEdit).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(ReplyEditActivity.this, ShortcutReplyEditActivity.class);
                Reply reply = mRepositoryEditAdapter.getItem(position);
                intent.putExtra("title", reply.getTitle());
                intent.putExtra("isPublic", true);
                intent.putExtra("groupID", reply.getID());
                startActivity(intent);
            }
        });
        // Each list gets its own ItemTouchHelper so onStartDrag can choose the one attached to the
        // visible list.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mUsedEditAdapter, false, false);
        mUsedItemTouchHelper = new ItemTouchHelper(callback);
        mUsedItemTouchHelper.attachToRecyclerView(usedEdit);
        ItemTouchHelper.Callback callback2 = new SimpleItemTouchHelperCallback(mRepositoryEditAdapter, false, false);
        mRepositoryItemTouchHelper = new ItemTouchHelper(callback2);
        mRepositoryItemTouchHelper.attachToRecyclerView(repositoryEdit);
    }

    /**
     * The dialog is built once and reused, both for adding here and for editing from the context
     * menu.
     */
    @OnClick(R.id.add)
    public void onViewClicked() {
        if (dialog == null) {
            dialog = new ReplyDialog(this, ReplyDialog.TYPE.group);
            dialog.setOnSaveListener(saveListener);
        }
        dialog.show();
    }

    /**
     * Runs on a background thread. A null reply means a new group and a non-null reply means a
     * rename; in both cases the tab picks the adapter and the public flag.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final HandleReplyGroupEvent event) {
        final boolean isPublic;
        final ReplyAdapter adapter;
        if (pages.getCurrentItem() == 0) {
            adapter = mUsedEditAdapter;
            isPublic = false;
        } else {
            adapter = mRepositoryEditAdapter;
            isPublic = true;
        }
        final Reply localReply = event.getReply();
        CommonManager manager = getManager(CommonManager.class);
        if (localReply == null) {
            // The new group's index is the current count. With 3 groups it gets index 3, the end
            // of the list. On success the lists are reloaded rather than the group being inserted
            // locally.
            manager.newReplyGroup(event.getName(), adapter.getItemCount(), isPublic, new Callback<Object>() {
                @Override
                protected void onSucceed(Object o) {
                    EventBus.getDefault().post(new LoadReplysEvent());
                }

                @Override
                protected void onError(Object o) {

                }
            });
        } else {
            manager.updateReplyGroup(event.getName(), localReply.getID(), new Callback<Object>() {
                @Override
                protected void onSucceed(Object o) {
                    // A rename changes the local object in place and redraws the row chosen for
                    // the context menu. NotifyItemEvent lets ReplyActivity redraw its list as
                    // well.
                    localReply.setTitle(event.getName());
                    adapter.notifyItemChanged(adapter.getSelectPosition());
                    EventBus.getDefault().post(new NotifyItemEvent(isPublic, adapter.getSelectPosition()));
                }

                @Override
                protected void onError(Object o) {

                }
            });
        }
    }

    /**
     * Turns a dialog save into an event, so the network work in the ASYNC handler runs off the
     * main thread.
     */
    ReplyDialog.OnSaveListener saveListener = new ReplyDialog.OnSaveListener<Reply>() {
        @Override
        public void onSave(Reply localReply, String groupTitle, String groupExplain) {
            EventBus.getDefault().post(new HandleReplyGroupEvent(localReply, groupTitle, groupExplain));
        }
    };

    /**
     * Deletes a group chosen either by the event's reply or, when that is null, by the event's
     * position in the current tab's adapter.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final DelReplyGroupEvent event) {
        final ReplyAdapter adapter;
        final boolean isPublic;
        if (pages.getCurrentItem() == 0) {
            adapter = mUsedEditAdapter;
            isPublic = false;
        } else {
            adapter = mRepositoryEditAdapter;
            isPublic = true;
        }
        final Reply reply;
        if (event.getReply() != null)
            reply = event.getReply();
        else
            reply = adapter.getItem(event.getPosition());
        getManager(CommonManager.class).deleteReplyGroup(reply.getID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object o) {
                // On success the row leaves this adapter, ReplyActivity is told to drop it, and it
                // is taken out of the Memory list, so a later screen seeded from Memory does not
                // show it.
                adapter.remove(event.getPosition());
                EventBus.getDefault().post(new NotifyReplyRmEvent(isPublic, reply));
                if (!isPublic) {
                    Memory.used.remove(reply);
                } else {
                    Memory.repository.remove(reply);
                }
            }

            @Override
            protected void onError(Object o) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ReplyIndexEvent event) {
        // Sends the current page's IDs in their on-screen order, the order left by dragging.
        getManager(CommonManager.class).setReplyGroupIndex(pages.getCurrentItem() == 0 ? mUsedEditAdapter.getIDs() : mRepositoryEditAdapter.getIDs(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object o) {
                // A successful save reloads every list from the server.
                dismissDialog();
                EventBus.getDefault().post(new LoadReplysEvent());
            }

            @Override
            protected void onError(Object o) {
                dismissDialog();
                // On failure the current page is reset from Memory, which undoes the unsaved drag
                // order.
                if (pages.getCurrentItem() == 0)
                    mUsedEditAdapter.setReplies(Memory.used);
                else mRepositoryEditAdapter.setReplies(Memory.repository);
            }
        });
    }

    /**
     * Refills both adapters after a reload triggered by any of the handlers above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyReplyEvent event) {
        mUsedEditAdapter.setReplies(event.getUsed());
        mRepositoryEditAdapter.setReplies(event.getRepository());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (pages.getCurrentItem() == 0)
            mUsedItemTouchHelper.startDrag(viewHolder);
        else mRepositoryItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Edit and delete act on the adapter's selected position in the visible tab.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final ReplyAdapter adapter;
        if (pages.getCurrentItem() == 0)
            adapter = mUsedEditAdapter;
        else adapter = mRepositoryEditAdapter;
        switch (item.getItemId()) {
            case R.id.action_edit:
                if (dialog == null) {
                    dialog = new ReplyDialog(this, ReplyDialog.TYPE.group);
                    dialog.setOnSaveListener(saveListener);
                }
                // Pre-fills the dialog with the selected group, so its save carries a non-null
                // reply and takes the rename path.
                dialog.setContent(adapter.getItem(adapter.getSelectPosition()));
                dialog.show();
                break;
            case R.id.action_del:
                adapter.delReply();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply, menu);
        // Reuses the reply menu but relabels the edit item "完成"; selecting it closes this screen.
        menu.findItem(R.id.action_edit).setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                finish();
                break;
            case R.id.action_search:
                if (Memory.replies.isEmpty())
                    return true;
                startActivity(new Intent(this, SearchReplyActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, consuming it, so back does nothing here; every other key
        // goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
