/*
 * Configures the shared material screen for QR codes: the normal preview is hidden, items appear
 * in a three-column grid of QrCode-type materials, and mediaType is set to "Qrcode".
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;

public class QrCodeMaterialActivity extends MaterialBaseActivity {

    @Override
    public void initRecyclerView() {
        normalPreview.setVisibility(View.GONE);
        gridView.setLayoutManager(layoutManager = new GridLayoutManager(this, 3));
        gridView.setAdapter(materialAdapter = new MaterialAdapter(this, Enums.AccessoryType.QrCode, 1));
        mediaType = "Qrcode";
    }
}
