/*
 * Stores Friend objects as rows of an SQLite table named FRIEND through greenDAO's AbstractDao,
 * keyed by the text column USER_ID. The static createTable and dropTable manage the schema,
 * Properties describes each column for queries, the two bindValues overloads copy an entity's 42
 * fields into statement parameters 1 to 42, and readKey and the readEntity overloads read them
 * back from a cursor starting at a caller-given offset. All of these share one positional layout:
 * table column n, Property ordinal n, bind index n+1 and cursor index offset+n must name the same
 * field. Adding, removing or moving a field therefore means editing every one of these places
 * together. String and wrapper-typed fields map null to SQL NULL, while primitive fields use NOT
 * NULL columns.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Friend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND".
*/
public class FriendDao extends AbstractDao<Friend, String> {

    /**
     * Table name used by dropTable and available to callers building raw SQL; createTable and
     * dropTable spell the name out again instead of reading this constant, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is also the zero-based column position
         * that readKey and readEntity add to the cursor offset. The fourth argument marks the
         * primary key, and only UserID sets it to true. The last argument is the real column name
         * that QueryBuilder conditions put into SQL.
         */
        public final static Property UserID = new Property(0, String.class, "UserID", true, "USER_ID");
        public final static Property UserCode = new Property(1, String.class, "UserCode", false, "USER_CODE");
        public final static Property Password = new Property(2, String.class, "Password", false, "PASSWORD");
        public final static Property UserName = new Property(3, String.class, "UserName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "NickName", false, "NICK_NAME");
        public final static Property DutyID = new Property(5, String.class, "DutyID", false, "DUTY_ID");
        public final static Property DutyName = new Property(6, String.class, "DutyName", false, "DUTY_NAME");
        public final static Property DepartmentID = new Property(7, String.class, "DepartmentID", false, "DEPARTMENT_ID");
        public final static Property DepartmentName = new Property(8, String.class, "DepartmentName", false, "DEPARTMENT_NAME");
        public final static Property Mac = new Property(9, String.class, "Mac", false, "MAC");
        public final static Property IP = new Property(10, String.class, "IP", false, "IP");
        public final static Property FuncIDs = new Property(11, String.class, "FuncIDs", false, "FUNC_IDS");
        public final static Property UserFirendlyType = new Property(12, String.class, "UserFirendlyType", false, "USER_FIRENDLY_TYPE");
        public final static Property UserFirendlyList = new Property(13, String.class, "UserFirendlyList", false, "USER_FIRENDLY_LIST");
        public final static Property Phone = new Property(14, String.class, "Phone", false, "PHONE");
        public final static Property HeadImgUrl = new Property(15, String.class, "HeadImgUrl", false, "HEAD_IMG_URL");
        /**
         * Properties typed with a primitive class such as boolean.class belong to NOT NULL columns
         * in createTable, so they are always bound and always read back without a null check.
         */
        public final static Property Status = new Property(16, boolean.class, "Status", false, "STATUS");
        public final static Property InitPwd = new Property(17, boolean.class, "InitPwd", false, "INIT_PWD");
        public final static Property CreateUserID = new Property(18, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(19, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property AllotSession = new Property(20, boolean.class, "AllotSession", false, "ALLOT_SESSION");
        public final static Property IsAdmin = new Property(21, boolean.class, "IsAdmin", false, "IS_ADMIN");
        /**
         * Integer, Long and Boolean wrapper types mark nullable numeric columns. A Java null here
         * becomes SQL NULL on write, and SQL NULL reads back as null.
         */
        public final static Property MaxGuestCount = new Property(22, Integer.class, "MaxGuestCount", false, "MAX_GUEST_COUNT");
        public final static Property MaxDayAllotGuestCount = new Property(23, Integer.class, "MaxDayAllotGuestCount", false, "MAX_DAY_ALLOT_GUEST_COUNT");
        public final static Property Level = new Property(24, Integer.class, "Level", false, "LEVEL");
        /**
         * Plain int properties are stored in INTEGER NOT NULL columns and read with getInt with no
         * isNull test, so they never come back as null.
         */
        public final static Property AllotStartTime = new Property(25, int.class, "AllotStartTime", false, "ALLOT_START_TIME");
        public final static Property AllotEndTime = new Property(26, int.class, "AllotEndTime", false, "ALLOT_END_TIME");
        public final static Property PermanentBelongs = new Property(27, boolean.class, "PermanentBelongs", false, "PERMANENT_BELONGS");
        /**
         * TickTime is a nullable Long bound with bindLong, so it keeps its full 64-bit range
         * rather than being cut down to an int.
         */
        public final static Property TickTime = new Property(28, Long.class, "TickTime", false, "TICK_TIME");
        public final static Property LastTime = new Property(29, String.class, "LastTime", false, "LAST_TIME");
        public final static Property UserOnlineStatus = new Property(30, String.class, "UserOnlineStatus", false, "USER_ONLINE_STATUS");
        public final static Property AppName = new Property(31, String.class, "AppName", false, "APP_NAME");
        public final static Property ExpiresTime = new Property(32, String.class, "ExpiresTime", false, "EXPIRES_TIME");
        public final static Property OnlineTime = new Property(33, String.class, "OnlineTime", false, "ONLINE_TIME");
        public final static Property AllotTime = new Property(34, String.class, "AllotTime", false, "ALLOT_TIME");
        /**
         * Float properties are written with bindDouble into REAL NOT NULL columns and read back
         * with getFloat, so a value round-trips through double precision and is narrowed again to
         * float on read.
         */
        public final static Property OnlineTotalTime = new Property(35, float.class, "OnlineTotalTime", false, "ONLINE_TOTAL_TIME");
        public final static Property OutTotalTime = new Property(36, float.class, "OutTotalTime", false, "OUT_TOTAL_TIME");
        public final static Property StatusRemark = new Property(37, String.class, "StatusRemark", false, "STATUS_REMARK");
        /**
         * ShowNickName is the only wrapper Boolean, so it has three states: null, true and false.
         * It is stored as NULL, 1 or 0.
         */
        public final static Property ShowNickName = new Property(38, Boolean.class, "ShowNickName", false, "SHOW_NICK_NAME");
        public final static Property IsApp = new Property(39, boolean.class, "IsApp", false, "IS_APP");
        /**
         * Here the Java property name starts in lower case ("isSelected"), unlike its neighbours.
         * Queries still match on the column name IS_SELECTED, which is what ends up in the SQL.
         */
        public final static Property IsSelected = new Property(40, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property CompanyID = new Property(41, String.class, "companyID", false, "COMPANY_ID");
    }


    /**
     * Builds the DAO without a session reference. Use the second constructor when the DAO must
     * reach its DaoSession.
     */
    public FriendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the table configuration.
     */
    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FRIEND" (...),
        // so calling it on a database that already has the table does nothing. With false it fails
        // if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the positions that readEntity reads by offset.
        // USER_ID is declared PRIMARY KEY NOT NULL UNIQUE, so inserting a row whose UserID is null
        // or already present violates a SQLite constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: UserID
                "\"USER_CODE\" TEXT," + // 1: UserCode
                "\"PASSWORD\" TEXT," + // 2: Password
                "\"USER_NAME\" TEXT," + // 3: UserName
                "\"NICK_NAME\" TEXT," + // 4: NickName
                "\"DUTY_ID\" TEXT," + // 5: DutyID
                "\"DUTY_NAME\" TEXT," + // 6: DutyName
                "\"DEPARTMENT_ID\" TEXT," + // 7: DepartmentID
                "\"DEPARTMENT_NAME\" TEXT," + // 8: DepartmentName
                "\"MAC\" TEXT," + // 9: Mac
                "\"IP\" TEXT," + // 10: IP
                "\"FUNC_IDS\" TEXT," + // 11: FuncIDs
                "\"USER_FIRENDLY_TYPE\" TEXT," + // 12: UserFirendlyType
                "\"USER_FIRENDLY_LIST\" TEXT," + // 13: UserFirendlyList
                "\"PHONE\" TEXT," + // 14: Phone
                "\"HEAD_IMG_URL\" TEXT," + // 15: HeadImgUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 16: Status
                "\"INIT_PWD\" INTEGER NOT NULL ," + // 17: InitPwd
                "\"CREATE_USER_ID\" TEXT," + // 18: CreateUserID
                "\"CREATE_TIME\" TEXT," + // 19: CreateTime
                "\"ALLOT_SESSION\" INTEGER NOT NULL ," + // 20: AllotSession
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 21: IsAdmin
                "\"MAX_GUEST_COUNT\" INTEGER," + // 22: MaxGuestCount
                "\"MAX_DAY_ALLOT_GUEST_COUNT\" INTEGER," + // 23: MaxDayAllotGuestCount
                "\"LEVEL\" INTEGER," + // 24: Level
                "\"ALLOT_START_TIME\" INTEGER NOT NULL ," + // 25: AllotStartTime
                "\"ALLOT_END_TIME\" INTEGER NOT NULL ," + // 26: AllotEndTime
                "\"PERMANENT_BELONGS\" INTEGER NOT NULL ," + // 27: PermanentBelongs
                "\"TICK_TIME\" INTEGER," + // 28: TickTime
                "\"LAST_TIME\" TEXT," + // 29: LastTime
                "\"USER_ONLINE_STATUS\" TEXT," + // 30: UserOnlineStatus
                "\"APP_NAME\" TEXT," + // 31: AppName
                "\"EXPIRES_TIME\" TEXT," + // 32: ExpiresTime
                "\"ONLINE_TIME\" TEXT," + // 33: OnlineTime
                "\"ALLOT_TIME\" TEXT," + // 34: AllotTime
                "\"ONLINE_TOTAL_TIME\" REAL NOT NULL ," + // 35: OnlineTotalTime
                "\"OUT_TOTAL_TIME\" REAL NOT NULL ," + // 36: OutTotalTime
                "\"STATUS_REMARK\" TEXT," + // 37: StatusRemark
                "\"SHOW_NICK_NAME\" INTEGER," + // 38: ShowNickName
                "\"IS_APP\" INTEGER NOT NULL ," + // 39: IsApp
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 40: isSelected
                "\"COMPANY_ID\" TEXT);"); // 41: companyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds either DROP TABLE IF EXISTS "FRIEND" or DROP TABLE "FRIEND". Without the flag,
        // dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        // Runs the statement directly on the given Database. All rows in FRIEND are lost, and
        // nothing here recreates the table.
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. SQL parameters are 1-based, so
     * each field's bind index is its Property ordinal plus one; for example, Status has ordinal 16
     * and binds at 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // The same prepared statement is reused for many entities. Clearing first leaves every
        // skipped parameter as NULL; without it, a null field would silently keep the previous
        // entity's value.
        stmt.clearBindings();
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            // When UserID is null nothing is bound, so parameter 1 stays NULL. The NOT NULL
            // primary key column then rejects the insert.
            stmt.bindString(1, UserID);
        }
 
        String UserCode = entity.getUserCode();
        if (UserCode != null) {
            stmt.bindString(2, UserCode);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(3, Password);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(5, NickName);
        }
 
        String DutyID = entity.getDutyID();
        if (DutyID != null) {
            stmt.bindString(6, DutyID);
        }
 
        String DutyName = entity.getDutyName();
        if (DutyName != null) {
            stmt.bindString(7, DutyName);
        }
 
        String DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindString(8, DepartmentID);
        }
 
