/*
 * Shows one QR code received through the intent, with its title, owner, group title and the
 * company logo. The user can save the card as an image or toggle the code in the MediaLogic store.
 * The toggle label is set in onCreate and switched on each tap, both times from logic.has. The
 * done menu item opens CheckQrCodeActivity after LoadCheckQrcodeEvent is posted.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.MediaLogic;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.events.LoadCheckQrcodeEvent;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.ImageFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class QrCodeDetailActivity extends BaseActivity {
    @BindView(R.id.qrCode_img)
    ImageView qrCodeImg;
    @BindView(R.id.qrCode_name)
    TextView qrCodeName;
    @BindView(R.id.qrCode_official)
    TextView qrCodeOfficial;
    @BindView(R.id.qrCode_service)
    TextView qrCodeService;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.qrCode_content)
    CardView qrCodeContent;
    @BindView(R.id.save)
    CardView save;
    @BindView(R.id.select)
    CardView select;
    @BindView(R.id.text)
    TextView text;
    private Media media;
    private MediaLogic logic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_detail);
        ButterKnife.bind(this);
        // getUser_2 must return a user with a company here, since both are dereferenced to load
        // the logo.
        Company company = App.getInstance().getUser_2().getCompany();
        // The media arrives as a Serializable under "media" inside the "bundle" extra, as
        // QrCodeActivity's check route sends it.
        media =  (Media) getIntent().getBundleExtra("bundle").getSerializable("media");
        logic = getLogic(MediaLogic.class);
        qrCodeName.setText(media.getTitle());
        // The image is fetched by appending the media's ticket to a fixed QR display address, and
        // a placeholder shows until it loads.
        GlideManager.load(this, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=".concat(media.getTicket()), R.drawable.place, qrCodeImg);
        GlideManager.load(this, company.getLogUrl(), R.drawable.ic_launcher, logo);
        qrCodeService.setText(media.getRelationUserName());
        qrCodeOfficial.setText(media.getRelationGroupTitle());
        // A stored code shows the red 取消常用 label; otherwise the primary-coloured label offers to
        // add it.
        if (logic.has(media)) {
            text.setText("取消常用");
            text.setTextColor(Color.RED);
        } else {
            text.setText("设置为常用二维码");
            text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @OnClick({R.id.save, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // Captures the whole qrCodeContent card, not just the QR image, names the file
                // after the media title and reports the boolean outcome in a toast.
                boolean isSuccess = ImageFactory.saveCurrentImage(QrCodeDetailActivity.this, qrCodeContent, media.getTitle());
                Alert.showToast(QrCodeDetailActivity.this, isSuccess ? "保存成功" : "保存失败");
                break;
            case R.id.select:
                if (logic.has(media)) {
                    logic.delete(media);
                    text.setText("设置为常用二维码");
                    text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    // The new entry's position is the current stored count, so it lands at the
                    // end: with three codes stored it gets position 3.
                    media.setPosition(logic.loadAll().size());
                    logic.save(media);
                    text.setText("取消常用");
                    text.setTextColor(Color.RED);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Posted for every menu item, including those that do not open CheckQrCodeActivity.
        EventBus.getDefault().post(new LoadCheckQrcodeEvent());
        if(item.getItemId() == R.id.action_done){
            startActivity(new Intent(QrCodeDetailActivity.this, CheckQrCodeActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
