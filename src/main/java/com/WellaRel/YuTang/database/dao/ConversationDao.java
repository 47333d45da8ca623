/*
 * Maps Conversation objects to rows of the SQLite table CONVERSATION through greenDAO's
 * AbstractDao. Properties gives each field an ordinal and a column name, and createTable builds
 * the columns in that same order plus a unique index on SESSION_ID and APP_ID. bindValues writes
 * an entity into a statement's 1-based parameters, and the readEntity methods read a cursor row,
 * starting at a given offset, back into a Conversation. Property ordinal n, column n of the CREATE
 * statement, parameter n+1 in bindValues and cursor column offset+n in readEntity all name the
 * same field, so these four places must change together. After an insert the new row id is copied
 * into ConversationID, and each attached entity receives the DaoSession passed to the two-argument
 * constructor.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Conversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the quoted name out again,
     * so renaming the table means editing all three.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose fourth argument is true, which marks it as the primary key; its
         * column is "_id" and its ordinal 0 is also the offset readKey uses.
         */
        public final static Property ConversationID = new Property(0, Long.class, "ConversationID", true, "_id");
        /**
         * SessionID and AppID together form the unique index built in createTable, so a second row
         * with the same non-null pair fails on insert; SQLite treats NULLs as distinct in unique
         * indexes, so rows where either value is null are not held to this rule.
         */
        public final static Property SessionID = new Property(1, String.class, "SessionID", false, "SESSION_ID");
        /**
         * Java booleans are stored as INTEGER 0 or 1; bindValues writes 1L or 0L and readEntity
         * turns any non-zero value back into true.
         */
        public final static Property SendMsgState = new Property(2, boolean.class, "SendMsgState", false, "SEND_MSG_STATE");
        public final static Property LastMessage = new Property(3, String.class, "LastMessage", false, "LAST_MESSAGE");
        public final static Property SessionStatus = new Property(4, String.class, "SessionStatus", false, "SESSION_STATUS");
        public final static Property SessionType = new Property(5, String.class, "SessionType", false, "SESSION_TYPE");
        public final static Property SessionSource = new Property(6, String.class, "SessionSource", false, "SESSION_SOURCE");
        /**
         * StartTime, LastRecieveTime and LastTime are TEXT columns, so ordering a query by them
         * compares strings, not numbers.
         */
        public final static Property StartTime = new Property(7, String.class, "StartTime", false, "START_TIME");
        public final static Property CompanyID = new Property(8, String.class, "CompanyID", false, "COMPANY_ID");
        public final static Property ID = new Property(9, String.class, "ID", false, "ID");
        public final static Property AppID = new Property(10, String.class, "AppID", false, "APP_ID");
        public final static Property ClientID = new Property(11, String.class, "ClientID", false, "CLIENT_ID");
        public final static Property ClientName = new Property(12, String.class, "ClientName", false, "CLIENT_NAME");
        public final static Property ClientHeadImgUrl = new Property(13, String.class, "ClientHeadImgUrl", false, "CLIENT_HEAD_IMG_URL");
        public final static Property ClientAddress = new Property(14, String.class, "ClientAddress", false, "CLIENT_ADDRESS");
        public final static Property UserID = new Property(15, String.class, "UserID", false, "USER_ID");
        public final static Property UserName = new Property(16, String.class, "UserName", false, "USER_NAME");
        public final static Property FromUserID = new Property(17, String.class, "FromUserID", false, "FROM_USER_ID");
        public final static Property SessionRemark = new Property(18, String.class, "SessionRemark", false, "SESSION_REMARK");
        /**
         * A primitive long, so its column is INTEGER NOT NULL and bindValues always binds it, with
         * no null branch.
         */
        public final static Property TickTime = new Property(19, long.class, "TickTime", false, "TICK_TIME");
        public final static Property SessionTagID = new Property(20, String.class, "SessionTagID", false, "SESSION_TAG_ID");
        public final static Property LastSessionID = new Property(21, String.class, "LastSessionID", false, "LAST_SESSION_ID");
        public final static Property IsFirst = new Property(22, boolean.class, "IsFirst", false, "IS_FIRST");
        /**
         * NotResponseCount and SendMessageCount are primitive ints: they are bound as longs and
         * read back with getInt, so a stored value outside the int range would not survive the
         * round trip.
         */
        public final static Property NotResponseCount = new Property(23, int.class, "NotResponseCount", false, "NOT_RESPONSE_COUNT");
        public final static Property LastRecieveTime = new Property(24, String.class, "LastRecieveTime", false, "LAST_RECIEVE_TIME");
        public final static Property LastTime = new Property(25, String.class, "LastTime", false, "LAST_TIME");
        public final static Property SendMessageCount = new Property(26, int.class, "SendMessageCount", false, "SEND_MESSAGE_COUNT");
        public final static Property IsInputContent = new Property(27, String.class, "IsInputContent", false, "IS_INPUT_CONTENT");
        public final static Property SourceRemark = new Property(28, String.class, "SourceRemark", false, "SOURCE_REMARK");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity hands whatever is here to
     * every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null, so entities attached through this
     * instance get a null session.
     */
    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the base class and in the local field that attachEntity reads.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes "IF NOT EXISTS ", so calling createTable on an
        // existing database is harmless; with false a second call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields map to nullable TEXT and primitive fields to INTEGER NOT NULL;
        // AUTOINCREMENT on _id means SQLite will not hand out the id of a deleted row again. The
        // unique index is created with the same constraint prefix, so it is skipped alongside the
        // table when both already exist.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ConversationID
                "\"SESSION_ID\" TEXT," + // 1: SessionID
                "\"SEND_MSG_STATE\" INTEGER NOT NULL ," + // 2: SendMsgState
                "\"LAST_MESSAGE\" TEXT," + // 3: LastMessage
                "\"SESSION_STATUS\" TEXT," + // 4: SessionStatus
                "\"SESSION_TYPE\" TEXT," + // 5: SessionType
                "\"SESSION_SOURCE\" TEXT," + // 6: SessionSource
                "\"START_TIME\" TEXT," + // 7: StartTime
                "\"COMPANY_ID\" TEXT," + // 8: CompanyID
                "\"ID\" TEXT," + // 9: ID
                "\"APP_ID\" TEXT," + // 10: AppID
                "\"CLIENT_ID\" TEXT," + // 11: ClientID
                "\"CLIENT_NAME\" TEXT," + // 12: ClientName
                "\"CLIENT_HEAD_IMG_URL\" TEXT," + // 13: ClientHeadImgUrl
                "\"CLIENT_ADDRESS\" TEXT," + // 14: ClientAddress
                "\"USER_ID\" TEXT," + // 15: UserID
                "\"USER_NAME\" TEXT," + // 16: UserName
                "\"FROM_USER_ID\" TEXT," + // 17: FromUserID
                "\"SESSION_REMARK\" TEXT," + // 18: SessionRemark
                "\"TICK_TIME\" INTEGER NOT NULL ," + // 19: TickTime
                "\"SESSION_TAG_ID\" TEXT," + // 20: SessionTagID
                "\"LAST_SESSION_ID\" TEXT," + // 21: LastSessionID
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 22: IsFirst
                "\"NOT_RESPONSE_COUNT\" INTEGER NOT NULL ," + // 23: NotResponseCount
                "\"LAST_RECIEVE_TIME\" TEXT," + // 24: LastRecieveTime
                "\"LAST_TIME\" TEXT," + // 25: LastTime
                "\"SEND_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 26: SendMessageCount
                "\"IS_INPUT_CONTENT\" TEXT," + // 27: IsInputContent
                "\"SOURCE_REMARK\" TEXT);"); // 28: SourceRemark
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_SESSION_ID_APP_ID ON CONVERSATION" +
                " (\"SESSION_ID\" ASC,\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws; with true the call does
        // nothing in that case. Dropping the table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused across entities and a null field skips its bind call, so without
        // this clear a null field would silently inherit the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // When ConversationID is null, parameter 1 stays NULL, and SQLite then assigns a fresh row
        // id to the INTEGER PRIMARY KEY column; updateKeyAfterInsert copies that id back into the
        // entity.
        Long ConversationID = entity.getConversationID();
        if (ConversationID != null) {
            stmt.bindLong(1, ConversationID);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(2, SessionID);
        }
        // Parameter 3 is ordinal 2; true becomes 1L and false 0L, matching the INTEGER NOT NULL
        // column.
        stmt.bindLong(3, entity.getSendMsgState() ? 1L: 0L);
 
        String LastMessage = entity.getLastMessage();
        if (LastMessage != null) {
            stmt.bindString(4, LastMessage);
        }
 
        String SessionStatus = entity.getSessionStatus();
        if (SessionStatus != null) {
            stmt.bindString(5, SessionStatus);
        }
 
        String SessionType = entity.getSessionType();
        if (SessionType != null) {
            stmt.bindString(6, SessionType);
        }
 
        String SessionSource = entity.getSessionSource();
        if (SessionSource != null) {
            stmt.bindString(7, SessionSource);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(8, StartTime);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(9, CompanyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(10, ID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(11, AppID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(12, ClientID);
        }
 
        String ClientName = entity.getClientName();
        if (ClientName != null) {
            stmt.bindString(13, ClientName);
        }
 
        String ClientHeadImgUrl = entity.getClientHeadImgUrl();
        if (ClientHeadImgUrl != null) {
            stmt.bindString(14, ClientHeadImgUrl);
        }
 
        String ClientAddress = entity.getClientAddress();
        if (ClientAddress != null) {
            stmt.bindString(15, ClientAddress);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(16, UserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(17, UserName);
        }
 
        String FromUserID = entity.getFromUserID();
        if (FromUserID != null) {
            stmt.bindString(18, FromUserID);
        }
 
        String SessionRemark = entity.getSessionRemark();
        if (SessionRemark != null) {
            stmt.bindString(19, SessionRemark);
        }
        // TickTime is bound unconditionally at parameter 20, i.e. ordinal 19 plus one.
        stmt.bindLong(20, entity.getTickTime());
 
        String SessionTagID = entity.getSessionTagID();
        if (SessionTagID != null) {
            stmt.bindString(21, SessionTagID);
        }
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(22, LastSessionID);
        }
        // IsFirst uses the same 1L/0L encoding as SendMsgState, and NotResponseCount on the next
        // line is widened from int to long for bindLong.
        stmt.bindLong(23, entity.getIsFirst() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotResponseCount());
 
        String LastRecieveTime = entity.getLastRecieveTime();
        if (LastRecieveTime != null) {
            stmt.bindString(25, LastRecieveTime);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(26, LastTime);
        }
        // Parameter 27 holds SendMessageCount, ordinal 26.
        stmt.bindLong(27, entity.getSendMessageCount());
 
        String IsInputContent = entity.getIsInputContent();
        if (IsInputContent != null) {
            stmt.bindString(28, IsInputContent);
        }
 
        String SourceRemark = entity.getSourceRemark();
        if (SourceRemark != null) {
            // Parameter 29, ordinal 28 plus one, is the last placeholder; adding a column means
            // adding a parameter 30 here and in the overload below.
            stmt.bindString(29, SourceRemark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Same field-to-parameter mapping as the DatabaseStatement overload above, written against
        // Android's SQLiteStatement; the two bodies must stay identical or rows written through
        // one path will differ from the other.
        stmt.clearBindings();
 
        Long ConversationID = entity.getConversationID();
        if (ConversationID != null) {
            stmt.bindLong(1, ConversationID);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(2, SessionID);
        }
        stmt.bindLong(3, entity.getSendMsgState() ? 1L: 0L);
 
        String LastMessage = entity.getLastMessage();
        if (LastMessage != null) {
            stmt.bindString(4, LastMessage);
        }
 
        String SessionStatus = entity.getSessionStatus();
        if (SessionStatus != null) {
            stmt.bindString(5, SessionStatus);
        }
 
        String SessionType = entity.getSessionType();
        if (SessionType != null) {
            stmt.bindString(6, SessionType);
        }
 
        String SessionSource = entity.getSessionSource();
        if (SessionSource != null) {
            stmt.bindString(7, SessionSource);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(8, StartTime);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(9, CompanyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(10, ID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(11, AppID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(12, ClientID);
        }
 
        String ClientName = entity.getClientName();
        if (ClientName != null) {
            stmt.bindString(13, ClientName);
        }
 
        String ClientHeadImgUrl = entity.getClientHeadImgUrl();
        if (ClientHeadImgUrl != null) {
            stmt.bindString(14, ClientHeadImgUrl);
        }
 
        String ClientAddress = entity.getClientAddress();
        if (ClientAddress != null) {
            stmt.bindString(15, ClientAddress);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(16, UserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(17, UserName);
        }
 
        String FromUserID = entity.getFromUserID();
        if (FromUserID != null) {
            stmt.bindString(18, FromUserID);
        }
 
        String SessionRemark = entity.getSessionRemark();
        if (SessionRemark != null) {
            stmt.bindString(19, SessionRemark);
        }
        stmt.bindLong(20, entity.getTickTime());
 
        String SessionTagID = entity.getSessionTagID();
        if (SessionTagID != null) {
            stmt.bindString(21, SessionTagID);
        }
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(22, LastSessionID);
        }
        stmt.bindLong(23, entity.getIsFirst() ? 1L: 0L);
        stmt.bindLong(24, entity.getNotResponseCount());
 
        String LastRecieveTime = entity.getLastRecieveTime();
        if (LastRecieveTime != null) {
            stmt.bindString(25, LastRecieveTime);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(26, LastTime);
        }
        stmt.bindLong(27, entity.getSendMessageCount());
 
        String IsInputContent = entity.getIsInputContent();
        if (IsInputContent != null) {
            stmt.bindString(28, IsInputContent);
        }
 
        String SourceRemark = entity.getSourceRemark();
        if (SourceRemark != null) {
            stmt.bindString(29, SourceRemark);
        }
    }

    @Override
    protected final void attachEntity(Conversation entity) {
        // The base class registers the entity first; the session is set afterwards so that the
        // entity's own use of the session sees the one this DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // The offset lets the columns start partway along a cursor row: with offset 5, SessionID
        // is read from column 6 and SourceRemark from column 33. Arguments go to the Conversation
        // constructor in ordinal order. Only the NOT NULL columns (2, 19, 22, 23, 26) are read
        // without an isNull check. Booleans are read with getShort and compared to 0.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ConversationID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SessionID
            cursor.getShort(offset + 2) != 0, // SendMsgState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LastMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SessionStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SessionType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SessionSource
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // StartTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CompanyID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AppID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ClientID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ClientName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ClientHeadImgUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ClientAddress
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // UserID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // UserName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // FromUserID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // SessionRemark
            cursor.getLong(offset + 19), // TickTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // SessionTagID
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // LastSessionID
            cursor.getShort(offset + 22) != 0, // IsFirst
            cursor.getInt(offset + 23), // NotResponseCount
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // LastRecieveTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // LastTime
            cursor.getInt(offset + 26), // SendMessageCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // IsInputContent
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // SourceRemark
        );
        // A new instance each call; the overload below refills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites every field of the given instance from the cursor, using the same offsets and
        // null handling as the constructor-based readEntity, so any mapping change must be made in
        // both.
        entity.setConversationID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any non-zero stored value becomes true, the inverse of the 1L/0L written in bindValues.
        entity.setSendMsgState(cursor.getShort(offset + 2) != 0);
        entity.setLastMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSessionStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSessionType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSessionSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClientID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClientName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClientHeadImgUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClientAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFromUserID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSessionRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // TickTime, IsFirst, NotResponseCount and SendMessageCount are set directly, since their
        // columns are NOT NULL.
        entity.setTickTime(cursor.getLong(offset + 19));
        entity.setSessionTagID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLastSessionID(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsFirst(cursor.getShort(offset + 22) != 0);
        entity.setNotResponseCount(cursor.getInt(offset + 23));
        entity.setLastRecieveTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLastTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSendMessageCount(cursor.getInt(offset + 26));
        entity.setIsInputContent(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSourceRemark(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // The row id from the insert becomes the entity's key: inserting with a null
        // ConversationID, if SQLite assigns row 7, ConversationID is set to 7 and 7 is returned.
        entity.setConversationID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getConversationID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Conversation entity) {
        // A null ConversationID means the entity has no row id yet; the entity itself must be
        // non-null here, unlike in getKey.
        return entity.getConversationID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates for Conversation rows rather than
        // treat them as read-only.
        return true;
    }
    
}
