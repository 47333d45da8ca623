/*
 * Maps Contacts objects to and from rows of a 22-column SQLite table through greenDAO's
 * AbstractDao, keyed by an autoincrement Long stored in column _id. createTable and dropTable
 * manage the schema, including a unique index over ID and CID. bindValues writes entity fields
 * into a statement by 1-based position, and readKey and readEntity read them back by 0-based
 * cursor offset. The column order in Properties, the CREATE statement, the binding code and the
 * reading code must therefore all agree. After an insert, the generated row id is copied back into
 * the entity as its key, and a cached query fetches contacts by uid and cid.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.data.entity.Contacts;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CONTACTS".
*/
public class ContactsDao extends AbstractDao<Contacts, Long> {

    /**
     * The same quoted name is used by createTable, dropTable and the index definition, so renaming
     * the table means changing all of them together.
     */
    public static final String TABLENAME = "CONTACTS";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal. It equals the cursor offset used in
         * readEntity, and it is one less than the bind index used in bindValues. Ordinal 0 is
         * flagged as the primary key and maps to column _id.
         */
        public final static Property ContactID = new Property(0, Long.class, "ContactID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property AppID = new Property(4, String.class, "AppID", false, "APP_ID");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property Remark = new Property(6, String.class, "Remark", false, "REMARK");
        public final static Property Phone = new Property(7, String.class, "Phone", false, "PHONE");
        public final static Property TagID = new Property(8, String.class, "TagID", false, "TAG_ID");
        public final static Property UserIDList = new Property(9, String.class, "UserIDList", false, "USER_IDLIST");
        public final static Property UserID = new Property(10, String.class, "UserID", false, "USER_ID");
        public final static Property UserName = new Property(11, String.class, "UserName", false, "USER_NAME");
        public final static Property LastTime = new Property(12, String.class, "LastTime", false, "LAST_TIME");
        public final static Property ClientID = new Property(13, String.class, "ClientID", false, "CLIENT_ID");
        /**
         * Status is a primitive boolean, so its column is INTEGER NOT NULL and always holds 1 or 0
         * rather than NULL.
         */
        public final static Property Status = new Property(14, boolean.class, "Status", false, "STATUS");
        public final static Property HeadImgUrl = new Property(15, String.class, "HeadImgUrl", false, "HEAD_IMG_URL");
        public final static Property LastSessionID = new Property(16, String.class, "LastSessionID", false, "LAST_SESSION_ID");
        public final static Property Subscribe = new Property(17, String.class, "Subscribe", false, "SUBSCRIBE");
        public final static Property LastReceiveTime = new Property(18, String.class, "LastReceiveTime", false, "LAST_RECEIVE_TIME");
        /**
         * TickTime and the two message totals are primitives. Their columns are NOT NULL, and they
         * are bound and read without any null check.
         */
        public final static Property TickTime = new Property(19, long.class, "TickTime", false, "TICK_TIME");
        public final static Property SendMessageTotal = new Property(20, int.class, "SendMessageTotal", false, "SEND_MESSAGE_TOTAL");
        public final static Property ReceiveMessageTotal = new Property(21, int.class, "ReceiveMessageTotal", false, "RECEIVE_MESSAGE_TOTAL");
    }

    /**
     * This field starts as null. It is built once, under the DAO's lock, the first time
     * _queryAccount_Newly runs, and is reused after that.
     */
    private Query<Contacts> account_NewlyQuery;

