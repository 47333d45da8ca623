/*
 * Message model built on MaterialBase, with session, user, action, keyword and result fields plus
 * a domain Content value. It is separate from the domain Message that Converters stores. Non-null
 * flags start as false and msgSource starts at 0.
 */
package com.WellaRel.YuTang.data.entity

import com.WellaRel.YuTang.domain.Content
import com.WellaRel.YuTang.domain.MaterialBase

class Message : MaterialBase() {
    var sessionID: String? = null
    var userID: String? = null
    var conversationUserID: String? = null
    var userName: String? = null
    var title: String? = null
    var msgType: String? = null
    var actionType: String? = null
    var actionTitle: String? = null
    var responseTitle: String? = null
    var Content: Content? = null
    var msgSource: Int = 0
    var appID: String? = null
    var time: String? = null
    var status: Boolean = false
    var id: String? = null
    var keyword: String? = null
    var resultConent: String? = null
    var resultCode: String? = null
    var isUrl: Boolean = false
    var isLoading: Boolean = false
    var isTemporary: Boolean = false
    var IsTrackMessage: Boolean = false
}
