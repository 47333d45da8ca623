/*
 * Builds a fixed, in-memory list of permission entries. Each entry pairs a prefix such as KF0001
 * or WX0001 with a numeric code, an on/off value, a title and a description. A fresh mutable list
 * is created on every call, so a caller may change it without affecting later calls.
 */
package com.WellaRel.YuTang.utilities

import com.WellaRel.YuTang.data.entity.UserAuth

object FixturesUserAuth {

    fun getUserAuth(): List<UserAuth> {
        val list = mutableListOf<UserAuth>()
        // Entries keep insertion order, not code order; for example, 0008 comes before 0007.
        list.add(UserAuth("KF0001", "0001", true, "", "显示主页", "允许显示客户端首页"))
        list.add(UserAuth("KF0001", "0004", true, "", "显示访客管理", "允许使用访客管理功能"))
        list.add(UserAuth("KF0001", "0005", true, "", "显示历史记录", "允许查看访客来访记录与聊天记录"))
        list.add(UserAuth("KF0001", "0008", true, "", "主动接待", "允许接待【等待接待】中的访客"))
        list.add(UserAuth("KF0001", "0007", true, "", "主动邀请", "允许接待【在线访客】中的访客"))
        list.add(UserAuth("KF0001", "0009", true, "", "转接会话", "允许将会话转接给其他人"))
        list.add(UserAuth("KF0001", "0003", false, "", "批量邀请", "允许使用批量邀请功能"))
        list.add(UserAuth("KF0001", "0011", false, "", "强制邀请访客", "允许邀请48小时以外的访客"))
        list.add(UserAuth("KF0001", "0017", false, "", "主动关闭会话", "允许主动关闭会话"))
        list.add(UserAuth("KF0001", "0018", true, "", "退回对话", "允许退回对话"))


        // From here on, the KF0001 entries cover visitors belonging to friends or to no agent,
        // plus monitoring of all sessions.
        list.add(UserAuth("KF0001", "0002", true, "", "查看好友访客", "允许查看好友所有访客"))
        list.add(UserAuth("KF0001", "0013", false, "", "操作好友访客", "允许查看好友所有访客，并可对其进行操作"))
        list.add(UserAuth("KF0001", "0012", false, "", "使用监控功能", "允许使用监控功能，监控所有会话"))
        list.add(UserAuth("KF0001", "0006", false, "", "查看公共访客", "允许查看所有无所属客服的公共访客"))
        list.add(UserAuth("KF0001", "0016", false, "", "操作公共访客", "允许查看公共访客，并可对其进行操作"))
        // Codes repeat across prefixes: 0005 appears under KF0001, RS0001 and WX0001, so a lookup
        // needs the prefix and the code together.
        list.add(UserAuth("RS0001", "0005", false, "", "查看统计分析平台", "允许查看统计分析平台"))
        list.add(UserAuth("WX0001", "0002", false, "", "菜单管理", "允许管理公众号菜单"))
        list.add(UserAuth("WX0001", "0003", false, "", "素材管理", "允许管理图片，图文，语音，视频等素材"))
        list.add(UserAuth("WX0001", "0004", false, "", "自动回复管理", "允许设置自动回复和关键字回复"))
        list.add(UserAuth("WX0001", "0007", false, "", "群发管理", "允许群发图文、音频、模板消息等"))
        list.add(UserAuth("WX0001", "0006", false, "", "二维码管理", "允许使用渠道二维码、个人二维码和二维码模板"))
        list.add(UserAuth("WX0001", "0008", false, "", "粉丝管理", "允许查询粉丝信息，设置标签等"))
        list.add(UserAuth("WX0001", "0009", false, "", "同步管理", "允许同步素材、粉丝信息、模板消息等"))
        list.add(UserAuth("WX0001", "0005", "", "", "授权公众号", ""))
        return list
    }
}
