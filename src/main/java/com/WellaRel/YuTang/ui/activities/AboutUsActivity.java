/*
 * Shows the app version and whether an update is pending. Taps on the screen's rows open the
 * agreement, run an update check, open a company web page, open feedback, show a QR code dialog or
 * start a phone call.
 */
package com.WellaRel.YuTang.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.QrCodeDialog;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.Utils;
import com.tencent.bugly.beta.Beta;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.new_bg)
    TextView newBg;
    @BindView(R.id.new_version)
    TextView newVersion;

    /**
     * Created once in onCreate and reused for every QR code tap.
     */
    private QrCodeDialog qrCodeDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        ButterKnife.bind(this);
        qrCodeDialog = new QrCodeDialog(this);
        version.setText("版本号".concat(Utils.getVersion(this)));
        // needUpdate is read from shared preferences with false as the default, so the up-to-date
        // text shows until something stores true.
        boolean isNeed = (boolean) SPUtils.get(this, "needUpdate", false);
        if (isNeed) {
            newBg.setVisibility(View.VISIBLE);
            newVersion.setVisibility(View.GONE);
        } else {
            newBg.setVisibility(View.GONE);
            newVersion.setVisibility(View.VISIBLE);
            newVersion.setText("已是最新版本");
        }
    }

    @OnClick({R.id.agreement, R.id.check_version, R.id.company, R.id.feedback, R.id.qrCode, R.id.tel})
    public void onViewClicked(final View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.agreement:
                intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.check_version:
                // Bugly Beta runs the upgrade check and any prompt itself; this screen does not
                // refresh its update labels afterwards.
                Beta.checkUpgrade(true, true);
                break;
            case R.id.company:
                // The detail screen is reused as a page viewer: type is news and the newsID extra
                // carries the page address.
                intent = new Intent(this, ChatAccDetailActivity.class);
                intent.putExtra("title", "示例公司官网");
                intent.putExtra("type", "news");
                intent.putExtra("newsID", "https://microsite.example/app/microwebsite?aid=YOUR_WECHAT_APP_ID");
                startActivity(intent);
                break;
            case R.id.feedback:
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.qrCode:
                qrCodeDialog.show();
                break;
            case R.id.tel:
                String dialog = "是否要拨打电话 0000-00000000";
                String ok = "确定";
                String cancel = "取消";
                // The call starts only after the user confirms in the dialog; the cancel button
                // closes it without dialing.
                alert.showDialog(null, dialog, ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // ACTION_CALL dials at once instead of opening the dialer, so it needs the
                        // CALL_PHONE permission, granted at runtime on Android 6 and later: without
                        // it the permission is asked for and the user confirms the call again.
                        if (ContextCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AboutUsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:0000-00000000"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, cancel, true);
                break;
            default:
                break;
        }
    }
}
