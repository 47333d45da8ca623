/*
 * Loads one Client either from the intent bundle or by fetching it with appID and clientID, then
 * fills four edit fields. The done button checks the phone, sends all four values through
 * ClientManager.clientEdit, and on success copies them into the local Client, posts
 * AddClientInfoEvent and closes. client stays null until one of the two sources supplies it, and
 * the button does nothing before then.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.events.AddClientInfoEvent;
import com.WellaRel.YuTang.net.manager.ClientManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utilities.CheckValidUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 编辑访客 页面：备注名、描述、电话、微信号
public class ClientEditActivity extends BaseActivity {

    @BindView(R.id.client_edit_remark)
    EditText clientEditRemark;
    @BindView(R.id.client_edit_desc)
    EditText clientEditDesc;
    @BindView(R.id.client_edit_tel)
    EditText clientEditTel;
    @BindView(R.id.client_edit_wx)
    EditText clientEditWx;
    @BindView(R.id.client_edit_done)
    AppCompatButton clientEditDone;

    private ClientManager manager;
    /**
     * Null until the bundle or the fetch supplies it; onViewClicked checks it first, so nothing is
     * sent before the data arrives.
     */
    private Client client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_edit);
        ButterKnife.bind(this);
        setTitle(R.string.menu_action_client_edit);
        ViewCompat.setBackgroundTintList(clientEditDone, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        manager = getManager(ClientManager.class);

        // 访客信息页传来 client；会话列表只传 appID、clientID，先取访客资料
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            client = (Client) bundle.getSerializable("client");
            setData();
        } else {
            // Only onSucceed is overridden, so a failed fetch leaves client null and the fields
            // empty, and the done button then ignores taps.
            manager.getClientInfo(getIntent().getStringExtra("appID"), getIntent().getStringExtra("clientID"), new Callback<Client>() {
                @Override
                protected void onSucceed(Client result) {
                    client = result;
                    setData();
                }
            });
        }
    }

    private void setData() {
        clientEditRemark.setText(client.getRemark());
        clientEditDesc.setText(client.getComment());
        clientEditTel.setText(client.getPhone());
        clientEditWx.setText(client.getWeiXinCode());
    }

    @OnClick(R.id.client_edit_done)
    public void onViewClicked(View view) {
        if (client == null) {
            return;
        }
        final String remark = clientEditRemark.getText().toString();
        final String comment = clientEditDesc.getText().toString();
        final String phone = clientEditTel.getText().toString();
        final String weiXinCode = clientEditWx.getText().toString();
        // An empty phone skips the check, so clearing the number is allowed; any other text must
        // pass isMobile.
        if (!TextUtils.isEmpty(phone) && !CheckValidUtil.INSTANCE.isMobile(phone)) {
            Alert.showSnackBar(view, "请输入正确联系电话");
            return;
        }
        // All four keys are always sent, empty strings included, so clearing a field sends an
        // empty value.
        Map<String, String> params = new HashMap<>();
        params.put("remark", remark);
        params.put("comment", comment);
        params.put("phone", phone);
        params.put("weiXinCode", weiXinCode);
        showDialog(getString(R.string.send_message));
        manager.clientEdit(client.getClientID(), client.getAppID(), params, new Callback<Client>() {
            @Override
            protected void onSucceed(Client result) {
                dismissDialog();
                // The local copy is updated from the sent values rather than from result, so the
                // event carries exactly what the user entered.
                client.setRemark(remark);
                client.setComment(comment);
                client.setPhone(phone);
                client.setWeiXinCode(weiXinCode);
                // 访客信息页随之刷新
                EventBus.getDefault().post(new AddClientInfoEvent(client));
                finish();
            }

            @Override
            protected void onError(Object error) {
                // On failure only the dialog closes; the page stays open with the user's edits
                // intact.
                dismissDialog();
            }
        });
    }
}
