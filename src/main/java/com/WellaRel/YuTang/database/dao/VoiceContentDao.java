/*
 * Maps VoiceContent entities to the four-column VOICE_CONTENT table for greenDAO. The static
 * createTable and dropTable methods manage the schema. The bindValues methods write entity fields
 * into insert or update statements, and readKey and readEntity rebuild entities from cursor rows.
 * Column position is shared by every method: a field's Property ordinal is its cursor index
 * relative to offset, and ordinal plus one is its statement parameter index. The Properties list,
 * the CREATE TABLE column order, the bind calls and the read calls must therefore change together.
 * updateKeyAfterInsert feeds the SQLite row id back into the entity so that getKey and hasKey see
 * it after an insert.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.VoiceContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VOICE_CONTENT".
*/
public class VoiceContentDao extends AbstractDao<VoiceContent, Long> {

    public static final String TABLENAME = "VOICE_CONTENT";

    /**
     * Properties of entity VoiceContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in SQLite's "_id" column, so it is bound as
         * parameter 1 and read at cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VoiceID = new Property(1, String.class, "VoiceID", false, "VOICE_ID");
        /**
         * A primitive int, so its column is NOT NULL and it is bound without a null check.
         */
        public final static Property VoiceDuration = new Property(2, int.class, "VoiceDuration", false, "VOICE_DURATION");
        public final static Property VoiceRecognition = new Property(3, String.class, "VoiceRecognition", false, "VOICE_RECOGNITION");
    }


    public VoiceContentDao(DaoConfig config) {
        super(config);
    }
    
    public VoiceContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted with a
        // NULL id gets a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"VOICE_ID\" TEXT," + // 1: VoiceID
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 2: VoiceDuration
                "\"VOICE_RECOGNITION\" TEXT);"); // 3: VoiceRecognition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceContent entity) {
        // The statement is reused across entities; clearing first makes every skipped null field
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String VoiceID = entity.getVoiceID();
        if (VoiceID != null) {
            stmt.bindString(2, VoiceID);
        }
        stmt.bindLong(3, entity.getVoiceDuration());
 
        String VoiceRecognition = entity.getVoiceRecognition();
        if (VoiceRecognition != null) {
            stmt.bindString(4, VoiceRecognition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String VoiceID = entity.getVoiceID();
        if (VoiceID != null) {
            stmt.bindString(2, VoiceID);
        }
        stmt.bindLong(3, entity.getVoiceDuration());
 
        String VoiceRecognition = entity.getVoiceRecognition();
        if (VoiceRecognition != null) {
            stmt.bindString(4, VoiceRecognition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VoiceContent readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so a stored NULL becomes a Java null rather
        // than 0 or an empty value; VoiceDuration is read directly because its column is NOT NULL.
        VoiceContent entity = new VoiceContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // VoiceID
            cursor.getInt(offset + 2), // VoiceDuration
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // VoiceRecognition
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoiceContent entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoiceID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceDuration(cursor.getInt(offset + 2));
        entity.setVoiceRecognition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VoiceContent entity, long rowId) {
        // Receives the rowid SQLite assigned on insert; for example, an entity inserted with a
        // null id and given rowId 5 ends up with id 5, so hasKey is then true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoiceContent entity) {
        // Returns null for a null entity as well as for an entity that has not been stored yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoiceContent entity) {
        // Requires a non-null entity; true means the entity already carries a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
