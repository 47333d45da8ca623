/*
 * Maps StringContent objects to the STRING_CONTENT table, which holds only a long _id key and one
 * text CONTENT column. bindValues writes the id to slot 1 and the content to slot 2, skipping null
 * values. readEntity builds or refreshes an instance from cursor columns offset+0 and offset+1.
 * After an insert, updateKeyAfterInsert copies the row id SQLite assigned into the entity.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.StringContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STRING_CONTENT".
*/
public class StringContentDao extends AbstractDao<StringContent, Long> {

    public static final String TABLENAME = "STRING_CONTENT";

    /**
     * Properties of entity StringContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored as _id. Ordinal 1 binds to slot 2 and reads from offset+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "Content", false, "CONTENT");
    }

    public StringContentDao(DaoConfig config) {
        super(config);
    }
    
    public StringContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT. A NULL key on insert gets a row id from SQLite, which may
        // reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"STRING_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STRING_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StringContent entity) {
        // The reused statement is cleared first, so a null Content is written as SQL NULL rather
        // than the previous entity's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
    }

    /**
     * Must keep the same slot order as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StringContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StringContent readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, so a row with NULL content yields a StringContent whose
        // content is null, not an empty string.
        StringContent entity = new StringContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StringContent entity, int offset) {
        // Refreshes an existing instance in place by overwriting both fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StringContent entity, long rowId) {
        // Stores SQLite's row id in the entity, so an object inserted with a null id leaves the
        // insert holding its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StringContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StringContent entity) {
        // Expects a non-null entity. A null id means the object has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
