/*
 * Pages through the media chosen so far and lets the user toggle each page's selection before
 * sending. The pager and indicator work on a copy of Memory.selectMedias, while selection changes
 * go straight to Memory.selectMedias. Each change is announced with NotifyItemEvent and
 * NotifyButtonEvent, and the menu icon and send button follow from those. Sending only sets
 * RESULT_OK and finishes. Page bitmaps are fetched on an EventBus background thread and applied on
 * the UI thread.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.NotifyItemEvent;
import com.WellaRel.YuTang.events.DownloadImageEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.ui.adapters.PreviewPagerAdapter;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.ui.views.PreviewIndicator;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewActivity extends BaseActivity {

    @BindView(R.id.pages)
    ViewPager pages;
    @BindView(R.id.indicator)
    PreviewIndicator indicator;
    @BindView(R.id.send)
    AppCompatButton send;
    private MenuItem menuItem;
    private PreviewPagerAdapter mAdapter;
    private List<MaterialBase> materialBases;

    private ColorStateList gray;
    private ColorStateList blue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        ButterKnife.bind(this);
        // A copy, so deselecting an item removes it from Memory.selectMedias but keeps its page,
        // and page indexes stay valid for the whole visit.
        materialBases = new ArrayList<>();
        materialBases.addAll(Memory.selectMedias);
        mAdapter = new PreviewPagerAdapter(this, materialBases);
        pages.setAdapter(mAdapter);
        indicator.setupWithPager(materialBases, pages, onSelectListener);
        gray = ContextCompat.getColorStateList(this, R.color.light_text);
        blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        // Sets the send button's first state through the same event path used after every toggle.
        EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
    }

    OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelect(int index) {
            MaterialBase materialBase = materialBases.get(index);
            // menuItem is null until onCreateOptionsMenu runs, hence the checks. The icon shows
            // pressed only when this page's item is still in the shared selection.
            if (Memory.selectMedias.contains(materialBase)) {
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.voice_material_radio_pressed);
                }
            } else {
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.voice_material_radio_normal);
                }
            }
        }
    };

    public interface OnSelectListener {
        void onSelect(int index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyButtonEvent event) {
        // With three items selected the label reads 发送(3). The count is read from
        // Memory.selectMedias when the event is handled, not carried by the event.
        if (event.isClickable()) {
            ViewCompat.setBackgroundTintList(send, blue);
            send.setText("发送(".concat(String.valueOf(Memory.selectMedias.size())).concat(")"));
        } else {
            ViewCompat.setBackgroundTintList(send, gray);
            send.setText("发送");
        }
        // The button is disabled whenever the selection is empty.
        send.setEnabled(event.isClickable());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select, menu);
        menuItem = menu.findItem(R.id.action_select);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select) {
            // The current pager position indexes the copy, which still holds deselected items, so
            // this lookup stays in range.
            MaterialBase materialBase = materialBases.get(pages.getCurrentItem());
            if (Memory.selectMedias.contains(materialBase)) {
                // The index must be taken before removal, since the items after it shift down one
                // place. Each of those then gets a NotifyItemEvent with its select position.
                // Example: removing B from A, B, C leaves A, C and posts one event, for C.
                int index = Memory.selectMedias.indexOf(materialBase);
                Memory.selectMedias.remove(materialBase);
                for (int i = index; i < Memory.selectMedias.size(); i++) {
                    EventBus.getDefault().post(new NotifyItemEvent(Memory.selectMedias.get(i).getSelectPosition()));
                }
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.voice_material_radio_normal);
                }
            } else {
                Memory.selectMedias.add(materialBase);
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.voice_material_radio_pressed);
                }
            }
            // The toggled item is notified in both branches. The button state is then reposted so
            // the count and enabled state match the new selection.
            EventBus.getDefault().post(new NotifyItemEvent(materialBase.getSelectPosition()));
            EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // The result intent carries no data; the selection itself remains in
                // Memory.selectMedias.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    // 预览页的图片由这里下载后填入
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final DownloadImageEvent event) {
        // ASYNC delivery keeps the blocking bitmap fetch off the main thread. The image view is
        // touched only through runOnUiThread, and a null bitmap leaves the view unchanged.
        final Bitmap bitmap = GlideManager.urlToBmp(this, event.getUrl());
        if (bitmap != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    event.getImageView().setImage(ImageSource.bitmap(bitmap));
                }
            });
        }
    }
}
