/*
 * Maps FileContent objects, which describe a file by title, description, URLs, format and length,
 * to the FILE_CONTENT table through greenDAO's AbstractDao. Schema methods create and drop the
 * table. greenDAO drives bindValues for inserts and updates, and readKey and readEntity for
 * queries. updateKeyAfterInsert writes a SQLite-generated id back when an entity was inserted
 * without one. Property ordinals, bind indexes (ordinal plus one) and cursor positions (offset
 * plus ordinal) all follow one column order.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.FileContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_CONTENT".
*/
public class FileContentDao extends AbstractDao<FileContent, Long> {

    public static final String TABLENAME = "FILE_CONTENT";

    /**
     * Properties of entity FileContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, mapped to SQLite's rowid column "_id". A Long, so null can mean not
         * yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "Description", false, "DESCRIPTION");
        public final static Property Url = new Property(3, String.class, "Url", false, "URL");
        public final static Property ThumbUrl = new Property(4, String.class, "ThumbUrl", false, "THUMB_URL");
        public final static Property Format = new Property(5, String.class, "Format", false, "FORMAT");
        /**
         * The only primitive property, so it cannot be null and maps to a NOT NULL column.
         */
        public final static Property FileLen = new Property(6, long.class, "FileLen", false, "FILE_LEN");
    }

    public FileContentDao(DaoConfig config) {
        super(config);
    }
    
    public FileContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so an insert with a NULL id gets one
        // generated. Without AUTOINCREMENT, SQLite may reuse the id of a deleted row that had the
        // largest value.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"DESCRIPTION\" TEXT," + // 2: Description
                "\"URL\" TEXT," + // 3: Url
                "\"THUMB_URL\" TEXT," + // 4: ThumbUrl
                "\"FORMAT\" TEXT," + // 5: Format
                "\"FILE_LEN\" INTEGER NOT NULL );"); // 6: FileLen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileContent entity) {
        // Clearing is needed because null fields below are skipped instead of bound. Without it, a
        // reused statement would carry over the previous entity's values.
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
 
        String ThumbUrl = entity.getThumbUrl();
        if (ThumbUrl != null) {
            stmt.bindString(5, ThumbUrl);
        }
 
        String Format = entity.getFormat();
        if (Format != null) {
            stmt.bindString(6, Format);
        }
        // FileLen is always bound at index 7 (ordinal 6 plus one), so a zero length is stored as
        // 0, not NULL.
        stmt.bindLong(7, entity.getFileLen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileContent entity) {
        // Same binding as the DatabaseStatement overload; keep the two in step when columns
        // change.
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
 
        String ThumbUrl = entity.getThumbUrl();
        if (ThumbUrl != null) {
            stmt.bindString(5, ThumbUrl);
        }
 
        String Format = entity.getFormat();
        if (Format != null) {
            stmt.bindString(6, Format);
        }
        stmt.bindLong(7, entity.getFileLen());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0, so hasKey-style checks on the result stay
        // meaningful.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileContent readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so the entity can be decoded from a row where its
        // columns do not start at index 0. Text columns keep NULL as null. FILE_LEN is NOT NULL
        // and is read with no check.
        FileContent entity = new FileContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ThumbUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Format
            cursor.getLong(offset + 6) // FileLen
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileContent entity, int offset) {
        // Refills an existing instance in place using the same column positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFormat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileLen(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileContent entity, long rowId) {
        // Stores the generated rowid in the entity, so later updates and key lookups use it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileContent entity) {
        // Calls getId without a null check on entity, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
