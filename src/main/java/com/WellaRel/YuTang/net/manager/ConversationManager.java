/*
 * Builds and submits the app's HTTP requests for chat sessions, messages, invites, media
 * materials, QR codes, contacts and saved filters. Each public method creates an HttpAction for
 * one HttpMethodType, fills it with named parameters, attaches an ActionListener that forwards the
 * outcome to the caller's Callback, and submits it through the ProtocolManager fetched in
 * onCreate. onCreate must therefore run before any request method. Outcomes come back through
 * callback.notify(value, flag): true with the parsed data on success, false with the server
 * message on failure, except connect, which reports the numeric error code and posts a
 * RefreshEvent on 401.
 */
package com.WellaRel.YuTang.net.manager;

import android.content.Context;
import android.text.TextUtils;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.BaseEntity;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.CustomFilter;
import com.WellaRel.YuTang.domain.DefaultFilter;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.MediaGroup;
import com.WellaRel.YuTang.events.RefreshEvent;
import com.WellaRel.YuTang.net.http.ActionListener;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.http.client.HttpMethodType;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.utils.AuthUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationManager extends BaseManager {

    private final String TAG = getClass().getSimpleName();

    /**
     * Executes every action built in this class. It is null until onCreate runs, so calling a
     * request method earlier ends in a NullPointerException at the submit call.
     */
    private ProtocolManager mProtocolManager;

    /**
     * Context last passed to onCreate, kept alongside the protocol manager for the lifetime of
     * this manager.
     */
    private Context context;

    /**
     * Private, so no other class can create an instance with new.
     */
    private ConversationManager() {
    }

    @Override
    public void onCreate(Context context) {
        // Resolves the ProtocolManager through the inherited getManager lookup keyed by class; the
        // cast is needed because the lookup is not typed to ProtocolManager.
        mProtocolManager = (ProtocolManager) getManager(context, ProtocolManager.class);
        this.context = context;
    }

    /**
     * Nothing is released here; actions already handed to the protocol manager are not cancelled
     * and may still call back later.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Accepts the session identified by sessionID. The listener pattern here repeats in every
     * request method: success forwards the data with true, failure forwards strMsg with false, and
     * each only when the callback is non-null and the inherited check returns true. With a null
     * callback the request is still sent, but its result is dropped.
     */
    public void accept(String sessionID, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.ACCEPT);
        action.putParam("sessionID", sessionID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Both conditions must hold; if commonSuccessCheck returns false, the caller is
                // never notified, so it must not rely on always getting a callback.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                // The third argument is true here; read, connect, the isForce sendMedia overload,
                // getFilterResult and getContacts pass false instead, so the inherited check
                // treats their failures differently.
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });
        
        mProtocolManager.submit(action);
    }

    /**
     * Rejects the session; it has the same shape as accept and differs only in the REFUSE method
     * type.
     */
    public void refuse(String sessionID, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.REFUSE);
        action.putParam("sessionID", sessionID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Marks a conversation as read by its conversationID, a different key from the sessionID used
     * by accept and refuse. Failures go through commonFailedCheck with false.
     */
    public void read(String conversationID, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.READ);
        action.putParam("conversationID", conversationID);
        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, false)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Opens the conversation socket request with no parameters; a success delivers a
     * List<BaseEntity>.
     */
    public void connect(final Callback<List<BaseEntity>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CONVERSATION_SOCKET);
        action.setActionListener(new ActionListener<List<BaseEntity>>() {
            @Override
            public void onSuccess(List<BaseEntity> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, false)) {
                    // The 401 branch is reached only when the callback is non-null and the failure
                    // check passes, so with a null callback no RefreshEvent is posted even on 401.
                    // The event goes to the default EventBus for any subscriber to handle.
                    if (errorCode == 401) {
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                    // Unlike every other method, the failure value is the boxed int errorCode, not
                    // the message, so a callback of this method receives an Integer when the flag
                    // is false.
                    callback.notify(errorCode, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Loads the message history for one client in one session of an app; all three identifiers are
     * sent as given and a success delivers a single Conversation.
     */
    public void getHistory(String appID, String sessionID, String clientID,
                           final Callback<Conversation> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CONVERSATION_HISTORY);
        action.putParam("appID", appID);
        action.putParam("sessionID", sessionID);
        action.putParam("clientID", clientID);
        action.setActionListener(new ActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends a message of msgType with its content to clientID within appID. The showNameAndPhoto
     * flag and materialAppID are passed through unchanged.
     */
    public void sendMessage(boolean showNameAndPhoto, String msgType, String content, String appID, String clientID, String materialAppID,
                            final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SEND_MESSAGE);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("type", msgType);
        action.putParam("content", content);
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("materialAppID", materialAppID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Queries the remaining invite count for an app; success delivers an Integer, failure delivers
     * the message String through the same Callback<Integer>, so callers must check the flag before
     * using the value.
     */
    public void getInventLeft(String AppId, final Callback<Integer> callback) {
        HttpAction action = new HttpAction(HttpMethodType.INVENT_LEFT);
        action.putParam("result", 0);
        action.putParam("appID", AppId);
        action.setActionListener(new ActionListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Places an invite order. It sends the force flag under the key forceInvent, whereas invent
     * and the sendMedia overloads use isForce. It also carries the client and user names, remark,
     * callTime and mediaID for the order.
     */
    public void orderInvent(boolean showNameAndPhoto, String msgType, boolean isForce, String content, String appID, String clientID, String clientName, String remark, String userID, String userName, String callTime, String mediaID,
                            final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.ORDER_INVENT);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("type", msgType);
        action.putParam("content", content);
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("forceInvent", isForce);
        action.putParam("clientName", clientName);
        action.putParam("remark", remark);
        action.putParam("userID", userID);
        action.putParam("userName", userName);
        action.putParam("callTime", callTime);
        action.putParam("mediaID", mediaID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends an invite message to a client; the force flag goes under isForce, and materialAppID is
     * passed through as in sendMessage.
     */
    public void invent(boolean showNameAndPhoto, String msgType, boolean isForce, String content, String appID, String clientID, String materialAppID,
                       final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.INVENT);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("type", msgType);
        action.putParam("content", content);
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("isForce", isForce);
        action.putParam("materialAppID", materialAppID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Uploads a local file as a material into a group. The type is sent capitalised as msgType,
     * and the file name is built from the caller's name plus the extension of path.
     */
    public void createMaterial(String type, String appID, String group, String name, String path,
                               final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CREATE_MATERIAL);

        // capitalize the first letter of the type
        char[] charArray = type.toCharArray();
        // Subtracting 32 turns a lowercase ASCII letter into its uppercase form: 'i' (105) becomes
        // 'I' (73), so "image" is sent as "Image". The type must be non-null, non-empty (else an
        // ArrayIndexOutOfBoundsException) and begin with a lowercase ASCII letter.
        charArray[0] -= 32;
        type = String.valueOf(charArray);
        action.putParam("msgType", type);
        action.putParam("appID", appID);
        // TextUtils.isEmpty is true for both null and "", so either one is sent as group "0".
        action.putParam("groupID", TextUtils.isEmpty(group)? "0" : group);
        action.putParam("path", path);
        // The extension runs from the last '.' to the end, dot included: path "/sdcard/pic.png"
        // with name "logo" gives fileName "logo.png". A path with no dot makes lastIndexOf return
        // -1 and substring throw StringIndexOutOfBoundsException.
        String exName = path.substring(path.lastIndexOf("."), path.length());
        action.putParam("fileName", name.concat(exName));

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Moves the materials listed in medIDs from groupID to targetGroupID. medIDs is sent as one
     * string exactly as the caller formatted it.
     */
    public void moveMaterials(String msgType, String appID, String medIDs, String groupID, String targetGroupID, final Callback<Object> callback) {
        HttpAction action;
        // The match is exact and case-sensitive, so only "Qrcode" selects MOVE_QR_CODE; "QRCode",
        // "qrcode" or a null msgType take MOVE_MATERIALS. Both endpoints receive the same four
        // parameters.
        if (!TextUtils.equals("Qrcode", msgType)) {
            action = new HttpAction(HttpMethodType.MOVE_MATERIALS);
        } else {
            action = new HttpAction(HttpMethodType.MOVE_QR_CODE);
        }

        action.putParam("appID", appID);
        action.putParam("mediaIDs", medIDs);
        action.putParam("fromGroupID", groupID);
        action.putParam("targetGroupID", targetGroupID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Deletes the materials in medIDs, picking DELETE_QR_CODE only for an exact "Qrcode" msgType,
     * using the same rule as moveMaterials.
     */
    public void deleteMaterials(String msgType, String appID, String medIDs, final Callback<Object> callback) {
        HttpAction action;
        if (!TextUtils.equals("Qrcode", msgType)) {
            action = new HttpAction(HttpMethodType.DELETE_MATERIALS);
        } else {
            action = new HttpAction(HttpMethodType.DELETE_QR_CODE);
        }

        action.putParam("appID", appID);
        action.putParam("mediaIDs", medIDs);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends a local media file at path to a client. This overload carries no force flag and checks
     * failures with true.
     */
    public void sendMedia(boolean showNameAndPhoto, String msgType, String appID, String clientID, String path,
                          final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SEND_MEDIA);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("msgType", msgType);
        // A switch on a String throws NullPointerException when msgType is null. Only "aac", "png"
        // and "jpg" add a mimeType ("png" gives "image/png"); any other type is still sent, just
        // without a mimeType parameter.
        switch (msgType) {
            case "aac":
                action.putParam("mimeType", "audio/aac");
                break;
            case "png":
                action.putParam("mimeType", "image/png");
                break;
            case "jpg":
                action.putParam("mimeType", "image/jpg");
                break;
        }

        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("path", path);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Same as the first sendMedia but adds isForce. Its failures go through commonFailedCheck with
     * false, unlike the other two overloads.
     */
    public void sendMedia(boolean showNameAndPhoto, boolean isForce, String msgType, String appID, String clientID, String path,
                          final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SEND_MEDIA);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("msgType", msgType);
        // The same three-way mimeType mapping as the other overloads; a null msgType throws before
        // any parameter after msgType is set.
        switch (msgType) {
            case "aac":
                action.putParam("mimeType", "audio/aac");
                break;
            case "png":
                action.putParam("mimeType", "image/png");
                break;
            case "jpg":
                action.putParam("mimeType", "image/jpg");
                break;
        }
        action.putParam("isForce", isForce);
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("path", path);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, false)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends media together with invite details (client name, call time, user, remark, force flag),
     * matching the fields orderInvent sends but with the force flag under isForce.
     */
    public void sendMedia(boolean showNameAndPhoto, String msgType, String appID, String clientID, String path,
                          String clientName, boolean isForce, String callTime, String userID, String userName, String remark,
                          final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SEND_MEDIA);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("msgType", msgType);
        // Repeats the extension-to-mimeType mapping; a type outside aac, png and jpg leaves
        // mimeType unset.
        switch (msgType) {
            case "aac":
                action.putParam("mimeType", "audio/aac");
                break;
            case "png":
                action.putParam("mimeType", "image/png");
                break;
            case "jpg":
                action.putParam("mimeType", "image/jpg");
                break;
        }
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);
        action.putParam("path", path);

        action.putParam("callTime", callTime);
        action.putParam("userID", userID);
        action.putParam("userName", userName);
        action.putParam("remark", remark);
        action.putParam("clientName", clientName);
        action.putParam("isForce", isForce);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends a QR code, identified by its ticket, to a client of the app.
     */
    public void sendQrCode(boolean showNameAndPhoto, String ticket, String appID, String clientID, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SEND_QR_CODE);
        action.putParam("showNameAndPhoto", showNameAndPhoto);
        action.putParam("ticket", ticket);
        action.putParam("appID", appID);
        action.putParam("clientID", clientID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Fetches the media host for an app. Success and failure both deliver a String, so only the
     * boolean flag tells a host apart from an error message.
     */
    public void getMediaHost(String appID, final Callback<String> callback) {
        HttpAction action = new HttpAction(HttpMethodType.GET_MEDIA_HOST);
        action.putParam("appID", appID);

        action.setActionListener(new ActionListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Fetches the service host with no parameters; as with getMediaHost, the flag separates a host
     * from an error message.
     */
    public void getServiceHost(final Callback<String> callback) {
        HttpAction action = new HttpAction(HttpMethodType.GET_SERVICE_HOST);
        action.setActionListener(new ActionListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Lists the media groups of one mediaType in an app.
     */
    public void getMediaGroups(String appID, String mediaType, final Callback<List<MediaGroup>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.GET_MEDIA_GROUPS);
        action.putParam("appID", appID);
        action.putParam("mediaType", mediaType);

        action.setActionListener(new ActionListener<List<MediaGroup>>() {
            @Override
            public void onSuccess(List<MediaGroup> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Loads one page of materials filtered by type, group and search text. The page size is fixed
     * at 20 and pageNum comes from the caller, so each request returns at most 20 items for the
     * chosen page.
     */
    public void getMedias(String mediaType, String appID, int pageNum, String groupID, String searchStr, final Callback<List<Media>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.GET_MEDIA);
        action.putParam("mediaType", mediaType);
        action.putParam("appID", appID);
        action.putParam("pageNum", pageNum);
        action.putParam("pageSize", 20);
        action.putParam("searchStr", searchStr);
        action.putParam("groupID", groupID);

        action.setActionListener(new ActionListener<List<Media>>() {
            @Override
            public void onSuccess(List<Media> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Loads materials with a page size of 1000 and an empty search string, so one call returns up
     * to 1000 items of the given type.
     */
    public void getMediasAll(String mediaType, String appID, int pageNum, String groupID, final Callback<List<Media>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.GET_MEDIA);
        action.putParam("mediaType", mediaType);
        action.putParam("appID", appID);
        action.putParam("pageNum", pageNum);
        action.putParam("pageSize", 1000);
        action.putParam("searchStr", "");

        action.setActionListener(new ActionListener<List<Media>>() {
            @Override
            public void onSuccess(List<Media> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Creates a QR code for the app; a success delivers it as a Media.
     */
    public void createQrCode(String appID, final Callback<Media> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CREATE_QR_CODE);
        action.putParam("appID", appID);

        action.setActionListener(new ActionListener<Media>() {
            @Override
            public void onSuccess(Media data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Returns a session with a reason through the BACK_CONVERSATION method.
     */
    public void returnConversation(String sessionID, String reason, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.BACK_CONVERSATION);
        action.putParam("sessionID", sessionID);
        action.putParam("reason", reason);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Closes a session, sending the reason alongside its sessionID.
     */
    public void closeConversation(String sessionID, String reason, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CLOSE_CONVERSATION);
        action.putParam("sessionID", sessionID);
        action.putParam("reason", reason);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Transfers a session to targetID, sending the reason along with it.
     */
    public void transferConversation(String sessionID, String reason, String targetID, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.TRANSFER_CONVERSATION);
        action.putParam("sessionID", sessionID);
        action.putParam("reason", reason);
        action.putParam("targetID", targetID);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Stores a remark on a session; the remark string is sent as given.
     */
    public void setRemark(String sessionID, String remark, final Callback<Object> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SET_REMARK);
        action.putParam("sessionID", sessionID);
        action.putParam("remark", remark);

        action.setActionListener(new ActionListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Fetches the built-in filter list with no parameters.
     */
    public void getDefaultFilters(final Callback<List<DefaultFilter>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.DEFAULT_FILTERS);

        action.setActionListener(new ActionListener<List<DefaultFilter>>() {
            @Override
            public void onSuccess(List<DefaultFilter> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Fetches the user's saved filters with no parameters.
     */
    public void getCustomFilters(final Callback<List<CustomFilter>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CUSTOM_FILTERS);

        action.setActionListener(new ActionListener<List<CustomFilter>>() {
            @Override
            public void onSuccess(List<CustomFilter> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Runs an advanced filter and returns one page of contacts. The caller's criteria map is added
     * first, then the ordering, the page and the permission flags. Those flags are read from
     * AuthUtils when the action is built, so they reflect the permissions at call time, and
     * viewFriends comes from canChatFriends. Failures are checked with false.
     */
    public void getFilterResult(HashMap<String, String> params, String orderStatement, int pageNum, String friendIDs,
                                final Callback<List<Contacts>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.ADVANCED_FILTER_RESULT);
        action.putParams(params);
        action.putParam("orderStatement", orderStatement);
        action.putParam("pageNum", pageNum);
        action.putParam("viewPublic", AuthUtils.INSTANCE.canViewPublic());
        action.putParam("viewAll", AuthUtils.INSTANCE.canViewAll());
        action.putParam("viewFriends", AuthUtils.INSTANCE.canChatFriends());
        action.putParam("friendIDs", friendIDs);

        action.setActionListener(new ActionListener<List<Contacts>>() {
            @Override
            public void onSuccess(List<Contacts> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, false)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Saves the caller's criteria as a named filter with a title, share flag and remark, and
     * attaches the same three permission flags as getFilterResult.
     */
    public void setCustomFilter(HashMap<String, String> params, String title, boolean isShare, String remark,
                                final Callback<List<Object>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.SET_CUSTOM_FILTER);
        action.putParams(params);
        action.putParam("title", title);
        action.putParam("isShare", isShare);
        action.putParam("remark", remark);
        action.putParam("viewPublic", AuthUtils.INSTANCE.canViewPublic());
        action.putParam("viewAll", AuthUtils.INSTANCE.canViewAll());
        action.putParam("viewFriends", AuthUtils.INSTANCE.canChatFriends());

        action.setActionListener(new ActionListener<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Deletes a saved filter by filterID, sending the current permission flags with it.
     */
    public void delCustomFilter(String filterID, final Callback<List<Object>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.DEL_CUSTOM_FILTER);
        action.putParam("filterID", filterID);
        action.putParam("viewPublic", AuthUtils.INSTANCE.canViewPublic());
        action.putParam("viewAll", AuthUtils.INSTANCE.canViewAll());
        action.putParam("viewFriends", AuthUtils.INSTANCE.canChatFriends());

        action.setActionListener(new ActionListener<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Searches contacts page by page. The public-view permission goes under the key viewPub here,
     * not viewPublic as in the filter requests, and failures are checked with false.
     */
    public void getContacts(String searchStr, int pageNum, String friendIDs,
                            final Callback<List<Contacts>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.CONTACTS);
        action.putParam("searchStr", searchStr);
        action.putParam("pageNum", pageNum);
        action.putParam("viewPub", AuthUtils.INSTANCE.canViewPublic());
        action.putParam("viewAll", AuthUtils.INSTANCE.canViewAll());
        action.putParam("viewFriends", AuthUtils.INSTANCE.canChatFriends());
        action.putParam("friendIDs", friendIDs);

        action.setActionListener(new ActionListener<List<Contacts>>() {
            @Override
            public void onSuccess(List<Contacts> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, false)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Loads contacts with left messages. viewFriends here comes from canViewFriends, not
     * canChatFriends as in the contact and filter requests, and no public-view flag is sent.
     */
    public void getLeaveMessage(String friendIDs, final Callback<List<Contacts>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.LEAVE_MESSAGE);
        action.putParam("viewAll", AuthUtils.INSTANCE.canViewAll());
        action.putParam("viewFriends", AuthUtils.INSTANCE.canViewFriends());
        action.putParam("friendIDs", friendIDs);

        action.setActionListener(new ActionListener<List<Contacts>>() {
            @Override
            public void onSuccess(List<Contacts> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    public void getNewly(final Callback<List<Contacts>> callback) {
        HttpAction action = new HttpAction(HttpMethodType.RECENT_CONTACTS);
        // The data key is set explicitly with a null value, so the action carries that key even
        // though it has no content.
        action.putParam("data", null);

        action.setActionListener(new ActionListener<List<Contacts>>() {
            @Override
            public void onSuccess(List<Contacts> data) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(data, true);
                }
            }

            @Override
            public void onFailure(int errorCode, String strMsg) {
                if (callback != null && commonFailedCheck(errorCode, strMsg, true)) {
                    callback.notify(strMsg, false);
                }
            }
        });

        mProtocolManager.submit(action);
    }
}
