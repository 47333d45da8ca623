/*
 * Maps Draft objects to rows of a two-column SQLite table keyed by a client-supplied string,
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. greenDAO calls
 * bindValues to fill insert and update statements, and calls readKey and readEntity to turn cursor
 * rows back into objects. Property ordinals, statement bind indexes (ordinal plus one) and cursor
 * positions (offset plus ordinal) must all follow the same column order.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Draft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRAFT".
*/
public class DraftDao extends AbstractDao<Draft, String> {

    public static final String TABLENAME = "DRAFT";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks the primary key. Ordinal 0 here matches bind index 1 in
         * bindValues and cursor column offset + 0 in readEntity.
         */
        public final static Property ClientID = new Property(0, String.class, "clientID", true, "CLIENT_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public DraftDao(DaoConfig config) {
        super(config);
    }
    
    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLIENT_ID is a text key, not the SQLite rowid, so nothing is generated on insert. A
        // Draft whose clientID is null leaves parameter 1 unbound, the column receives NULL, and
        // the NOT NULL constraint rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT\" (" + //
                "\"CLIENT_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: clientID
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Statements are reused across entities. Clearing first makes each null field that the
        // checks below skip go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String clientID = entity.getClientID();
        if (clientID != null) {
            stmt.bindString(1, clientID);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        // Same binding as the DatabaseStatement overload; both must change together so each
        // statement path writes the same columns.
        stmt.clearBindings();
 
        String clientID = entity.getClientID();
        if (clientID != null) {
            stmt.bindString(1, clientID);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so it is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setClientID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Draft entity, long rowId) {
        // The key is the caller's own string, so the rowId SQLite returns is ignored and clientID
        // is handed back unchanged.
        return entity.getClientID();
    }
    
    @Override
    public String getKey(Draft entity) {
        if(entity != null) {
            return entity.getClientID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Draft entity) {
        // Unlike getKey, this calls the getter without a null check, so it expects a non-null
        // entity.
        return entity.getClientID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