    /**
     * This constructor has no session, so only plain table access is available. The two-argument
     * form also passes the DaoSession that owns this DAO.
     */
    public ContactsDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index. With ifNotExists true, a second call
        // skips both objects; with false, a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. The unique index makes
        // an insert fail when another row already has the same ID and CID pair. SQLite treats
        // NULLs as distinct in a unique index, so rows with a null ID or CID never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ContactID
                "\"ID\" TEXT," + // 1: ID
                "\"UID\" TEXT," + // 2: uid
                "\"CID\" TEXT," + // 3: cid
                "\"APP_ID\" TEXT," + // 4: AppID
                "\"NAME\" TEXT," + // 5: Name
                "\"REMARK\" TEXT," + // 6: Remark
                "\"PHONE\" TEXT," + // 7: Phone
                "\"TAG_ID\" TEXT," + // 8: TagID
                "\"USER_IDLIST\" TEXT," + // 9: UserIDList
                "\"USER_ID\" TEXT," + // 10: UserID
                "\"USER_NAME\" TEXT," + // 11: UserName
                "\"LAST_TIME\" TEXT," + // 12: LastTime
                "\"CLIENT_ID\" TEXT," + // 13: ClientID
                "\"STATUS\" INTEGER NOT NULL ," + // 14: Status
                "\"HEAD_IMG_URL\" TEXT," + // 15: HeadImgUrl
                "\"LAST_SESSION_ID\" TEXT," + // 16: LastSessionID
                "\"SUBSCRIBE\" TEXT," + // 17: Subscribe
                "\"LAST_RECEIVE_TIME\" TEXT," + // 18: LastReceiveTime
                "\"TICK_TIME\" INTEGER NOT NULL ," + // 19: TickTime
                "\"SEND_MESSAGE_TOTAL\" INTEGER NOT NULL ," + // 20: SendMessageTotal
                "\"RECEIVE_MESSAGE_TOTAL\" INTEGER NOT NULL );"); // 21: ReceiveMessageTotal
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTACTS_ID_CID ON CONTACTS" +
                " (\"ID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacts entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Clearing first makes those skipped slots NULL; without it, a value left over from the
        // previous entity would be written again.
        stmt.clearBindings();
 
        Long ContactID = entity.getContactID();
        if (ContactID != null) {
            // When ContactID is null, slot 1 stays NULL, so on insert SQLite generates the next
            // id. updateKeyAfterInsert then stores that id in the entity.
            stmt.bindLong(1, ContactID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            // Each bind index is the property ordinal plus one. For example, ID has ordinal 1 and
            // binds at 2, while Status has ordinal 14 and binds at 15.
            stmt.bindString(2, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(8, Phone);
        }
 
        String TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindString(9, TagID);
        }
 
        String UserIDList = entity.getUserIDList();
        if (UserIDList != null) {
            stmt.bindString(10, UserIDList);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(11, UserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(12, UserName);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(13, LastTime);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(14, ClientID);
        }
        // The boolean is stored as 1L for true and 0L for false. readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(15, entity.getStatus() ? 1L: 0L);
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(17, LastSessionID);
        }
 
        String Subscribe = entity.getSubscribe();
        if (Subscribe != null) {
            stmt.bindString(18, Subscribe);
        }
 
        String LastReceiveTime = entity.getLastReceiveTime();
        if (LastReceiveTime != null) {
            stmt.bindString(19, LastReceiveTime);
        }
        // The primitive fields are always bound, with the int totals widened to long. This matches
        // their NOT NULL columns.
        stmt.bindLong(20, entity.getTickTime());
        stmt.bindLong(21, entity.getSendMessageTotal());
        stmt.bindLong(22, entity.getReceiveMessageTotal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacts entity) {
        // This overload writes the same 22 slots to a framework SQLiteStatement. Any change to the
        // column layout must be made in both bindValues methods.
        stmt.clearBindings();
 
        Long ContactID = entity.getContactID();
        if (ContactID != null) {
            stmt.bindLong(1, ContactID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(5, AppID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(8, Phone);
        }
 
        String TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindString(9, TagID);
        }
 
        String UserIDList = entity.getUserIDList();
        if (UserIDList != null) {
            stmt.bindString(10, UserIDList);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(11, UserID);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(12, UserName);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(13, LastTime);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(14, ClientID);
        }
        stmt.bindLong(15, entity.getStatus() ? 1L: 0L);
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(17, LastSessionID);
        }
 
        String Subscribe = entity.getSubscribe();
        if (Subscribe != null) {
            stmt.bindString(18, Subscribe);
        }
 
        String LastReceiveTime = entity.getLastReceiveTime();
        if (LastReceiveTime != null) {
            stmt.bindString(19, LastReceiveTime);
        }
        stmt.bindLong(20, entity.getTickTime());
        stmt.bindLong(21, entity.getSendMessageTotal());
        stmt.bindLong(22, entity.getReceiveMessageTotal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, which is 0 when only
        // this table is selected. Only the _id column is read, and it comes back as null if the
        // row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Contacts readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, so SQL NULL becomes Java
        // null instead of a default value. The constructor arguments follow the ordinal order from
        // Properties.
        Contacts entity = new Contacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ContactID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AppID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TagID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UserIDList
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // UserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LastTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ClientID
            cursor.getShort(offset + 14) != 0, // Status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // HeadImgUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // LastSessionID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Subscribe
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LastReceiveTime
            cursor.getLong(offset + 19), // TickTime
            cursor.getInt(offset + 20), // SendMessageTotal
            cursor.getInt(offset + 21) // ReceiveMessageTotal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // This variant overwrites every field of an existing instance in place instead of creating
        // a new one. The offsets and null handling are the same as in the constructor form.
        entity.setContactID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTagID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserIDList(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClientID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Any non-zero stored value reads back as true; for example, 1 gives true and 0 gives
        // false.
        entity.setStatus(cursor.getShort(offset + 14) != 0);
        entity.setHeadImgUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastSessionID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSubscribe(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastReceiveTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTickTime(cursor.getLong(offset + 19));
        entity.setSendMessageTotal(cursor.getInt(offset + 20));
        entity.setReceiveMessageTotal(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Contacts entity, long rowId) {
        // Copying the row id into the entity means hasKey returns true afterwards, and later
        // updates or deletes find the row by this key.
        entity.setContactID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Contacts entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getContactID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Contacts entity) {
        // Unlike getKey, this method expects a non-null entity. A present ContactID is what marks
        // the entity as already stored.
        return entity.getContactID() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update and refresh operations for Contacts.
        return true;
    }
    
    /** Internal query to resolve the "account_Newly" to-many relationship. */
    public List<Contacts> _queryAccount_Newly(String uid, String cid) {
        // The lock only guards building the shared query, so two threads calling at once cannot
        // both build and assign it.
        synchronized (this) {
            if (account_NewlyQuery == null) {
                QueryBuilder<Contacts> queryBuilder = queryBuilder();
                // The two where clauses create query parameters in this order: 0 for UID and 1 for
                // CID. These are the indexes that setParameter fills below.
                queryBuilder.where(Properties.Uid.eq(null));
                queryBuilder.where(Properties.Cid.eq(null));
                account_NewlyQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread. Setting parameters on
        // it therefore cannot change the values another thread is using.
        Query<Contacts> query = account_NewlyQuery.forCurrentThread();
        query.setParameter(0, uid);
        query.setParameter(1, cid);
        // The method returns every row matching both values, or an empty list if none match. A
        // null uid or cid matches no rows, because an SQL equality test against NULL is never
        // true.
        return query.list();
    }

}
