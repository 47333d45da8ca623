/*
 * Maps TagGroup objects to rows of the TAG_GROUP table for greenDAO and back, and loads the tag
 * groups that share one company identifier. The ordinals in Properties fix the column order.
 * bindValues writes fields to statement slots 1 to 5, and readEntity reads them from cursor
 * positions offset+0 to offset+4, so all three must change together. After an insert the new row
 * id is copied into the entity, and each entity this DAO attaches receives the session so it can
 * resolve its own relations. The relation query is built once and then reused on each thread with
 * a fresh parameter.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.TagGroup;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TAG_GROUP".
*/
public class TagGroupDao extends AbstractDao<TagGroup, Long> {

    /**
     * Same quoted table name as the one used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TAG_GROUP";

    /**
     * Properties of entity TagGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the _id column; each ordinal here equals the
         * cursor position that readEntity adds to offset.
         */
        public final static Property TagGroupID = new Property(0, Long.class, "TagGroupID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        /**
         * A primitive boolean, so it is never null; it is stored as 1 or 0 in a NOT NULL integer
         * column.
         */
        public final static Property IsOnly = new Property(3, boolean.class, "IsOnly", false, "IS_ONLY");
        public final static Property CompanyID = new Property(4, String.class, "CompanyID", false, "COMPANY_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on to entities.
     */
    private DaoSession daoSession;

    /**
     * Cached relation query, null until the first call of _queryAccount_TagGroups builds it.
     */
    private Query<TagGroup> account_TagGroupsQuery;

    public TagGroupDao(DaoConfig config) {
        super(config);
    }
    
    public TagGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: TagGroupID
                "\"ID\" TEXT," + // 1: ID
                "\"TITLE\" TEXT," + // 2: Title
                "\"IS_ONLY\" INTEGER NOT NULL ," + // 3: IsOnly
                "\"COMPANY_ID\" TEXT);"); // 4: CompanyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagGroup entity) {
        // Statements are reused between entities, so earlier values are cleared first; a null
        // field below is then simply not bound and goes in as SQL NULL.
        stmt.clearBindings();
 
        Long TagGroupID = entity.getTagGroupID();
        if (TagGroupID != null) {
            stmt.bindLong(1, TagGroupID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
        // No null check is needed because the column is NOT NULL: true binds 1 and false binds 0.
        stmt.bindLong(4, entity.getIsOnly() ? 1L: 0L);
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagGroup entity) {
        // Binds the same values as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; both must be kept in step when columns change.
        stmt.clearBindings();
 
        Long TagGroupID = entity.getTagGroupID();
        if (TagGroupID != null) {
            stmt.bindLong(1, TagGroupID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
        stmt.bindLong(4, entity.getIsOnly() ? 1L: 0L);
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(5, CompanyID);
        }
    }

    @Override
    protected final void attachEntity(TagGroup entity) {
        super.attachEntity(entity);
        // Hands the entity the session it needs to resolve relations on demand.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TagGroup readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and nullable columns become null rather than 0 or empty
        // text. Any nonzero IS_ONLY reads as true, so a stored 2 also gives true.
        TagGroup entity = new TagGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // TagGroupID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.getShort(offset + 3) != 0, // IsOnly
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // CompanyID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TagGroup entity, int offset) {
        // Refills an existing entity in place from the same cursor positions as the constructor
        // form, so the two must stay aligned.
        entity.setTagGroupID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsOnly(cursor.getShort(offset + 3) != 0);
        entity.setCompanyID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TagGroup entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity; an entity inserted with a
        // null key and given row 7 then returns 7 from getTagGroupID.
        entity.setTagGroupID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TagGroup entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getTagGroupID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagGroup entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity must not be null.
        return entity.getTagGroupID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "account_TagGroups" to-many relationship of Account. */
    public List<TagGroup> _queryAccount_TagGroups(String CompanyID) {
        // The lock guards only the one-time build, so two first callers cannot both build the
        // query and overwrite each other's copy.
        synchronized (this) {
            if (account_TagGroupsQuery == null) {
                QueryBuilder<TagGroup> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the actual company id is supplied on
                // every call below.
                queryBuilder.where(Properties.CompanyID.eq(null));
                account_TagGroupsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // alter a query that another thread is running.
        Query<TagGroup> query = account_TagGroupsQuery.forCurrentThread();
        query.setParameter(0, CompanyID);
        // Returns the TagGroup rows whose COMPANY_ID equals the argument.
        return query.list();
    }

}
