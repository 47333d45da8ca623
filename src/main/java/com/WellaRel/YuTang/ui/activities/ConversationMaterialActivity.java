/*
 * Reuses the preview layout, with its indicator and send views hidden, to page through a
 * serialized list of MaterialBase items, opening at the position given in the intent. Image data
 * is fetched on an EventBus async thread in response to DownloadImageEvent, and the resulting
 * bitmap is set on the event's view on the UI thread.
 */
package com.WellaRel.YuTang.ui.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.events.DownloadImageEvent;
import com.WellaRel.YuTang.ui.adapters.PreviewPagerAdapter;
import com.WellaRel.YuTang.ui.views.GlideManager;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话中的图片/视频消息浏览
 */
public class ConversationMaterialActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        findViewById(R.id.indicator).setVisibility(View.GONE);
        findViewById(R.id.send).setVisibility(View.GONE);
        ViewPager pages = findViewById(R.id.pages);
        // Items come from the "messages" extra; the start position falls back to 0 when no
        // position extra is present.
        pages.setAdapter(new PreviewPagerAdapter(this, (List<MaterialBase>) getIntent().getSerializableExtra("messages")));
        pages.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    // 预览页的图片由这里下载后填入
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final DownloadImageEvent event) {
        final Bitmap bitmap = GlideManager.urlToBmp(this, event.getUrl());
        // A null bitmap leaves the image view as it was.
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
