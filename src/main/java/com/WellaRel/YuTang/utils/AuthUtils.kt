/*
 * Answers permission checks by finding a function id and option id pair in the user's permission
 * list from Memory. Each check reloads the admin flag and lists, so admins pass everything and
 * changes in Memory apply on the next call.
 */
package com.WellaRel.YuTang.utils

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.domain.CompanyAuthFunc
import com.WellaRel.YuTang.domain.UserAuthFunc

object AuthUtils {
    private var isAdmin = false
    private var companyAuthList: List<CompanyAuthFunc>? = null
    private var userAuthList: List<UserAuthFunc>? = null

    private fun init() {
        isAdmin = App.getInstance().getUser_2()!!.isAdmin
        companyAuthList = Memory.getCompanyAuthFuncList()
        userAuthList = Memory.getUserAuthFuncList()
    }

    /**
     * z is the fallback when no entry matches: canTransfer passes true, so a user with no 0009
     * entry is allowed.
     */
    private fun getAuthResult(funcid: String, funcoptionid: String, z: Boolean): Boolean {
        init()
        if (isAdmin) return true
        //根据功能的id和功能操作的id 获取用户操作权限
        val targetUserAuthFunc: UserAuthFunc? = userAuthList?.firstOrNull { f ->
            f.funcID == funcid && f.funcOptionID == funcoptionid
        }
        //根据用户操作权限的optionparam的定义确定权限结果是否成功
        return getAuthResult(targetUserAuthFunc, z) == "true"
    }

    /**
     * A matching entry grants access only if optionParam is exactly "true"; a null optionParam
     * falls back to z.
     */
    private fun getAuthResult(userAuthFunc: UserAuthFunc?, z: Boolean): String =
        userAuthFunc?.optionParam ?: z.toString()

    fun canForceInvent(): Boolean = getAuthResult("KF0001", "0011", false)
    /**
     * A request from the current user is allowed before any list lookup.
     */
    fun canInventOnlineContact(fromUserID: String): Boolean {
        if (App.getInstance().getUser_2()!!.userID == fromUserID) return true //对自己的接待请求一定有权限
        return getAuthResult("KF0001", "0007", true)
    }

    fun canAccepContact(fromUserID: String): Boolean {
        if (App.getInstance().getUser_2()!!.userID == fromUserID) return true //对自己的接待请求一定有权限
        return getAuthResult("KF0001", "0008", true)
    }

    fun canTransfer(): Boolean = getAuthResult("KF0001", "0009", true)
    fun canViewPublic(): Boolean = getAuthResult("KF0001", "0006", false)
    /**
     * Needs userFirendlyType "All" plus both view permissions.
     */
    fun canViewAll(): Boolean =
        App.getInstance().getUser_2()!!.userFirendlyType == "All" && canViewFriends() && canViewPublic()
    fun canViewFriends(): Boolean = getAuthResult("KF0001", "0002", true)

    fun canChatFriends(): Boolean = getAuthResult("KF0001", "0013", false)

    fun canChatPublic(): Boolean = getAuthResult("KF0001", "0016", false)

    fun canClose(): Boolean = getAuthResult("KF0001", "0017", true)
    fun canSendBack(): Boolean = getAuthResult("KF0001", "0018", true)
}
