/*
 * Maps Message objects to rows of the MESSAGE table and back, keyed by a Long stored in _id.
 * Unlike the other tables here, the key sits at ordinal 5 rather than 0, so readKey, the insert
 * binding and updateKeyAfterInsert all work with messageID. The separate TEXT column ID is plain
 * data. Status and IsTrackMessage are stored as INTEGER 1 or 0. A DAO built with a DaoSession
 * hands that session to each entity it attaches, and _queryConversation_MessageList lists messages
 * by SessionID and AppID through a query that is built once and reused.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Message;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "Title", false, "TITLE");
        public final static Property Time = new Property(1, String.class, "Time", false, "TIME");
        public final static Property MsgType = new Property(2, String.class, "MsgType", false, "MSG_TYPE");
        public final static Property ActionType = new Property(3, String.class, "ActionType", false, "ACTION_TYPE");
        public final static Property AppID = new Property(4, String.class, "AppID", false, "APP_ID");
        /**
         * The primary key, at ordinal 5: its column is _id while its property is messageID.
         * Changing any ordinal here means changing the cursor offsets and bind slots below to
         * match.
         */
        public final static Property MessageID = new Property(5, Long.class, "messageID", true, "_id");
        /**
         * An ordinary TEXT column, separate from the _id primary key.
         */
        public final static Property ID = new Property(6, String.class, "ID", false, "ID");
        public final static Property ResultConent = new Property(7, String.class, "ResultConent", false, "RESULT_CONENT");
        public final static Property SessionID = new Property(8, String.class, "SessionID", false, "SESSION_ID");
        /**
         * Both boolean properties are stored as INTEGER NOT NULL, holding 1 for true and 0 for
         * false.
         */
        public final static Property Status = new Property(9, boolean.class, "Status", false, "STATUS");
        public final static Property UserID = new Property(10, String.class, "UserID", false, "USER_ID");
        public final static Property ConversationUserID = new Property(11, String.class, "ConversationUserID", false, "CONVERSATION_USER_ID");
        public final static Property UserName = new Property(12, String.class, "UserName", false, "USER_NAME");
        public final static Property IsTrackMessage = new Property(13, boolean.class, "IsTrackMessage", false, "IS_TRACK_MESSAGE");
    }

    /**
     * Null when the one-argument constructor was used, in which case attachEntity passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Cached relation query, created once under synchronized(this) by
     * _queryConversation_MessageList and reused by every later call.
     */
    private Query<Message> conversation_MessageListQuery;

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can give the session to each entity this DAO attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement must follow the ordinals, so _id comes sixth, after
        // APP_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"TITLE\" TEXT," + // 0: Title
                "\"TIME\" TEXT," + // 1: Time
                "\"MSG_TYPE\" TEXT," + // 2: MsgType
                "\"ACTION_TYPE\" TEXT," + // 3: ActionType
                "\"APP_ID\" TEXT," + // 4: AppID
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 5: messageID
                "\"ID\" TEXT," + // 6: ID
                "\"RESULT_CONENT\" TEXT," + // 7: ResultConent
                "\"SESSION_ID\" TEXT," + // 8: SessionID
                "\"STATUS\" INTEGER NOT NULL ," + // 9: Status
                "\"USER_ID\" TEXT," + // 10: UserID
                "\"CONVERSATION_USER_ID\" TEXT," + // 11: ConversationUserID
                "\"USER_NAME\" TEXT," + // 12: UserName
                "\"IS_TRACK_MESSAGE\" INTEGER NOT NULL );"); // 13: IsTrackMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // The statement is reused between entities. Each null field below skips its bind, and this
        // clear makes that column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(1, Title);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(2, Time);
        }
 
        String MsgType = entity.getMsgType();
        if (MsgType != null) {
            stmt.bindString(3, MsgType);
        }
 
        String ActionType = entity.getActionType();
        if (ActionType != null) {
            stmt.bindString(4, ActionType);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
 
        // The key goes in slot 6 (ordinal 5 + 1). A null messageID leaves the slot unbound, so on
        // INSERT SQLite's AUTOINCREMENT assigns it.
        Long messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindLong(6, messageID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(7, ID);
        }
 
        String ResultConent = entity.getResultConent();
        if (ResultConent != null) {
            stmt.bindString(8, ResultConent);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(9, SessionID);
        }
        // Status is bound whatever its value: true becomes 1 and false becomes 0, matching the NOT
        // NULL column.
        stmt.bindLong(10, entity.getStatus() ? 1L: 0L);
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(11, UserID);
        }
 
        String ConversationUserID = entity.getConversationUserID();
        if (ConversationUserID != null) {
            stmt.bindString(12, ConversationUserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(13, UserName);
        }
        // IsTrackMessage is encoded the same way, as 1 or 0 in slot 14.
        stmt.bindLong(14, entity.getIsTrackMessage() ? 1L: 0L);
    }

    /**
     * Same binding for the platform SQLiteStatement. It must stay identical to the
     * DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(1, Title);
        }
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(2, Time);
        }
 
        String MsgType = entity.getMsgType();
        if (MsgType != null) {
            stmt.bindString(3, MsgType);
        }
 
        String ActionType = entity.getActionType();
        if (ActionType != null) {
            stmt.bindString(4, ActionType);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
 
        Long messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindLong(6, messageID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(7, ID);
        }
 
        String ResultConent = entity.getResultConent();
        if (ResultConent != null) {
            stmt.bindString(8, ResultConent);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(9, SessionID);
        }
        stmt.bindLong(10, entity.getStatus() ? 1L: 0L);
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(11, UserID);
        }
 
        String ConversationUserID = entity.getConversationUserID();
        if (ConversationUserID != null) {
            stmt.bindString(12, ConversationUserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(13, UserName);
        }
        stmt.bindLong(14, entity.getIsTrackMessage() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Message entity) {
        // Runs the base hook first, then gives the entity the session stored at construction.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 5 because messageID is at ordinal 5; reading column 0 here
        // would return TITLE instead.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Each boolean is decoded as getShort != 0, so a stored 1 reads as true and 0 as false.
        // The nullable columns map NULL to null.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MsgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ActionType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AppID
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // messageID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ResultConent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SessionID
            cursor.getShort(offset + 9) != 0, // Status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ConversationUserID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UserName
            cursor.getShort(offset + 13) != 0 // IsTrackMessage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The key is restored into messageID; the TEXT column at offset + 6 goes to the unrelated
        // ID field.
        entity.setMessageID(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResultConent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSessionID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getShort(offset + 9) != 0);
        entity.setUserID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setConversationUserID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsTrackMessage(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // The new row id goes into messageID, not ID. For example, rowId 7 sets messageID to 7 and
        // leaves ID unchanged.
        entity.setMessageID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getMessageID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // The entity must be non-null, since its getter is called directly. A null messageID
        // counts as having no key.
        return entity.getMessageID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing MESSAGE rows.
        return true;
    }
    
    /** Internal query to resolve the "conversation_MessageList" to-many relationship of Conversation. */
    public List<Message> _queryConversation_MessageList(String SessionID, String AppID) {
        // Only the lazy build is locked, so threads that arrive together still create the query
        // just once.
        synchronized (this) {
            if (conversation_MessageListQuery == null) {
                QueryBuilder<Message> queryBuilder = queryBuilder();
                // The null values are placeholders: setParameter fills index 0 with SessionID and
                // index 1 with AppID, following the order of these where calls.
                queryBuilder.where(Properties.SessionID.eq(null));
                queryBuilder.where(Properties.AppID.eq(null));
                conversation_MessageListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so the parameters set below belong to this call
        // only.
        Query<Message> query = conversation_MessageListQuery.forCurrentThread();
        query.setParameter(0, SessionID);
        query.setParameter(1, AppID);
        return query.list();
    }

}
