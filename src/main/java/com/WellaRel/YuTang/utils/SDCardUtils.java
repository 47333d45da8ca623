/*
 * Returns the app-specific external folder named after the enum constant, so each AccessoryType
 * gets its own directory under getExternalFilesDir.
 */
package com.WellaRel.YuTang.utils;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.domain.Enums;

/**
 * 附件目录：应用外部文件目录下每种类型一个文件夹
 */
public class SDCardUtils {

    public static String getAccessoryPath(Enums.AccessoryType type) {
        // getExternalFilesDir 会自动建好目录
        return App.getInstance().getExternalFilesDir(type.name()).getAbsolutePath();
    }
}
