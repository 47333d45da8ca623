/*
 * Maps ScanContent objects to the SCAN_CONTENT table: a long _id key, six nullable text columns
 * and a non-null boolean flag. The column order set in Properties and createTable is the same
 * order bindValues uses for slots 1 to 8 and readEntity uses for cursor columns offset+0 to
 * offset+7. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity's id. No
 * session is kept and no relationship query is defined, so entities are loaded and saved only
 * through the base class operations.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.ScanContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCAN_CONTENT".
*/
public class ScanContentDao extends AbstractDao<ScanContent, Long> {

    public static final String TABLENAME = "SCAN_CONTENT";

    /**
     * Properties of entity ScanContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Ordinals 1 to 7 map to bind slots 2 to 8 and to cursor columns
         * offset+1 to offset+7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QrcodeID = new Property(1, String.class, "QrcodeID", false, "QRCODE_ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property QrcodeType = new Property(3, String.class, "QrcodeType", false, "QRCODE_TYPE");
        public final static Property QrcodeUrl = new Property(4, String.class, "QrcodeUrl", false, "QRCODE_URL");
        public final static Property RelationUserID = new Property(5, String.class, "RelationUserID", false, "RELATION_USER_ID");
        public final static Property RelationGroupID = new Property(6, String.class, "RelationGroupID", false, "RELATION_GROUP_ID");
        /**
         * A primitive boolean, so it can never be null. It is stored as an integer, 1 for true and
         * 0 for false, in a NOT NULL column.
         */
        public final static Property IsSubscribe = new Property(7, boolean.class, "IsSubscribe", false, "IS_SUBSCRIBE");
    }

    public ScanContentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class. This DAO overrides no attachEntity, so entities get
     * no session from it.
     */
    public ScanContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT. SQLite still assigns a row id when the key is left NULL, but
        // it may reuse the id of a deleted row. IS_SUBSCRIBE rejects NULL, which bindValues never
        // leaves it as.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"QRCODE_ID\" TEXT," + // 1: QrcodeID
                "\"TITLE\" TEXT," + // 2: Title
                "\"QRCODE_TYPE\" TEXT," + // 3: QrcodeType
                "\"QRCODE_URL\" TEXT," + // 4: QrcodeUrl
                "\"RELATION_USER_ID\" TEXT," + // 5: RelationUserID
                "\"RELATION_GROUP_ID\" TEXT," + // 6: RelationGroupID
                "\"IS_SUBSCRIBE\" INTEGER NOT NULL );"); // 7: IsSubscribe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanContent entity) {
        // Clearing first keeps a reused statement from carrying another entity's values. Null
        // fields stay unbound and are written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String QrcodeID = entity.getQrcodeID();
        if (QrcodeID != null) {
            stmt.bindString(2, QrcodeID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String QrcodeType = entity.getQrcodeType();
        if (QrcodeType != null) {
            stmt.bindString(4, QrcodeType);
        }
 
        String QrcodeUrl = entity.getQrcodeUrl();
        if (QrcodeUrl != null) {
            stmt.bindString(5, QrcodeUrl);
        }
 
        String RelationUserID = entity.getRelationUserID();
        if (RelationUserID != null) {
            stmt.bindString(6, RelationUserID);
        }
 
        String RelationGroupID = entity.getRelationGroupID();
        if (RelationGroupID != null) {
            stmt.bindString(7, RelationGroupID);
        }
        // Always bound, unlike the nullable columns above. true becomes 1 and false becomes 0,
        // which matches the NOT NULL constraint.
        stmt.bindLong(8, entity.getIsSubscribe() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot. Both overloads must change together
     * when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String QrcodeID = entity.getQrcodeID();
        if (QrcodeID != null) {
            stmt.bindString(2, QrcodeID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String QrcodeType = entity.getQrcodeType();
        if (QrcodeType != null) {
            stmt.bindString(4, QrcodeType);
        }
 
        String QrcodeUrl = entity.getQrcodeUrl();
        if (QrcodeUrl != null) {
            stmt.bindString(5, QrcodeUrl);
        }
 
        String RelationUserID = entity.getRelationUserID();
        if (RelationUserID != null) {
            stmt.bindString(6, RelationUserID);
        }
 
        String RelationGroupID = entity.getRelationGroupID();
        if (RelationGroupID != null) {
            stmt.bindString(7, RelationGroupID);
        }
        stmt.bindLong(8, entity.getIsSubscribe() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScanContent readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. IsSubscribe is read without a null check because its
        // column is NOT NULL; a stored 1 gives true and 0 gives false.
        ScanContent entity = new ScanContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // QrcodeID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // QrcodeType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // QrcodeUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RelationUserID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RelationGroupID
            cursor.getShort(offset + 7) != 0 // IsSubscribe
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScanContent entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, and nullable
        // columns that are NULL set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrcodeID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQrcodeType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQrcodeUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelationUserID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelationGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsSubscribe(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScanContent entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id leaves the
        // insert holding that number.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScanContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanContent entity) {
        // Expects a non-null entity. A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
