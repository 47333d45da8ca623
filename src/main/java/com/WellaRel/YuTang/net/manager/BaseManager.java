/*
 * Base type for request managers. Subclasses implement onCreate and onDestroy, fetch other
 * managers through getManager, and pass every request result through commonSuccessCheck or
 * commonFailedCheck before notifying their callbacks. The failure check acts on the top activity
 * from App: it shows a toast and, for error 410, a dialog that leads back to the login screen.
 */
package com.WellaRel.YuTang.net.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.events.ExitEvent;
import com.WellaRel.YuTang.ui.activities.BaseActivity;
import com.WellaRel.YuTang.ui.activities.LoginActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：Basic manager
 * Account：Common checks for request results <br>
 */
public abstract class BaseManager {
    protected Context mContext;

    public abstract void onCreate(Context context);

    public abstract void onDestroy();

    /**
     * Delegates to the ManagerFactory singleton. The cast to T is unchecked, so if the assigned
     * type does not match tClass, a ClassCastException appears where the result is used.
     */
    public <T extends BaseManager> T getManager(Context context, Class<? extends BaseManager> tClass) {
        return (T) ManagerFactory.getInstance().getManager(context, tClass);
    }


    /**
     * Always returns true, so callers always go on to notify their callback; the work here is the
     * UI side effects. With no top activity, nothing is shown.
     */
    boolean commonFailedCheck(int errcode, String message, boolean showMessage) {
        Activity topActivity = App.getInstance().getTopActivity();
        if (topActivity!=null) {
            // The top activity must be a BaseActivity, since otherwise this cast throws
            // ClassCastException; its alert field is used for the dialog.
            BaseActivity activity = ((BaseActivity) topActivity);
            //410: the user has to log in again
            if (errcode == 410 && SPUtils.put(activity, "needLogin", true)) {
                //Pop-up login dialog box
                activity.alert.showDialog("提示",message, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Post an exit event
                        EventBus.getDefault().post(new ExitEvent());
                        AppState.cancel();
                        //Jump to the login screen
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("automatic", false);
                        activity.startActivity(intent);
                    }
                }, false);
            }
            // A toast appears when showMessage is true or the code is 1; for a 410 error it
            // appears in addition to the dialog.
            if (showMessage || errcode == 1) {
                Alert.showToast(activity, "" + message);
            }
        }


        return true;
    }

    /**
     * Returns true unconditionally, so success callbacks always run when a callback is given.
     */
    boolean commonSuccessCheck() {
        return true;
    }
}
