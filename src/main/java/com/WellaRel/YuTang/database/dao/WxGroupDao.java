package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.WxGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WX_GROUP".
*/
public class WxGroupDao extends AbstractDao<WxGroup, Long> {

    public static final String TABLENAME = "WX_GROUP";

    /**
     * Properties of entity WxGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is named WxGroupID but stored in "_id"; the separate ID property at
         * ordinal 1 is an ordinary column, not the key.
         */
        public final static Property WxGroupID = new Property(0, Long.class, "WxGroupID", true, "_id");
        public final static Property ID = new Property(1, int.class, "ID", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Count = new Property(3, int.class, "Count", false, "COUNT");
        public final static Property AppID = new Property(4, String.class, "AppID", false, "APP_ID");
    }


    public WxGroupDao(DaoConfig config) {
        super(config);
    }
    
    public WxGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the index statement, so a repeated call with ifNotExists
        // true skips both the table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the rowid of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"WX_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: WxGroupID
                "\"ID\" INTEGER NOT NULL ," + // 1: ID
                "\"NAME\" TEXT," + // 2: Name
                "\"COUNT\" INTEGER NOT NULL ," + // 3: Count
                "\"APP_ID\" TEXT);"); // 4: AppID
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WX_GROUP_ID_APP_ID ON WX_GROUP" +
                " (\"ID\" ASC,\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WxGroup entity) {
        // Clearing first means each null field skipped below binds as NULL, not as the value from
        // the previous entity.
        stmt.clearBindings();
 
        Long WxGroupID = entity.getWxGroupID();
        if (WxGroupID != null) {
            stmt.bindLong(1, WxGroupID);
        }
        // ID and Count are primitive ints, so they are always bound and their columns are NOT
        // NULL.
        stmt.bindLong(2, entity.getID());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindLong(4, entity.getCount());
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WxGroup entity) {
        stmt.clearBindings();
 
        Long WxGroupID = entity.getWxGroupID();
        if (WxGroupID != null) {
            stmt.bindLong(1, WxGroupID);
        }
        stmt.bindLong(2, entity.getID());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindLong(4, entity.getCount());
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WxGroup readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches ordinals 0 to 4; only
        // the TEXT and key columns go through isNull.
        WxGroup entity = new WxGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // WxGroupID
            cursor.getInt(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getInt(offset + 3), // Count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // AppID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WxGroup entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same layout as
        // the constructing overload.
        entity.setWxGroupID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setAppID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WxGroup entity, long rowId) {
        // Stores the new rowid as WxGroupID so a later insertOrReplace of the same object targets
        // the same row.
        entity.setWxGroupID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WxGroup entity) {
        // Returns null for a null entity as well as for one that has not been stored yet.
        if(entity != null) {
            return entity.getWxGroupID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WxGroup entity) {
        // Requires a non-null entity.
        return entity.getWxGroupID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
