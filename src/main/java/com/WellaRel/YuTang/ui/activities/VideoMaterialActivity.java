/*
 * Sets up the video variant of the material picker. It uses a three-column grid, a Video-type
 * MaterialAdapter and the "video" media type. The adapter gets 6 when the "multiple" extra is true
 * and 1 otherwise.
 */
package com.WellaRel.YuTang.ui.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

public class VideoMaterialActivity extends MaterialBaseActivity {
    @Override
    public void initRecyclerView() {
        layoutManager = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(layoutManager);
        materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.Video, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
        gridView.setAdapter(materialAdapter);
        mediaType="video";
    }
}
