/*
 * Maps CustomFilter objects to rows of the CUSTOM_FILTER table through greenDAO's AbstractDao,
 * keyed by the text ID column. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into statement slots, and the two readEntity methods build or
 * refresh an entity from a cursor row. All of them depend on one column order, the ordinal in
 * Properties: property n goes to bind slot n+1 and is read from cursor column offset+n.
 * _queryAccount_CustomFilters loads the filters matching a uid and cid pair, and caches its
 * compiled query in account_CustomFiltersQuery.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.CustomFilter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CUSTOM_FILTER".
*/
public class CustomFilterDao extends AbstractDao<CustomFilter, String> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOM_FILTER";

    /**
     * Properties of entity CustomFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that fixes this field's cursor column and,
         * plus one, its bind slot. ID is the only property flagged as primary key, so the key is a
         * string the caller supplies rather than a SQLite row id.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property FilterConfigType = new Property(3, String.class, "FilterConfigType", false, "FILTER_CONFIG_TYPE");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property Remark = new Property(5, String.class, "Remark", false, "REMARK");
        /**
         * IsShare and TickTime are primitives, so their columns are NOT NULL and are always bound,
         * never left empty.
         */
        public final static Property IsShare = new Property(6, boolean.class, "IsShare", false, "IS_SHARE");
        public final static Property Content = new Property(7, String.class, "Content", false, "CONTENT");
        public final static Property BelongUserID = new Property(8, String.class, "BelongUserID", false, "BELONG_USER_ID");
        public final static Property CreateUserID = new Property(9, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(10, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property TickTime = new Property(11, long.class, "TickTime", false, "TICK_TIME");
    }

    /**
     * Compiled relation query, built on the first call of _queryAccount_CustomFilters under the
     * DAO's lock and reused afterwards.
     */
    private Query<CustomFilter> account_CustomFiltersQuery;

    public CustomFilterDao(DaoConfig config) {
        super(config);
    }
    
    public CustomFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind slots, because
        // readEntity reads columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_FILTER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: ID
                "\"UID\" TEXT," + // 1: uid
                "\"CID\" TEXT," + // 2: cid
                "\"FILTER_CONFIG_TYPE\" TEXT," + // 3: FilterConfigType
                "\"TITLE\" TEXT," + // 4: Title
                "\"REMARK\" TEXT," + // 5: Remark
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 6: IsShare
                "\"CONTENT\" TEXT," + // 7: Content
                "\"BELONG_USER_ID\" TEXT," + // 8: BelongUserID
                "\"CREATE_USER_ID\" TEXT," + // 9: CreateUserID
                "\"CREATE_TIME\" TEXT," + // 10: CreateTime
                "\"TICK_TIME\" INTEGER NOT NULL );"); // 11: TickTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_FILTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomFilter entity) {
        // Clearing first means any field skipped below for being null is written as SQL NULL,
        // rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // Slots are 1-based, so property ordinal 0 binds to slot 1. The ID column is NOT NULL,
            // so the entity's ID must be set before it is inserted.
            stmt.bindString(1, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String FilterConfigType = entity.getFilterConfigType();
        if (FilterConfigType != null) {
            stmt.bindString(4, FilterConfigType);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0.
        stmt.bindLong(7, entity.getIsShare() ? 1L: 0L);
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(8, Content);
        }
 
        String BelongUserID = entity.getBelongUserID();
        if (BelongUserID != null) {
            stmt.bindString(9, BelongUserID);
        }
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(10, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(11, CreateTime);
        }
        stmt.bindLong(12, entity.getTickTime());
    }

    /**
     * Binds the same values as the Database overload above, but for a raw Android SQLiteStatement;
     * both overloads must keep the same slot numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomFilter entity) {
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String FilterConfigType = entity.getFilterConfigType();
        if (FilterConfigType != null) {
            stmt.bindString(4, FilterConfigType);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
        stmt.bindLong(7, entity.getIsShare() ? 1L: 0L);
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(8, Content);
        }
 
        String BelongUserID = entity.getBelongUserID();
        if (BelongUserID != null) {
            stmt.bindString(9, BelongUserID);
        }
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(10, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(11, CreateTime);
        }
        stmt.bindLong(12, entity.getTickTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor
        // row, and it is nonzero when other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CustomFilter readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order starting at offset; with offset 3, for example,
        // Title (ordinal 4) comes from cursor column 7. Nullable text columns come back as null,
        // and IS_SHARE becomes true for any nonzero value.
        CustomFilter entity = new CustomFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FilterConfigType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Remark
            cursor.getShort(offset + 6) != 0, // IsShare
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BelongUserID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateUserID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreateTime
            cursor.getLong(offset + 11) // TickTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomFilter entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form, so a loaded entity can be refreshed from a new row.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilterConfigType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsShare(cursor.getShort(offset + 6) != 0);
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBelongUserID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateUserID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTickTime(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CustomFilter entity, long rowId) {
        // The key is the entity's own string ID, so the SQLite rowId from the insert is ignored
        // and the entity is left unchanged.
        return entity.getID();
    }
    
    @Override
    public String getKey(CustomFilter entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomFilter entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update already loaded entities through the
        // setter-based readEntity.
        return true;
    }
    
    /** Internal query to resolve the "account_CustomFilters" to-many relationship of Account. */
    public List<CustomFilter> _queryAccount_CustomFilters(String uid, String cid) {
        // The lock ensures that only one thread builds and stores the shared query.
        synchronized (this) {
            if (account_CustomFiltersQuery == null) {
                QueryBuilder<CustomFilter> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder. The real uid and cid are set on
                // each call as parameters 0 and 1, in the order of these where clauses.
                queryBuilder.where(Properties.Uid.eq(null));
                queryBuilder.where(Properties.Cid.eq(null));
                account_CustomFiltersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the cached query, so setting
        // parameters here does not disturb a call running on another thread.
        Query<CustomFilter> query = account_CustomFiltersQuery.forCurrentThread();
        query.setParameter(0, uid);
        query.setParameter(1, cid);
        return query.list();
    }

}
