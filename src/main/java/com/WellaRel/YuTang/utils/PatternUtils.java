/*
 * Form input checks; every check except the account format delegates to the CheckValidUtil Kotlin
 * object through INSTANCE.
 */
package com.WellaRel.YuTang.utils;

import com.WellaRel.YuTang.utilities.CheckValidUtil;

/**
 * 登录、注册、修改密码的输入校验，规则同 CheckValidUtil
 */
public class PatternUtils {

    // 账号格式：用户名@公司代码
    public static boolean isEmailValid(String email) {
        // Requires exactly one @ with at least one non-space character on each side: kf01@demo
        // passes, while a@b@c and a@ fail.
        return email.matches("^[^@\\s]+@[^@\\s]+$");
    }

    public static boolean isPasswordValid(String password) {
        return CheckValidUtil.INSTANCE.isPasswordValid(password);
    }

    public static boolean isTelValid(String tel) {
        return CheckValidUtil.INSTANCE.isMobile(tel);
    }

    public static boolean isChineseChars(String str) {
        return CheckValidUtil.INSTANCE.isCn(str);
    }
}
