/*
 * Maps Account objects to and from rows of the ACCOUNT table in SQLite through the greenDAO base
 * class, and also loads each account together with its linked company row. Each column has one
 * fixed position, declared in Properties: the same position is used in the CREATE TABLE text,
 * offset by one as the statement bind index in both bindValues overloads, and as the cursor offset
 * in readKey and both readEntity methods. The greenDAO base class calls bindValues on insert and
 * update and readEntity on load, then calls updateKeyAfterInsert to copy the new row id back into
 * the object. The deep methods build one cached SELECT that left-joins COMPANY, read the account
 * columns first and the company columns after them, and need the session passed to the
 * two-argument constructor.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Account;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * The key type is Long and comes from the AccountID field, which maps to the "_id" column; a null
 * key means the row has not been inserted yet.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Used as the table name in SQL text; the same name is also written literally inside the
     * createTable, dropTable and getSelectDeep strings.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor offset read in readEntity and, plus one, the bind index
         * used in bindValues, so inserting or reordering a property means changing all of those
         * places together.
         */
        public final static Property AccountID = new Property(0, Long.class, "AccountID", true, "_id");
        /**
         * The column name has a double underscore because the underscore already in the property
         * name is kept next to the one inserted before the capital letter.
         */
        public final static Property UserName_Input = new Property(1, String.class, "UserName_Input", false, "USER_NAME__INPUT");
        public final static Property Password_Input = new Property(2, String.class, "Password_Input", false, "PASSWORD__INPUT");
        public final static Property UserCode = new Property(3, String.class, "UserCode", false, "USER_CODE");
        public final static Property Password = new Property(4, String.class, "Password", false, "PASSWORD");
        public final static Property UserName = new Property(5, String.class, "UserName", false, "USER_NAME");
        public final static Property NickName = new Property(6, String.class, "NickName", false, "NICK_NAME");
        public final static Property DutyID = new Property(7, String.class, "DutyID", false, "DUTY_ID");
        public final static Property DutyName = new Property(8, String.class, "DutyName", false, "DUTY_NAME");
        public final static Property DepartmentID = new Property(9, String.class, "DepartmentID", false, "DEPARTMENT_ID");
        public final static Property DepartmentName = new Property(10, String.class, "DepartmentName", false, "DEPARTMENT_NAME");
        public final static Property Mac = new Property(11, String.class, "Mac", false, "MAC");
        public final static Property IP = new Property(12, String.class, "IP", false, "IP");
        public final static Property FuncIDs = new Property(13, String.class, "FuncIDs", false, "FUNC_IDS");
        public final static Property UserFirendlyType = new Property(14, String.class, "UserFirendlyType", false, "USER_FIRENDLY_TYPE");
        public final static Property Phone = new Property(15, String.class, "Phone", false, "PHONE");
        public final static Property HeadImgUrl = new Property(16, String.class, "HeadImgUrl", false, "HEAD_IMG_URL");
        /**
         * Boolean properties are stored as INTEGER NOT NULL, written as 1 or 0 and read back as
         * true for any non-zero value.
         */
        public final static Property Status = new Property(17, boolean.class, "Status", false, "STATUS");
        public final static Property InitPwd = new Property(18, boolean.class, "InitPwd", false, "INIT_PWD");
        public final static Property CreateUserID = new Property(19, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(20, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property AllotSession = new Property(21, boolean.class, "AllotSession", false, "ALLOT_SESSION");
        public final static Property IsAdmin = new Property(22, boolean.class, "IsAdmin", false, "IS_ADMIN");
        public final static Property ShowNickName = new Property(23, boolean.class, "ShowNickName", false, "SHOW_NICK_NAME");
        /**
         * Integer (boxed) properties may hold NULL, while int properties such as AllotStartTime
         * map to NOT NULL columns, so a row can never give them a missing value.
         */
        public final static Property MaxGuestCount = new Property(24, Integer.class, "MaxGuestCount", false, "MAX_GUEST_COUNT");
        public final static Property Level = new Property(25, Integer.class, "Level", false, "LEVEL");
        public final static Property AllotStartTime = new Property(26, int.class, "AllotStartTime", false, "ALLOT_START_TIME");
        public final static Property AllotEndTime = new Property(27, int.class, "AllotEndTime", false, "ALLOT_END_TIME");
        public final static Property PermanentBelongs = new Property(28, boolean.class, "PermanentBelongs", false, "PERMANENT_BELONGS");
        public final static Property TickTime = new Property(29, Long.class, "TickTime", false, "TICK_TIME");
        public final static Property LastTime = new Property(30, String.class, "LastTime", false, "LAST_TIME");
        public final static Property UserOnlineStatus = new Property(31, String.class, "UserOnlineStatus", false, "USER_ONLINE_STATUS");
        public final static Property AppName = new Property(32, String.class, "AppName", false, "APP_NAME");
        public final static Property ExpiresTime = new Property(33, String.class, "ExpiresTime", false, "EXPIRES_TIME");
        public final static Property OnlineTime = new Property(34, String.class, "OnlineTime", false, "ONLINE_TIME");
        public final static Property AllotTime = new Property(35, String.class, "AllotTime", false, "ALLOT_TIME");
        /**
         * Float properties map to REAL NOT NULL columns; they are written with bindDouble and read
         * back with getFloat.
         */
        public final static Property OnlineTotalTime = new Property(36, float.class, "OnlineTotalTime", false, "ONLINE_TOTAL_TIME");
        public final static Property OutTotalTime = new Property(37, float.class, "OutTotalTime", false, "OUT_TOTAL_TIME");
        public final static Property StatusRemark = new Property(38, String.class, "StatusRemark", false, "STATUS_REMARK");
        public final static Property IsApp = new Property(39, boolean.class, "IsApp", false, "IS_APP");
        /**
         * The property name strings "isSelected" and "companyID" start in lower case, unlike the
         * Java field names, and are used exactly as written here.
         */
        public final static Property IsSelected = new Property(40, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property UserID = new Property(41, String.class, "UserID", false, "USER_ID");
        public final static Property CompanyID = new Property(42, String.class, "companyID", false, "COMPANY_ID");
    }

    /**
     * Set only by the two-argument constructor and null after the one-argument one; attachEntity,
     * getSelectDeep and loadCurrentDeep all read it, so deep loading needs a DAO built with a
     * session.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so the entities it attaches get a null session and the deep query
     * methods cannot be used with it.
     */
    public AccountDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed to the base class and also kept here, because the company join reads
     * the company DAO's columns from it.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is placed in front of both the table and the index statements, so
        // passing true makes the whole call do nothing on a database that already has them.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out row ids larger than any used before, so ids of
        // deleted rows are not given out again. The column order in this statement must match the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: AccountID
                "\"USER_NAME__INPUT\" TEXT," + // 1: UserName_Input
                "\"PASSWORD__INPUT\" TEXT," + // 2: Password_Input
                "\"USER_CODE\" TEXT," + // 3: UserCode
                "\"PASSWORD\" TEXT," + // 4: Password
                "\"USER_NAME\" TEXT," + // 5: UserName
                "\"NICK_NAME\" TEXT," + // 6: NickName
                "\"DUTY_ID\" TEXT," + // 7: DutyID
                "\"DUTY_NAME\" TEXT," + // 8: DutyName
                "\"DEPARTMENT_ID\" TEXT," + // 9: DepartmentID
                "\"DEPARTMENT_NAME\" TEXT," + // 10: DepartmentName
                "\"MAC\" TEXT," + // 11: Mac
                "\"IP\" TEXT," + // 12: IP
                "\"FUNC_IDS\" TEXT," + // 13: FuncIDs
                "\"USER_FIRENDLY_TYPE\" TEXT," + // 14: UserFirendlyType
                "\"PHONE\" TEXT," + // 15: Phone
                "\"HEAD_IMG_URL\" TEXT," + // 16: HeadImgUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 17: Status
                "\"INIT_PWD\" INTEGER NOT NULL ," + // 18: InitPwd
                "\"CREATE_USER_ID\" TEXT," + // 19: CreateUserID
                "\"CREATE_TIME\" TEXT," + // 20: CreateTime
                "\"ALLOT_SESSION\" INTEGER NOT NULL ," + // 21: AllotSession
                "\"IS_ADMIN\" INTEGER NOT NULL ," + // 22: IsAdmin
                "\"SHOW_NICK_NAME\" INTEGER NOT NULL ," + // 23: ShowNickName
                "\"MAX_GUEST_COUNT\" INTEGER," + // 24: MaxGuestCount
                "\"LEVEL\" INTEGER," + // 25: Level
                "\"ALLOT_START_TIME\" INTEGER NOT NULL ," + // 26: AllotStartTime
                "\"ALLOT_END_TIME\" INTEGER NOT NULL ," + // 27: AllotEndTime
                "\"PERMANENT_BELONGS\" INTEGER NOT NULL ," + // 28: PermanentBelongs
                "\"TICK_TIME\" INTEGER," + // 29: TickTime
                "\"LAST_TIME\" TEXT," + // 30: LastTime
                "\"USER_ONLINE_STATUS\" TEXT," + // 31: UserOnlineStatus
                "\"APP_NAME\" TEXT," + // 32: AppName
                "\"EXPIRES_TIME\" TEXT," + // 33: ExpiresTime
                "\"ONLINE_TIME\" TEXT," + // 34: OnlineTime
                "\"ALLOT_TIME\" TEXT," + // 35: AllotTime
                "\"ONLINE_TOTAL_TIME\" REAL NOT NULL ," + // 36: OnlineTotalTime
                "\"OUT_TOTAL_TIME\" REAL NOT NULL ," + // 37: OutTotalTime
                "\"STATUS_REMARK\" TEXT," + // 38: StatusRemark
                "\"IS_APP\" INTEGER NOT NULL ," + // 39: IsApp
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 40: isSelected
                "\"USER_ID\" TEXT," + // 41: UserID
                "\"COMPANY_ID\" TEXT);"); // 42: companyID
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ACCOUNT_USER_ID_COMPANY_ID ON ACCOUNT" +
                " (\"USER_ID\" ASC,\"COMPANY_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes together with the table, so the unique index on
        // USER_ID and COMPANY_ID needs no statement of its own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one Account, using the bind index ordinal + 1; for
     * example UserID has ordinal 41 and is bound at 42.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Statements are reused between entities; without clearing, a field that is null now would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // A null AccountID is left unbound, so the column gets NULL and SQLite assigns the next
        // autoincrement id on insert.
        Long AccountID = entity.getAccountID();
        if (AccountID != null) {
            stmt.bindLong(1, AccountID);
        }

        String UserName_Input = entity.getUserName_Input();
        if (UserName_Input != null) {
            stmt.bindString(2, UserName_Input);
        }

        String Password_Input = entity.getPassword_Input();
        if (Password_Input != null) {
            stmt.bindString(3, Password_Input);
        }

        String UserCode = entity.getUserCode();
        if (UserCode != null) {
            stmt.bindString(4, UserCode);
        }

        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(5, Password);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(6, UserName);
        }

        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(7, NickName);
        }

        String DutyID = entity.getDutyID();
        if (DutyID != null) {
            stmt.bindString(8, DutyID);
        }

        String DutyName = entity.getDutyName();
        if (DutyName != null) {
            stmt.bindString(9, DutyName);
        }

        String DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindString(10, DepartmentID);
        }

        String DepartmentName = entity.getDepartmentName();
        if (DepartmentName != null) {
            stmt.bindString(11, DepartmentName);
        }

        String Mac = entity.getMac();
        if (Mac != null) {
            stmt.bindString(12, Mac);
        }

        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(13, IP);
        }

        String FuncIDs = entity.getFuncIDs();
        if (FuncIDs != null) {
            stmt.bindString(14, FuncIDs);
        }

        String UserFirendlyType = entity.getUserFirendlyType();
        if (UserFirendlyType != null) {
            stmt.bindString(15, UserFirendlyType);
        }

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(16, Phone);
        }

        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(17, HeadImgUrl);
        }
        // The primitive boolean fields are always bound, as 1 or 0, matching their NOT NULL
        // columns; a boxed field that is null is skipped instead and becomes NULL.
        stmt.bindLong(18, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(19, entity.getInitPwd() ? 1L : 0L);

        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(20, CreateUserID);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(21, CreateTime);
        }
        stmt.bindLong(22, entity.getAllotSession() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(24, entity.getShowNickName() ? 1L : 0L);

        // A boxed Integer is unboxed and widened to long only after the null check, so a null here
        // never throws.
        Integer MaxGuestCount = entity.getMaxGuestCount();
        if (MaxGuestCount != null) {
            stmt.bindLong(25, MaxGuestCount);
        }

        Integer Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(26, Level);
        }
        // The int fields are bound without a null check because their getters return primitives
        // and their columns reject NULL.
        stmt.bindLong(27, entity.getAllotStartTime());
        stmt.bindLong(28, entity.getAllotEndTime());
        stmt.bindLong(29, entity.getPermanentBelongs() ? 1L : 0L);

        Long TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindLong(30, TickTime);
        }

        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(31, LastTime);
        }

        String UserOnlineStatus = entity.getUserOnlineStatus();
        if (UserOnlineStatus != null) {
            stmt.bindString(32, UserOnlineStatus);
        }

        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(33, AppName);
        }

        String ExpiresTime = entity.getExpiresTime();
        if (ExpiresTime != null) {
            stmt.bindString(34, ExpiresTime);
        }

        String OnlineTime = entity.getOnlineTime();
        if (OnlineTime != null) {
            stmt.bindString(35, OnlineTime);
        }

        String AllotTime = entity.getAllotTime();
        if (AllotTime != null) {
            stmt.bindString(36, AllotTime);
        }
        // The float totals are widened to double for the REAL columns; reading them back with
        // getFloat narrows them again.
        stmt.bindDouble(37, entity.getOnlineTotalTime());
        stmt.bindDouble(38, entity.getOutTotalTime());

        String StatusRemark = entity.getStatusRemark();
        if (StatusRemark != null) {
            stmt.bindString(39, StatusRemark);
        }
        stmt.bindLong(40, entity.getIsApp() ? 1L : 0L);
        stmt.bindLong(41, entity.getIsSelected() ? 1L : 0L);

        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(42, UserID);
        }

        // A row whose UserID and CompanyID pair is already in the table is rejected by the unique
        // index on insert. Rows where either value is NULL do not clash, because SQLite treats
        // NULLs in a unique index as distinct.
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(43, CompanyID);
        }
    }

    /**
     * Android SQLiteStatement overload with exactly the same index-to-field mapping as the
     * DatabaseStatement version above; a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // Cleared for the same reason as in the other overload: unbound parameters must read as
        // NULL, not as the previous entity's values.
        stmt.clearBindings();

        Long AccountID = entity.getAccountID();
        if (AccountID != null) {
            stmt.bindLong(1, AccountID);
        }

        String UserName_Input = entity.getUserName_Input();
        if (UserName_Input != null) {
            stmt.bindString(2, UserName_Input);
        }

        String Password_Input = entity.getPassword_Input();
        if (Password_Input != null) {
            stmt.bindString(3, Password_Input);
        }

        String UserCode = entity.getUserCode();
        if (UserCode != null) {
            stmt.bindString(4, UserCode);
        }

        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(5, Password);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(6, UserName);
        }

        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(7, NickName);
        }

        String DutyID = entity.getDutyID();
        if (DutyID != null) {
            stmt.bindString(8, DutyID);
        }

        String DutyName = entity.getDutyName();
        if (DutyName != null) {
            stmt.bindString(9, DutyName);
        }

        String DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindString(10, DepartmentID);
        }

        String DepartmentName = entity.getDepartmentName();
        if (DepartmentName != null) {
            stmt.bindString(11, DepartmentName);
        }

        String Mac = entity.getMac();
        if (Mac != null) {
            stmt.bindString(12, Mac);
        }

        String IP = entity.getIP();
        if (IP != null) {
            stmt.bindString(13, IP);
        }

        String FuncIDs = entity.getFuncIDs();
        if (FuncIDs != null) {
            stmt.bindString(14, FuncIDs);
        }

        String UserFirendlyType = entity.getUserFirendlyType();
        if (UserFirendlyType != null) {
            stmt.bindString(15, UserFirendlyType);
        }

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(16, Phone);
        }

        String HeadImgUrl = entity.getHeadImgUrl();
        if (HeadImgUrl != null) {
            stmt.bindString(17, HeadImgUrl);
        }
        stmt.bindLong(18, entity.getStatus() ? 1L : 0L);
        stmt.bindLong(19, entity.getInitPwd() ? 1L : 0L);

        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(20, CreateUserID);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(21, CreateTime);
        }
        stmt.bindLong(22, entity.getAllotSession() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsAdmin() ? 1L : 0L);
        stmt.bindLong(24, entity.getShowNickName() ? 1L : 0L);

        Integer MaxGuestCount = entity.getMaxGuestCount();
        if (MaxGuestCount != null) {
            stmt.bindLong(25, MaxGuestCount);
        }

        Integer Level = entity.getLevel();
        if (Level != null) {
            stmt.bindLong(26, Level);
        }
        stmt.bindLong(27, entity.getAllotStartTime());
        stmt.bindLong(28, entity.getAllotEndTime());
        stmt.bindLong(29, entity.getPermanentBelongs() ? 1L : 0L);

        Long TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindLong(30, TickTime);
        }

        String LastTime = entity.getLastTime();
        if (LastTime != null) {
            stmt.bindString(31, LastTime);
        }

        String UserOnlineStatus = entity.getUserOnlineStatus();
        if (UserOnlineStatus != null) {
            stmt.bindString(32, UserOnlineStatus);
        }

        String AppName = entity.getAppName();
        if (AppName != null) {
            stmt.bindString(33, AppName);
        }

        String ExpiresTime = entity.getExpiresTime();
        if (ExpiresTime != null) {
            stmt.bindString(34, ExpiresTime);
        }

        String OnlineTime = entity.getOnlineTime();
        if (OnlineTime != null) {
            stmt.bindString(35, OnlineTime);
        }

        String AllotTime = entity.getAllotTime();
        if (AllotTime != null) {
            stmt.bindString(36, AllotTime);
        }
        stmt.bindDouble(37, entity.getOnlineTotalTime());
        stmt.bindDouble(38, entity.getOutTotalTime());

        String StatusRemark = entity.getStatusRemark();
        if (StatusRemark != null) {
            stmt.bindString(39, StatusRemark);
        }
        stmt.bindLong(40, entity.getIsApp() ? 1L : 0L);
        stmt.bindLong(41, entity.getIsSelected() ? 1L : 0L);

        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(42, UserID);
        }

        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(43, CompanyID);
        }
    }

    /**
     * Runs the base-class attach step, then hands the entity this DAO's session; with the
     * one-argument constructor that session is null.
     */
    @Override
    protected final void attachEntity(Account entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column 0 relative to offset, and a NULL there gives a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, so this depends on the Account constructor
        // listing its parameters in the same order as the Properties ordinals. Nullable columns go
        // through isNull so that NULL becomes null and not 0 or an empty value, while NOT NULL
        // columns are read directly.
        Account entity = new Account( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // AccountID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserName_Input
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Password_Input
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UserCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Password
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UserName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // NickName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DutyID
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DutyName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DepartmentID
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DepartmentName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Mac
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // IP
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // FuncIDs
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // UserFirendlyType
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Phone
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // HeadImgUrl
                cursor.getShort(offset + 17) != 0, // Status
                cursor.getShort(offset + 18) != 0, // InitPwd
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // CreateUserID
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // CreateTime
                cursor.getShort(offset + 21) != 0, // AllotSession
                cursor.getShort(offset + 22) != 0, // IsAdmin
                cursor.getShort(offset + 23) != 0, // ShowNickName
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // MaxGuestCount
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // Level
                cursor.getInt(offset + 26), // AllotStartTime
                cursor.getInt(offset + 27), // AllotEndTime
                cursor.getShort(offset + 28) != 0, // PermanentBelongs
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // TickTime
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // LastTime
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // UserOnlineStatus
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // AppName
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ExpiresTime
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // OnlineTime
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // AllotTime
                cursor.getFloat(offset + 36), // OnlineTotalTime
                cursor.getFloat(offset + 37), // OutTotalTime
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // StatusRemark
                cursor.getShort(offset + 39) != 0, // IsApp
                cursor.getShort(offset + 40) != 0, // isSelected
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // UserID
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42) // companyID
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Overwrites every field of an existing instance from the current row, nulls included, so
        // the object mirrors the row instead of merging with old values.
        entity.setAccountID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName_Input(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword_Input(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDutyID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDutyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDepartmentID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDepartmentName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIP(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFuncIDs(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserFirendlyType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHeadImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A boolean column counts as true for any non-zero stored value, not only for 1.
        entity.setStatus(cursor.getShort(offset + 17) != 0);
        entity.setInitPwd(cursor.getShort(offset + 18) != 0);
        entity.setCreateUserID(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAllotSession(cursor.getShort(offset + 21) != 0);
        entity.setIsAdmin(cursor.getShort(offset + 22) != 0);
        entity.setShowNickName(cursor.getShort(offset + 23) != 0);
        entity.setMaxGuestCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setLevel(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setAllotStartTime(cursor.getInt(offset + 26));
        entity.setAllotEndTime(cursor.getInt(offset + 27));
        entity.setPermanentBelongs(cursor.getShort(offset + 28) != 0);
        entity.setTickTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setLastTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUserOnlineStatus(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAppName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setExpiresTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOnlineTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAllotTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Setting a float field from a REAL column keeps only float precision.
        entity.setOnlineTotalTime(cursor.getFloat(offset + 36));
        entity.setOutTotalTime(cursor.getFloat(offset + 37));
        entity.setStatusRemark(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsApp(cursor.getShort(offset + 39) != 0);
        entity.setIsSelected(cursor.getShort(offset + 40) != 0);
        entity.setUserID(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCompanyID(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // The row id SQLite gives the insert becomes the entity's AccountID, so the same object
        // can be updated or deleted afterwards without a reload.
        entity.setAccountID(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // A null entity gives a null key here instead of throwing.
        if (entity != null) {
            return entity.getAccountID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        // Expects a non-null entity, since it reads the getter directly; an entity with no
        // AccountID counts as not yet stored.
        return entity.getAccountID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh calls for this entity type.
        return true;
    }

    /**
     * Cached text of the joined SELECT, built on first use by getSelectDeep and reused after that.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        // Built only once; the column list of the company DAO is read at that moment, so it has to
        // be final by the first deep query.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Account columns use alias T and company columns alias T0; the account columns come
            // first, which is why loadCurrentDeep starts reading the company at the account column
            // count.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCompanyDao().getAllColumns());
            builder.append(" FROM ACCOUNT T");
            // LEFT JOIN keeps accounts whose COMPANY_ID matches no company row, or is NULL; for
            // those rows every company column comes back NULL.
            builder.append(" LEFT JOIN COMPANY T0 ON T.\"COMPANY_ID\"=T0.\"ID\"");
            // The trailing space lets callers append "WHERE ..." or other clauses directly without
            // adding their own separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Account loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the account from columns starting at 0 through the base class, which may also
        // register it in the identity scope when one is active.
        Account entity = loadCurrent(cursor, 0, lock);
        // With the 43 account columns the company columns start at index 43; this offset is valid
        // only for rows produced by getSelectDeep.
        int offset = getAllColumns().length;

        // The company read from the joined columns is set on the account in the same step, so no
        // second query is made for it.
        entity.setCompany(loadCurrentOther(daoSession.getCompanyDao(), cursor, offset));

        return entity;
    }

    public Account loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, because the WHERE clause
        // and the single argument below assume one key value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // A copy of the cached text is extended, so the cached SELECT itself stays unchanged for
        // the next call.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // rawQuery takes only string arguments, so the key is passed as text; for key 7 the
        // argument array is {"7"}, matched against T."_id".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result gives null instead of an exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true so the identity scope is locked for this single load, since no outer
            // lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception
            // above.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Account objects. */
    public List<Account> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized from the row count up front; an empty cursor returns an empty list
        // without touching the identity scope. The cursor is left open for the caller.
        int count = cursor.getCount();
        List<Account> list = new ArrayList<Account>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and given room for count
            // entries, instead of being locked and grown once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false because the lock for the batch is already held by this method.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so that a failure in one row cannot leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<Account> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Wraps loadAllDeepFromCursor so the cursor is closed even when reading a row throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Account> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the joined SELECT, so it must begin with its own
        // keyword, for example "WHERE T.\"USER_ID\"=?" with the value in selectionArg, and columns
        // must use the T or T0 aliases. The cursor is always closed before this returns.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
