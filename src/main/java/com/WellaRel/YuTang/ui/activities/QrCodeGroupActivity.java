/*
 * Lists the QR code media groups for one app and opens a group's contents when a row is tapped.
 * The appID from the launching intent drives both the fetch and what is passed on. onCreate builds
 * the list, shows the spinner and posts a MediaGroupEvent; its ASYNC subscriber asks
 * ConversationManager for "Qrcode" groups and the callback fills the adapter and hides the
 * spinner.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.MediaGroup;
import com.WellaRel.YuTang.events.MediaGroupEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.QrCodeAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeGroupActivity extends BaseActivity {

    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    @BindView(R.id.list)
    RecyclerView list;

    private QrCodeAdapter adapter;

    /**
     * Looks up the tapped group by position and forwards its ID and name together with the
     * incoming appID; "group" marks where QrCodeActivity was opened from.
     */
    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            MediaGroup mediaGroup = (MediaGroup) adapter.getItem(position);
            Intent intent = new Intent(QrCodeGroupActivity.this, QrCodeActivity.class);
            intent.putExtra("appID", getIntent().getStringExtra("appID"));
            intent.putExtra("groupID", mediaGroup.getID());
            intent.putExtra("title", mediaGroup.getName());
            intent.putExtra("from", "group");
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        ButterKnife.bind(this);
        // Pull-to-refresh is turned off; the layout only serves as a loading indicator set on and
        // off in code.
        loading.setEnabled(false);
        adapter = new QrCodeAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemDecoration(this, DividerItemDecoration.VERTICAL, DensityUtil.dp2px(this, 15)));
        list.setAdapter(adapter);
        ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);
        loading.setRefreshing(true);
        // Handled by the ASYNC subscriber below, so the network request starts off the main
        // thread.
        EventBus.getDefault().post(new MediaGroupEvent());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MediaGroupEvent event){
        ConversationManager manager = getManager(ConversationManager.class);
        manager.getMediaGroups(getIntent().getStringExtra("appID"), "Qrcode", new Callback<List<MediaGroup>>() {
            @Override
            protected void onSucceed(List<MediaGroup> mediaGroups) {
                loading.setRefreshing(false);
                // Appends the groups to the adapter; with no refresh path this runs once per
                // screen.
                adapter.addItems(mediaGroups);
            }

            @Override
            protected void onError(Object data) {
                // On failure the spinner stops and the list simply stays empty; no message is
                // shown.
                loading.setRefreshing(false);
            }
        });
    }
}
