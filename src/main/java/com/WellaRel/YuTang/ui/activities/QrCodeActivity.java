/*
 * Shows a paged list of QR codes for the group and app given in the intent, and routes a tapped
 * code according to the "from" extra. One MediaEvent drives the ConversationManager fetch on an
 * EventBus background thread; onCreate posts it, and the load-more listener reposts it with a new
 * page number. For "edit" and "check" the list is narrowed to the current user's permanent codes
 * that App does not already have, and a create button appears when the user has none. Other
 * callers get the server's list for the search string unchanged. Page 1 replaces the adapter
 * items, while later pages append through the RecyclerWrapper.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.events.CreateQrCodeEvent;
import com.WellaRel.YuTang.events.MediaEvent;
import com.WellaRel.YuTang.events.NotifyQrCodeEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.ui.adapters.QrCodeAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerWrapper;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;
    @BindView(R.id.new_qrCode)
    Button newQrCode;
    private QrCodeAdapter adapter;
    private RecyclerWrapper wrapper;
    private MediaEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        // Pull-to-refresh is turned off; the layout serves only as a loading spinner that is
        // switched on and off in code.
        loading.setEnabled(false);
        adapter = new QrCodeAdapter(this);
        // The RecyclerView gets the wrapper, not the adapter, so change notifications and
        // load-more state go through the wrapper.
        wrapper = new RecyclerWrapper(adapter).setOnLoadMoreListener(moreListener);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemDecoration(this, RecyclerView.VERTICAL, DensityUtil.dp2px(this, 15)));
        list.setAdapter(wrapper);
        ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);
        loading.setRefreshing(true);
        // Starts at page 1, and a missing groupID extra becomes "0". The event is kept in a field
        // so load-more can reuse it.
        event = new MediaEvent(1, String.valueOf(getIntent().getIntExtra("groupID", 0)));
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MediaEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        final int pageNum = event.getPageNum();
        // The "from" extra is required here. Only "edit" and "check" use getMediasAll, which takes
        // no search string.
        if (getIntent().getStringExtra("from").equals("edit") || getIntent().getStringExtra("from").equals("check")) {
            manager.getMediasAll("Qrcode", getIntent().getStringExtra("appID"), pageNum, event.getGroupID(), new com.WellaRel.YuTang.net.thread.Callback<List<Media>>() {
                @Override
                protected void onSucceed(List<Media> medias) {
                    // Only the current user's permanent QR codes are shown here
                    List<Media> mediaList = new ArrayList<>();
                    for (Media media : medias) {
                        if (App.getInstance().getUser_2().getUserID().equals(media.getRelationUserID()) && "QR_LIMIT_SCENE".equals(media.getQrcodeType())) {
                            mediaList.add(media);
                        }
                    }
                    // The first filter pass decides the button, which appears only when the user
                    // owns no permanent code at all. The second pass also drops codes App already
                    // has. Example: with two such codes and one already held, the button stays
                    // hidden and one code is listed. With both held, the button stays hidden,
                    // nothing is listed and the 暂无数据 toast shows.
                    if (pageNum == 1) {
                        loading.setRefreshing(false);
                        if (mediaList.isEmpty()) {
                            newQrCode.setVisibility(View.VISIBLE);
                        } else {

                            mediaList.clear();

                            for (Media media : medias) {
                                if (App.getInstance().getUser_2().getUserID().equals(media.getRelationUserID())
                                        && "QR_LIMIT_SCENE".equals(media.getQrcodeType())
                                        && !App.getInstance().has(media)) {
                                    mediaList.add(media);
                                }
                            }

                        }
                        adapter.setItems(mediaList);
                        wrapper.notifyDataSetChanged();
                        if (mediaList.isEmpty()) {
                            Alert.showToast(QrCodeActivity.this, "暂无数据");
                        }
                    } else {
                        // Later pages also drop held codes, but the wrapper is told the size of
                        // the user-filtered list before that step.
                        List<Media> pageList = new ArrayList<>();
                        for (Media media : mediaList) {
                            if (!App.getInstance().has(media)) {
                                pageList.add(media);
                            }
                        }
                        adapter.addItems(pageList);
                        wrapper.onLoadMoreComplete(mediaList.size());
                    }
                }

                @Override
                protected void onError(Object reason) {
                    // A first-page failure only stops the spinner and refreshes the list; a
                    // failure on a later page is reported to the wrapper.
                    if (pageNum == 1) {
                        loading.setRefreshing(false);
                        wrapper.notifyDataSetChanged();
                    } else {
                        wrapper.onLoadMoreError();
                    }
                }
            });
        } else {
            manager.getMedias("Qrcode", getIntent().getStringExtra("appID"), pageNum, event.getGroupID(), event.getSearchStr(), new com.WellaRel.YuTang.net.thread.Callback<List<Media>>() {
                @Override
                protected void onSucceed(List<Media> medias) {
                    // On this path the server result is used as is, with no per-user filtering and
                    // no create button.
                    if (pageNum == 1) {
                        loading.setRefreshing(false);
                        adapter.setItems(medias);
                        wrapper.notifyDataSetChanged();
                        if (medias.isEmpty()) {
                            Alert.showToast(QrCodeActivity.this, "暂无数据");
                        }
                    } else {
                        adapter.addItems(medias);
                        wrapper.onLoadMoreComplete(medias.size());
                    }
                }

                @Override
                protected void onError(Object reason) {
                    if (pageNum == 1) {
                        loading.setRefreshing(false);
                        wrapper.notifyDataSetChanged();
                    } else {
                        wrapper.onLoadMoreError();
                    }
                }
            });
        }
    }

    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            // "check" passes the media as a Serializable in a bundle extra, which
            // QrCodeDetailActivity reads back. "edit" posts it sticky so QrCodeEditActivity can
            // still receive it after it starts. "group" uses a plain post, which reaches only
            // subscribers registered at that moment. Any other "from" value ignores the tap.
            Media media = (Media) adapter.getItem(position);
            Intent intent;
            switch (getIntent().getStringExtra("from")) {
                case "check":
                    // The group title from this screen's intent is stored on the media before it
                    // is handed on.
                    media.setRelationGroupTitle(getIntent().getStringExtra("title"));
                    intent = new Intent(QrCodeActivity.this, QrCodeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("media", media);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    break;
                case "edit":
                    media.setRelationGroupTitle(getIntent().getStringExtra("title"));
                    EventBus.getDefault().postSticky(new NotifyQrCodeEvent(media));
                    intent = new Intent(QrCodeActivity.this, QrCodeEditActivity.class);
                    QrCodeActivity.this.startActivity(intent);
                    break;
                case "group":
                    EventBus.getDefault().post(new NotifyQrCodeEvent(media));
                    intent = new Intent(QrCodeActivity.this, FilterActivity.class);
                    QrCodeActivity.this.startActivity(intent);
                    break;
            }
        }
    };

    RecyclerWrapper.OnLoadMoreListener moreListener = new RecyclerWrapper.OnLoadMoreListener() {
        @Override
        public void onLoadMoreRequested(int pageNum) {
            // Changes the shared event and reposts it, so the group ID and search string carry
            // over. Requesting page 1 turns the spinner back on.
            event.setPageNum(pageNum);
            if (event.getPageNum() == 1) {
                loading.setRefreshing(true);
            }
            EventBus.getDefault().post(event);
        }
    };

    @OnClick(R.id.new_qrCode)
    public void onViewClicked() {
        // Taps during any load are ignored, which also stops a second create from being posted
        // while one is running.
        if (!loading.isRefreshing()) {
            loading.setRefreshing(true);
            newQrCode.setVisibility(View.GONE);
            EventBus.getDefault().post(new CreateQrCodeEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(CreateQrCodeEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        manager.createQrCode(getIntent().getStringExtra("appID"), new com.WellaRel.YuTang.net.thread.Callback<Media>() {
            @Override
            protected void onSucceed(Media media) {
                loading.setRefreshing(false);
                // The new code is appended to the current items instead of triggering a reload.
                adapter.addItem(media);
                wrapper.notifyDataSetChanged();
            }

            @Override
            protected void onError(Object reason) {
                loading.setRefreshing(false);
            }
        });
    }
}
