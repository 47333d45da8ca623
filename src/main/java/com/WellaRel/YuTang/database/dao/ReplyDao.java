/*
 * Maps Reply objects to rows of the REPLY table through greenDAO, using five columns in one fixed
 * order. That order is shared by Properties, createTable, both bindValues methods and both
 * readEntity methods. Writes fill statement slots 1 to 5 from the getters, and reads take cursor
 * columns offset+0 to offset+4. The long key is kept in _id and copied back after insert.
 * _queryAccount_Replies reuses one lazily built query that selects rows by COMPANY_ID.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Reply;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REPLY".
*/
public class ReplyDao extends AbstractDao<Reply, Long> {

    public static final String TABLENAME = "REPLY";

    /**
     * Properties of entity Reply.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is read as cursor offset+ordinal and
         * bound to slot ordinal+1. This is the only property flagged as primary key, and it is
         * stored under the column name _id.
         */
        public final static Property ReplyID = new Property(0, Long.class, "ReplyID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "Content", false, "CONTENT");
        public final static Property CompanyID = new Property(4, String.class, "CompanyID", false, "COMPANY_ID");
    }

    /**
     * Kept only so attachEntity can pass it to each entity. It stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first call to _queryAccount_Replies, and reused on every later call.
     */
    private Query<Reply> account_RepliesQuery;

    public ReplyDao(DaoConfig config) {
        super(config);
    }
    
    public ReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "REPLY" (...), so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ReplyID
                "\"ID\" TEXT," + // 1: ID
                "\"TITLE\" TEXT," + // 2: Title
                "\"CONTENT\" TEXT," + // 3: Content
                "\"COMPANY_ID\" TEXT);"); // 4: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reply entity) {
        // The statement is reused across entities, so earlier bindings are cleared first. A null
        // field is then left unbound and written as SQL NULL, instead of keeping the previous
        // entity's value. A null ReplyID lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long ReplyID = entity.getReplyID();
        if (ReplyID != null) {
            stmt.bindLong(1, ReplyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Reply entity) {
        stmt.clearBindings();
 
        Long ReplyID = entity.getReplyID();
        if (ReplyID != null) {
            stmt.bindLong(1, ReplyID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    protected final void attachEntity(Reply entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then gives the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position where this entity's columns start in the cursor row. It is above
        // zero when the row also holds other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Reply readEntity(Cursor cursor, int offset) {
        Reply entity = new Reply( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ReplyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // CompanyID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Reply entity, int offset) {
        // Overwrites every field, and sets a field to null when its column is NULL, so no stale
        // values survive a refresh.
        entity.setReplyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Reply entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity. For example, an insert that gets
        // row 42 leaves getReplyID() returning 42.
        entity.setReplyID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Reply entity) {
        if(entity != null) {
            return entity.getReplyID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reply entity) {
        // Unlike getKey, this expects a non-null entity. A Reply with a null ReplyID counts as not
        // yet stored.
        return entity.getReplyID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "account_Replies" to-many relationship of Account. */
    public List<Reply> _queryAccount_Replies(String CompanyID) {
        // Locking on the DAO ensures concurrent first callers build only one shared query.
        // eq(null) only reserves parameter 0, which each call fills in.
        synchronized (this) {
            if (account_RepliesQuery == null) {
                QueryBuilder<Reply> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CompanyID.eq(null));
                account_RepliesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting its parameter does not
        // affect a query running on another thread.
        Query<Reply> query = account_RepliesQuery.forCurrentThread();
        query.setParameter(0, CompanyID);
        return query.list();
    }

}
