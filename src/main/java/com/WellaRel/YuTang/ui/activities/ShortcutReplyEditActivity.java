/*
 * Edits the shortcut replies of one group. It lists them in a RecyclerView with drag reordering,
 * lets the user add or edit one through a ReplyDialog, and moves or deletes the items recorded in
 * Memory.selectMedias. UI actions only post EventBus events. The ASYNC subscribers below build the
 * server request through CommonManager. On success they update the adapter, the shared Memory
 * lists and the button state, or post LoadReplysEvent to reload. The group and its sibling groups
 * come from Memory.used or Memory.repository depending on the isPublic intent extra, and groupID
 * identifies the group in every request.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.NotifyItemEvent;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.events.DelReplyEvent;
import com.WellaRel.YuTang.events.HandleReplyEvent;
import com.WellaRel.YuTang.events.LoadReplysEvent;
import com.WellaRel.YuTang.events.MoveReplyEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyReplyEvent;
import com.WellaRel.YuTang.events.NotifyShortcutReplyRmEvent;
import com.WellaRel.YuTang.events.ShortcutReplyIndexEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.ShortcutReplyAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;
import com.WellaRel.YuTang.ui.adapters.touchhelper.SimpleItemTouchHelperCallback;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.ReplyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortcutReplyEditActivity extends BaseActivity implements OnStartDragListener {

    @BindView(R.id.move)
    ImageView move;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.add)
    Button add;
    @BindView(R.id.shortcut_replies)
    RecyclerView shortcutReplies;

    /**
     * Group being edited, looked up in Memory by groupID. It may be null, and the list is only
     * filled from it when it is not.
     */
    private Reply reply;
    private ReplyDialog dialog;
    private ShortcutReplyAdapter adapter;
    /**
     * Every other group of the same kind, either used or repository. It is index-aligned with
     * groupNames, so the index chosen in the move dialog maps straight to a target group.
     */
    private List<Reply> groups;
    private String[] groupNames;
    private String groupID;
    /**
     * Chooses which Memory collection this screen reads (repository when true, used otherwise) and
     * is passed on in notification events.
     */
    private boolean isPublic;

    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_reply_edit);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        isPublic = getIntent().getBooleanExtra("isPublic", false);
        groupID = getIntent().getStringExtra("groupID");
        groups = new ArrayList<>();

        // The current group is skipped so it is never offered as a move target. For example, with
        // groups A, B and C and the groupID of B, groups becomes [A, C].
        if (!isPublic) {
            reply = Memory.findUsed(groupID);

            for (Reply reply : Memory.used) {
                if (!TextUtils.equals(reply.getID(), groupID)) {
                    groups.add(reply);
                }
            }
        } else {
            reply = Memory.findRepository(groupID);

            for (Reply reply : Memory.repository) {
                if (!TextUtils.equals(reply.getID(), groupID)) {
                    groups.add(reply);
                }
            }
        }

        groupNames = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            groupNames[i] = groups.get(i).getTitle();
        }

        add.setText("新建快捷回复");

        // The activity is passed as the OnStartDragListener, so a drag started inside the adapter
        // reaches onStartDrag and the ItemTouchHelper attached below.
        adapter = new ShortcutReplyAdapter(this, this);
        shortcutReplies.setAdapter(adapter);
        shortcutReplies.setLayoutManager(new LinearLayoutManager(this));
        shortcutReplies.addItemDecoration(new ItemDecoration(this, 1, 0));

        if (reply != null) {
            adapter.addItems(reply.getShortcutReplyList());
        }

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, false, false);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(shortcutReplies);

        // Sets the initial enabled state of move and delete from whether any items are already
        // selected in the shared Memory.selectMedias.
        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply, menu);
        menu.findItem(R.id.action_edit).setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                startActivity(new Intent(this, ReplyActivity.class));
                break;
            case R.id.action_search:
                // With no replies in Memory the search screen is not opened, and true is returned
                // without calling super.
                if (Memory.replies.isEmpty()) {
                    return true;
                } else {
                    startActivity(new Intent(this, SearchReplyActivity.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // One dialog is created lazily and shared by add and edit. Edit fills it with the
                // adapter's selected item before showing it.
                if (dialog == null) {
                    dialog = new ReplyDialog(this, ReplyDialog.TYPE.reply);
                    dialog.setOnSaveListener(saveListener);
                }
                dialog.setContent(adapter.getItem(adapter.getSelectPosition()));
                dialog.show();
                break;
            case R.id.action_del:
                adapter.delReply();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @OnClick({R.id.move, R.id.delete, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.move:
                // The user picks from groupNames, and which is the matching index into groups.
                // That group's ID is posted as the move target, while a progress dialog stays up
                // until the move callback dismisses it.
                alert.showDialog("移动分组", groupNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog("正在移动...");
                        EventBus.getDefault().post(new MoveReplyEvent(groups.get(which).getID()));
                    }
                });
                break;
            case R.id.delete:
                // Positions come from each selected item's own record of its adapter position and
                // are handed to the DelReplyEvent handler.
                int[] positions = new int[Memory.selectMedias.size()];
                for (int i = 0; i < Memory.selectMedias.size(); i++) {
                    positions[i] = Memory.selectMedias.get(i).getSelectPosition();
                }

                EventBus.getDefault().post(new DelReplyEvent(true, positions));
                break;
            case R.id.add:
                if (dialog == null) {
                    dialog = new ReplyDialog(this, ReplyDialog.TYPE.reply);
                    dialog.setOnSaveListener(saveListener);
                }
                dialog.show();
                break;
        }
    }

    /**
     * Forwards every save to the ASYNC HandleReplyEvent subscriber, so the network request is made
     * off the dialog's click path.
     */
    ReplyDialog.OnSaveListener saveListener = new ReplyDialog.OnSaveListener<ShortcutReply>() {
        @Override
        public void onSave(ShortcutReply shortcutReply, String text, String content) {
            EventBus.getDefault().post(new HandleReplyEvent(shortcutReply, text, content));
        }
    };

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(HandleReplyEvent event) {
        final ShortcutReply shortcutReply = event.getReply();

        CommonManager client = getManager(CommonManager.class);

        // A null reply means create. The new item is sent with the current item count as its
        // index, so three existing items give index 3. The list is then refreshed by a reload
        // through LoadReplysEvent rather than by inserting locally.
        if (shortcutReply == null) {
            client.newReply(groupID, event.getName(), event.getContent(), adapter.getItemCount(), new Callback<Object>() {
                @Override
                protected void onSucceed(Object result) {
                    EventBus.getDefault().post(new LoadReplysEvent());
                }

                @Override
                protected void onError(Object result) {

                }
            });
        } else {
            // Editing keeps the same ID. After the server accepts, the local object is updated in
            // place and only the selected row is redrawn, then NotifyItemEvent reports the change.
            client.updateReply(groupID, shortcutReply.getID(), event.getName(), event.getContent(), new Callback<Object>() {
                @Override
                protected void onSucceed(Object result) {
                    shortcutReply.setTitle(event.getName());
                    shortcutReply.setContent(event.getContent());
                    adapter.notifyItemChanged(adapter.getSelectPosition());

                    EventBus.getDefault().post(new NotifyItemEvent(isPublic));
                }

                @Override
                protected void onError(Object result) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The selection lives in shared static state, so it is emptied here to keep it from
        // carrying over to the next screen that reads it.
        Memory.selectMedias.clear();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MoveReplyEvent event) {
        // Move works on the current selection rather than on data in the event, reading positions
        // the same way the delete button does.
        int[] posisitons = new int[Memory.selectMedias.size()];
        for (int i = 0; i < Memory.selectMedias.size(); i++) {
            posisitons[i] = Memory.selectMedias.get(i).getSelectPosition();
        }

        StringBuilder sb = new StringBuilder();
        final List<ShortcutReply> replys = new ArrayList<>();
        for (int pos : posisitons) {
            ShortcutReply shortcutReply = adapter.getItem(pos);
            sb.append(shortcutReply.getID());
            sb.append(",");

            replys.add(shortcutReply);
        }
        // Drops the trailing comma so ids a and b are sent as "a,b". This assumes at least one
        // item was selected.
        sb.deleteCharAt(sb.lastIndexOf(","));

        CommonManager client = getManager(CommonManager.class);
        client.moveReply(groupID, sb.toString(), event.getTargetGroupID(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                // Only the moved items leave the selection. The button state is then recomputed
                // from what remains, and the list is reloaded because the moved items now belong
                // to another group.
                Memory.selectMedias.removeAll(replys);

                EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
                EventBus.getDefault().post(new LoadReplysEvent());

                dismissDialog();
            }

            @Override
            protected void onError(Object result) {
                dismissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final DelReplyEvent event) {
        int[] positions = event.getPositions();

        StringBuilder sb = new StringBuilder();
        final List<ShortcutReply> replys = new ArrayList<>();
        for (int pos : positions) {
            ShortcutReply shortcutReply = adapter.getItem(pos);
            sb.append(shortcutReply.getID());
            sb.append(",");

            replys.add(shortcutReply);
        }
        sb.deleteCharAt(sb.lastIndexOf(","));

        CommonManager manager = getManager(CommonManager.class);
        manager.deleteReply(groupID, sb.toString(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                // Removal is applied to the adapter, the shared selection and the group's own list
                // in Memory. Then NotifyShortcutReplyRmEvent carries the group and the removed
                // items to other listeners.
                adapter.remove(event.getPositions());
                Memory.selectMedias.removeAll(replys);

                reply.getShortcutReplyList().removeAll(replys);
                EventBus.getDefault().post(new NotifyShortcutReplyRmEvent(isPublic, reply, replys));

                EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
            }

            @Override
            protected void onError(Object result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ShortcutReplyIndexEvent event) {
        CommonManager client = getManager(CommonManager.class);
        // Sends the adapter's current ID order, including any drag, as the new order of the group.
        client.setReplyIndex(groupID, adapter.getIDs(), new Callback<Object>() {
            @Override
            protected void onSucceed(Object result) {
                dismissDialog();

                EventBus.getDefault().post(new LoadReplysEvent());
            }

            @Override
            protected void onError(Object result) {
                dismissDialog();

                // On failure the rows are reset from the group's stored list, undoing the
                // reordering shown on screen.
                adapter.setItems(reply.getShortcutReplyList());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyReplyEvent event) {
        if (!isPublic) {
            if (reply != null) {
                // Looks the group up again by ID instead of reusing reply, so the adapter shows
                // the list from whatever object Memory now holds for that group.
                adapter.setItems(Memory.findUsed(reply.getID()).getShortcutReplyList());
            }
        } else {
            if (reply != null) {
                adapter.setItems(Memory.findRepository(reply.getID()).getShortcutReplyList());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyButtonEvent event) {
        // Move and delete share one clickable flag, which every sender derives from whether the
        // selection is empty.
        move.setEnabled(event.isClickable());
        delete.setEnabled(event.isClickable());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called through the OnStartDragListener given to the adapter. It hands the row to the
        // ItemTouchHelper so a manual drag starts.
        mItemTouchHelper.startDrag(viewHolder);
    }

}
