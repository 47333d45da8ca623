package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.ui.adapters.PreviewPagerAdapter;

import java.util.List;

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
        pages.setAdapter(new PreviewPagerAdapter(this, (List<MaterialBase>) getIntent().getSerializableExtra("messages")));
        pages.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
