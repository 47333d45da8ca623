/*
 * Receives push SDK callbacks for pass-through messages, notification arrivals and clicks, and
 * command results, and copies the message content, topic, alias or account and the command
 * arguments into instance fields. When a notification arrives while the app runs, it plays the
 * default notification sound or vibrates, depending on the ringer mode. When the app is not
 * running, it raises the launcher badge count kept in Memory instead. A click opens MainActivity
 * with a second screen, built from the content parsed as a URI, on top of it. A successful
 * registration stores the reg id and then asks App to set the push alias.
 */
package com.WellaRel.YuTang.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushReceiver extends PushMessageReceiver {
    /**
     * Registration id, taken from the first command argument of a successful register result.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    /**
     * Start and end of the accept-time window, the first and second arguments of a successful
     * accept-time command.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage miPushMessage) {
        // Only one of topic, alias or user account is copied per message, checked in that order; a
        // message carrying both a topic and an alias updates mTopic only and leaves mAlias as it
        // was.
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        Logger.d("push", mMessage);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }

        // The second intent carries only the message content, parsed as a URI, as its data;
        // getActivities puts the last intent on top, so MainActivity is the screen beneath it.
        Intent aIntent = new Intent(context, MainActivity.class);
        Intent a1Intent = new Intent();
        a1Intent.setData(Uri.parse(mMessage));
        PendingIntent index = PendingIntent.getActivities(context, 0, new Intent[]{aIntent, a1Intent}, 0);
        if (index != null) {
            try {
                index.send();
            } catch (PendingIntent.CanceledException e) {
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage miPushMessage) {
        Logger.d("push", miPushMessage.toString());
        // Sound or vibration plays only while the app is running; silent mode, or a null
        // AudioManager, gives no alert at all.
        if (Utils.isRunning(context)) {
            AudioManager service = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (service != null) {
                int currentMode = service.getRingerMode();
                if (currentMode == AudioManager.RINGER_MODE_NORMAL) {
                    Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notificationUri);
                    r.play();
                } else if (currentMode == AudioManager.RINGER_MODE_VIBRATE) {
                    Vibrator service1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Waveform timings alternate off and on, starting with off: wait 100 ms,
                    // vibrate 400, pause 100, vibrate 400, about one second in total; -1 means
                    // play once without repeating.
                    long[] pattern = {100, 400, 100, 400};
                    if (service1 != null) {
                        // VibrationEffect exists from API 26; older devices use the pattern
                        // overload with the same timings and no repeat.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            service1.vibrate(VibrationEffect.createWaveform(pattern, -1));
                        } else {
                            service1.vibrate(pattern, -1);
                        }

                    }
                }
            }
        }
        // When the app is not running, the shared Memory.badgeCount grows by one per arrival, so
        // three arrivals show 3 on the launcher icon; nothing here resets it.
        if (!Utils.isRunning(context)) {
            Memory.badgeCount++;
            ShortcutBadger.applyCount(context, Memory.badgeCount);
        }
        mMessage = miPushMessage.getContent();
        Logger.d("push", mMessage);
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(final Context context, final MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or one-element argument list gives cmdArg2 null, and an empty list gives both
        // values null, so no index is read out of range.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        Logger.d("push", "onCommandResult:" + cmdArg1);
        // Each known command updates its field only when the result code is 0; other codes and
        // unknown commands leave every field unchanged.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(final Context context, final MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        Logger.d("push", "command:" + command);
        Logger.d("push", "resultcode:" + miPushCommandMessage.getResultCode());
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // The alias is set through App only after registration succeeds, so aliasing always
        // follows a stored reg id.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                App.getInstance().setAliasForPush();
            }
        }
    }
}
