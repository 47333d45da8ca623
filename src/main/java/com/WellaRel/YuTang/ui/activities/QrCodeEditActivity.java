/*
 * Shows the user's frequently used QR codes as a reorderable list, lets them add more up to a cap,
 * and saves the order. On create, a LoadQrcodeEvent makes the background subscriber read all
 * stored media through MediaLogic and post an AddQrcodeEvent, which fills the adapter on the main
 * thread. A QR code picked elsewhere arrives as a sticky NotifyQrCodeEvent; if it lands before the
 * adapter exists it waits in media until the first AddQrcodeEvent. Saving hands persistence to the
 * adapter, then opens CheckQrCodeActivity.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.MediaLogic;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.events.AddQrcodeEvent;
import com.WellaRel.YuTang.events.LoadCheckQrcodeEvent;
import com.WellaRel.YuTang.events.LoadQrcodeEvent;
import com.WellaRel.YuTang.events.NotifyQrCodeEvent;
import com.WellaRel.YuTang.ui.adapters.UsedQrCodeAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;
import com.WellaRel.YuTang.ui.adapters.touchhelper.SimpleItemTouchHelperCallback;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeEditActivity extends BaseActivity implements OnStartDragListener {

    @BindView(R.id.used)
    RecyclerViewForScrollView used;
    @BindView(R.id.qrCode_add)
    TextView qrCodeAdd;

    private UsedQrCodeAdapter mUsedQrCodeAdapter;
    private MediaLogic mLogic;
    /**
     * Holds a sticky QR code that arrived before the adapter was built; it is appended after the
     * first list load and then cleared.
     */
    private Media media;
    /**
     * Wired to the adapter through SimpleItemTouchHelperCallback, and used by onStartDrag so rows
     * can be dragged to reorder.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_edit);
        ButterKnife.bind(this);
        mLogic = getLogic(MediaLogic.class);
        // The activity is passed as the OnStartDragListener, so the adapter can call onStartDrag
        // back when a row's drag begins.
        mUsedQrCodeAdapter = new UsedQrCodeAdapter(this, this, mLogic);
        used.setHasFixedSize(true);
        used.setAdapter(mUsedQrCodeAdapter);
        used.setLayoutManager(new LinearLayoutManager(this));
        // Adds a vertical divider decoration with a 15dp value converted to pixels for this
        // screen's density.
        used.addItemDecoration(new ItemDecoration(this, DividerItemDecoration.VERTICAL, DensityUtil.dp2px(this, 15)));
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mUsedQrCodeAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(used);
        // Starts the load chain; the BACKGROUND subscriber below keeps the database read off the
        // main thread when posted from it.
        EventBus.getDefault().post(new LoadQrcodeEvent());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadQrcodeEvent event) {
        // loadAll runs here on the background thread, and its result goes back over the bus so the
        // adapter is only touched by the MAIN subscriber.
        EventBus.getDefault().post(new AddQrcodeEvent(mLogic.loadAll()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddQrcodeEvent event) {
        mUsedQrCodeAdapter.setItems(event.getMedias());
        // setItems replaces the list, so a pending sticky item is appended afterwards; adding it
        // earlier would be lost in the replacement.
        if (media != null) {
            mUsedQrCodeAdapter.addItem(media);
            media = null;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyQrCodeEvent event) {
        if (mUsedQrCodeAdapter != null)
            mUsedQrCodeAdapter.addItem(event.getMedia());
        else
            media = event.getMedia();
        // Removes every sticky event of any type, so the same QR code is not added again when this
        // subscriber registers later.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @OnClick(R.id.qrCode_add)
    public void onViewClicked() {
        // Caps the list at five; with five items shown, a toast is displayed and the picker is not
        // opened.
        if (mUsedQrCodeAdapter.getItemCount() >= 5) {
            Alert.showToast(this, "编辑常用二维码已达上限");
            return;
        }
        Intent intent = new Intent(this, OfficalActivity.class);
        // The "edit" extra tells OfficalActivity which screen it was opened from.
        intent.putExtra("from", "edit");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The adapter persists the current list and order; the check screen is then asked to
            // reload and opened, so it shows the saved state.
            mUsedQrCodeAdapter.notifyDataBase();
            EventBus.getDefault().post(new LoadCheckQrcodeEvent());
            startActivity(new Intent(this, CheckQrCodeActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls clearMedias on the App instance when this screen is destroyed.
        App.getInstance().clearMedias();
    }

}
