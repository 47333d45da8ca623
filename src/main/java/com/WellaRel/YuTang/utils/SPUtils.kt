/*
 * Reads and writes single values in the private file packageName_preferences, the same name
 * PreferenceManager uses for its default file. Both writes and reads pick the typed accessor from
 * the runtime type of the value or the default. put commits and returns whether the commit
 * succeeded, while putWithApply writes in the background.
 */
package com.WellaRel.YuTang.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 读写，和 SharePreferenceUtil 用同一个文件；按默认值的类型读取
 */
object SPUtils {

    private fun sp(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun edit(context: Context, key: String, value: Any?): SharedPreferences.Editor {
        val editor = sp(context).edit()
        // Any other type is stored as its toString text, so a Double 1.5 is stored as "1.5"; a
        // null value removes the key, which is what putString(key, null) does.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        return editor
    }

    /**
     * 同步保存，返回是否成功
     */
    @JvmStatic
    fun put(context: Context, key: String, value: Any?): Boolean = edit(context, key, value).commit()

    /**
     * 异步保存
     */
    @JvmStatic
    fun putWithApply(context: Context, key: String, value: Any?) = edit(context, key, value).apply()

    @JvmStatic
    operator fun get(context: Context, key: String, defaultValue: Any?): Any? {
        val sp = sp(context)
        // The default's type must match how the key was stored; reading a key stored as a string
        // with an Int default throws a ClassCastException.
        return when (defaultValue) {
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            else -> sp.getString(key, defaultValue as String?)
        }
    }

    @JvmStatic
    fun remove(context: Context, key: String): Boolean = sp(context).edit().remove(key).commit()
}
