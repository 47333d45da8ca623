/*
 * Stores and reads the login token and the serial string through SPUtils under the keys "token"
 * and "sn", with the getters passing "" as the default.
 */
package com.WellaRel.YuTang.utils;

import android.content.Context;

public class AuthUtil {
    /**
     * The cast expects SPUtils.put to return a Boolean; any other result type throws
     * ClassCastException.
     */
    public static boolean putToken(Context context, String value){
        return (boolean) SPUtils.put(context, "token", value);
    }

    public static boolean putSN(Context context, String value){
        return (boolean) SPUtils.put(context, "sn", value);
    }

    public static String getToken(Context context){
        return (String) SPUtils.get(context, "token", "");
    }

    public static String getSN(Context context){
        return (String) SPUtils.get(context, "sn", "");
    }
}
