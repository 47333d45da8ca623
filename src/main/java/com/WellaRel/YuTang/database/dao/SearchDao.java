/*
 * Maps Search objects to the SEARCH table, whose primary key is the text NAME rather than a
 * numeric row id, with a long CREATE_TIME beside it. bindValues fills slot 1 with the name and
 * slot 2 with the time, and readEntity reads them back from cursor columns offset+0 and offset+1.
 * Because the key is the name itself, updateKeyAfterInsert, getKey and hasKey all work from
 * getName, and the row id is never used as the key.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Search;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH".
*/
public class SearchDao extends AbstractDao<Search, String> {

    public static final String TABLENAME = "SEARCH";

    /**
     * Properties of entity Search.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The String key type of this DAO comes from this property, stored in NAME. The table has
         * no _id column.
         */
        public final static Property Name = new Property(0, String.class, "Name", true, "NAME");
        public final static Property CreateTime = new Property(1, long.class, "CreateTime", false, "CREATE_TIME");
    }

    public SearchDao(DaoConfig config) {
        super(config);
    }
    
    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is declared NOT NULL, so inserting a Search whose name is null leaves slot 1
        // unbound, and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: Name
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 1: CreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Search entity) {
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
        // CreateTime is a primitive long, so it is always bound. An unset value is written as 0.
        stmt.bindLong(2, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Search entity) {
        stmt.clearBindings();
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(1, Name);
        }
        stmt.bindLong(2, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Search readEntity(Cursor cursor, int offset) {
        Search entity = new Search( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Name
            cursor.getLong(offset + 1) // CreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Search entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Search entity, long rowId) {
        // The natural key does not change on insert, so the rowId is ignored and the name already
        // held by the entity is returned.
        return entity.getName();
    }
    
    @Override
    public String getKey(Search entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Search entity) {
        // Expects a non-null entity. Only a non-null name counts as having a key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
