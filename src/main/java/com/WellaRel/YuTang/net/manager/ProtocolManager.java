/*
 * Sends HTTP actions through a shared client and turns each JSON response into domain objects for
 * the action's listener. submit goes through synSubmit, which logs the request and registers a
 * callback that routes the outcome to onSuccess or onFailed. onSuccess reads the listener's
 * declared type argument and picks a parser from its string form: an envelope of conversations,
 * commands or recent contacts, a single conversation, a media list, a mass list, a friend list, or
 * a plain Gson fallback. While lists are built, addConversation and addFriend merge entries that
 * share an ID. onCreate must run before submit because it creates the client and the Gson
 * instance; onDestroy clears the client again.
 */
package com.WellaRel.YuTang.net.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.domain.Command;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.ConversationTag;
import com.WellaRel.YuTang.domain.Data;
import com.WellaRel.YuTang.domain.FileContent;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.LinkContent;
import com.WellaRel.YuTang.domain.LocationContent;
import com.WellaRel.YuTang.domain.Mass;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.NewsContent;
import com.WellaRel.YuTang.domain.ScanContent;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.domain.TemplateContent;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.domain.VoiceContent;
import com.WellaRel.YuTang.net.http.ActionListener;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.http.client.HttpUtils;
import com.WellaRel.YuTang.net.thread.StringCallback;
import com.WellaRel.YuTang.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager whose lifecycle is driven by BaseManager's onCreate and onDestroy; parsing state is one
 * Gson instance shared by every response.
 */
@SuppressLint("DefaultLocale")
public class ProtocolManager extends BaseManager {
    /**
     * Used as the log tag for the type-argument error; the success and failure paths log under
     * other tags.
     */
    public static final String TAG = ProtocolManager.class.getSimpleName();
    /**
     * Holds the application context, not the caller's, so a short-lived context passed to onCreate
     * is not kept alive by this manager.
     */
    private Context mContext;

    /**
     * Bound to the main looper in onCreate, so anything posted to it runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Shared HTTP client; it is null before onCreate and after onDestroy, and submit needs it to
     * be set.
     */
    private HttpUtils mClient;

    /**
     * One Gson instance is reused for every response this manager parses.
     */
    private Gson gson;

    /**
     * The private constructor blocks construction with new from outside this class.
     */
    private ProtocolManager() {
    }

    /**
     * Must run before any submit call, because it sets up the client and Gson that the request and
     * parse paths use.
     */
    @Override
    public void onCreate(Context context) {
        // getApplicationContext ties the stored context to the application's lifetime, whatever
        // kind of context the caller passes in.
        mContext = context.getApplicationContext();

        mHandler = new Handler(Looper.getMainLooper());

        // The client comes from HttpUtils.getInstance, so every request sent through this manager
        // shares that one client.
        mClient = HttpUtils.getInstance();

        gson = new Gson();
    }

    /**
     * Public entry point; every request goes through synSubmit, so each one gets the same logging
     * and callback routing.
     */
    public void submit(HttpAction action) {
        synSubmit(action);
    }

    /**
     * The action must carry a URL, non-null params and, to see any result, an ActionListener;
     * outcomes reach that listener only through onSuccess and onFailed.
     */
    private void synSubmit(final HttpAction action) {
        Logger.i(ProtocolManager.class.getSimpleName(), "url==>" + action.getUrl());
        // toString is called on getParams before the request is sent, so an action with null
        // params cannot be submitted.
        Logger.i(ProtocolManager.class.getSimpleName(), "params==>" + action.getParams().toString());
        // The anonymous callback captures the final action, so each response is parsed against the
        // listener of the request it belongs to.
        mClient.submit(action, new StringCallback() {
            @Override
            public void onResponse(String response) {
                // ProtocolManager.this picks the outer manager's method from inside the anonymous
                // callback, where a bare call could resolve to the callback's own members.
                ProtocolManager.this.onSuccess(action, response);
            }

            @Override
            public void onFailure(int what, String error) {
                // Failures skip parsing entirely and pass the client's error code and text
                // straight through.
                ProtocolManager.this.onFailed(action, what, error);
            }
        });
    }

