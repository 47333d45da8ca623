// Stand-in for tkrefreshlayout (com.lcodecore:tkrefreshlayout), which no registry serves: dp 换算.
package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

public class DensityUtil {
    // dp 转 px，四舍五入
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
