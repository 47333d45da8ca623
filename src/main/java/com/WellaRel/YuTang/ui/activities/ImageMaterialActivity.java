/*
 * Sets up the shared material picker for images: a three-column grid whose adapter allows 6 picks
 * when the intent's "multiple" flag is set, and 1 otherwise.
 */
package com.WellaRel.YuTang.ui.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

public class ImageMaterialActivity extends MaterialBaseActivity {
    @Override
    public void initRecyclerView() {
        gridView.setLayoutManager(layoutManager = new GridLayoutManager(this,3));
        gridView.setAdapter(materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.Picture,getIntent().getBooleanExtra("multiple",false)?6:1));
        mediaType = "image";
    }
}
