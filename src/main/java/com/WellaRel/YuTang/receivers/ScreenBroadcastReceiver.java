/*
 * Starts message polling through the App instance when the screen turns on and stops it when the
 * screen turns off. Unlock broadcasts are only logged.
 */
package com.WellaRel.YuTang.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.utils.Logger;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final String TAG = ScreenBroadcastReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.d(TAG,"onReceive==>"+action);
        // Actions are compared with the constant on the left, so a null action matches no branch
        // instead of throwing, and the receiver only logs.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // 开屏
            Logger.d(TAG,"开屏");
            App.getInstance().startMsgPollingService();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 锁屏
            Logger.d(TAG,"锁屏");
            App.getInstance().stopMsgPollingService();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // 解锁
            Logger.d(TAG,"解锁");
        }
    }
}
