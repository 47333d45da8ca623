/*
 * Holds one chat message record and links it lazily to its stored conversation and to its typed
 * content through a DaoSession that the persistence layer attaches. Once __setDaoSession supplies
 * a session, getConversation looks up the Conversation that matches this message's AppID and
 * SessionID. getContent picks a content DAO from MsgType and loads the row keyed by messageID;
 * both getters cache what they find in fields. delete, refresh and update forward to the attached
 * MessageDao and throw DaoException while no session is attached. The other members are plain
 * field accessors, and some fields are reachable through two differently named accessor pairs.
 */
package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.database.dao.ConversationDao;
import com.WellaRel.YuTang.database.dao.DaoSession;
import com.WellaRel.YuTang.database.dao.MessageDao;

import org.greenrobot.greendao.DaoException;

public class Message extends MaterialBase {

    private String Title;
    private String Time;
    private String MsgType;
    private String ActionType;
    private String AppID;
    private String ID;
    private String SessionID;
    private boolean Status;
    private String UserID;
    private String ConversationUserID;
    private String UserName;
    private boolean IsTrackMessage;
    /**
     * Key shared with the content row: getContent loads the typed content whose key equals this
     * value, and setContent records this value as the resolved key.
     */
    private Long messageID;
    private String ResultConent;
    private Content Content;
    private String ActionTitle;
    private String ResponseTitle;
    private String Keyword;
    private int MsgSource;
    private String ResultCode;

    private boolean isUrl;

    /**
     * Records which messageID the current Content value was resolved for. It is transient, so it
     * is null after Java deserialization, and a null Content is then looked up again.
     */
    private transient Long Content__resolvedKey;

    /**
     * Cached result of getConversation. Once it is non-null it is returned without another query,
     * even if AppID or SessionID change later.
     */
    private Conversation conversation;
    /**
     * Both this and daoSession are set only by __setDaoSession. While they are null the message is
     * detached: the lazy getters return null and delete, refresh and update throw.
     */
    private transient MessageDao myDao;
    private transient DaoSession daoSession;
    private boolean isTemporary;
    private boolean isLoading;

    public Message() {
    }

