/*
 * Maps ShortcutReply objects to the SHORTCUT_REPLY table, which has a long autoincrement _id and
 * five nullable text columns. Properties and createTable fix the column order. bindValues follows
 * that order for slots 1 to 6, and readEntity follows it for cursor columns offset+0 to offset+5.
 * _queryReply_ShortcutReplyList builds one query on its first call and reuses it, matching both
 * GROUP_ID and COMPANY_ID. Each caller gets a per-thread copy with the two values filled in.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.ShortcutReply;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SHORTCUT_REPLY".
*/
public class ShortcutReplyDao extends AbstractDao<ShortcutReply, Long> {

    public static final String TABLENAME = "SHORTCUT_REPLY";

    /**
     * Properties of entity ShortcutReply.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored as _id. GroupID at ordinal 2 binds to slot 3 and reads from
         * offset+2, and the other properties shift the same way.
         */
        public final static Property ShortcutReplyID = new Property(0, Long.class, "ShortcutReplyID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property GroupID = new Property(2, String.class, "GroupID", false, "GROUP_ID");
        public final static Property Title = new Property(3, String.class, "Title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "Content", false, "CONTENT");
        public final static Property CompanyID = new Property(5, String.class, "CompanyID", false, "COMPANY_ID");
    }

    /**
     * Null until the first call to _queryReply_ShortcutReplyList, then shared by all later calls.
     */
    private Query<ShortcutReply> reply_ShortcutReplyListQuery;

    public ShortcutReplyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class. This DAO keeps no copy and overrides no
     * attachEntity.
     */
    public ShortcutReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means a key left NULL on insert gets a value larger than any this table
        // has used, so deleted ids are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SHORTCUT_REPLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ShortcutReplyID
                "\"ID\" TEXT," + // 1: ID
                "\"GROUP_ID\" TEXT," + // 2: GroupID
                "\"TITLE\" TEXT," + // 3: Title
                "\"CONTENT\" TEXT," + // 4: Content
                "\"COMPANY_ID\" TEXT);"); // 5: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHORTCUT_REPLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShortcutReply entity) {
        // Clearing first matters because the statement is reused. Without it, a null GroupID or
        // CompanyID would be written with the previous entity's value instead of SQL NULL.
        stmt.clearBindings();
 
        Long ShortcutReplyID = entity.getShortcutReplyID();
        if (ShortcutReplyID != null) {
            stmt.bindLong(1, ShortcutReplyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(3, GroupID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(6, CompanyID);
        }
    }

    /**
     * Same slot layout as the DatabaseStatement overload. Any column change must be applied to
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShortcutReply entity) {
        stmt.clearBindings();
 
        Long ShortcutReplyID = entity.getShortcutReplyID();
        if (ShortcutReplyID != null) {
            stmt.bindLong(1, ShortcutReplyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(3, GroupID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(6, CompanyID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShortcutReply readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in column order, because each one is read from offset
        // plus its ordinal.
        ShortcutReply entity = new ShortcutReply( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ShortcutReplyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // CompanyID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShortcutReply entity, int offset) {
        // Overwrites all six fields of an existing instance, so a refresh leaves no stale values.
        entity.setShortcutReplyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShortcutReply entity, long rowId) {
        // Writes the id SQLite chose back into the entity. For example, row 7 makes
        // getShortcutReplyID() return 7.
        entity.setShortcutReplyID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShortcutReply entity) {
        if(entity != null) {
            return entity.getShortcutReplyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShortcutReply entity) {
        // Expects a non-null entity. A null ShortcutReplyID marks an entity that is not yet
        // inserted.
        return entity.getShortcutReplyID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "reply_ShortcutReplyList" to-many relationship of Reply. */
    public List<ShortcutReply> _queryReply_ShortcutReplyList(String GroupID, String CompanyID) {
        // Synchronizing on the DAO ensures two threads calling this for the first time do not each
        // build and store a query.
        synchronized (this) {
            if (reply_ShortcutReplyListQuery == null) {
                QueryBuilder<ShortcutReply> queryBuilder = queryBuilder();
                // The two where calls are joined with AND. Their eq(null) placeholders become
                // parameters 0 and 1, in the order they were added.
                queryBuilder.where(Properties.GroupID.eq(null));
                queryBuilder.where(Properties.CompanyID.eq(null));
                reply_ShortcutReplyListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so the setParameter calls below cannot
        // overwrite another thread's values.
        Query<ShortcutReply> query = reply_ShortcutReplyListQuery.forCurrentThread();
        // Index 0 is GROUP_ID and index 1 is COMPANY_ID, matching the where order above. Swapping
        // them would match the wrong columns.
        query.setParameter(0, GroupID);
        query.setParameter(1, CompanyID);
        return query.list();
    }

}
