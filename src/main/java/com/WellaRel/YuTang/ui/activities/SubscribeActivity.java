/*
 * Hosts a SendMaterialView for one client taken from the starting intent. Instead of sending
 * directly, it forwards the chosen message together with that client to SubscribeSureActivity.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.ui.views.SendMaterialView;

public class SubscribeActivity extends SendMaterialBaseActivity {

    private Client client;

    @Override
    void setContentView() {
        setContentView(R.layout.subscribe);

        sendMaterial = (SendMaterialView) findViewById(R.id.send_material);

        // The intent must carry a Bundle under "bundle" holding a Serializable Client under
        // "client". The same keys are used again when passing data on in send.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        client = (Client) bundle.getSerializable("client");
        sendMaterial.setClient(client);
        sendMaterial.setOnSendListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void send(Message message) {
        Intent intent = new Intent(this, SubscribeSureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("client", client);
        bundle.putSerializable("message", message);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

}
