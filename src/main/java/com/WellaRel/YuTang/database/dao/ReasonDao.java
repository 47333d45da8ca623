/*
 * Maps Reason objects to the REASON table, keyed by ReasonID in the _id column; when ReasonID is
 * null on insert, SQLite assigns it. Every other column is nullable TEXT, so each field is bound
 * only when set and reads back as null when its column is NULL. _queryAccount_Reasons returns the
 * rows whose COMPANY_ID equals a given value, using a single query built on the first call and
 * given to each thread as its own instance.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Reason;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REASON".
*/
public class ReasonDao extends AbstractDao<Reason, Long> {

    public static final String TABLENAME = "REASON";

    /**
     * Properties of entity Reason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, at ordinal 0 in column _id. The other four ordinals set the bind slots
         * (ordinal + 1) and the cursor offsets used below.
         */
        public final static Property ReasonID = new Property(0, Long.class, "ReasonID", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "Content", false, "CONTENT");
        public final static Property TitleType = new Property(3, String.class, "TitleType", false, "TITLE_TYPE");
        public final static Property CompanyID = new Property(4, String.class, "CompanyID", false, "COMPANY_ID");
    }

    /**
     * Cached relation query, built lazily under synchronized(this) and reused by every later call.
     */
    private Query<Reason> account_ReasonsQuery;

    public ReasonDao(DaoConfig config) {
        super(config);
    }
    
    public ReasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must follow the ordinals, because readEntity reads by position, not by
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"REASON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ReasonID
                "\"TITLE\" TEXT," + // 1: Title
                "\"CONTENT\" TEXT," + // 2: Content
                "\"TITLE_TYPE\" TEXT," + // 3: TitleType
                "\"COMPANY_ID\" TEXT);"); // 4: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REASON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reason entity) {
        // The statement is reused between entities. This clear makes every skipped null field NULL
        // instead of leaving the previous entity's value in place.
        stmt.clearBindings();
 
        // A null ReasonID leaves slot 1 unbound, so on INSERT SQLite's AUTOINCREMENT picks the
        // key.
        Long ReasonID = entity.getReasonID();
        if (ReasonID != null) {
            stmt.bindLong(1, ReasonID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(3, Content);
        }
 
        String TitleType = entity.getTitleType();
        if (TitleType != null) {
            stmt.bindString(4, TitleType);
        }
 
        // CompanyID is the column _queryAccount_Reasons filters on; a null here stores NULL.
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Reason entity) {
        // Same binding for the platform SQLiteStatement; it must match the DatabaseStatement
        // overload slot for slot.
        stmt.clearBindings();
 
        Long ReasonID = entity.getReasonID();
        if (ReasonID != null) {
            stmt.bindLong(1, ReasonID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(3, Content);
        }
 
        String TitleType = entity.getTitleType();
        if (TitleType != null) {
            stmt.bindString(4, TitleType);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset; a NULL reads
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Reason readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 4; each NULL column becomes a null field.
        Reason entity = new Reason( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ReasonID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TitleType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // CompanyID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Reason entity, int offset) {
        // Overwrites every field of the given instance, using the same column mapping as the
        // constructor form.
        entity.setReasonID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Reason entity, long rowId) {
        // Receives the row id after an insert. For example, rowId 3 sets ReasonID to 3, so the
        // entity now has a key.
        entity.setReasonID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Reason entity) {
        if(entity != null) {
            return entity.getReasonID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reason entity) {
        // The entity must be non-null, since getReasonID is called on it directly. A null ReasonID
        // counts as having no key.
        return entity.getReasonID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates and refreshes of existing REASON rows.
        return true;
    }
    
    /** Internal query to resolve the "account_Reasons" to-many relationship of Account. */
    public List<Reason> _queryAccount_Reasons(String CompanyID) {
        // Only the lazy creation is locked, so concurrent first calls still build a single query.
        synchronized (this) {
            if (account_ReasonsQuery == null) {
                QueryBuilder<Reason> queryBuilder = queryBuilder();
                // The null value is a placeholder; it is replaced through setParameter index 0 on
                // each call.
                queryBuilder.where(Properties.CompanyID.eq(null));
                account_ReasonsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own query instance, so the CompanyID set below
        // does not leak into a call on another thread.
        Query<Reason> query = account_ReasonsQuery.forCurrentThread();
        query.setParameter(0, CompanyID);
        return query.list();
    }

}
