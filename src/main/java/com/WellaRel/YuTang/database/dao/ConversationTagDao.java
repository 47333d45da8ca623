/*
 * Stores ConversationTag entities in the CONVERSATION_TAG table through greenDAO, keyed by an
 * auto-incremented long _id, while the string ID, session, app and group values are ordinary
 * columns. Property ordinals, column order in createTable, bind positions (ordinal + 1) and cursor
 * offsets (offset + ordinal) form one shared layout, so adding or moving a field means changing
 * all four together. Inserts leave a null key unbound so SQLite assigns it, and
 * updateKeyAfterInsert copies the new rowid back onto the entity. _queryConversation_Tags serves a
 * to-many relation by caching one parameterised query that filters on session and app id.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.ConversationTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CONVERSATION_TAG".
*/
public class ConversationTagDao extends AbstractDao<ConversationTag, Long> {

    public static final String TABLENAME = "CONVERSATION_TAG";

    /**
     * Properties of entity ConversationTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to the _id column. The first number in each Property
         * is its position in the bind and cursor layout.
         */
        public final static Property ConversationTagID = new Property(0, Long.class, "ConversationTagID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property AppID = new Property(2, String.class, "AppID", false, "APP_ID");
        public final static Property SessionID = new Property(3, String.class, "SessionID", false, "SESSION_ID");
        public final static Property GroupID = new Property(4, String.class, "GroupID", false, "GROUP_ID");
        public final static Property Title = new Property(5, String.class, "Title", false, "TITLE");
        public final static Property Remark = new Property(6, String.class, "Remark", false, "REMARK");
        public final static Property TagColor = new Property(7, String.class, "TagColor", false, "TAG_COLOR");
        /**
         * Quotient, Status, OrderIndex, TickTime and isSelected are primitive Java types, so their
         * columns are NOT NULL and they are always bound, never skipped.
         */
        public final static Property Quotient = new Property(8, int.class, "Quotient", false, "QUOTIENT");
        public final static Property RelationID = new Property(9, String.class, "RelationID", false, "RELATION_ID");
        public final static Property Status = new Property(10, boolean.class, "Status", false, "STATUS");
        public final static Property OrderIndex = new Property(11, int.class, "OrderIndex", false, "ORDER_INDEX");
        public final static Property CreateUserID = new Property(12, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(13, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property GroupTitle = new Property(14, String.class, "GroupTitle", false, "GROUP_TITLE");
        public final static Property TickTime = new Property(15, long.class, "TickTime", false, "TICK_TIME");
        public final static Property IsSelected = new Property(16, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    /**
     * Built lazily on the first call to _queryConversation_Tags and then shared by later calls;
     * its creation is guarded by synchronizing on this DAO.
     */
    private Query<ConversationTag> conversation_TagsQuery;

    public ConversationTagDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ConversationTagID
                "\"ID\" TEXT," + // 1: ID
                "\"APP_ID\" TEXT," + // 2: AppID
                "\"SESSION_ID\" TEXT," + // 3: SessionID
                "\"GROUP_ID\" TEXT," + // 4: GroupID
                "\"TITLE\" TEXT," + // 5: Title
                "\"REMARK\" TEXT," + // 6: Remark
                "\"TAG_COLOR\" TEXT," + // 7: TagColor
                "\"QUOTIENT\" INTEGER NOT NULL ," + // 8: Quotient
                "\"RELATION_ID\" TEXT," + // 9: RelationID
                "\"STATUS\" INTEGER NOT NULL ," + // 10: Status
                "\"ORDER_INDEX\" INTEGER NOT NULL ," + // 11: OrderIndex
                "\"CREATE_USER_ID\" TEXT," + // 12: CreateUserID
                "\"CREATE_TIME\" TEXT," + // 13: CreateTime
                "\"GROUP_TITLE\" TEXT," + // 14: GroupTitle
                "\"TICK_TIME\" INTEGER NOT NULL ," + // 15: TickTime
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 16: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationTag entity) {
        // Clearing resets every slot, so a nullable field skipped below is written as NULL instead
        // of keeping the previous entity's value in a reused statement.
        stmt.clearBindings();
 
        Long ConversationTagID = entity.getConversationTagID();
        // A null key stays unbound, so on insert SQLite assigns the next _id itself.
        if (ConversationTagID != null) {
            stmt.bindLong(1, ConversationTagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(3, AppID);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(4, SessionID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(5, GroupID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(6, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(8, TagColor);
        }
        // Primitive fields are bound without a null check at ordinal + 1; Quotient, ordinal 8,
        // goes to position 9.
        stmt.bindLong(9, entity.getQuotient());
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(10, RelationID);
        }
        // Booleans are stored as integers, with true bound as 1L and false as 0L; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(11, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(12, entity.getOrderIndex());
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(13, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(14, CreateTime);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            stmt.bindString(15, GroupTitle);
        }
        // TickTime is a long and is bound as it is; isSelected follows the same 1/0 rule as
        // Status.
        stmt.bindLong(16, entity.getTickTime());
        stmt.bindLong(17, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationTag entity) {
        // Mirrors the DatabaseStatement overload for the framework SQLiteStatement, so both must
        // change together to keep the positions identical.
        stmt.clearBindings();
 
        Long ConversationTagID = entity.getConversationTagID();
        if (ConversationTagID != null) {
            stmt.bindLong(1, ConversationTagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(3, AppID);
        }
 
        String SessionID = entity.getSessionID();
        if (SessionID != null) {
            stmt.bindString(4, SessionID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(5, GroupID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(6, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(8, TagColor);
        }
        stmt.bindLong(9, entity.getQuotient());
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(10, RelationID);
        }
        stmt.bindLong(11, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(12, entity.getOrderIndex());
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(13, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(14, CreateTime);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            stmt.bindString(15, GroupTitle);
        }
        stmt.bindLong(16, entity.getTickTime());
        stmt.bindLong(17, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; the isNull check returns null for a NULL column instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationTag readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns that start at offset, in ordinal order. With offset
        // 0, a 1 in column 10 gives Status true through getShort(10) != 0. Primitive columns are
        // read without isNull because the schema declares them NOT NULL.
        ConversationTag entity = new ConversationTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ConversationTagID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AppID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SessionID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // GroupID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TagColor
            cursor.getInt(offset + 8), // Quotient
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RelationID
            cursor.getShort(offset + 10) != 0, // Status
            cursor.getInt(offset + 11), // OrderIndex
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreateUserID
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CreateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // GroupTitle
            cursor.getLong(offset + 15), // TickTime
            cursor.getShort(offset + 16) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationTag entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the readEntity that builds a new entity.
        entity.setConversationTagID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTagColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuotient(cursor.getInt(offset + 8));
        entity.setRelationID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getShort(offset + 10) != 0);
        entity.setOrderIndex(cursor.getInt(offset + 11));
        entity.setCreateUserID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTickTime(cursor.getLong(offset + 15));
        entity.setIsSelected(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConversationTag entity, long rowId) {
        // rowId is the _id of the inserted row, since _id aliases the rowid. Writing it back gives
        // the entity its key for later updates and deletes.
        entity.setConversationTagID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConversationTag entity) {
        if(entity != null) {
            return entity.getConversationTagID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConversationTag entity) {
        // Needs a non-null entity, unlike getKey. It returns false while ConversationTagID is
        // still null, which is the state that lets an insert obtain a fresh _id.
        return entity.getConversationTagID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "Conversation_Tags" to-many relationship by session and app id. */
    public List<ConversationTag> _queryConversation_Tags(String SessionID, String AppID) {
        // Synchronizing ensures that only one thread builds and stores the shared query.
        synchronized (this) {
            if (conversation_TagsQuery == null) {
                QueryBuilder<ConversationTag> queryBuilder = queryBuilder();
                // The null values are placeholders. Each where adds one parameter, so SessionID
                // becomes parameter 0 and AppID parameter 1, matching the setParameter calls
                // below.
                queryBuilder.where(Properties.SessionID.eq(null));
                queryBuilder.where(Properties.AppID.eq(null));
                conversation_TagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so the
        // parameters set here do not disturb other threads.
        Query<ConversationTag> query = conversation_TagsQuery.forCurrentThread();
        query.setParameter(0, SessionID);
        query.setParameter(1, AppID);
        // Runs the query and loads every matching row into a new list.
        return query.list();
    }

}
