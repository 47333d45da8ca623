/*
 * Maps LinkContent objects (title, description and URL) to the LINK_CONTENT table through
 * greenDAO's AbstractDao. Schema methods create and drop the table. bindValues fills insert and
 * update statements, and readKey and the readEntity methods decode cursor rows from a given
 * offset. After an insert, updateKeyAfterInsert copies the SQLite-generated id into the entity.
 * All four columns can be NULL apart from the rowid key.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.LinkContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LINK_CONTENT".
*/
public class LinkContentDao extends AbstractDao<LinkContent, Long> {

    public static final String TABLENAME = "LINK_CONTENT";

    /**
     * Properties of entity LinkContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, ordinal 0, mapped to "_id". It binds at index 1 and is read at offset
         * + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "Description", false, "DESCRIPTION");
        public final static Property Url = new Property(3, String.class, "Url", false, "URL");
    }

    public LinkContentDao(DaoConfig config) {
        super(config);
    }
    
    public LinkContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is the rowid alias, so inserting with a NULL id lets SQLite
        // choose one. No other column has a NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"LINK_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"DESCRIPTION\" TEXT," + // 2: Description
                "\"URL\" TEXT);"); // 3: Url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINK_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkContent entity) {
        // The statement may still hold the last entity's values. Clearing makes each skipped null
        // field go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkContent entity) {
        // Duplicate of the DatabaseStatement binding for the framework statement type; the indexes
        // must match it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column, so a row lacking an id is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LinkContent readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read goes through isNull. Positions are offset +
        // ordinal, for example Url at offset + 3.
        LinkContent entity = new LinkContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LinkContent entity, int offset) {
        // Updates an existing instance field by field, in the same order and with the same null
        // handling as the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LinkContent entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LinkContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LinkContent entity) {
        // Expects a non-null entity, since it calls getId without the null check that getKey
        // makes.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
