/*
 * Checks whole strings against fixed regular expressions for Chinese text, phone numbers, area
 * codes and passwords. Each call compiles its pattern anew and uses matches(), so the entire input
 * must fit the pattern.
 */
package com.WellaRel.YuTang.utilities

import java.util.regex.Pattern

object CheckValidUtil {

    /**
     * 校验中文
     */
    fun isCn(mobile: String): Boolean {
        val regex = "^[\\u4e00-\\u9fa5]+$"
        return Pattern.compile(regex).matcher(mobile).matches()
    }

    /**
     * 校验中文中英文
     */
    fun isCnEn(mobile: String): Boolean {
        val regex = "^[\\u4e00-\\u9fa5a-zA-Z]+$"
        return Pattern.compile(regex).matcher(mobile).matches()
    }

    /**
     * 校验中文、数字、英文
     */
    fun isCnEnNumb(mobile: String): Boolean {
        val regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$"
        return Pattern.compile(regex).matcher(mobile).matches()
    }

    /**
     * 校验手机号码
     */
    fun isMobile(mobile: String): Boolean {
        // Eleven characters in total: a leading 1, one character from the class, then nine digits,
        // for example 13812345678.
        val regex = "^1[34578][0-9]{9}\$"
        return Pattern.compile(regex).matcher(mobile).matches()
    }

    /**
     * 校验区号
     *
     * @param areaCode 区号
     * @return 校验通过返回true，否则返回false
     */
    fun isAreaCode(areaCode: String): Boolean {
        // matches() anchors the pattern, so "010" passes while "010-1234" fails on the dash.
        val regex = "\\d{2,5}"
        return Pattern.compile(regex).matcher(areaCode).matches()
    }

    /**
     * 校验固定电话号码
     *
     * @param tel 固定电话（不需要区号）
     * @return 校验通过返回true，否则返回false
     */
    fun isTel(tel: String): Boolean {
        val regex = "\\d{7,8}"
        return Pattern.compile(regex).matcher(tel).matches()
    }

    /**
     * 验证密码
     */
    fun isPasswordValid(password: String): Boolean {
        // Only ASCII letters and digits are allowed, with a length of 6 to 16, so "abc12" fails on
        // length.
        val regex = "^[A-Za-z0-9]{6,16}$"
        return Pattern.compile(regex).matcher(password).matches()
    }
}