        String DepartmentName = entity.getDepartmentName();
        if (DepartmentName != null) {
            stmt.bindString(9, DepartmentName);
        }
 
        String Mac = entity.getMac();
        if (Mac != null) {
            stmt.bindString(10, Mac);
        }
 
        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(11, IP);
        }
 
        String FuncIDs = entity.getFuncIDs();
        if (FuncIDs != null) {
            stmt.bindString(12, FuncIDs);
        }
 
        String UserFirendlyType = entity.getUserFirendlyType();
        if (UserFirendlyType != null) {
            stmt.bindString(13, UserFirendlyType);
        }
 
        String UserFirendlyList = entity.getUserFirendlyList();
        if (UserFirendlyList != null) {
            stmt.bindString(14, UserFirendlyList);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(15, Phone);
        }
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
        // Booleans are stored as 1 for true and 0 for false. readEntity turns them back with
        // getShort(...) != 0, so any nonzero stored value reads as true.
        stmt.bindLong(17, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(18, entity.getInitPwd() ? 1L: 0L);
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(19, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(20, CreateTime);
        }
        stmt.bindLong(21, entity.getAllotSession() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsAdmin() ? 1L: 0L);
 
        Integer MaxGuestCount = entity.getMaxGuestCount();
        if (MaxGuestCount != null) {
            // The Integer is unboxed and widened to long for bindLong. A null value is skipped,
            // leaving the parameter NULL.
            stmt.bindLong(23, MaxGuestCount);
        }
 
        Integer MaxDayAllotGuestCount = entity.getMaxDayAllotGuestCount();
        if (MaxDayAllotGuestCount != null) {
            stmt.bindLong(24, MaxDayAllotGuestCount);
        }
 
        Integer Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(25, Level);
        }
        // Primitive int times are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(26, entity.getAllotStartTime());
        stmt.bindLong(27, entity.getAllotEndTime());
        stmt.bindLong(28, entity.getPermanentBelongs() ? 1L: 0L);
 
        Long TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindLong(29, TickTime);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(30, LastTime);
        }
 
        String UserOnlineStatus = entity.getUserOnlineStatus();
        if (UserOnlineStatus != null) {
            stmt.bindString(31, UserOnlineStatus);
        }
 
        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(32, AppName);
        }
 
        String ExpiresTime = entity.getExpiresTime();
        if (ExpiresTime != null) {
            stmt.bindString(33, ExpiresTime);
        }
 
        String OnlineTime = entity.getOnlineTime();
        if (OnlineTime != null) {
            stmt.bindString(34, OnlineTime);
        }
 
        String AllotTime = entity.getAllotTime();
        if (AllotTime != null) {
            stmt.bindString(35, AllotTime);
        }
        // Float totals are widened to double for bindDouble. For example, 1.5f is stored as the
        // REAL 1.5 and read back as 1.5f.
        stmt.bindDouble(36, entity.getOnlineTotalTime());
        stmt.bindDouble(37, entity.getOutTotalTime());
 
        String StatusRemark = entity.getStatusRemark();
        if (StatusRemark != null) {
            stmt.bindString(38, StatusRemark);
        }
 
        Boolean ShowNickName = entity.getShowNickName();
        if (ShowNickName != null) {
            // The null check must come before the ternary, because unboxing a null Boolean would
            // throw a NullPointerException. A null value is left unbound and stored as NULL.
            stmt.bindLong(39, ShowNickName ? 1L: 0L);
        }
        stmt.bindLong(40, entity.getIsApp() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsSelected() ? 1L: 0L);
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            // Parameter 42 is the last one and matches column ordinal 41, COMPANY_ID, so the
            // statement has exactly 42 parameters.
            stmt.bindString(42, companyID);
        }
    }

    /**
     * Overload for the Android SQLiteStatement type. It binds the same fields at the same indices
     * as the DatabaseStatement version, and the two must be edited together or rows will differ
     * depending on which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        // Clears earlier bindings so that fields skipped below for being null are written as NULL
        // rather than keeping stale values.
        stmt.clearBindings();
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(1, UserID);
        }
 
        String UserCode = entity.getUserCode();
        if (UserCode != null) {
            stmt.bindString(2, UserCode);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(3, Password);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(4, UserName);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(5, NickName);
        }
 
        String DutyID = entity.getDutyID();
        if (DutyID != null) {
            stmt.bindString(6, DutyID);
        }
 
        String DutyName = entity.getDutyName();
        if (DutyName != null) {
            stmt.bindString(7, DutyName);
        }
 
        String DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindString(8, DepartmentID);
        }
 
        String DepartmentName = entity.getDepartmentName();
        if (DepartmentName != null) {
            stmt.bindString(9, DepartmentName);
        }
 
        String Mac = entity.getMac();
        if (Mac != null) {
            stmt.bindString(10, Mac);
        }
 
        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(11, IP);
        }
 
        String FuncIDs = entity.getFuncIDs();
        if (FuncIDs != null) {
            stmt.bindString(12, FuncIDs);
        }
 
        String UserFirendlyType = entity.getUserFirendlyType();
        if (UserFirendlyType != null) {
            stmt.bindString(13, UserFirendlyType);
        }
 
        String UserFirendlyList = entity.getUserFirendlyList();
        if (UserFirendlyList != null) {
            stmt.bindString(14, UserFirendlyList);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(15, Phone);
        }
 
        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(16, HeadImgUrl);
        }
        // Same 1/0 encoding as the other overload, which keeps rows readable by readEntity
        // whichever statement type wrote them.
        stmt.bindLong(17, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(18, entity.getInitPwd() ? 1L: 0L);
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(19, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(20, CreateTime);
        }
        stmt.bindLong(21, entity.getAllotSession() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsAdmin() ? 1L: 0L);
 
        Integer MaxGuestCount = entity.getMaxGuestCount();
        if (MaxGuestCount != null) {
            stmt.bindLong(23, MaxGuestCount);
        }
 
        Integer MaxDayAllotGuestCount = entity.getMaxDayAllotGuestCount();
        if (MaxDayAllotGuestCount != null) {
            stmt.bindLong(24, MaxDayAllotGuestCount);
        }
 
        Integer Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(25, Level);
        }
        stmt.bindLong(26, entity.getAllotStartTime());
        stmt.bindLong(27, entity.getAllotEndTime());
        stmt.bindLong(28, entity.getPermanentBelongs() ? 1L: 0L);
 
        Long TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindLong(29, TickTime);
        }
 
        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(30, LastTime);
        }
 
        String UserOnlineStatus = entity.getUserOnlineStatus();
        if (UserOnlineStatus != null) {
            stmt.bindString(31, UserOnlineStatus);
        }
 
        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(32, AppName);
        }
 
        String ExpiresTime = entity.getExpiresTime();
        if (ExpiresTime != null) {
            stmt.bindString(33, ExpiresTime);
        }
 
        String OnlineTime = entity.getOnlineTime();
        if (OnlineTime != null) {
            stmt.bindString(34, OnlineTime);
        }
 
        String AllotTime = entity.getAllotTime();
        if (AllotTime != null) {
            stmt.bindString(35, AllotTime);
        }
        // Same float-to-double widening as the DatabaseStatement overload.
        stmt.bindDouble(36, entity.getOnlineTotalTime());
        stmt.bindDouble(37, entity.getOutTotalTime());
 
        String StatusRemark = entity.getStatusRemark();
        if (StatusRemark != null) {
            stmt.bindString(38, StatusRemark);
        }
 
        Boolean ShowNickName = entity.getShowNickName();
        if (ShowNickName != null) {
            stmt.bindLong(39, ShowNickName ? 1L: 0L);
        }
        stmt.bindLong(40, entity.getIsApp() ? 1L: 0L);
        stmt.bindLong(41, entity.getIsSelected() ? 1L: 0L);
 
        String companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindString(42, companyID);
        }
    }

    /**
     * offset is the index of this table's first column in the cursor row, which can be nonzero
     * when the row also holds columns from other tables. The key always sits at offset+0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null rather than calling getString when USER_ID is NULL in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position to the Friend constructor, so their order must follow
        // the column order exactly. For example, with offset 3, Status is read from cursor column
        // 19 (3+16) and companyID from column 44 (3+41). Nullable columns are tested with isNull
        // first so that null is kept; NOT NULL columns are read directly.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UserID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DutyID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DutyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DepartmentID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DepartmentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Mac
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IP
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // FuncIDs
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UserFirendlyType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UserFirendlyList
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Phone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // HeadImgUrl
            cursor.getShort(offset + 16) != 0, // Status
            cursor.getShort(offset + 17) != 0, // InitPwd
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // CreateUserID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // CreateTime
            cursor.getShort(offset + 20) != 0, // AllotSession
            cursor.getShort(offset + 21) != 0, // IsAdmin
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // MaxGuestCount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // MaxDayAllotGuestCount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // Level
            cursor.getInt(offset + 25), // AllotStartTime
            cursor.getInt(offset + 26), // AllotEndTime
            cursor.getShort(offset + 27) != 0, // PermanentBelongs
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // TickTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // LastTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // UserOnlineStatus
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // AppName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ExpiresTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // OnlineTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // AllotTime
            cursor.getFloat(offset + 35), // OnlineTotalTime
            cursor.getFloat(offset + 36), // OutTotalTime
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // StatusRemark
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // ShowNickName
            cursor.getShort(offset + 39) != 0, // IsApp
            cursor.getShort(offset + 40) != 0, // isSelected
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // companyID
        );
        // Returns a new object on every call; any caching of entities is left to AbstractDao.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Overwrites every field of an existing Friend with the cursor row. Fields whose column is
        // NULL are set to null rather than left unchanged.
        entity.setUserID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDutyID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDutyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDepartmentID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDepartmentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIP(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFuncIDs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserFirendlyType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserFirendlyList(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImgUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Boolean columns are decoded as any nonzero short meaning true, matching the 1/0 written
        // by bindValues.
        entity.setStatus(cursor.getShort(offset + 16) != 0);
        entity.setInitPwd(cursor.getShort(offset + 17) != 0);
        entity.setCreateUserID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAllotSession(cursor.getShort(offset + 20) != 0);
        entity.setIsAdmin(cursor.getShort(offset + 21) != 0);
        entity.setMaxGuestCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setMaxDayAllotGuestCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setLevel(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        // Primitive int columns are read without an isNull check because createTable declares them
        // NOT NULL.
        entity.setAllotStartTime(cursor.getInt(offset + 25));
        entity.setAllotEndTime(cursor.getInt(offset + 26));
        entity.setPermanentBelongs(cursor.getShort(offset + 27) != 0);
        entity.setTickTime(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setLastTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUserOnlineStatus(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAppName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setExpiresTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOnlineTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAllotTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // REAL columns are narrowed to float on read, mirroring the widening to double in
        // bindValues.
        entity.setOnlineTotalTime(cursor.getFloat(offset + 35));
        entity.setOutTotalTime(cursor.getFloat(offset + 36));
        entity.setStatusRemark(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Keeps ShowNickName's three states: NULL gives null, and a stored 0 or 1 gives false or
        // true.
        entity.setShowNickName(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsApp(cursor.getShort(offset + 39) != 0);
        entity.setIsSelected(cursor.getShort(offset + 40) != 0);
        // The last column, at offset+41, completes the 42 values bound by bindValues.
        entity.setCompanyID(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Friend entity, long rowId) {
        // The key is the text UserID the caller set before inserting, so the SQLite rowId is
        // ignored and the existing key is returned unchanged.
        return entity.getUserID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Friend entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUserID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Friend entity) {
        // Unlike getKey, this reads entity.getUserID() without a null check, so callers must pass
        // a non-null Friend. It returns false for an entity whose UserID has not been set yet.
        return entity.getUserID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that Friend rows handled by this DAO may be changed after they
        // are loaded or inserted.
        return true;
    }
    
}
