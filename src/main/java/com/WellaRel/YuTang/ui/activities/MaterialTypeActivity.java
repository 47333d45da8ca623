/*
 * Shows seven material categories and opens the matching material list screen when one is tapped.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;

public class MaterialTypeActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.material_type);
    ButterKnife.bind(this);
  }

  @OnClick({
      R.id.pic_button,
      R.id.video_button,
      R.id.voice_button,
      R.id.news_button,
      R.id.template_button,
      R.id.file_button,
      R.id.qrCode_button
  })
  public void onViewClicked(View view) {
    // Every launch is marked with source "material" and multiple true; NewsMaterialActivity, for
    // example, reads "multiple" to pick item mode 6 instead of 1.
    Intent intent = new Intent();
    intent.putExtra("source","material");
    intent.putExtra("multiple",true);
    // Only the seven ids in the @OnClick list reach this switch, and each one sets a different
    // target class before the shared startActivity call.
    switch (view.getId()) {
      case R.id.pic_button:
        intent.setClass(this,ImageMaterialActivity.class);
        break;
      case R.id.video_button:
        intent.setClass(this,VideoMaterialActivity.class);
        break;
      case R.id.voice_button:
        intent.setClass(this,VoiceMaterialActivity.class);
        break;
      case R.id.news_button:
        intent.setClass(this,NewsMaterialActivity.class);
        break;
      case R.id.template_button:
        intent.setClass(this,TemplateMaterialActivity.class);
        break;
      case R.id.file_button:
        intent.setClass(this,FileMaterialActivity.class);
        break;
      case R.id.qrCode_button:
        intent.setClass(this,QrCodeMaterialActivity.class);
        break;
    }
    startActivity(intent);
  }
}
