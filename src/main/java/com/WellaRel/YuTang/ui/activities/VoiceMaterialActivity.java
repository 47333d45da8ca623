/*
 * Sets up the voice variant of the material picker. It hides normalPreview and shows a
 * single-column list of Voice items. The adapter gets 6 or 1 depending on the "multiple" extra.
 * onDestroy also calls the static MediaManager.release().
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;
import com.xuliugen.weichat.MediaManager;

public class VoiceMaterialActivity extends MaterialBaseActivity {
    @Override
    public void initRecyclerView() {
        normalPreview.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        gridView.setLayoutManager(layoutManager);
        materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.Voice, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
        gridView.setAdapter(materialAdapter);
        mediaType="voice";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaManager is used statically, so it is released here when the screen is destroyed.
        MediaManager.release();
    }
}
