/*
 * Lets the user choose tags for a client, for a conversation, or for a caller that wants the
 * result back, depending on the "type" intent extra. The tag IDs already applied come from a
 * ClientTag list for clients, or from a comma-separated "tags" string otherwise, and they seed the
 * full tag grid. Tag groups load through a LoadTagsEvent then SetTagEvent pair, while
 * SelectTagEvent and RemoveTagEvent keep the selected list and the grid in step. Saving joins the
 * selected tags into comma-separated strings and either sends them through CommonManager or posts
 * NotifyTagsEvent.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.ClientTag;
import com.WellaRel.YuTang.domain.LoadTagsEvent;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.events.NotifyClientEvent;
import com.WellaRel.YuTang.events.NotifyTagsEvent;
import com.WellaRel.YuTang.events.RemoveTagEvent;
import com.WellaRel.YuTang.events.SelectTagEvent;
import com.WellaRel.YuTang.events.SetClientTagEvent;
import com.WellaRel.YuTang.events.SetConversationTagEvent;
import com.WellaRel.YuTang.events.SetTagEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.ui.adapters.SelectTagAdapter;
import com.WellaRel.YuTang.ui.adapters.TagAdapter;
import com.WellaRel.YuTang.ui.views.MarginDecoration;
import com.WellaRel.YuTang.ui.views.TagLayoutManager;
import com.WellaRel.YuTang.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagsActivity extends BaseActivity {

    @BindView(R.id.tags)
    RecyclerView tags;
    @BindView(R.id.tags_selected)
    RecyclerView tagsSelected;

    private GridLayoutManager layoutManager;
    /**
     * IDs of the tags already applied when the screen opens. It stays null when the "tags" extra
     * is empty, and TagAdapter uses it to mark preselected tags.
     */
    private String[] tagIDs;
    /**
     * Holds the tags currently chosen; every save path reads its items in order.
     */
    private SelectTagAdapter selectTagAdapter;
    private TagAdapter tagAdapter;
    private CommonManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tags);
        ButterKnife.bind(this);
        // Four columns; the same manager is handed to TagAdapter when that adapter is built.
        layoutManager = new GridLayoutManager(this, 4);
        tags.setLayoutManager(layoutManager);
        tags.addItemDecoration(new MarginDecoration(DensityUtils.dp2px(this, 4)));
        tags.setHasFixedSize(true);
        tagsSelected.setLayoutManager(new TagLayoutManager(this, 4));
        tagsSelected.addItemDecoration(new MarginDecoration(DensityUtils.dp2px(this, 4)));
        tagsSelected.setHasFixedSize(true);
        selectTagAdapter = new SelectTagAdapter(this);
        tagsSelected.setAdapter(selectTagAdapter);
        // For clients, the IDs come from the serialized ClientTag list. For other types they come
        // from a string such as "3,7,12", which split turns into three IDs.
        if ("client".equals(getIntent().getStringExtra("type"))) {
            List<ClientTag> clientTags = (List<ClientTag>) getIntent().getBundleExtra("bundle").getSerializable("tags");
            tagIDs = new String[clientTags.size()];
            for (int i = 0; i < clientTags.size(); i++) {
                tagIDs[i] = clientTags.get(i).getID();
            }
        } else {
            String tags = getIntent().getStringExtra("tags");
            if (!TextUtils.isEmpty(tags))
                tagIDs = tags.split(",");
        }
        manager = getManager(CommonManager.class);
        // The grid adapter is created only when SetTagEvent arrives, so tagAdapter is null until
        // then.
        EventBus.getDefault().post(new LoadTagsEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTagEvent event) {
        selectTagAdapter.addTag(event.getTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveTagEvent event) {
        selectTagAdapter.removeTag(event.getTag());
        // A removal is applied to both adapters, so the tag leaves the selected list and the grid
        // drops its mark.
        tagAdapter.removeTag(event.getTag());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadTagsEvent event) {
        // Reads tag groups from the logged-in user in the background and hands them to the main
        // thread through SetTagEvent.
        EventBus.getDefault().post(new SetTagEvent(App.getInstance().getUser_2().getTagGroups()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetTagEvent event) {
        tagAdapter = new TagAdapter(this, layoutManager, event.getGroups(), tagIDs);
        tags.setAdapter(tagAdapter);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SetClientTagEvent event) {
        // Joins IDs and titles with commas and sums each tag's quotient. Selecting tags with IDs 1
        // and 3, titles A and B, and quotients 2 and 5 sends "1,3", "A,B" and 7. With nothing
        // selected it sends two empty strings and 0.
        StringBuilder tagIDs = new StringBuilder(), tagTitles = new StringBuilder();
        int quotient = 0;
        for (int i = 0; i < selectTagAdapter.getItemCount(); i++) {
            Tag tag = selectTagAdapter.getItem(i);
            quotient += tag.getQuotient();
            tagIDs.append(tag.getID());
            tagTitles.append(tag.getTitle());
            if (i < selectTagAdapter.getItemCount() - 1) {
                tagIDs.append(",");
                tagTitles.append(",");
            }
        }
        // Client and app IDs come from intent extras. On success, NotifyClientEvent is posted
        // before the screen closes; on failure the screen stays open.
        manager.setClientTag(tagIDs.toString(), tagTitles.toString(), quotient, getIntent().getStringExtra("clientID"),
                getIntent().getStringExtra("appID"), new com.WellaRel.YuTang.net.thread.Callback<Object>() {
                    @Override
                    protected void onSucceed(Object obj) {
                        dismissDialog();
                        EventBus.getDefault().post(new NotifyClientEvent());
                        finish();
                    }

                    @Override
                    protected void onError(Object obj) {
                        dismissDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SetConversationTagEvent event) {
        StringBuilder tagIDs = new StringBuilder(), tagTitles = new StringBuilder();
        for (int i = 0; i < selectTagAdapter.getItemCount(); i++) {
            Tag tag = selectTagAdapter.getItem(i);
            tagIDs.append(tag.getID());
            tagTitles.append(tag.getTitle());
            if (i < selectTagAdapter.getItemCount() - 1) {
                tagIDs.append(",");
                tagTitles.append(",");
            }
        }
        // Only the joined ID string and the "sessionID" extra are sent; on success the screen
        // closes.
        manager.setConversationTag(tagIDs.toString(), getIntent().getStringExtra("sessionID"),
                new com.WellaRel.YuTang.net.thread.Callback<Object>() {
                    @Override
                    protected void onSucceed(Object obj) {
                        dismissDialog();
                        finish();
                    }

                    @Override
                    protected void onError(Object obj) {
                        dismissDialog();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Client and conversation saves go through async handlers because they call the
            // server. Any other type posts the joined strings in NotifyTagsEvent and closes at
            // once.
            if ("client".equals(getIntent().getStringExtra("type"))) {
                EventBus.getDefault().post(new SetClientTagEvent());
            } else if ("conversation".equals(getIntent().getStringExtra("type"))) {
                EventBus.getDefault().post(new SetConversationTagEvent());
            } else {
                StringBuilder tagIDs = new StringBuilder(), tagTitles = new StringBuilder();
                for (int i = 0; i < selectTagAdapter.getItemCount(); i++) {
                    Tag tag = selectTagAdapter.getItem(i);
                    tagIDs.append(tag.getID());
                    tagTitles.append(tag.getTitle());
                    if (i < selectTagAdapter.getItemCount() - 1) {
                        tagIDs.append(",");
                        tagTitles.append(",");
                    }
                }
                EventBus.getDefault().post(new NotifyTagsEvent(tagIDs.toString(), tagTitles.toString()));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
