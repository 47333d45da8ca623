/*
 * Catalogue of server endpoints, each pairing a full URL with a method code that HttpAction and
 * HttpUtils.submit use to choose how the request is built. HTTP entries prepend the configured
 * HTTP base address to a relative path; the single socket entry appends a port to the socket base
 * address. Each URL is built once, when the enum class is first initialised. A base address
 * changed afterwards, such as the fallback set by HttpUtils.pingIpAddress, only applies if it is
 * set before any constant is touched.
 */
package com.WellaRel.YuTang.net.http.client;

import com.WellaRel.YuTang.data.ConstantsAPI;

public enum HttpMethodType {
    //api
    LOGIN("api/login/login", 1),
    REFRESH_LOGIN("api/login/RefreshLogin", 1),
    /**
     * Code 2 entries are sent as a plain GET with no body.
     */
    PC_STATE("api/User/GetPCOnlineStatus", 2),
    KICK_OFF_PC("api/User/KickOffPC", 1),
    FEED_BACK("api/Some/SendFeedback", 1),
    UPDATE("api/Some/GetUpdateInfo", 1),

    REGIST("api/Regist", 1),
    MODIFY("api/Login/SetPassword", 1),
    CHANGE_STATE("api/Login/ChangeState", 1),
    LOGOFF("api/Login/Logoff", 1),

    GET_DEPARTMENTS("api/Data/GetDepartments", 2),
    GET_DEUTYS("api/Data/GetDutys", 2),

    GET_REPLYS("api/Data/GetReplys", 2),
    UPDATE_REPLY_GROUP("api/Data/UpdateReplyGroup", 1),
    DELETE_REPLY_GROUP("api/Data/DeleteReplyGroup", 1),
    NEW_REPLY_GROUP("api/Data/NewReplyGroup", 1),
    NEW_REPLY("api/Data/NewReply", 1),
    UPDATE_REPLY("api/Data/UpdateReply", 1),
    DELETE_REPLY("api/Data/DeleteReplys", 1),
    MOVE_REPLY("api/Data/MoveReplyGroups", 1),
    SET_REPLY_GROUP_INDEX("api/Data/SetReplyGroupIndex", 1),
    SET_REPLY_INDEX("api/Data/SetReplyIndex", 1),

    CONVERSATION_SOCKET(8181, 5),

    DEFAULT_FILTERS("api/History/GetDefaultFilters", 2),
    CUSTOM_FILTERS("api/History/GetCustomFilters", 2),
    FILTER_RESULT("api/History/GetFilterResult", 1),
    SET_CUSTOM_FILTER("api/History/SetCustomFilter", 1),
    DEL_CUSTOM_FILTER("api/History/DelCustomFilter", 1),

    DEL_CONTACT("api/History/DelRecentContact", 1),
    ADVANCED_FILTER_RESULT("api/History/GetAdvancedFilterResult", 1),
    CONTACTS("api/History/GetSearchResult", 1),
    RECENT_CONTACTS("api/History/SyncRecentContact", 1),
    LEAVE_MESSAGE("api/History/GetAllLeaveMessageContact", 1),

    SEND_MESSAGE("api/message/SendMessage", 1),
    ORDER_INVENT("api/Message/OrderInvent", 1),
    INVENT("api/message/Invent", 1),
    INVENT_LEFT("api/message/GetInventLeft", 1),
    SEND_QR_CODE("api/Media/SendQRCode", 1),
    /**
     * Method 4 entries are sent as multipart uploads and need a "path" parameter naming the file.
     */
    SEND_MEDIA("api/Media/SendMedia", 4),

    CREATE_MATERIAL("api/Material/CreatMaterial", 4),
    MOVE_MATERIALS("api/Material/MoveGroup", 1),
    MOVE_QR_CODE("api/Material/MoveGroupForQRCode", 1),
    DELETE_MATERIALS("api/Material/DelMaterials", 1),
    DELETE_QR_CODE("api/Material/DelQRCodes", 1),


    ACCEPT("api/conversation/Accept", 1),
    REFUSE("api/conversation/Refuse", 1),
    READ("api/conversation/Read",1),
    GET_MEDIA_HOST("api/Domain/GetWX", 1),
    GET_SERVICE_HOST("api/Domain/GetCS",2),
    GET_MEDIA_GROUPS("api/Material/GetGroups", 1),
    GET_MEDIA("api/Material/GetMedia", 1),
    CREATE_QR_CODE("api/Material/CreatPersonalQRCode", 1),


    CONVERSATION_HISTORY("api/History/GetConversation", 1),

    CLIENT_INFO("api/ClientInfo/Get", 1),
    CLIENT_EDIT("api/ClientInfo/SetClientInfo", 1),

    WX_GROUPS("api/Data/GetWeiXinGroups", 1),
    WX_INFO("api/Data/GetCompanyWeiXinInfo", 2),

    GET_TAG_GROUPS("api/Data/GetTagGroups", 2),
    SET_CLIENT_TAG("api/ClientInfo/SetTag", 1),
    SET_CONVERSATION_TAG("api/Conversation/SetTag", 1),

    GET_REASONS("api/Data/GetReasons", 2),

    GET_USERS_ALL_STATUS("api/User/GetUsersAllStatus", 2),
    KICK_USERS("api/User/KickUsers", 1),

    BACK_CONVERSATION("api/conversation/Back", 1),
    CLOSE_CONVERSATION("api/conversation/Close", 1),
    TRANSFER_CONVERSATION("api/Conversation/Transfer", 1),

    SET_REMARK("api/Conversation/SetRemark", 1),

    MASS_FILTER("api/MassSend/SendWithFilter", 1),
    MASS_TAG("api/MassSend/SendWithTag", 1),

    MASS_FILE_FILTER("api/MassSend/SendMediaWithFilter", 4),
    MASS_FILE_TAG("api/MassSend/SendMediaWithTag", 4),
    MASS_LIST("api/MassSend/GetMassSendRecords", 1),
    ;

    /**
     * Public and not final, so an assignment here changes the endpoint for every later request
     * built from this constant.
     */
    public String URL;
    /**
     * 0x01 POST
     * 0x02 GET
     * 0x04 上传文件
     * 0x05 长连接访问
     */
    public int method;

    HttpMethodType(String url, int method) {
        URL = ConstantsAPI.BaseUrl.Companion.getHTTP_URL() + url;
        this.method = method;
    }

    HttpMethodType(int port, int method) {
        URL = ConstantsAPI.BaseUrl.Companion.getSOCKET_URL() + port;
        this.method = method;
    }


}
