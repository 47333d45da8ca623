/*
 * Persists ClientTag entities in the CLIENT_TAG table through greenDAO. Rows are keyed by a local
 * auto-increment _id (ClientTagID) that is separate from the text ID column. createTable and
 * dropTable manage the schema, the bindValues overloads turn an entity into statement bindings,
 * and readKey and the readEntity methods turn cursor rows back into entities. All of these use one
 * column order: Properties ordinal n is bind index n+1 and cursor column offset+n.
 * updateKeyAfterInsert stores the new row id on the entity after an insert. _queryClient_Tags
 * caches one parameterized query that returns the tags stored for a given ClientID and AppID pair.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.ClientTag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CLIENT_TAG".
*/
public class ClientTagDao extends AbstractDao<ClientTag, Long> {

    public static final String TABLENAME = "CLIENT_TAG";

    /**
     * Properties of entity ClientTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ClientTagID is the entity's key and maps to _id, the SQLite rowid alias. The ID property
         * below is an ordinary text column and plays no part in key handling.
         */
        public final static Property ClientTagID = new Property(0, Long.class, "ClientTagID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property ClientID = new Property(2, String.class, "ClientID", false, "CLIENT_ID");
        public final static Property AppID = new Property(3, String.class, "AppID", false, "APP_ID");
        public final static Property GroupID = new Property(4, String.class, "GroupID", false, "GROUP_ID");
        public final static Property Title = new Property(5, String.class, "Title", false, "TITLE");
        public final static Property Remark = new Property(6, String.class, "Remark", false, "REMARK");
        public final static Property TagColor = new Property(7, String.class, "TagColor", false, "TAG_COLOR");
        /**
         * Quotient, Status, OrderIndex, TickTime and isSelected have primitive Java types. Their
         * columns are therefore declared NOT NULL and are bound and read without null checks.
         */
        public final static Property Quotient = new Property(8, int.class, "Quotient", false, "QUOTIENT");
        public final static Property RelationID = new Property(9, String.class, "RelationID", false, "RELATION_ID");
        /**
         * Booleans are stored in INTEGER columns: true is written as 1, and any non-zero value
         * reads back as true.
         */
        public final static Property Status = new Property(10, boolean.class, "Status", false, "STATUS");
        public final static Property OrderIndex = new Property(11, int.class, "OrderIndex", false, "ORDER_INDEX");
        public final static Property CreateUserID = new Property(12, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(13, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property GroupTitle = new Property(14, String.class, "GroupTitle", false, "GROUP_TITLE");
        public final static Property TickTime = new Property(15, long.class, "TickTime", false, "TICK_TIME");
        public final static Property IsSelected = new Property(16, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    /**
     * Built lazily by _queryClient_Tags and shared by all later calls on this DAO instance.
     */
    private Query<ClientTag> client_TagsQuery;

    public ClientTagDao(DaoConfig config) {
        super(config);
    }
    
    public ClientTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No unique index is created, so nothing beyond _id must be unique. Rows repeating the
        // same ClientID, AppID and ID are all accepted and differ only by their generated _id.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ClientTagID
                "\"ID\" TEXT," + // 1: ID
                "\"CLIENT_ID\" TEXT," + // 2: ClientID
                "\"APP_ID\" TEXT," + // 3: AppID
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
        // With ifExists false the statement fails when the table is absent; with true the drop
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientTag entity) {
        // The statement is reused, so clearing it first makes any nullable field skipped below
        // bind as NULL instead of keeping the previous entity's value. A null ClientTagID leaves
        // _id for AUTOINCREMENT to assign.
        stmt.clearBindings();
 
        Long ClientTagID = entity.getClientTagID();
        if (ClientTagID != null) {
            stmt.bindLong(1, ClientTagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(3, ClientID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(4, AppID);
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
        // Quotient is ordinal 8, so it binds at index 9. Primitive fields are bound
        // unconditionally, as the NOT NULL column constraints require.
        stmt.bindLong(9, entity.getQuotient());
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(10, RelationID);
        }
        // Example: Status true binds 1L and false binds 0L. readEntity reverses this with
        // getShort(...) != 0, so a stored 1 comes back as true.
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
        // TickTime is a long and goes into its INTEGER column without narrowing, unlike the int
        // fields bound above.
        stmt.bindLong(16, entity.getTickTime());
        stmt.bindLong(17, entity.getIsSelected() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
     * same values at the same indexes, or the two statement paths would store different data for
     * the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientTag entity) {
        stmt.clearBindings();
 
        Long ClientTagID = entity.getClientTagID();
        if (ClientTagID != null) {
            stmt.bindLong(1, ClientTagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(3, ClientID);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(4, AppID);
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
        // offset is the position of this entity's first column in the cursor. It is 0 for a plain
        // query and larger when ClientTag columns follow another entity's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClientTag readEntity(Cursor cursor, int offset) {
        // Arguments must follow both the ClientTag constructor's parameter order and the column
        // order. Nullable columns are checked with isNull so that NULL comes back as null, while
        // the NOT NULL primitive columns are read directly.
        ClientTag entity = new ClientTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ClientTagID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ClientID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AppID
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
     
    /**
     * Refills an existing entity in place from the same column layout as the constructor path. An
     * entity refreshed this way keeps its object identity for callers that already hold a
     * reference to it.
     */
    @Override
    public void readEntity(Cursor cursor, ClientTag entity, int offset) {
        entity.setClientTagID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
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
    
    @Override
    protected final Long updateKeyAfterInsert(ClientTag entity, long rowId) {
        // Copies the rowid SQLite assigned to the new row into ClientTagID. Because _id is INTEGER
        // PRIMARY KEY, the rowid is the key itself.
        entity.setClientTagID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClientTag entity) {
        // Returns null for a null entity instead of throwing. hasKey below has no such guard and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getClientTagID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientTag entity) {
        return entity.getClientTagID() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh existing rows of this table in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the tags of one client, matched by client id and app id. */
    public List<ClientTag> _queryClient_Tags(String clientID, String appID) {
        // Only the first-use construction is synchronized. After that the cached query is shared,
        // and each call works on its own thread's copy.
        synchronized (this) {
            if (client_TagsQuery == null) {
                QueryBuilder<ClientTag> queryBuilder = queryBuilder();
                // The null in eq(null) only marks placeholder parameter 0 (ClientID) and, on the
                // next line, parameter 1 (AppID). The real values are bound on each call below.
                queryBuilder.where(Properties.ClientID.eq(null));
                queryBuilder.where(Properties.AppID.eq(null));
                client_TagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back an instance tied to the calling thread, so two threads
        // querying different client ids cannot see each other's parameters.
        Query<ClientTag> query = client_TagsQuery.forCurrentThread();
        // A null clientID or appID gives an SQL equality with NULL, which is never true, so the
        // result is an empty list.
        query.setParameter(0, clientID);
        query.setParameter(1, appID);
        return query.list();
    }

}
