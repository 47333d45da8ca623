/*
 * Maps Content entities to the single-column CONTENT table through greenDAO, where the text
 * CONTENT_ID column is both the only column and the primary key. AbstractDao calls bindValues to
 * write an entity into a statement, and readKey or readEntity to turn a cursor row back into one.
 * The column order in createTable, the bind positions and the cursor offsets must therefore stay
 * in step.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Content;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT".
*/
public class ContentDao extends AbstractDao<Content, String> {

    public static final String TABLENAME = "CONTENT";

    /**
     * Properties of entity Content.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ContentID = new Property(0, String.class, "contentID", true, "CONTENT_ID");
    }


    public ContentDao(DaoConfig config) {
        super(config);
    }
    
    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT rather than an INTEGER rowid alias, so SQLite never assigns it and
        // contentID has to be set on the entity before it is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT\" (" + //
                "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE );"); // 0: contentID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Content entity) {
        // Statements are reused, so without clearing, a value bound for an earlier entity would
        // stay at position 1. A null contentID leaves the slot cleared, which means NULL, and the
        // NOT NULL key column rejects that.
        stmt.clearBindings();
 
        String contentID = entity.getContentID();
        if (contentID != null) {
            stmt.bindString(1, contentID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Content entity) {
        stmt.clearBindings();
 
        String contentID = entity.getContentID();
        if (contentID != null) {
            stmt.bindString(1, contentID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 0 the key
        // is read from column 0, and a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Content readEntity(Cursor cursor, int offset) {
        Content entity = new Content( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // contentID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Content entity, int offset) {
        entity.setContentID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Content entity, long rowId) {
        // rowId is ignored because the string key is already on the entity, so it is returned
        // unchanged.
        return entity.getContentID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Content entity) {
        if(entity != null) {
            return entity.getContentID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Content entity) {
        // Unlike getKey, entity is used without a null check, so callers must pass a non-null
        // entity.
        return entity.getContentID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
