/*
 * Sends this app's server requests and returns their results to callers through a Callback. Each
 * request method builds an HttpAction tagged with a HttpMethodType, adds its parameters, attaches
 * an ActionListener and hands the action to ProtocolManager.submit. The listener sends the result
 * to the callback with true when commonSuccessCheck() passes, or sends errorInfo with false when
 * commonFailedCheck passes. Nothing is delivered when the callback is null or the check returns
 * false. onCreate must run before any request, since it sets the ProtocolManager that every
 * request method uses. Most methods pass the server's data on unchanged; getUsersAllStatus filters
 * it and the two mass-send methods can switch the action type.
 */
package com.WellaRel.YuTang.net.manager;

import android.content.Context;
import android.text.TextUtils;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Mass;
import com.WellaRel.YuTang.domain.Reason;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.TagGroup;
import com.WellaRel.YuTang.domain.WxGroup;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.net.http.ActionListener;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.http.client.HttpMethodType;
import com.WellaRel.YuTang.net.thread.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonManager extends BaseManager {

    /**
     * Assigned only in onCreate. Every request method calls submit on it, so any request made
     * before onCreate throws a NullPointerException.
     */
    private ProtocolManager mProtocolManager;

    /**
     * Holds the Context given to the most recent onCreate call. It keeps that Context for as long
     * as this manager lives.
     */
    private Context context;


    /**
     * Private, so code outside this class cannot build an instance with new.
     */
    private CommonManager() {
    }

    /**
     * Looks up the shared ProtocolManager through BaseManager.getManager, using the same context,
     * and casts the result. It then keeps the context, which readies the manager for requests.
     */
    @Override
    public void onCreate(Context context) {
        mProtocolManager = (ProtocolManager) getManager(context, ProtocolManager.class);
        this.context = context;
    }


    /**
     * Releases nothing and clears no fields. Actions already submitted are not cancelled here, so
     * their listeners can still reach callbacks afterwards.
     */
    @Override
    public void onDestroy() {

    }



    /**
     * 获取微信配置信息列表
     */
    public void getWxInfo(final Callback<List<WxInfo>> callback){

        // Sent with no parameters. The list the listener receives is passed on as it is, null
        // included.
        HttpAction action = new HttpAction(HttpMethodType.WX_INFO);
        action.setActionListener(new ActionListener<List<WxInfo>>() {
            @Override
            public void onSuccess(List<WxInfo> wxInfos) {
                // Both conditions must hold before the callback is told. A null callback skips
                // commonSuccessCheck() entirely because of short-circuit evaluation. A false check
                // drops the result without any notification.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(wxInfos, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                // On failure only errorInfo reaches the callback, not errorCode. Every failure
                // handler in this class passes true as the third argument to commonFailedCheck,
                // and a false return means the callback is never told.
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        // The listener is set before submit, so it is already attached when the action is handed
        // over. The result reaches the caller only through that listener.
        mProtocolManager.submit(action);
    }


    /**
     * 获取服务号已加入的群
     */
    public void getWxGroups(String appID, final Callback<List<WxGroup>> callback){
        HttpAction action = new HttpAction(HttpMethodType.WX_GROUPS);
        // The only parameter is appID, passed exactly as the caller gave it.
        action.putParam("appID", appID);
        action.setActionListener(new ActionListener<List<WxGroup>>() {
            @Override
            public void onSuccess(List<WxGroup> wxGroups) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(wxGroups, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 获取标签组 + 标签
     */
    public void getTagGroups(final Callback<List<TagGroup>> callback){
        // Takes no parameters. The tag groups come back as one list, just as getTagGroups' own
        // comment describes.
        HttpAction action = new HttpAction(HttpMethodType.GET_TAG_GROUPS);
        action.setActionListener(new ActionListener<List<TagGroup>>() {
            @Override
            public void onSuccess(List<TagGroup> tagGroups) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(tagGroups, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 设置客户端标签
     *
     * @param tagIDs         标签ID
     * @param tagNames       标签名
     * @param score          标签的权重
     * @param clientID       客户ID,区别于UserID
     * @param appID          appID
     */
    public void setClientTag(String tagIDs, String tagNames, int score, String clientID, String appID,
                             final Callback<Object> callback){
        HttpAction action = new HttpAction(HttpMethodType.SET_CLIENT_TAG);
        action.putParam("tagIDs", tagIDs);
        action.putParam("tagNames", tagNames);
        // score is turned into text here, so 5 is sent as "5". Other methods pass int values
        // straight to putParam, for example pageSize 20 in getMassList.
        action.putParam("score", String.valueOf(score));
        action.putParam("clientID", clientID);
        action.putParam("appID", appID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 设置会话聊天标签
     *
     * @param tagIDs           标签ID
     * @param sessionID        会话ID
     */
    public void setConversationTag(String tagIDs, String sessionID, final Callback<Object> callback){
        // Sends two string parameters, tagIDs and sessionID, each unchanged.
        HttpAction action = new HttpAction(HttpMethodType.SET_CONVERSATION_TAG);
        action.putParam("tagIDs", tagIDs);
        action.putParam("sessionID", sessionID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 获取群禁言原因常用列表
     */
    public void getReasons(final Callback<List<Reason>> callback){
        // A plain list request with no parameters. The reasons are delivered as received.
        HttpAction action = new HttpAction(HttpMethodType.GET_REASONS);
        action.setActionListener(new ActionListener<List<Reason>>() {
            @Override
            public void onSuccess(List<Reason> reasons) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(reasons, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 获取所有的用户的在线状态,并排除掉登录人自身
     */
    public void getUsersAllStatus(final Callback<List<Friend>> callback) {
        // No parameters are sent. The logged-in user is removed on the client side after the
        // response arrives, not by the server.
        HttpAction action = new HttpAction(HttpMethodType.GET_USERS_ALL_STATUS);
        action.setActionListener(new ActionListener<List<Friend>>() {
            @Override
            public void onSuccess(List<Friend> friends) {
                if (callback != null && commonSuccessCheck()) {
                    // A new list is built, so the callback never receives the server's list
                    // object. It gets an empty list, never null, when the response is null or
                    // empty.
                    List<Friend> filteredList = new ArrayList<>();
                    // 去除登录用户自身
                    if (friends != null && !friends.isEmpty()) {
                        for (Friend friend : friends) {
                            // getUser_2() is called and dereferenced once per friend, so a
                            // logged-in user object must exist whenever the list is non-empty.
                            // TextUtils.equals treats two nulls as equal, so a friend with a null
                            // ID is dropped when the current user's ID is also null. For example,
                            // with friends A, B, C and the logged-in user B, the callback receives
                            // A and C.
                            if (!TextUtils.equals(friend.getUserID(), App.getInstance().getUser_2().getUserID())) {
                                filteredList.add(friend);
                            }
                        }
                    }
                    // Reached even when every entry was filtered out, so the callback gets an
                    // empty list and true.
                    callback.notify(filteredList, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 让指定的用户下线
     * @param userIDs 将要下线的用户
     */
    public void kickUsers(String userIDs, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.KICK_USERS);
        // All user IDs travel in one string parameter. This method does not split or check that
        // string.
        action.putParam("userIDs", userIDs);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }



    /**
     * 用户提交反馈
     */
    public void feedback(String content, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.FEED_BACK);
        // Sends only the content text, unchanged. The success value is forwarded as an Object.
        action.putParam("content", content);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 获取快捷回复列表
     */
    public void getReplys(final Callback<List<Reply>> callback){
        // Takes no parameters. The reply list is passed on exactly as the listener receives it.
        HttpAction action = new HttpAction(HttpMethodType.GET_REPLYS);
        action.setActionListener(new ActionListener<List<Reply>>() {
            @Override
            public void onSuccess(List<Reply> replies) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(replies, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 按筛选条件群发消息
     * @param params  请求参数,文件发送时 "msgContent" 为文件路径
     * @param isFile  是否批量发送文件
     */
    public void sendWithFilter(Map<String, String> params, boolean isFile, final Callback<Object> callback){

        HttpAction action = new HttpAction(HttpMethodType.MASS_FILTER);
        // All entries of params are added first, under the default MASS_FILTER type. A file send
        // then changes only the action type and adds one parameter on top.
        action.putParams(params);

        // When isFile is true, params must be non-null, because params.get is called on it. If
        // msgContent is absent, path is set to null. For example, params holding msgContent
        // "/a.jpg" with isFile true sends a MASS_FILE_FILTER action with both msgContent and path
        // set to "/a.jpg".
        if(isFile){
            action.setAction(HttpMethodType.MASS_FILE_FILTER);
            action.putParam("path", params.get("msgContent"));
        }

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Same delivery rule as every other request here. A mass-send success carries an
                // untyped Object.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 根据标签进行消息发送
     * @param params   请求参数,文件发送时 "msgContent" 为文件路径
     * @param isFile    是否批量发送文件
     */
    public void sendWithTag(Map<String, String> params, boolean isFile, final Callback<Object> callback){

        HttpAction action = new HttpAction(HttpMethodType.MASS_TAG);
        // All of params is added before any possible type change. The action starts as MASS_TAG.
        action.putParams(params);

        // This works the same way as sendWithFilter, but switches to MASS_FILE_TAG. msgContent is
        // copied into path, so params must be non-null whenever isFile is true.
        if(isFile){
            action.setAction(HttpMethodType.MASS_FILE_TAG);
            action.putParam("path", params.get("msgContent"));
        }

        action.setActionListener(new ActionListener<Object>(){
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }



    /**
     * 获取群发消息列表
     *
     * @param sendType     "All" 时不按类型过滤
     * @param currentPage  页码,每页20条
     */
    public void getMassList(String appID, String sendType, int currentPage, final Callback<List<Mass>> callback){
        // appID is always sent, while sendType is sent only for a specific filter.
        HttpAction action = new HttpAction(HttpMethodType.MASS_LIST);
        action.putParam("appID", appID);
        // The check is case-sensitive and null-safe. "All" leaves sendType out, so nothing is
        // filtered. "all" or any other value is sent as a filter, and a null sendType is also put
        // as a parameter.
        if(!"All".equals(sendType)) {
            action.putParam("sendType", sendType);
        }
        // The page size is fixed at 20 here, whatever the caller wants. currentPage is passed
        // through unchanged, as an int.
        action.putParam("pageSize", 20);
        action.putParam("pageNum", currentPage);
        action.setActionListener(new ActionListener<List<Mass>>() {
            @Override
            public void onSuccess(List<Mass> masses) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(masses, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 增加快捷回复组
     *
     * @param isPublic     该组是否为共有
     */
    public void newReplyGroup(String groupName, int index, boolean isPublic, final Callback<Object> callback) {
        // groupName is sent as given. index and isPublic go to putParam as an int and a boolean,
        // with no conversion to text.
        HttpAction action = new HttpAction(HttpMethodType.NEW_REPLY_GROUP);
        action.putParam("groupName", groupName);
        action.putParam("index", index);
        action.putParam("isPublic", isPublic);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }



    /**
     * 更改快捷回复分组名称
     */
    public void updateReplyGroup(String groupName, String groupID, final Callback<Object> callback) {
        // Renames the group identified by groupID. Both strings are sent unchanged.
        HttpAction action = new HttpAction(HttpMethodType.UPDATE_REPLY_GROUP);
        action.putParam("groupName", groupName);
        action.putParam("groupID", groupID);
        action.setActionListener(new ActionListener<Object>(){
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 删除快捷回复分组
     */
    public void deleteReplyGroup(String groupID, final Callback<Object> callback) {
        // Sends only groupID. This method does no other cleanup before or after the request.
        HttpAction action = new HttpAction(HttpMethodType.DELETE_REPLY_GROUP);
        action.putParam("groupID", groupID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 给快捷回复分组重新排序
     */
    public void setReplyGroupIndex(String groupIDs, final Callback<Object> callback) {
        // The new order for all groups travels in one groupIDs string. This method does not split
        // or check it.
        HttpAction action = new HttpAction(HttpMethodType.SET_REPLY_GROUP_INDEX);
        action.putParam("groupIDs", groupIDs);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 增加快捷回复内容
     */
    public void newReply(String groupID, String title, String content, int index, final Callback<Object> callback) {
        // Four parameters are sent: groupID, title, content and index. index is an int, passed
        // straight to putParam.
        HttpAction action = new HttpAction(HttpMethodType.NEW_REPLY);
        action.putParam("groupID", groupID);
        action.putParam("title", title);
        action.putParam("content", content);
        action.putParam("index", index);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 编辑快捷回复内容
     */
    public void updateReply(String groupID, String replyID, String title, String content, final Callback<Object> callback) {
        // Identifies the reply by both groupID and replyID, then sends the new title and content.
        HttpAction action = new HttpAction(HttpMethodType.UPDATE_REPLY);
        action.putParam("groupID", groupID);
        action.putParam("replyID", replyID);
        action.putParam("title", title);
        action.putParam("content", content);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 删除快捷回复内容
     */
    public void deleteReply(String groupID, String replyIDs, final Callback<Object> callback) {
        // Several reply IDs can travel in one replyIDs string. This method does not split it.
        HttpAction action = new HttpAction(HttpMethodType.DELETE_REPLY);
        action.putParam("groupID", groupID);
        action.putParam("replyIDs", replyIDs);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 移动快捷回复内容至新组
     */
    public void moveReply(String groupID, String replyIDs, String targetGroupID, final Callback<Object> callback) {
        // groupID is the source group and targetGroupID is the destination. The replies to move
        // travel in one replyIDs string.
        HttpAction action = new HttpAction(HttpMethodType.MOVE_REPLY);
        action.putParam("groupID", groupID);
        action.putParam("replyIDs", replyIDs);
        action.putParam("targetGroupID", targetGroupID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }


    /**
     * 给该分组内的内容重新排序
     */
    public void setReplyIndex(String groupID, String replyIDs, final Callback<Object> callback) {
        // Reorders replies inside a single group. groupID names the group, and replyIDs holds the
        // IDs in one string that this method does not check.
        HttpAction action = new HttpAction(HttpMethodType.SET_REPLY_INDEX);
        action.putParam("groupID", groupID);
        action.putParam("replyIDs", replyIDs);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(o, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (callback != null && commonFailedCheck(errorCode, errorInfo, true)) {
                    callback.notify(errorInfo, false);
                }
            }
        });
        mProtocolManager.submit(action);
    }
}
