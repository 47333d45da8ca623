// Stand-in for XiaoMi push SDK, which no registry serves: 按广播里带的消息类型分发到各回调，没有推送服务。
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    // 广播里的 extra：消息本身和消息类型
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_MESSAGE_TYPE = "key_message_type";
    public static final int TYPE_PASS_THROUGH = 0;
    public static final int TYPE_ARRIVED = 1;
    public static final int TYPE_CLICKED = 2;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) message;
            if ("register".equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
            onCommandResult(context, commandMessage);
        } else if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            int type = intent.getIntExtra(KEY_MESSAGE_TYPE, TYPE_PASS_THROUGH);
            if (type == TYPE_ARRIVED) {
                onNotificationMessageArrived(context, pushMessage);
            } else if (type == TYPE_CLICKED) {
                onNotificationMessageClicked(context, pushMessage);
            } else {
                onReceivePassThroughMessage(context, pushMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
