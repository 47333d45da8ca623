// Stand-in for the Bugly crash-report SDK: a crash-report service is not rebuilt; the served AAR's bytecode does
// not load under Robolectric, so reports only go to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "init " + appId);
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
