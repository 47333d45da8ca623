package com.WellaRel.YuTang.ui.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

/**
 * 文件素材
 */
public class FileMaterialActivity extends MaterialBaseActivity {
    @Override
    public void initRecyclerView() {
        gridView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        gridView.setAdapter(materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.File, getIntent().getBooleanExtra("multiple", false) ? 6 : 1));
        mediaType = "File";
    }
}
