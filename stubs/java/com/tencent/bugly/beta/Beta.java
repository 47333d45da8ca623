// Stand-in for the Bugly upgrade SDK: there is no upgrade service to ask, so the check finds nothing new.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Beta", "no upgrade service: already the newest version");
    }
}
