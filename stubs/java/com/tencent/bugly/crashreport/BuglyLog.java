// Stand-in for the Bugly SDK's log: writes to the Android log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
