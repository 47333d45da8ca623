/*
 * Maps TemplateContent objects to rows of the TEMPLATE_CONTENT table for greenDAO and back. The
 * ordinals in Properties fix the column order: bindValues fills statement slots 1 to 5, and both
 * readEntity forms read cursor positions offset+0 to offset+4. Every column is nullable and
 * nothing is converted, so a null field becomes SQL NULL and a NULL column comes back as null.
 * After an insert the row id is copied into the entity, and attached entities receive the session.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.TemplateContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMPLATE_CONTENT".
*/
public class TemplateContentDao extends AbstractDao<TemplateContent, Long> {

    /**
     * Same quoted table name as the one used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TEMPLATE_CONTENT";

    /**
     * Properties of entity TemplateContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; its Java name is lower-case id while its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TemplateID = new Property(1, String.class, "TemplateID", false, "TEMPLATE_ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "Url", false, "URL");
        public final static Property Format = new Property(4, String.class, "Format", false, "FORMAT");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    public TemplateContentDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks an id when none is
        // bound and may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"TEMPLATE_ID\" TEXT," + // 1: TemplateID
                "\"TITLE\" TEXT," + // 2: Title
                "\"URL\" TEXT," + // 3: Url
                "\"FORMAT\" TEXT);"); // 4: Format
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateContent entity) {
        // Clears the previous entity's values, because a null field below is skipped and must not
        // keep an old binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding an id forces that primary key; leaving it unbound lets SQLite assign one.
            stmt.bindLong(1, id);
        }
 
        String TemplateID = entity.getTemplateID();
        if (TemplateID != null) {
            stmt.bindString(2, TemplateID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
 
        String Format = entity.getFormat();
        if (Format != null) {
            stmt.bindString(5, Format);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateContent entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // match slot for slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TemplateID = entity.getTemplateID();
        if (TemplateID != null) {
            stmt.bindString(2, TemplateID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(4, Url);
        }
 
        String Format = entity.getFormat();
        if (Format != null) {
            stmt.bindString(5, Format);
        }
    }

    @Override
    protected final void attachEntity(TemplateContent entity) {
        super.attachEntity(entity);
        // Lets the entity reach the session when it loads relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemplateContent readEntity(Cursor cursor, int offset) {
        // Arguments go in column order; four of them are String, so swapping two would still
        // compile but would silently mix up the fields.
        TemplateContent entity = new TemplateContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TemplateID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Format
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemplateContent entity, int offset) {
        // In-place form; it must read the same positions as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplateID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemplateContent entity, long rowId) {
        // Stores the id that SQLite assigned, so an entity inserted with a null id and given row
        // 12 afterwards holds 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemplateContent entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemplateContent entity) {
        // Dereferences the entity directly, so the entity must not be null; the result is true
        // only when id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
