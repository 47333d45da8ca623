/*
 * Maps Client objects to and from rows of the CLIENT SQLite table on top of greenDAO's
 * AbstractDao. Properties describes each column, and createTable and dropTable build or remove the
 * table and its unique index. On writes, the base class calls bindValues to fill a prepared
 * statement with 49 parameters. On reads, it calls readKey and one of the readEntity methods to
 * build a Client from a cursor, or to refill an existing one. One rule holds across the whole
 * file: a column's Properties ordinal, its place in CREATE TABLE, its bind index (ordinal + 1) and
 * its cursor offset (ordinal) must all agree, so any added or reordered column has to change every
 * one of these places together.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Client;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT".
 */
public class ClientDao extends AbstractDao<Client, Long> {

    /**
     * The table name also appears as a literal in createTable, in the index statement and in
     * dropTable, so renaming the table means changing those strings together with this constant.
     */
    public static final String TABLENAME = "CLIENT";

    /**
     * Properties of entity Client.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true tie this property to the "_id" column. Its type
         * is the boxed Long, so an entity that has not been inserted yet can carry null here.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property AppName = new Property(1, String.class, "AppName", false, "APP_NAME");
        public final static Property Address = new Property(2, String.class, "Address", false, "ADDRESS");
        public final static Property LastCallTime = new Property(3, String.class, "LastCallTime", false, "LAST_CALL_TIME");
        public final static Property SubscribeTime = new Property(4, String.class, "SubscribeTime", false, "SUBSCRIBE_TIME");
        public final static Property GroupName = new Property(5, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property AppID = new Property(6, String.class, "AppID", false, "APP_ID");
        public final static Property OpenID = new Property(7, String.class, "OpenID", false, "OPEN_ID");
        public final static Property NickName = new Property(8, String.class, "NickName", false, "NICK_NAME");
        public final static Property Remark = new Property(9, String.class, "Remark", false, "REMARK");
        public final static Property Sex = new Property(10, String.class, "Sex", false, "SEX");
        public final static Property City = new Property(11, String.class, "City", false, "CITY");
        public final static Property Country = new Property(12, String.class, "Country", false, "COUNTRY");
        public final static Property Province = new Property(13, String.class, "Province", false, "PROVINCE");
        public final static Property Language = new Property(14, String.class, "Language", false, "LANGUAGE");
        public final static Property HeadImgUrl = new Property(15, String.class, "HeadImgUrl", false, "HEAD_IMG_URL");
        /**
         * Declared as boolean but stored as an INTEGER NOT NULL column: bindValues writes 1 or 0
         * and the read methods turn any non-zero value back into true.
         */
        public final static Property SubscribeStatus = new Property(16, boolean.class, "SubscribeStatus", false, "SUBSCRIBE_STATUS");
        public final static Property GroupID = new Property(17, String.class, "GroupID", false, "GROUP_ID");
        public final static Property UnionID = new Property(18, String.class, "UnionID", false, "UNION_ID");
        public final static Property ClientID = new Property(19, String.class, "ClientID", false, "CLIENT_ID");
        public final static Property SubscribeKey = new Property(20, String.class, "SubscribeKey", false, "SUBSCRIBE_KEY");
        public final static Property SubscribeSourceType = new Property(21, String.class, "SubscribeSourceType", false, "SUBSCRIBE_SOURCE_TYPE");
        public final static Property WeiXinCode = new Property(22, String.class, "WeiXinCode", false, "WEI_XIN_CODE");
        public final static Property Phone = new Property(23, String.class, "Phone", false, "PHONE");
        public final static Property Location = new Property(24, String.class, "Location", false, "LOCATION");
        public final static Property Block = new Property(25, boolean.class, "Block", false, "BLOCK");
        /**
         * Primitive int properties such as this one map to INTEGER NOT NULL columns. They are
         * always bound and can never be null, unlike the String columns.
         */
        public final static Property Integral = new Property(26, int.class, "Integral", false, "INTEGRAL");
        public final static Property LastReceiveTime = new Property(27, String.class, "LastReceiveTime", false, "LAST_RECEIVE_TIME");
        public final static Property LastUserID = new Property(28, String.class, "LastUserID", false, "LAST_USER_ID");
        public final static Property LastUserName = new Property(29, String.class, "LastUserName", false, "LAST_USER_NAME");
        public final static Property SessionTotal = new Property(30, int.class, "SessionTotal", false, "SESSION_TOTAL");
        public final static Property LastSessionID = new Property(31, String.class, "LastSessionID", false, "LAST_SESSION_ID");
        public final static Property SubscribeKeyRemark = new Property(32, String.class, "SubscribeKeyRemark", false, "SUBSCRIBE_KEY_REMARK");
        public final static Property ClientTagID = new Property(33, String.class, "ClientTagID", false, "CLIENT_TAG_ID");
        public final static Property Comment = new Property(34, String.class, "Comment", false, "COMMENT");
        public final static Property SubscribeGuest = new Property(35, int.class, "SubscribeGuest", false, "SUBSCRIBE_GUEST");
        public final static Property Age = new Property(36, int.class, "Age", false, "AGE");
        public final static Property TagQuotientTotal = new Property(37, int.class, "TagQuotientTotal", false, "TAG_QUOTIENT_TOTAL");
        public final static Property GuestStatus = new Property(38, int.class, "GuestStatus", false, "GUEST_STATUS");
        public final static Property SubscribeBroadcast = new Property(39, boolean.class, "SubscribeBroadcast", false, "SUBSCRIBE_BROADCAST");
        public final static Property RelationOpenID = new Property(40, String.class, "RelationOpenID", false, "RELATION_OPEN_ID");
        public final static Property InitStatus = new Property(41, boolean.class, "InitStatus", false, "INIT_STATUS");
        /**
         * The only primitive long besides the key. It is bound with bindLong and read back with
         * getLong, so its full 64-bit range survives a round trip.
         */
        public final static Property TickTime = new Property(42, long.class, "TickTime", false, "TICK_TIME");
        public final static Property CallTotal = new Property(43, int.class, "CallTotal", false, "CALL_TOTAL");
        public final static Property InviteTotal = new Property(44, int.class, "InviteTotal", false, "INVITE_TOTAL");
        public final static Property ReceiveMessageTotal = new Property(45, int.class, "ReceiveMessageTotal", false, "RECEIVE_MESSAGE_TOTAL");
        public final static Property SendMessageTotal = new Property(46, int.class, "SendMessageTotal", false, "SEND_MESSAGE_TOTAL");
        public final static Property ComeTotal = new Property(47, int.class, "ComeTotal", false, "COME_TOTAL");
        /**
         * Ordinal 48 is the last one, so the table has 49 columns and the bind methods use
         * parameter indices 1 through 49.
         */
        public final static Property SuccessInviteTotal = new Property(48, int.class, "SuccessInviteTotal", false, "SUCCESS_INVITE_TOTAL");
    }

    /**
     * Holds the session given to the two-argument constructor. It stays null when the one-argument
     * constructor is used, and in that case attachEntity hands null to every attached entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO from the table configuration alone, with no session, so daoSession keeps its
     * default null.
     */
    public ClientDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session, because attachEntity needs it to give each loaded or
     * attached Client access to it.
     */
    public ClientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is put in front of both the table and the index statements, so a call
        // with ifNotExists true can run against an existing database without failing on either
        // one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order from 0 to 48. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, which makes it the SQLite rowid: inserting with a NULL id gets a new
        // value that is larger than any used before. Every primitive property becomes a NOT NULL
        // column and every String becomes a nullable TEXT column.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ID
                "\"APP_NAME\" TEXT," + // 1: AppName
                "\"ADDRESS\" TEXT," + // 2: Address
                "\"LAST_CALL_TIME\" TEXT," + // 3: LastCallTime
                "\"SUBSCRIBE_TIME\" TEXT," + // 4: SubscribeTime
                "\"GROUP_NAME\" TEXT," + // 5: GroupName
                "\"APP_ID\" TEXT," + // 6: AppID
                "\"OPEN_ID\" TEXT," + // 7: OpenID
                "\"NICK_NAME\" TEXT," + // 8: NickName
                "\"REMARK\" TEXT," + // 9: Remark
                "\"SEX\" TEXT," + // 10: Sex
                "\"CITY\" TEXT," + // 11: City
                "\"COUNTRY\" TEXT," + // 12: Country
                "\"PROVINCE\" TEXT," + // 13: Province
                "\"LANGUAGE\" TEXT," + // 14: Language
                "\"HEAD_IMG_URL\" TEXT," + // 15: HeadImgUrl
                "\"SUBSCRIBE_STATUS\" INTEGER NOT NULL ," + // 16: SubscribeStatus
                "\"GROUP_ID\" TEXT," + // 17: GroupID
                "\"UNION_ID\" TEXT," + // 18: UnionID
                "\"CLIENT_ID\" TEXT," + // 19: ClientID
                "\"SUBSCRIBE_KEY\" TEXT," + // 20: SubscribeKey
                "\"SUBSCRIBE_SOURCE_TYPE\" TEXT," + // 21: SubscribeSourceType
                "\"WEI_XIN_CODE\" TEXT," + // 22: WeiXinCode
                "\"PHONE\" TEXT," + // 23: Phone
                "\"LOCATION\" TEXT," + // 24: Location
                "\"BLOCK\" INTEGER NOT NULL ," + // 25: Block
                "\"INTEGRAL\" INTEGER NOT NULL ," + // 26: Integral
                "\"LAST_RECEIVE_TIME\" TEXT," + // 27: LastReceiveTime
                "\"LAST_USER_ID\" TEXT," + // 28: LastUserID
                "\"LAST_USER_NAME\" TEXT," + // 29: LastUserName
                "\"SESSION_TOTAL\" INTEGER NOT NULL ," + // 30: SessionTotal
                "\"LAST_SESSION_ID\" TEXT," + // 31: LastSessionID
                "\"SUBSCRIBE_KEY_REMARK\" TEXT," + // 32: SubscribeKeyRemark
                "\"CLIENT_TAG_ID\" TEXT," + // 33: ClientTagID
                "\"COMMENT\" TEXT," + // 34: Comment
                "\"SUBSCRIBE_GUEST\" INTEGER NOT NULL ," + // 35: SubscribeGuest
                "\"AGE\" INTEGER NOT NULL ," + // 36: Age
                "\"TAG_QUOTIENT_TOTAL\" INTEGER NOT NULL ," + // 37: TagQuotientTotal
                "\"GUEST_STATUS\" INTEGER NOT NULL ," + // 38: GuestStatus
                "\"SUBSCRIBE_BROADCAST\" INTEGER NOT NULL ," + // 39: SubscribeBroadcast
                "\"RELATION_OPEN_ID\" TEXT," + // 40: RelationOpenID
                "\"INIT_STATUS\" INTEGER NOT NULL ," + // 41: InitStatus
                "\"TICK_TIME\" INTEGER NOT NULL ," + // 42: TickTime
                "\"CALL_TOTAL\" INTEGER NOT NULL ," + // 43: CallTotal
                "\"INVITE_TOTAL\" INTEGER NOT NULL ," + // 44: InviteTotal
                "\"RECEIVE_MESSAGE_TOTAL\" INTEGER NOT NULL ," + // 45: ReceiveMessageTotal
                "\"SEND_MESSAGE_TOTAL\" INTEGER NOT NULL ," + // 46: SendMessageTotal
                "\"COME_TOTAL\" INTEGER NOT NULL ," + // 47: ComeTotal
                "\"SUCCESS_INVITE_TOTAL\" INTEGER NOT NULL );"); // 48: SuccessInviteTotal
        // Makes the pair (CLIENT_ID, APP_ID) unique. For example, a second insert with ClientID
        // "c" and AppID "a" fails with a constraint error once such a row exists. In SQLite, NULLs
        // do not count as equal in a unique index, so rows where either column is null are not
        // limited by it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CLIENT_CLIENT_ID_APP_ID ON CLIENT" +
                " (\"CLIENT_ID\" ASC,\"APP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its index IDX_CLIENT_CLIENT_ID_APP_ID, so no
        // separate DROP INDEX is needed. With ifExists false, dropping a table that does not exist
        // raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement for the library's Database abstraction. The parameter
     * index is always the property ordinal plus one, because SQLite parameters start at 1; for
     * example, AppName has ordinal 1 and binds at index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Client entity) {
        // The statement is a prepared one that gets reused, and null String fields below are
        // skipped rather than bound. Clearing first resets every parameter to NULL, so a field
        // that is null in this entity is stored as NULL instead of keeping the value left over
        // from the previous entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // An unset ID is left unbound and therefore NULL. On insert this lets SQLite pick the next
        // AUTOINCREMENT rowid, which updateKeyAfterInsert then copies back.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(2, AppName);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(3, Address);
        }
 
        String LastCallTime = entity.getLastCallTime();
        if (LastCallTime != null) {
            stmt.bindString(4, LastCallTime);
        }
 
        String SubscribeTime = entity.getSubscribeTime();
        if (SubscribeTime != null) {
            stmt.bindString(5, SubscribeTime);
        }
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(6, GroupName);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(7, AppID);
        }
 
        String OpenID = entity.getOpenID();
        if (OpenID != null) {
            stmt.bindString(8, OpenID);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(9, NickName);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(10, Remark);
        }
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(11, Sex);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(12, City);
        }
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(13, Country);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(14, Province);
        }
 
        String Language = entity.getLanguage();
        if (Language != null) {
            stmt.bindString(15, Language);
        }
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. This is reversed on
        // read by the getShort(...) != 0 checks in both readEntity methods.
        stmt.bindLong(17, entity.getSubscribeStatus() ? 1L: 0L);
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(18, GroupID);
        }
 
        String UnionID = entity.getUnionID();
        if (UnionID != null) {
            stmt.bindString(19, UnionID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(20, ClientID);
        }
 
        String SubscribeKey = entity.getSubscribeKey();
        if (SubscribeKey != null) {
            stmt.bindString(21, SubscribeKey);
        }
 
        String SubscribeSourceType = entity.getSubscribeSourceType();
        if (SubscribeSourceType != null) {
            stmt.bindString(22, SubscribeSourceType);
        }
 
        String WeiXinCode = entity.getWeiXinCode();
        if (WeiXinCode != null) {
            stmt.bindString(23, WeiXinCode);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(24, Phone);
        }
 
        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(25, Location);
        }
        stmt.bindLong(26, entity.getBlock() ? 1L: 0L);
        // Primitive ints are bound without a null check because they cannot be null, which fits
        // the NOT NULL columns they feed.
        stmt.bindLong(27, entity.getIntegral());
 
        String LastReceiveTime = entity.getLastReceiveTime();
        if (LastReceiveTime != null) {
            stmt.bindString(28, LastReceiveTime);
        }
 
        String LastUserID = entity.getLastUserID();
        if (LastUserID != null) {
            stmt.bindString(29, LastUserID);
        }
 
        String LastUserName = entity.getLastUserName();
        if (LastUserName != null) {
            stmt.bindString(30, LastUserName);
        }
        // Parameter 31 matches ordinal 30, SessionTotal, which is one of the NOT NULL integer
        // columns.
        stmt.bindLong(31, entity.getSessionTotal());
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(32, LastSessionID);
        }
 
        String SubscribeKeyRemark = entity.getSubscribeKeyRemark();
        if (SubscribeKeyRemark != null) {
            stmt.bindString(33, SubscribeKeyRemark);
        }
 
        String ClientTagID = entity.getClientTagID();
        if (ClientTagID != null) {
            stmt.bindString(34, ClientTagID);
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(35, Comment);
        }
        // Parameters 36 to 39 are the int columns SubscribeGuest, Age, TagQuotientTotal and
        // GuestStatus. They are always bound, so zero is written as 0 and never as NULL.
        stmt.bindLong(36, entity.getSubscribeGuest());
        stmt.bindLong(37, entity.getAge());
        stmt.bindLong(38, entity.getTagQuotientTotal());
        stmt.bindLong(39, entity.getGuestStatus());
        stmt.bindLong(40, entity.getSubscribeBroadcast() ? 1L: 0L);
 
        String RelationOpenID = entity.getRelationOpenID();
        if (RelationOpenID != null) {
            stmt.bindString(41, RelationOpenID);
        }
        stmt.bindLong(42, entity.getInitStatus() ? 1L: 0L);
        // The long TickTime is bound as-is at parameter 43, which is ordinal 42.
        stmt.bindLong(43, entity.getTickTime());
        stmt.bindLong(44, entity.getCallTotal());
        stmt.bindLong(45, entity.getInviteTotal());
        stmt.bindLong(46, entity.getReceiveMessageTotal());
        stmt.bindLong(47, entity.getSendMessageTotal());
        stmt.bindLong(48, entity.getComeTotal());
        // Parameter 49 is the last one and matches ordinal 48 and the final column in CREATE
        // TABLE.
        stmt.bindLong(49, entity.getSuccessInviteTotal());
    }

    /**
     * Does the same mapping as the other bindValues, but for Android's own SQLiteStatement. The
     * two methods must stay identical in index and conversion, or rows written through one path
     * will read back differently from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Client entity) {
        // Clearing is needed here for the same reason as in the other overload: skipped null
        // Strings must end up NULL and must not keep the previous entity's values.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID stays unbound, so on insert SQLite assigns the rowid.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(2, AppName);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(3, Address);
        }
 
        String LastCallTime = entity.getLastCallTime();
        if (LastCallTime != null) {
            stmt.bindString(4, LastCallTime);
        }
 
        String SubscribeTime = entity.getSubscribeTime();
        if (SubscribeTime != null) {
            stmt.bindString(5, SubscribeTime);
        }
 
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(6, GroupName);
        }
 
        String AppID = entity.getAppID();
        if (AppID != null) {
            stmt.bindString(7, AppID);
        }
 
        String OpenID = entity.getOpenID();
        if (OpenID != null) {
            stmt.bindString(8, OpenID);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(9, NickName);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(10, Remark);
        }
 
        String Sex = entity.getSex();
        if (Sex != null) {
            stmt.bindString(11, Sex);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(12, City);
        }
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(13, Country);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(14, Province);
        }
 
        String Language = entity.getLanguage();
        if (Language != null) {
            stmt.bindString(15, Language);
        }
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
        // Same boolean-to-1/0 conversion as in the other overload, at parameter 17.
        stmt.bindLong(17, entity.getSubscribeStatus() ? 1L: 0L);
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(18, GroupID);
        }
 
        String UnionID = entity.getUnionID();
        if (UnionID != null) {
            stmt.bindString(19, UnionID);
        }
 
        String ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindString(20, ClientID);
        }
 
        String SubscribeKey = entity.getSubscribeKey();
        if (SubscribeKey != null) {
            stmt.bindString(21, SubscribeKey);
        }
 
        String SubscribeSourceType = entity.getSubscribeSourceType();
        if (SubscribeSourceType != null) {
            stmt.bindString(22, SubscribeSourceType);
        }
 
        String WeiXinCode = entity.getWeiXinCode();
        if (WeiXinCode != null) {
            stmt.bindString(23, WeiXinCode);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(24, Phone);
        }
 
        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(25, Location);
        }
        // Block is stored as 1 or 0 at index 26, and Integral is bound directly at index 27.
        stmt.bindLong(26, entity.getBlock() ? 1L: 0L);
        stmt.bindLong(27, entity.getIntegral());
 
        String LastReceiveTime = entity.getLastReceiveTime();
        if (LastReceiveTime != null) {
            stmt.bindString(28, LastReceiveTime);
        }
 
        String LastUserID = entity.getLastUserID();
        if (LastUserID != null) {
            stmt.bindString(29, LastUserID);
        }
 
        String LastUserName = entity.getLastUserName();
        if (LastUserName != null) {
            stmt.bindString(30, LastUserName);
        }
        stmt.bindLong(31, entity.getSessionTotal());
 
        String LastSessionID = entity.getLastSessionID();
        if (LastSessionID != null) {
            stmt.bindString(32, LastSessionID);
        }
 
        String SubscribeKeyRemark = entity.getSubscribeKeyRemark();
        if (SubscribeKeyRemark != null) {
            stmt.bindString(33, SubscribeKeyRemark);
        }
 
        String ClientTagID = entity.getClientTagID();
        if (ClientTagID != null) {
            stmt.bindString(34, ClientTagID);
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(35, Comment);
        }
        stmt.bindLong(36, entity.getSubscribeGuest());
        stmt.bindLong(37, entity.getAge());
        stmt.bindLong(38, entity.getTagQuotientTotal());
        stmt.bindLong(39, entity.getGuestStatus());
        // SubscribeBroadcast is bound as 1 or 0 at parameter 40.
        stmt.bindLong(40, entity.getSubscribeBroadcast() ? 1L: 0L);
 
        String RelationOpenID = entity.getRelationOpenID();
        if (RelationOpenID != null) {
            stmt.bindString(41, RelationOpenID);
        }
        // Parameters 42 through 49 cover the remaining primitives, InitStatus through
        // SuccessInviteTotal, with the boolean first turned into 1 or 0.
        stmt.bindLong(42, entity.getInitStatus() ? 1L: 0L);
        stmt.bindLong(43, entity.getTickTime());
        stmt.bindLong(44, entity.getCallTotal());
        stmt.bindLong(45, entity.getInviteTotal());
        stmt.bindLong(46, entity.getReceiveMessageTotal());
        stmt.bindLong(47, entity.getSendMessageTotal());
        stmt.bindLong(48, entity.getComeTotal());
        stmt.bindLong(49, entity.getSuccessInviteTotal());
    }

    /**
     * Runs the base-class attach step first, then stores this DAO's daoSession in the entity. If
     * the one-argument constructor was used, that value is null.
     */
    @Override
    protected final void attachEntity(Client entity) {
        // The base-class step comes before the session is set, so the base-class behaviour is kept
        // when Client-specific work is added.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key at offset + 0, which lets the base class look up or key an entity
     * without building it. A NULL column gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Client readEntity(Cursor cursor, int offset) {
        // Builds a new Client from one cursor row. The arguments are passed in ordinal order, so
        // they must match the order of the Client constructor's parameters. The offset allows
        // CLIENT columns to start partway through a wider row: with offset 5, ID is read from
        // column 5 and SuccessInviteTotal from column 53. String columns and the key turn SQL NULL
        // into null, while primitive columns are read directly.
        Client entity = new Client( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AppName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LastCallTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SubscribeTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // GroupName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // AppID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // OpenID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // NickName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Sex
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // City
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Country
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Language
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // HeadImgUrl
            cursor.getShort(offset + 16) != 0, // SubscribeStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // GroupID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // UnionID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ClientID
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // SubscribeKey
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // SubscribeSourceType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // WeiXinCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // Location
            cursor.getShort(offset + 25) != 0, // Block
            cursor.getInt(offset + 26), // Integral
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // LastReceiveTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // LastUserID
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // LastUserName
            cursor.getInt(offset + 30), // SessionTotal
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // LastSessionID
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // SubscribeKeyRemark
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ClientTagID
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // Comment
            cursor.getInt(offset + 35), // SubscribeGuest
            cursor.getInt(offset + 36), // Age
            cursor.getInt(offset + 37), // TagQuotientTotal
            cursor.getInt(offset + 38), // GuestStatus
            cursor.getShort(offset + 39) != 0, // SubscribeBroadcast
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // RelationOpenID
            cursor.getShort(offset + 41) != 0, // InitStatus
            cursor.getLong(offset + 42), // TickTime
            cursor.getInt(offset + 43), // CallTotal
            cursor.getInt(offset + 44), // InviteTotal
            cursor.getInt(offset + 45), // ReceiveMessageTotal
            cursor.getInt(offset + 46), // SendMessageTotal
            cursor.getInt(offset + 47), // ComeTotal
            cursor.getInt(offset + 48) // SuccessInviteTotal
        );
        // The returned entity has not been attached yet. Attaching it, and with that setting the
        // session, is left to the caller in the base class through attachEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Client entity, int offset) {
        // Refills an existing Client in place, column by column, using the same offsets and
        // conversions as the constructor-based readEntity. The two methods must change together so
        // that a refresh and a fresh load give the same values.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastCallTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubscribeTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpenID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSex(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLanguage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImgUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false,
        // which matches what bindValues writes.
        entity.setSubscribeStatus(cursor.getShort(offset + 16) != 0);
        entity.setGroupID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUnionID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClientID(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSubscribeKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubscribeSourceType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWeiXinCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLocation(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBlock(cursor.getShort(offset + 25) != 0);
        // Integral is read with getInt because it is bound from an int and its column is NOT NULL,
        // so no null check is made.
        entity.setIntegral(cursor.getInt(offset + 26));
        entity.setLastReceiveTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLastUserID(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLastUserName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSessionTotal(cursor.getInt(offset + 30));
        entity.setLastSessionID(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSubscribeKeyRemark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setClientTagID(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setComment(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSubscribeGuest(cursor.getInt(offset + 35));
        entity.setAge(cursor.getInt(offset + 36));
        entity.setTagQuotientTotal(cursor.getInt(offset + 37));
        entity.setGuestStatus(cursor.getInt(offset + 38));
        entity.setSubscribeBroadcast(cursor.getShort(offset + 39) != 0);
        entity.setRelationOpenID(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setInitStatus(cursor.getShort(offset + 41) != 0);
        // getLong is used for TickTime to keep the 64-bit value that bindLong wrote.
        entity.setTickTime(cursor.getLong(offset + 42));
        entity.setCallTotal(cursor.getInt(offset + 43));
        entity.setInviteTotal(cursor.getInt(offset + 44));
        entity.setReceiveMessageTotal(cursor.getInt(offset + 45));
        entity.setSendMessageTotal(cursor.getInt(offset + 46));
        entity.setComeTotal(cursor.getInt(offset + 47));
        // Offset 48 is the last column, and it matches parameter 49 in bindValues.
        entity.setSuccessInviteTotal(cursor.getInt(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Client entity, long rowId) {
        // Copies the row id that SQLite returned into the entity. Since "_id" is INTEGER PRIMARY
        // KEY it is the rowid itself, so an insert that returns 17 leaves the entity with ID 17,
        // and the same value comes back as the key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Client entity) {
        // Returns null for a null entity and otherwise returns its ID, which may itself be null if
        // the entity has not been inserted.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(Client entity) {
        // Reports whether the entity already has a primary key. Unlike getKey, it dereferences the
        // entity directly, so it expects a non-null argument.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Client rows may be changed in place by their
        // key.
        return true;
    }

}