    /**
     * Sets only the fields it takes. ActionTitle, ResponseTitle, Keyword, MsgSource, ResultCode,
     * Content and the flag fields keep their defaults of null, 0 or false, and no session is
     * attached. The argument order differs from the field order: messageID comes right after
     * AppID.
     */
    public Message(String Title, String Time, String MsgType, String ActionType, String AppID, Long messageID, String ID, String ResultConent, String SessionID, boolean Status, String UserID, String ConversationUserID, String UserName, boolean IsTrackMessage) {
        this.Title = Title;
        this.Time = Time;
        this.MsgType = MsgType;
        this.ActionType = ActionType;
        this.AppID = AppID;
        this.messageID = messageID;
        this.ID = ID;
        this.ResultConent = ResultConent;
        this.SessionID = SessionID;
        this.Status = Status;
        this.UserID = UserID;
        this.ConversationUserID = ConversationUserID;
        this.UserName = UserName;
        this.IsTrackMessage = IsTrackMessage;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String ActionType) {
        this.ActionType = ActionType;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    /**
     * Reads the same Status field as isStatus.
     */
    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * getIsTrackMessage/setIsTrackMessage and isTrackMessage/setTrackMessage all read and write
     * the one IsTrackMessage field.
     */
    public boolean getIsTrackMessage() {
        return IsTrackMessage;
    }

    public void setIsTrackMessage(boolean IsTrackMessage) {
        this.IsTrackMessage = IsTrackMessage;
    }

	/** To-one relationship, resolved on first access. */
    public Conversation getConversation() {
        // Only a null cache triggers the query. If the query finds nothing the field stays null,
        // so the next call queries again.
        if (conversation == null) {
            // A detached message has nothing to query, so it returns null instead of throwing.
            if (daoSession == null) {
                return null;
            }
            // Matches on both AppID and SessionID. unique() yields null when nothing matches and
            // throws DaoException when more than one Conversation matches.
            Conversation conversationNew = daoSession.getConversationDao().queryBuilder()
                    .where(ConversationDao.Properties.AppID.eq(AppID), ConversationDao.Properties.SessionID.eq(SessionID)).unique();
            // The query runs outside the lock, so two threads may both query; only the assignment
            // is synchronized.
            synchronized (this) {
                conversation = conversationNew;
            }
        }
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, and again after it
        // receives null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null, so the lazy getters return
        // null and the DAO convenience calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageDao() : null;
    }

    public String getActionTitle() {
        return ActionTitle;
    }

    public void setActionTitle(String ActionTitle) {
        this.ActionTitle = ActionTitle;
    }

    public String getResponseTitle() {
        return ResponseTitle;
    }

    public void setResponseTitle(String ResponseTitle) {
        this.ResponseTitle = ResponseTitle;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public int getMsgSource() {
        return MsgSource;
    }

    public void setMsgSource(int MsgSource) {
        this.MsgSource = MsgSource;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    // KEEP METHODS - put your custom methods here

    public String getResultConent() {
        return ResultConent;
    }

    public void setResultConent(String resultConent) {
        ResultConent = resultConent;
    }

    public boolean isStatus() {
        return Status;
    }

    public boolean isTrackMessage() {
        return IsTrackMessage;
    }

    public void setTrackMessage(boolean trackMessage) {
        IsTrackMessage = trackMessage;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public void setTemporary(boolean temporary) {
        isTemporary = temporary;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setUrl(boolean url) {
        isUrl = url;
    }

    // KEEP METHODS END

    public Long getMessageID() {
        return messageID;
    }

    public void setMessageID(Long messageID) {
        this.messageID = messageID;
    }

    /** To-one relationship, resolved on first access. */
    public Content getContent() {
        // A non-null Content is returned at once without checking its key, so changing messageID
        // after content has loaded does not reload it.
        if (Content == null) {
            Long __key = this.messageID;
            // If Content is null but the resolved key equals messageID, the lookup already ran for
            // this key and found nothing, so it is not repeated. A null resolved key with a
            // non-null messageID forces a lookup.
            if (Content__resolvedKey == null || !Content__resolvedKey.equals(__key)) {
                if (daoSession == null) {
                    return null;
                }
                Content ContentNew;
                // MsgType chooses the DAO. A null MsgType becomes the empty string because a
                // switch on a null String would throw; that empty string, like any unlisted or
                // differently cased type, falls through to StringContentDao. For example, MsgType
                // "voice" with messageID 7 loads row 7 from VoiceContentDao.
                switch (getMsgType() == null ? "" : getMsgType()) {
                    case "location":
                        ContentNew = daoSession.getLocationContentDao().load(__key);
                        break;
                    case "voice":
                        ContentNew = daoSession.getVoiceContentDao().load(__key);
                        break;
                    case "video":
                        ContentNew = daoSession.getVideoContentDao().load(__key);
                        break;
                    case "ScanEvent":
                        ContentNew =daoSession.getScanContentDao().load(__key);
                        break;
                    case "TemplateMessage":
                        ContentNew =daoSession.getTemplateContentDao().load(__key);
                        break;
                    case "link":
                        ContentNew = daoSession.getLinkContentDao().load(__key);
                        break;
                    case "file":
                        ContentNew =daoSession.getFileContentDao().load(__key);
                        break;
                    case "news":
                        ContentNew = daoSession.getNewsContentDao().load(__key);
                        break;
                    default:
                        ContentNew = daoSession.getStringContentDao().load(__key);
                        break;
                }
                // Content and its resolved key are written together under the lock, so code that
                // synchronizes on this message sees them as a consistent pair.
                synchronized (this) {
                    Content = ContentNew;
                    Content__resolvedKey = __key;
                }
            }
        }
        return Content;
    }

    public void setContent(Content Content) {
        // Marks the current messageID as resolved, so getContent returns this value instead of
        // loading from a DAO. If null is stored here and messageID is non-null, getContent then
        // returns null without a lookup.
        synchronized (this) {
            this.Content = Content;
            Content__resolvedKey = messageID;
        }
    }

    public String getConversationUserID() {
        return ConversationUserID;
    }

    public void setConversationUserID(String conversationUserID) {
        ConversationUserID = conversationUserID;
    }
}