    /**
     * 成功时调用
     */
    private void onSuccess(HttpAction action, String response) {
        // With no listener the response is dropped without any parsing, logging or callback.
        final ActionListener actionListener = action.getActionListener();
        if (actionListener != null) {
            // The listener's class must directly extend a parameterized type, for example an
            // anonymous subclass written with a type argument such as a list of Media, so the cast
            // succeeds and index 0 names the type the caller expects.
            Type[] types = ((ParameterizedType) actionListener.getClass().getGenericSuperclass()).getActualTypeArguments();
            // When no type arguments can be read, the listener gets failure code 0 and nothing is
            // parsed.
            if (types == null) {
                Logger.e(TAG, "数据转换类型错误");
                actionListener.onFailure(0, "数据转换类型错误");
                return;
            }
            // Parse and decode errors inside this block all turn into a failure callback with code
            // 0, so a bad response never reaches onSuccess.
            try {
                // Dispatch compares the exact text from Type.toString; renaming a domain class or
                // its package changes that text, and the listener then drops to the plain Gson
                // fallback at the end.
                if (types[0].toString().equals("java.util.List<com.WellaRel.YuTang.domain.BaseEntity>")) {
                    // For this branch the response is an envelope object whose DataType field
                    // picks how its Content field is read.
                    JSONObject jsonContent = new JSONObject(response);
                    // getString throws JSONException when DataType is missing, and the catch below
                    // reports that as a parse failure.
                    if (jsonContent.getString("DataType").equals("ConversationData")) {
                        JSONArray array = jsonContent.getJSONArray("Content");
                        List<Conversation> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // MessageList is taken out and removed before Gson runs, so Gson maps
                            // only the flat conversation fields and each message is built below
                            // with the content class its MsgType calls for.
                            JSONArray msgList = object.optJSONArray("MessageList");
                            object.remove("MessageList");
                            Conversation conversation = gson.fromJson(object.toString(), Conversation.class);

                            // If MessageList is missing or empty, no message list is set on the
                            // conversation.
                            if (msgList != null && msgList.length() != 0) {
                                List<Message> messageList = new ArrayList<>();
                                for (int j = 0; j < msgList.length(); j++) {
                                    JSONObject msgObject = msgList.getJSONObject(j);
                                    Message message = null;
                                    // MsgType is required; if it is missing, the whole response
                                    // fails as a parse error, not just this message.
                                    String msgType = msgObject.getString("MsgType");
                                    // Each case follows the same order: parse Content into its
                                    // content class, remove Content, let Gson map the remaining
                                    // fields into Message, then attach the parsed content.
                                    switch (msgType) {
                                        case "file":
                                            // For this and the other object-typed cases, Content
                                            // must be a JSON object, because toString is called on
                                            // the result of optJSONObject.
                                            JSONObject fileContent = msgObject.optJSONObject("Content");
                                            FileContent fileMsgContent = gson.fromJson(fileContent.toString(), new TypeToken<FileContent>() {
                                            }.getType());
                                            // Content is removed before the Message parse so Gson
                                            // does not try to map the payload onto the message's
                                            // own content field.
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(fileMsgContent);
                                            break;
                                        case "image":
                                            // Image messages carry a URL string as Content, not an
                                            // object.
                                            String imageUrl = msgObject.optString("Content");
                                            StringContent imageMsg = new StringContent();
                                            // The URL is decoded three times. For example,
                                            // "%25252F" becomes "%252F", then "%2F", then "/".
                                            // Each pass also turns "+" into a space, so a literal
                                            // plus in the URL survives only if it is encoded at
                                            // every level.
                                            for (int h = 0; h < 3; h++) {
                                                // An UnsupportedEncodingException from this call is
                                                // caught at the end and reported as a URL decoding
                                                // failure.
                                                imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                                            }
                                            imageMsg.setContent(imageUrl);
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(imageMsg);
                                            break;
                                        case "link":
                                            JSONObject linkContent = msgObject.optJSONObject("Content");
                                            LinkContent linkMsgContent = gson.fromJson(linkContent.toString(), new TypeToken<LinkContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(linkMsgContent);
                                            break;
                                        case "location":
                                            JSONObject locationContent = msgObject.optJSONObject("Content");
                                            LocationContent locationMsgContent = gson.fromJson(locationContent.toString(), new TypeToken<LocationContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(locationMsgContent);
                                            break;
                                        case "news":
                                            JSONObject newsContent = msgObject.optJSONObject("Content");
                                            NewsContent newsMsgContent = gson.fromJson(newsContent.toString(), new TypeToken<NewsContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(newsMsgContent);
                                            break;
                                        case "ScanEvent":
                                            JSONObject scanContent = msgObject.optJSONObject("Content");
                                            ScanContent scanMsgContent = gson.fromJson(scanContent.toString(), new TypeToken<ScanContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(scanMsgContent);
                                            break;
                                        case "TemplateMessage":
                                            JSONObject templateContent = msgObject.optJSONObject("Content");
                                            TemplateContent templateMsgContent = gson.fromJson(templateContent.toString(), new TypeToken<TemplateContent>() {
                                            }.getType());
                                            // Each Data entry is stamped with its parent's
                                            // template ID so an entry can be matched to its
                                            // template on its own; getData must not be null for
                                            // this loop.
                                            for (Data con :
                                                    templateMsgContent.getData()) {
                                                con.setTemplateID(templateMsgContent.getTemplateID());
                                            }
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(templateMsgContent);
                                            break;
                                        case "video":
                                            JSONObject videoContent = msgObject.optJSONObject("Content");
                                            VideoContent videoMsgContent = gson.fromJson(videoContent.toString(), new TypeToken<VideoContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(videoMsgContent);
                                            break;
                                        case "voice":
                                            JSONObject voiceContent = msgObject.optJSONObject("Content");
                                            VoiceContent voiceMsgContent = gson.fromJson(voiceContent.toString(), new TypeToken<VoiceContent>() {
                                            }.getType());
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(voiceMsgContent);
                                            break;
                                        // Any MsgType not listed above is kept as plain text
                                        // content, so a new server type does not fail the parse.
                                        default:
                                            String defaultMsg = msgObject.optString("Content");
                                            StringContent defaultMsgContent = new StringContent();
                                            defaultMsgContent.setContent(defaultMsg);
                                            msgObject.remove("Content");
                                            message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                            }.getType());
                                            message.setContent(defaultMsgContent);
                                            break;
                                    }
                                    // Every message gets its conversation's user, session and app
                                    // IDs, so a message alone can be tied back to where it came
                                    // from.
                                    message.setConversationUserID(conversation.getUserID());
                                    message.setSessionID(conversation.getSessionID());
                                    message.setAppID(conversation.getAppID());
                                    messageList.add(message);
                                }
                                conversation.setMessageList(messageList);
                            }
                            // Tags get the same session and app IDs as their conversation; a null
                            // or empty tag list is skipped.
                            if (conversation.getTags() != null && !conversation.getTags().isEmpty()) {
                                for (ConversationTag conversationTag :
                                        conversation.getTags()) {
                                    conversationTag.setSessionID(conversation.getSessionID());
                                    conversationTag.setAppID(conversation.getAppID());
                                }
                            }
                            // Entries with the same ClientID are merged into one here instead of
                            // being added twice.
                            addConversation(conversation, list);
                        }
                        // The listener gets the merged list even when Content was an empty array.
                        actionListener.onSuccess(list);
                    } else if (jsonContent.getString("DataType").equals("Command")) {
                        // A command's Content is read as text and parsed by Gson into Command.
                        final Command command = gson.fromJson(jsonContent.getString("Content"), new TypeToken<Command>() {
                        }.getType());
                        // Commands are reported through onFailure with a code: KickOut gives 410,
                        // Unauthorized gives 401, and Access gives 200, so callers must tell them
                        // apart by code. Any other command type produces no callback.
                        switch (command.getCommandType()) {
                            case "KickOut":
                                actionListener.onFailure(410, command.getInfo());
                                break;
                            case "Unauthorized":
                                actionListener.onFailure(401, command.getInfo());
                                break;
                            case "Access":
                                actionListener.onFailure(200, command.getInfo());
                                break;
                            default:
                                break;
                        }
                    } else if (jsonContent.getString("DataType").equals("RecentContactData")) {
                        List<Contacts> list = gson.fromJson(jsonContent.getString("Content"), new TypeToken<List<Contacts>>() {
                        }.getType());
                        actionListener.onSuccess(list);
                    }
                } else if (types[0].toString().equals("class com.WellaRel.YuTang.domain.Conversation")) {
                    JSONObject jsonObject = new JSONObject(response);
                    // As in the list branch, MessageList is removed before Gson runs and rebuilt
                    // below by MsgType.
                    JSONArray msgList = jsonObject.optJSONArray("MessageList");
                    jsonObject.remove("MessageList");
                    Conversation conversation = gson.fromJson(jsonObject.toString(), new TypeToken<Conversation>() {
                    }.getType());
                    if (msgList != null && msgList.length() != 0) {
                        List<Message> messageList = new ArrayList<>();
                        for (int i = 0; i < msgList.length(); i++) {
                            JSONObject msgObject = msgList.getJSONObject(i);
                            Message message = null;
                            // The MsgType cases here match the list branch; a change to one switch
                            // must be made in the other to keep both results the same.
                            String msgType = msgObject.getString("MsgType");
                            switch (msgType) {
                                case "file":
                                    JSONObject fileContent = msgObject.optJSONObject("Content");
                                    FileContent fileMsgContent = gson.fromJson(fileContent.toString(), new TypeToken<FileContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(fileMsgContent);
                                    break;
                                case "image":
                                    // The image URL gets the same three decoding passes as in the
                                    // list branch.
                                    String imageUrl = msgObject.optString("Content");
                                    StringContent imageMsg = new StringContent();
                                    for (int h = 0; h < 3; h++) {
                                        imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                                    }
                                    imageMsg.setContent(imageUrl);
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(imageMsg);
                                    break;
                                case "link":
                                    JSONObject linkContent = msgObject.optJSONObject("Content");
                                    LinkContent linkMsgContent = gson.fromJson(linkContent.toString(), new TypeToken<LinkContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(linkMsgContent);
                                    break;
                                case "location":
                                    JSONObject locationContent = msgObject.optJSONObject("Content");
                                    LocationContent locationMsgContent = gson.fromJson(locationContent.toString(), new TypeToken<LocationContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(locationMsgContent);
                                    break;
                                case "news":
                                    JSONObject newsContent = msgObject.optJSONObject("Content");
                                    NewsContent newsMsgContent = gson.fromJson(newsContent.toString(), new TypeToken<NewsContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(newsMsgContent);
                                    break;
                                case "ScanEvent":
                                    JSONObject scanContent = msgObject.optJSONObject("Content");
                                    ScanContent scanMsgContent = gson.fromJson(scanContent.toString(), new TypeToken<ScanContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(scanMsgContent);
                                    break;
                                case "TemplateMessage":
                                    JSONObject templateContent = msgObject.optJSONObject("Content");
                                    TemplateContent templateMsgContent = gson.fromJson(templateContent.toString(), new TypeToken<TemplateContent>() {
                                    }.getType());
                                    for (Data con :
                                            templateMsgContent.getData()) {
                                        con.setTemplateID(templateMsgContent.getTemplateID());
                                    }
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(templateMsgContent);
                                    break;
                                case "video":
                                    JSONObject videoContent = msgObject.optJSONObject("Content");
                                    VideoContent videoMsgContent = gson.fromJson(videoContent.toString(), new TypeToken<VideoContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(videoMsgContent);
                                    break;
                                case "voice":
                                    JSONObject voiceContent = msgObject.optJSONObject("Content");
                                    VoiceContent voiceMsgContent = gson.fromJson(voiceContent.toString(), new TypeToken<VoiceContent>() {
                                    }.getType());
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(voiceMsgContent);
                                    break;
                                default:
                                    String defaultMsg = msgObject.optString("Content");
                                    StringContent defaultMsgContent = new StringContent();
                                    defaultMsgContent.setContent(defaultMsg);
                                    msgObject.remove("Content");
                                    message = gson.fromJson(msgObject.toString(), new TypeToken<Message>() {
                                    }.getType());
                                    message.setContent(defaultMsgContent);
                                    break;
                            }
                            // The conversation's identifiers are copied onto each message, as in
                            // the list branch.
                            message.setConversationUserID(conversation.getUserID());
                            message.setSessionID(conversation.getSessionID());
                            message.setAppID(conversation.getAppID());
                            messageList.add(message);
                        }
                        conversation.setMessageList(messageList);
                    }
                    if (conversation.getTags() != null && !conversation.getTags().isEmpty()) {
                        for (ConversationTag conversationTag :
                                conversation.getTags()) {
                            conversationTag.setSessionID(conversation.getSessionID());
                            conversationTag.setAppID(conversation.getAppID());
                        }
                    }
                    // The listener receives the single Conversation, matching its declared type
                    // argument.
                    actionListener.onSuccess(conversation);
                } else if (types[0].toString().equals("java.util.List<com.WellaRel.YuTang.domain.Media>")) {
                    JSONArray jsonArray = new JSONArray(response);
                    List<Media> mediaList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String type = object.optString("MaterialType");
                        Media media;
                        // news, TemplateMessage and video map to their content classes; any other
                        // MaterialType, including a missing one, is read with a String payload.
                        switch (type) {
                            case "news":
                                media = gson.fromJson(object.toString(), new TypeToken<Media<NewsContent>>() {
                                }.getType());
                                break;
                            case "TemplateMessage":
                                media = gson.fromJson(object.toString(), new TypeToken<Media<TemplateContent>>() {
                                }.getType());
                                break;
                            case "video":
                                media = gson.fromJson(object.toString(), new TypeToken<Media<VideoContent>>() {
                                }.getType());
                                break;
                            default:
                                media = gson.fromJson(object.toString(), new TypeToken<Media<String>>() {
                                }.getType());
                                break;
                        }
                        mediaList.add(media);
                    }
                    actionListener.onSuccess(mediaList);
                } else if (types[0].toString().equals("java.util.List<com.WellaRel.YuTang.domain.Mass>")) {
                    JSONArray jsonArray = new JSONArray(response);
                    List<Mass> massList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject msgObject = jsonArray.getJSONObject(i);
                        Mass mass = null;
                        String msgType = msgObject.getString("MsgType");
                        // This switch has no image or voice case, so those types fall to the
                        // default and keep MessageContent as plain text with no URL decoding.
                        switch (msgType) {
                            case "file":
                                JSONObject fileContent = msgObject.optJSONObject("MessageContent");
                                FileContent fileMsgContent = gson.fromJson(fileContent.toString(), new TypeToken<FileContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(fileMsgContent);
                                break;
                            case "link":
                                JSONObject linkContent = msgObject.optJSONObject("MessageContent");
                                LinkContent linkMsgContent = gson.fromJson(linkContent.toString(), new TypeToken<LinkContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(linkMsgContent);
                                break;
                            case "location":
                                JSONObject locationContent = msgObject.optJSONObject("MessageContent");
                                LocationContent locationMsgContent = gson.fromJson(locationContent.toString(), new TypeToken<LocationContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(locationMsgContent);
                                break;
                            case "news":
                                JSONObject newsContent = msgObject.optJSONObject("MessageContent");
                                NewsContent newsMsgContent = gson.fromJson(newsContent.toString(), new TypeToken<NewsContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(newsMsgContent);
                                break;
                            case "ScanEvent":
                                JSONObject scanContent = msgObject.optJSONObject("MessageContent");
                                ScanContent scanMsgContent = gson.fromJson(scanContent.toString(), new TypeToken<ScanContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(scanMsgContent);
                                break;
                            case "TemplateMessage":
                                JSONObject templateContent = msgObject.optJSONObject("MessageContent");
                                TemplateContent templateMsgContent = gson.fromJson(templateContent.toString(), new TypeToken<TemplateContent>() {
                                }.getType());
                                // As for messages, each template Data entry is given the template
                                // ID.
                                for (Data con :
                                        templateMsgContent.getData()) {
                                    con.setTemplateID(templateMsgContent.getTemplateID());
                                }
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(templateMsgContent);
                                break;
                            case "video":
                                JSONObject videoContent = msgObject.optJSONObject("MessageContent");
                                VideoContent videoMsgContent = gson.fromJson(videoContent.toString(), new TypeToken<VideoContent>() {
                                }.getType());
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(videoMsgContent);
                                break;
                            default:
                                String defaultMsg = msgObject.optString("MessageContent");
                                StringContent defaultMsgContent = new StringContent();
                                defaultMsgContent.setContent(defaultMsg);
                                msgObject.remove("MessageContent");
                                mass = gson.fromJson(msgObject.toString(), new TypeToken<Mass>() {
                                }.getType());
                                mass.setMessageContent(defaultMsgContent);
                                break;
                        }
                        massList.add(mass);
                    }
                    actionListener.onSuccess(massList);
                } else if (types[0].toString().equals("java.util.List<com.WellaRel.YuTang.domain.Friend>")) {
                    JSONArray jsonArray = new JSONArray(response);
                    // addFriend swaps entries in place with Collections.replaceAll, so the list's
                    // order follows the order in which each UserID first appeared.
                    List<Friend> friendList = new LinkedList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject infoObject = jsonArray.getJSONObject(i);
                        Friend friend = gson.fromJson(infoObject.toString(), new TypeToken<Friend>() {
                        }.getType());
                        addFriend(friend, friendList);
                    }
                    actionListener.onSuccess(friendList);
                } else {
                    // For any other type argument the whole response is parsed directly into that
                    // type; for example, a listener typed with a plain domain class gets one
                    // Gson-mapped object.
                    actionListener.onSuccess(gson.fromJson(response, types[0]));
                }
            } catch (JsonSyntaxException e1) {
                Logger.e(HttpUtils.class.getSimpleName(), e1.getMessage());
                actionListener.onFailure(0, "解析错误");
            } catch (final JSONException e2) {
                Logger.e(HttpUtils.class.getSimpleName(), e2.getMessage());
                actionListener.onFailure(0, "解析错误");
            } catch (UnsupportedEncodingException e3) {
                Logger.e(HttpUtils.class.getSimpleName(), e3.getMessage());
                actionListener.onFailure(0, "URL解码错误");
            }
        }
    }

    /**
     * Leaves out the user returned by App.getInstance().getUser_2() and any friend whose status is
     * not OnLine, Busy or Out. A friend whose UserID is already listed has its status and app name
     * joined to the earlier entry's with commas: old OnLine with app A plus new Busy with app B
     * gives "OnLine,Busy" and "A,B", and a third Out with app C gives "OnLine,Busy,Out" and
     * "A,B,C".
     */
    private void addFriend(Friend friend, List<Friend> friendList) {
        if (TextUtils.equals(friend.getUserID(), App.getInstance().getUser_2().getUserID())) {
            return;
        }
        // The match is exact and case-sensitive; a friend with any other status, including null,
        // is never added.
        if (TextUtils.equals(friend.getUserOnlineStatus(), "OnLine") ||
                TextUtils.equals(friend.getUserOnlineStatus(), "Busy") ||
                TextUtils.equals(friend.getUserOnlineStatus(), "Out")) {
            for (Friend oldFriend :
                    friendList) {
                if (TextUtils.equals(friend.getUserID(), oldFriend.getUserID())) {
                    // The earlier entry's status and app name must not be null for concat, and the
                    // new friend's must not be null either; the merged values are written onto the
                    // new object.
                    friend.setUserOnlineStatus(oldFriend.getUserOnlineStatus().concat(",").concat(friend.getUserOnlineStatus()));
                    friend.setAppName(oldFriend.getAppName().concat(",").concat(friend.getAppName()));
                    // replaceAll puts the new object at the old entry's position, and the return
                    // right after means the list holds at most one entry per UserID.
                    Collections.replaceAll(friendList, oldFriend, friend);
                    return;
                }
            }
            friendList.add(friend);
        }
    }

    /**
     * Merges conversations that share a ClientID. The one with the later EndTime is kept, the
     * earlier one's messages are placed before the later one's, and the kept object takes the
     * earlier one's LastSessionID. For example, with A (EndTime 10) already listed and B (EndTime
     * 12) arriving, B replaces A with messages A+B and A's LastSessionID. When the EndTimes are
     * equal, the entry already in the list is kept, with the new messages first.
     */
    private void addConversation(Conversation conversation, List<Conversation> conversationList) {
        for (Conversation oldConversation :
                conversationList) {
            if (TextUtils.equals(conversation.getClientID(), oldConversation.getClientID())) {
                List<Message> msgList = new ArrayList<>();
                // EndTime must not be null on either conversation, because its compareTo decides
                // which object survives.
                if (conversation.getEndTime().compareTo(oldConversation.getEndTime()) > 0) {
                    // Null or empty message lists are skipped, so the merged list holds only
                    // messages that exist.
                    if (oldConversation.getMessageList() != null && !oldConversation.getMessageList().isEmpty())
                        msgList.addAll(0, oldConversation.getMessageList());
                    if (conversation.getMessageList() != null && !conversation.getMessageList().isEmpty())
                        msgList.addAll(conversation.getMessageList());
                    conversation.setMessageList(msgList);
                    conversation.setLastSessionID(oldConversation.getLastSessionID());
                } else {
                    if (conversation.getMessageList() != null && !conversation.getMessageList().isEmpty())
                        msgList.addAll(0, conversation.getMessageList());
                    if (oldConversation.getMessageList() != null && !oldConversation.getMessageList().isEmpty())
                        msgList.addAll(oldConversation.getMessageList());
                    oldConversation.setMessageList(msgList);
                    oldConversation.setLastSessionID(conversation.getLastSessionID());
                    // Reassigning the parameter makes the shared replace step below put the kept
                    // old object back in place of itself.
                    conversation = oldConversation;
                }
                // The kept conversation stays at the first entry's position, and returning here
                // leaves at most one entry per ClientID.
                Collections.replaceAll(conversationList, oldConversation, conversation);
                return;
            }
        }
        // A ClientID not yet in the list is appended at the end.
        conversationList.add(conversation);
    }

    /**
     * 失败时调用
     */
    private void onFailed(HttpAction action, final int errorNo,
                          final String errorMessage) {
        // The client's error code and message go to the listener unchanged; without a listener the
        // failure is dropped.
        final ActionListener actionListener = action.getActionListener();
        if (actionListener != null) {
            actionListener.onFailure(errorNo, errorMessage);
        }
    }

    @Override
    public void onDestroy() {
        // After this, submit cannot send until onCreate runs again and sets the client.
        mClient = null;
    }
}
