// Stand-in for intellisales common util, which no registry serves: 按默认值的类型读写默认 SharedPreferences。
package com.intellisales.common.util

import android.content.Context
import android.content.SharedPreferences

object SharePreferenceUtil {

    // 默认的 SharedPreferences 文件（包名_preferences）
    private fun sp(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun put(context: Context, key: String, value: Any) {
        val editor = sp(context).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun get(context: Context, key: String, defaultValue: Any): Any {
        val sp = sp(context)
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue) ?: defaultValue
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    fun remove(context: Context, key: String) {
        sp(context).edit().remove(key).apply()
    }
}
