/*
 * Sets up the material grid for news items: two columns in a vertical staggered layout, an adapter
 * of news accessories, and mediaType "news".
 */
package com.WellaRel.YuTang.ui.activities;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

public class NewsMaterialActivity extends MaterialBaseActivity {

  @Override
  public void initRecyclerView() {
    // The staggered layout lets cells of different heights pack into the two columns.
    layoutManager = new StaggeredGridLayoutManager(2,
        StaggeredGridLayoutManager.VERTICAL);
    gridView.setLayoutManager(layoutManager);
    // item mode: 6 when opened for multiple selection, 1 otherwise
    materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.News,
        getIntent().getBooleanExtra("multiple",false)?
            6:
            1);
    gridView.setAdapter(materialAdapter);
    mediaType = "news";
  }
}
