/*
 * Room entity for one session row, keyed by SessionID and AppID together, so the same SessionID
 * can be stored once per AppID. Tags is stored through the Converters tag-list JSON mapping, and
 * every other field is a plain column with a default value.
 */
package com.WellaRel.YuTang.data.entity

import androidx.room.Entity
import com.WellaRel.YuTang.domain.Tag

@Entity(primaryKeys = ["SessionID","AppID"])
class Conversation (
    var SessionID:String = "",
    var LastMessage:String = "",
    var SessionStatus:String = "",
    var SessionType:String = "",
    var Tags:List<Tag>? = null,
    var SessionSource:String = "",
    var StartTime:String = "",
    var CompanyID:String = "",
    var ID:String = "",
    var AppID:String = "",
    var ClientID:String = "",
    var ClientName:String = "",
    var ClientHeadImgUrl:String = "",
    var ClientAddress:String = "",
    var UserID:String = "",
    var UserName:String = "",
    var FromUserID:String = "",
    var SessionRemark:String = "",
    var SessionTagID:String = "",
    var LastSessionID:String = "",
    var LastRecieveTime:String = "",
    var LastTime:String = "",
    var IsInputContent:String = "",
    var SourceRemark:String = "",
    var NotResponseCount:Int = 0,
    var IsFirst:Boolean= false,
    var SendMsgState:Boolean= false,
    var SendMessageCount:Int = 0,
    var TickTime:Long = 0
) {
    /**
     * Gives Room and Gson a no-argument constructor: an empty SessionID plus all other defaults.
     */
    constructor():this("")
}
