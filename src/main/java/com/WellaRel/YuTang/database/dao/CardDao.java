/*
 * Maps Card entities to the CARD table through greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's fields into a statement, and readKey and
 * the readEntity methods rebuild entities from cursor rows. All of them share one column order:
 * Properties ordinal n is bind index n+1 and cursor column offset+n. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity. _queryAccount_Cards lazily
 * builds and caches one parameterized query that lists the cards matching a uid and cid pair.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Card;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CARD".
*/
public class CardDao extends AbstractDao<Card, Long> {

    public static final String TABLENAME = "CARD";

    /**
     * Properties of entity Card.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column _id is INTEGER PRIMARY KEY and so aliases SQLite's rowid, which is why
         * updateKeyAfterInsert can use the insert row id directly as the key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property MediaID = new Property(2, String.class, "MediaID", false, "MEDIA_ID");
        public final static Property Ticket = new Property(3, String.class, "Ticket", false, "TICKET");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(5, String.class, "cid", false, "CID");
    }

    /**
     * Built on first use by _queryAccount_Cards and reused after that; the null check that guards
     * its construction is synchronized on this DAO.
     */
    private Query<Card> account_CardsQuery;

    public CardDao(DaoConfig config) {
        super(config);
    }
    
    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ID
                "\"PATH\" TEXT," + // 1: path
                "\"MEDIA_ID\" TEXT," + // 2: MediaID
                "\"TICKET\" TEXT," + // 3: Ticket
                "\"UID\" TEXT," + // 4: uid
                "\"CID\" TEXT);"); // 5: cid
        // The unique index makes a second row with the same MEDIA_ID, UID and CID fail with a
        // constraint error. SQLite treats NULLs as distinct in unique indexes, so rows with a null
        // in any of these three columns never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CARD_MEDIA_ID_UID_CID ON CARD (\"MEDIA_ID\" ASC,\"UID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Card entity) {
        // The statement is reused between rows, so clearing it first makes every field skipped
        // below bind as NULL instead of keeping the previous row's value. A null ID therefore
        // leaves _id for AUTOINCREMENT to assign.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(3, MediaID);
        }
 
        String Ticket = entity.getTicket();
        if (Ticket != null) {
            stmt.bindString(4, Ticket);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(6, cid);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload above, but for Android's
     * SQLiteStatement. A change to one must be mirrored in the other, or the two paths would write
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Card entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(3, MediaID);
        }
 
        String Ticket = entity.getTicket();
        if (Ticket != null) {
            stmt.bindString(4, Ticket);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(6, cid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. The same reader therefore
        // works for a plain select (offset 0) and for a joined row whose Card columns come later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Card readEntity(Cursor cursor, int offset) {
        // Arguments follow the Card constructor's order, which must match the column order. Each
        // column is checked with isNull first, so a NULL _id stays null instead of reading as 0.
        Card entity = new Card( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MediaID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Ticket
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // cid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTicket(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Card entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Card entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Card entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null Card.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the cards of one account, matched by uid and cid. */
    public List<Card> _queryAccount_Cards(String uid, String cid) {
        synchronized (this) {
            if (account_CardsQuery == null) {
                QueryBuilder<Card> queryBuilder = queryBuilder();
                // eq(null) only reserves placeholders, which every call fills as parameters 0
                // (uid) and 1 (cid). Passing null for either gives an SQL comparison with NULL,
                // which is never true, so the list comes back empty.
                queryBuilder.where(Properties.Uid.eq(null));
                queryBuilder.where(Properties.Cid.eq(null));
                account_CardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance owned by the calling thread, so setting parameters
        // here cannot disturb another thread's call on the same cached query.
        Query<Card> query = account_CardsQuery.forCurrentThread();
        query.setParameter(0, uid);
        query.setParameter(1, cid);
        return query.list();
    }

}
