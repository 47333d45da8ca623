/*
 * Models one conversation row: a large set of session, client and tracking fields plus two lazily
 * loaded lists, messages and tags. Once __setDaoSession attaches a DaoSession, the getters for
 * those lists query by this object's SessionID and AppID on first use and keep the result until it
 * is reset or replaced. delete, refresh and update go through the conversation DAO taken from that
 * same session. Without a session the list getters return null and the three persistence calls
 * throw DaoException. compareTo sorts the latest LastRecieveTime first.
 */
package com.WellaRel.YuTang.domain;

import androidx.annotation.NonNull;

import com.WellaRel.YuTang.database.dao.ConversationDao;
import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Conversation extends BaseEntity implements Comparable<Conversation>{

    /**
     * The constructor below sets none of the fields from here down to AppName; of these, only
     * Duration, EndTime, ReadUserIDList and Tags are reachable through methods of this class.
     */
    private String Keyword;
    private int ClientNumber;
    private String ExpiresTime;
    private boolean NewClient;
    private double ResponseTime;
    private boolean SubscribeBroadcast;
    private String NotResponseTime;
    private String DomainCode;
    private int ResponseCount;
    private String Duration;
    private String LastActionType;
    private int ReceiveCount;
    private String SubscribeKeyRemark;
    private int SessionTotal;
    private String ReadUserIDList;
    private String EndTime;
    private String LastSendTime;
    /**
     * Null means not loaded yet; getTags fills it on demand, and resetTags clears it so the next
     * call queries again.
     */
    private List<ConversationTag> Tags;
    private String LastSysTime;
    private String FromUserName;
    private String AppName;


    /**
     * A boxed Long, so it can hold null, unlike TickTime, which is a primitive and reads as 0 when
     * unset.
     */
    private Long ConversationID;
    private String SessionID;  //会话ID
    private boolean SendMsgState;//发送消息状态
    private String LastMessage;//最后一条消息
    private String SessionStatus;//会话状态
    private String SessionType;//会话类型
    private String SessionSource;//来源
    private String StartTime;//开始时间
    private String CompanyID;//公司ID
    private String ID;  //用户ID
    private String AppID;//应用ID
    private String ClientID;//客户ID
    private String ClientName;//昵称
    private String ClientHeadImgUrl;//头像
    private String ClientAddress;//地址
    private String UserID;//最后跟踪人userID
    private String UserName;//最后跟踪人名字
    private String FromUserID;
    private String SessionRemark;//备注
    private long TickTime;
    private String SessionTagID;//用户分组ID
    private String LastSessionID;//上一个会话ID
    private boolean IsFirst;//是否最新
    private int NotResponseCount;//未回复消息数
    private String LastRecieveTime;//最后收到消息时间
    private String LastTime;//最后更新时间 排序用
    private int SendMessageCount;//发送消息数量
    private String IsInputContent;//是否输入状态
    private String SourceRemark;//来源备注（页面url）

    //region GreenDao

    private transient DaoSession daoSession;

    /**
     * The conversation DAO derived from daoSession; it is null whenever the session is null, which
     * makes delete, refresh and update throw.
     */
    private transient ConversationDao myDao;

    //endregion




    public Conversation(Long ConversationID, String SessionID, boolean SendMsgState, String LastMessage,
            String SessionStatus, String SessionType, String SessionSource, String StartTime, String CompanyID,
            String ID, String AppID, String ClientID, String ClientName, String ClientHeadImgUrl,
            String ClientAddress, String UserID, String UserName, String FromUserID, String SessionRemark,
            long TickTime, String SessionTagID, String LastSessionID, boolean IsFirst, int NotResponseCount,
            String LastRecieveTime, String LastTime, int SendMessageCount, String IsInputContent,
            String SourceRemark) {
        // Each argument is copied one to one; MessageList and the fields above the GreenDao region
        // are not parameters and keep their defaults.
        this.ConversationID = ConversationID;
        this.SessionID = SessionID;
        this.SendMsgState = SendMsgState;
        this.LastMessage = LastMessage;
        this.SessionStatus = SessionStatus;
        this.SessionType = SessionType;
        this.SessionSource = SessionSource;
        this.StartTime = StartTime;
        this.CompanyID = CompanyID;
        this.ID = ID;
        this.AppID = AppID;
        this.ClientID = ClientID;
        this.ClientName = ClientName;
        this.ClientHeadImgUrl = ClientHeadImgUrl;
        this.ClientAddress = ClientAddress;
        this.UserID = UserID;
        this.UserName = UserName;
        this.FromUserID = FromUserID;
        this.SessionRemark = SessionRemark;
        this.TickTime = TickTime;
        this.SessionTagID = SessionTagID;
        this.LastSessionID = LastSessionID;
        this.IsFirst = IsFirst;
        this.NotResponseCount = NotResponseCount;
        this.LastRecieveTime = LastRecieveTime;
        this.LastTime = LastTime;
        this.SendMessageCount = SendMessageCount;
        this.IsInputContent = IsInputContent;
        this.SourceRemark = SourceRemark;
    }




    /**
     * Leaves every field at its default: null references, 0 for numbers and false for flags, with
     * no session attached.
     */
    public Conversation() {
    }




    public String getSessionID() {
        return this.SessionID;
    }




    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }




    public boolean getSendMsgState() {
        return this.SendMsgState;
    }




    public void setSendMsgState(boolean SendMsgState) {
        this.SendMsgState = SendMsgState;
    }




    public String getLastMessage() {
        return this.LastMessage;
    }




    public void setLastMessage(String LastMessage) {
        this.LastMessage = LastMessage;
    }




    public String getSessionStatus() {
        return this.SessionStatus;
    }




    public void setSessionStatus(String SessionStatus) {
        this.SessionStatus = SessionStatus;
    }




    public String getSessionType() {
        return this.SessionType;
    }




    public void setSessionType(String SessionType) {
        this.SessionType = SessionType;
    }




    public String getSessionSource() {
        return this.SessionSource;
    }




    public void setSessionSource(String SessionSource) {
        this.SessionSource = SessionSource;
    }




    public String getStartTime() {
        return this.StartTime;
    }




    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }




    public String getCompanyID() {
        return this.CompanyID;
    }




    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }




    public String getID() {
        return this.ID;
    }




    public void setID(String ID) {
        this.ID = ID;
    }




    public String getAppID() {
        return this.AppID;
    }




    public void setAppID(String AppID) {
        this.AppID = AppID;
    }




    public String getClientID() {
        return this.ClientID;
    }




    public void setClientID(String ClientID) {
        this.ClientID = ClientID;
    }




    public String getClientName() {
        return this.ClientName;
    }




    public void setClientName(String ClientName) {
        this.ClientName = ClientName;
    }




    public String getClientHeadImgUrl() {
        return this.ClientHeadImgUrl;
    }




    public void setClientHeadImgUrl(String ClientHeadImgUrl) {
        this.ClientHeadImgUrl = ClientHeadImgUrl;
    }




    public String getClientAddress() {
        return this.ClientAddress;
    }




    public void setClientAddress(String ClientAddress) {
        this.ClientAddress = ClientAddress;
    }




    public String getUserID() {
        return this.UserID;
    }




    public void setUserID(String UserID) {
        this.UserID = UserID;
    }




    public String getUserName() {
        return this.UserName;
    }




    public void setUserName(String UserName) {
        this.UserName = UserName;
    }




    public String getFromUserID() {
        return this.FromUserID;
    }




    public void setFromUserID(String FromUserID) {
        this.FromUserID = FromUserID;
    }




    public String getSessionRemark() {
        return this.SessionRemark;
    }




    public void setSessionRemark(String SessionRemark) {
        this.SessionRemark = SessionRemark;
    }




    public long getTickTime() {
        return this.TickTime;
    }




    public void setTickTime(long TickTime) {
        this.TickTime = TickTime;
    }




    public String getSessionTagID() {
        return this.SessionTagID;
    }




    public void setSessionTagID(String SessionTagID) {
        this.SessionTagID = SessionTagID;
    }




    public String getLastSessionID() {
        return this.LastSessionID;
    }




    public void setLastSessionID(String LastSessionID) {
        this.LastSessionID = LastSessionID;
    }




    public boolean getIsFirst() {
        return this.IsFirst;
    }




    public void setIsFirst(boolean IsFirst) {
        this.IsFirst = IsFirst;
    }




    public int getNotResponseCount() {
        return this.NotResponseCount;
    }




    public void setNotResponseCount(int NotResponseCount) {
        this.NotResponseCount = NotResponseCount;
    }




    public String getLastRecieveTime() {
        return this.LastRecieveTime;
    }




    public void setLastRecieveTime(String LastRecieveTime) {
        this.LastRecieveTime = LastRecieveTime;
    }




    public String getLastTime() {
        return this.LastTime;
    }




    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }




    public int getSendMessageCount() {
        return this.SendMessageCount;
    }




    public void setSendMessageCount(int SendMessageCount) {
        this.SendMessageCount = SendMessageCount;
    }




    public String getIsInputContent() {
        return this.IsInputContent;
    }




    public void setIsInputContent(String IsInputContent) {
        this.IsInputContent = IsInputContent;
    }




    public String getSourceRemark() {
        return this.SourceRemark;
    }




    public void setSourceRemark(String SourceRemark) {
        this.SourceRemark = SourceRemark;
    }


    /**
     * Assigns without the lock that getMessageList and resetMessageList use; once a non-null list
     * is set here, getMessageList returns it without querying.
     */
    public void setMessageList(List<Message> messageList) {
        MessageList = messageList;
    }


    /**
     * Null means not loaded yet; getMessageList fills it and resetMessageList clears it.
     */
    private List<Message> MessageList;

    /**
     * Loads messages lazily. While the object is detached it returns null and caches nothing, so a
     * call after __setDaoSession still queries. The query runs outside the lock, and the
     * synchronized re-check keeps whichever list was stored first, so racing callers may each
     * query but the first stored result stays.
     */
    public List<Message> getMessageList() {
        if (MessageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            // SessionID and AppID must be set before the first load: the query takes their values
            // at this moment, and the result stays cached even if they change later.
            List<Message> MessageListNew = daoSession.getMessageDao()._queryConversation_MessageList(SessionID, AppID);
            synchronized (this) {
                if (MessageList == null) {
                    MessageList = MessageListNew;
                }
            }
        }
        return MessageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMessageList() {
        MessageList = null;
    }


    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTags() {
        Tags = null;
    }


    /** Delete this object from the parent DAO. */
    public void delete() {
        // The same guard appears in refresh and update: an object that was never attached, or was
        // attached with a null session, has no DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Refresh this object from the parent DAO. */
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
        // Derives the DAO from the same session so the two always match; passing null detaches
        // both.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getConversationDao() : null;
    }


    public String getDuration() {
        return Duration;
    }



    /**
     * Works like getMessageList but queries tags by SessionID and AppID. It returns null while
     * detached and keeps the first stored list until resetTags clears it or setTags replaces it.
     */
    public List<ConversationTag> getTags() {
        if (Tags == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                return null;
            }
            List<ConversationTag> TagsNew = daoSession.getConversationTagDao()._queryConversation_Tags(SessionID, AppID);
            synchronized (this) {
                if (Tags == null) {
                    Tags = TagsNew;
                }
            }
        }
        return Tags;
    }


    /**
     * Unlocked assignment; a non-null list set here stops getTags from querying.
     */
    public void setTags(List<ConversationTag> tags) {
        Tags = tags;
    }


    public String getEndTime() {
        return EndTime;
    }


    public String getReadUserIDList() {
        return ReadUserIDList;
    }

    public void setReadUserIDList(String readUserIDList) {
        ReadUserIDList = readUserIDList;
    }

    /**
     * Orders by LastRecieveTime, newest first, by comparing the other conversation's value to this
     * one's. With other "09:30" and this "10:05" the result is negative, so this conversation
     * sorts first. String.compareTo is lexicographic, so the order is chronological only when all
     * values share one fixed-width, zero-padded format.
     */
    @Override
    public int compareTo(@NonNull Conversation o) {
        String other = o.getLastRecieveTime(), mine = getLastRecieveTime();
        // Two nulls give 0, because == is true for two null references. Only the other's time null
        // gives -1, and only this one's null gives 1, so conversations without a time sort after
        // every conversation that has one.
        if (other == null || mine == null) return other == mine ? 0 : (other == null ? -1 : 1);
        return other.compareTo(mine);
    }

    public Long getConversationID() {
        return this.ConversationID;
    }

    public void setConversationID(Long ConversationID) {
        this.ConversationID = ConversationID;
    }

}
