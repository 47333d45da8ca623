/*
 * Sets up the material picker for template messages as a vertical list, passing 6 to the adapter
 * when the "multiple" extra is true and 1 otherwise, and sets mediaType to "TemplateMessage".
 */
package com.WellaRel.YuTang.ui.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

public class TemplateMaterialActivity extends MaterialBaseActivity {

    @Override
    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        gridView.setLayoutManager(layoutManager);
        boolean multiple = getIntent().getBooleanExtra("multiple", false);
        materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.Template, multiple ? 6 : 1);
        gridView.setAdapter(materialAdapter);
        mediaType = "TemplateMessage";
    }
}
