/*
 * Maps Media objects to rows of the MEDIA SQLite table for greenDAO's AbstractDao, keyed by the
 * Long _id column. Column order is fixed by the Properties ordinals. createTable lays the columns
 * out in that order, bindValues fills statement slots at ordinal + 1, and both readEntity methods
 * read cursor columns at offset + ordinal, so all three must change together. On insert SQLite
 * assigns the key, which is then copied back through updateKeyAfterInsert. _queryAccount_Medias
 * lists the rows whose UID and CID equal given values, using a query that is built once and then
 * reused.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Media;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "MEDIA".
*/
public class MediaDao extends AbstractDao<Media, Long> {

    public static final String TABLENAME = "MEDIA";

    /**
     * Properties of entity Media.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, whether it is the primary key
         * and its column name. ID at ordinal 0 is the only key and lives in _id.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property MediaID = new Property(1, String.class, "MediaID", false, "MEDIA_ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property Ticket = new Property(3, String.class, "Ticket", false, "TICKET");
        public final static Property RelationUserName = new Property(4, String.class, "RelationUserName", false, "RELATION_USER_NAME");
        public final static Property RelationGroupTitle = new Property(5, String.class, "RelationGroupTitle", false, "RELATION_GROUP_TITLE");
        /**
         * Position is a primitive int, so it has no null state and its column is declared NOT
         * NULL.
         */
        public final static Property Position = new Property(6, int.class, "position", false, "POSITION");
        public final static Property Uid = new Property(7, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(8, String.class, "cid", false, "CID");
    }

    /**
     * Cached relation query, built on the first _queryAccount_Medias call and reused by every
     * later call; it is only created inside synchronized(this).
     */
    private Query<Media> account_MediasQuery;

    public MediaDao(DaoConfig config) {
        super(config);
    }
    
    public MediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name. With ifNotExists true
        // the SQL reads CREATE TABLE IF NOT EXISTS "MEDIA" (...), which does nothing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ID
                "\"MEDIA_ID\" TEXT," + // 1: MediaID
                "\"TITLE\" TEXT," + // 2: Title
                "\"TICKET\" TEXT," + // 3: Ticket
                "\"RELATION_USER_NAME\" TEXT," + // 4: RelationUserName
                "\"RELATION_GROUP_TITLE\" TEXT," + // 5: RelationGroupTitle
                "\"POSITION\" INTEGER NOT NULL ," + // 6: position
                "\"UID\" TEXT," + // 7: uid
                "\"CID\" TEXT);"); // 8: cid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Media entity) {
        // The statement is reused between entities. A null field below skips its bind, so without
        // this clear it would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // A null ID leaves slot 1 unbound, so an INSERT gets its _id from SQLite's AUTOINCREMENT.
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(2, MediaID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Ticket = entity.getTicket();
        if (Ticket != null) {
            stmt.bindString(4, Ticket);
        }
 
        String RelationUserName = entity.getRelationUserName();
        if (RelationUserName != null) {
            stmt.bindString(5, RelationUserName);
        }
 
        String RelationGroupTitle = entity.getRelationGroupTitle();
        if (RelationGroupTitle != null) {
            stmt.bindString(6, RelationGroupTitle);
        }
        // Position is bound even when it is 0, matching the NOT NULL column at slot 7 (ordinal 6 +
        // 1).
        stmt.bindLong(7, entity.getPosition());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(9, cid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; both
     * must stay in step with the Properties ordinals.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Media entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(2, MediaID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Ticket = entity.getTicket();
        if (Ticket != null) {
            stmt.bindString(4, Ticket);
        }
 
        String RelationUserName = entity.getRelationUserName();
        if (RelationUserName != null) {
            stmt.bindString(5, RelationUserName);
        }
 
        String RelationGroupTitle = entity.getRelationGroupTitle();
        if (RelationGroupTitle != null) {
            stmt.bindString(6, RelationGroupTitle);
        }
        stmt.bindLong(7, entity.getPosition());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(9, cid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block. offset says where that block starts in the
        // cursor, and a NULL reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Media readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the ordinals. position uses getInt
        // with no null check because its column is NOT NULL.
        Media entity = new Media( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MediaID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Ticket
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RelationUserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RelationGroupTitle
            cursor.getInt(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // cid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Media entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor form above.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTicket(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelationUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelationGroupTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.getInt(offset + 6));
        entity.setUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Media entity, long rowId) {
        // Receives SQLite's new row id after an insert. For example, rowId 42 sets ID to 42, so
        // later updates and deletes can find the row.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Media entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Media entity) {
        // The entity must be non-null, since getID is called on it directly. A null ID counts as
        // having no key.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "account_Medias" to-many relationship of Account. */
    public List<Media> _queryAccount_Medias(String uid, String cid) {
        // Only the lazy creation is locked, so threads that arrive together still build the query
        // only once.
        synchronized (this) {
            if (account_MediasQuery == null) {
                QueryBuilder<Media> queryBuilder = queryBuilder();
                // The null values are placeholders. setParameter below fills them by position in
                // the order the where calls were made: 0 for UID, 1 for CID.
                queryBuilder.where(Properties.Uid.eq(null));
                queryBuilder.where(Properties.Cid.eq(null));
                account_MediasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting parameters
        // here does not disturb the same query running on another thread.
        Query<Media> query = account_MediasQuery.forCurrentThread();
        query.setParameter(0, uid);
        query.setParameter(1, cid);
        return query.list();
    }

}
