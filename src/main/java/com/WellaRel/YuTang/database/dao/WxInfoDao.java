/*
 * Maps WxInfo entities to rows of the SQLite table WX_INFO through greenDAO's AbstractDao, keyed
 * by the Long WeiXinID stored in the "_id" column. Properties gives each of the 24 columns an
 * ordinal, and that ordinal order is shared by four places: createTable's column list, the bind
 * indexes in both bindValues overloads (ordinal + 1), and the cursor offsets in both readEntity
 * overloads. After an insert, the base class hands the new row id to updateKeyAfterInsert, which
 * writes it into the entity. _queryAccount_WxInfos lazily builds one cached query selecting rows
 * by company ID and reuses it on every later call.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.WxInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "WX_INFO".
*/
public class WxInfoDao extends AbstractDao<WxInfo, Long> {

 /**
  * createTable and dropTable spell out the same table name in their own SQL strings, so renaming
  * the table means changing those strings as well as this constant.
  */
 public static final String TABLENAME = "WX_INFO";

 /**
  * Properties of entity WxInfo.
  * Can be used for QueryBuilder and for referencing column names.
 */
 public static class Properties {
  /**
   * The fourth argument marks the primary key. Only WeiXinID sets it to true, and its column is
   * "_id" rather than a name derived from the property.
   */
  public final static Property WeiXinID = new Property(0, Long.class, "WeiXinID", true, "_id");
  /**
   * Each first argument is the column's position: here it is 1, so ID is bound at index 2 and read
   * at cursor offset + 1. Reordering columns means updating this ordinal, createTable, both
   * bindValues methods and both readEntity methods together.
   */
  public final static Property ID = new Property(1, String.class, "ID", false, "ID");
  public final static Property CompanyID = new Property(2, String.class, "CompanyID", false, "COMPANY_ID");
  public final static Property AppID = new Property(3, String.class, "AppID", false, "APP_ID");
  public final static Property Code = new Property(4, String.class, "Code", false, "CODE");
  public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
  public final static Property WeiXinMPType = new Property(6, String.class, "WeiXinMPType", false, "WEI_XIN_MPTYPE");
  public final static Property WeiXinMPStatus = new Property(7, String.class, "WeiXinMPStatus", false, "WEI_XIN_MPSTATUS");
  public final static Property AgentCode = new Property(8, String.class, "AgentCode", false, "AGENT_CODE");
  public final static Property DomainCode = new Property(9, String.class, "DomainCode", false, "DOMAIN_CODE");
  public final static Property WebAppDomainCode = new Property(10, String.class, "WebAppDomainCode", false, "WEB_APP_DOMAIN_CODE");
  public final static Property ErrorCode = new Property(11, String.class, "ErrorCode", false, "ERROR_CODE");
  public final static Property ErrorMsg = new Property(12, String.class, "ErrorMsg", false, "ERROR_MSG");
  public final static Property StartTime = new Property(13, String.class, "StartTime", false, "START_TIME");
  public final static Property EndTime = new Property(14, String.class, "EndTime", false, "END_TIME");
  public final static Property EditUserID = new Property(15, String.class, "EditUserID", false, "EDIT_USER_ID");
  public final static Property EditUserName = new Property(16, String.class, "EditUserName", false, "EDIT_USER_NAME");
  public final static Property EditTime = new Property(17, String.class, "EditTime", false, "EDIT_TIME");
  /**
   * OpenAuth is a primitive boolean, so it can never be null. It is stored as an INTEGER NOT NULL
   * holding 1 or 0 rather than as text.
   */
  public final static Property OpenAuth = new Property(18, boolean.class, "OpenAuth", false, "OPEN_AUTH");
  public final static Property Token = new Property(19, String.class, "Token", false, "TOKEN");
  public final static Property LogoUrl = new Property(20, String.class, "LogoUrl", false, "LOGO_URL");
  public final static Property TenPayStatus = new Property(21, boolean.class, "TenPayStatus", false, "TEN_PAY_STATUS");
  public final static Property WeiXinAppStatus = new Property(22, String.class, "WeiXinAppStatus", false, "WEI_XIN_APP_STATUS");
  /**
   * TickTime is a primitive long, so unlike the String columns it is always bound and always read,
   * with no null check.
   */
  public final static Property TickTime = new Property(23, long.class, "TickTime", false, "TICK_TIME");
 }

 /**
  * Built on the first call to _queryAccount_WxInfos while holding this DAO's monitor, then reused
  * for every later call instead of being rebuilt.
  */
 private Query<WxInfo> account_WxInfosQuery;

 /**
  * Builds the DAO from the table configuration alone, with no DaoSession attached.
  */
 public WxInfoDao(DaoConfig config) {
  super(config);
 }
 
 /**
  * Attaches the owning DaoSession as well as the table configuration.
  */
 public WxInfoDao(DaoConfig config, DaoSession daoSession) {
  super(config, daoSession);
 }

 /** Creates the underlying database table. */
 public static void createTable(Database db, boolean ifNotExists) {
  // With ifNotExists set, the same prefix goes into both the CREATE TABLE and the CREATE UNIQUE
  // INDEX statements, so calling this again on an existing schema does not fail.
  String constraint = ifNotExists? "IF NOT EXISTS ": "";
  // Only the three columns backed by primitives are NOT NULL. The unique index created next
  // rejects a second row with the same (COMPANY_ID, ID) pair. Because SQLite treats NULLs as
  // distinct in unique indexes, rows where either column is null never collide.
  db.execSQL("CREATE TABLE " + constraint + "\"WX_INFO\" (" + //
   "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: WeiXinID
   "\"ID\" TEXT," + // 1: ID
   "\"COMPANY_ID\" TEXT," + // 2: CompanyID
   "\"APP_ID\" TEXT," + // 3: AppID
   "\"CODE\" TEXT," + // 4: Code
   "\"NAME\" TEXT," + // 5: Name
   "\"WEI_XIN_MPTYPE\" TEXT," + // 6: WeiXinMPType
   "\"WEI_XIN_MPSTATUS\" TEXT," + // 7: WeiXinMPStatus
   "\"AGENT_CODE\" TEXT," + // 8: AgentCode
   "\"DOMAIN_CODE\" TEXT," + // 9: DomainCode
   "\"WEB_APP_DOMAIN_CODE\" TEXT," + // 10: WebAppDomainCode
   "\"ERROR_CODE\" TEXT," + // 11: ErrorCode
   "\"ERROR_MSG\" TEXT," + // 12: ErrorMsg
   "\"START_TIME\" TEXT," + // 13: StartTime
   "\"END_TIME\" TEXT," + // 14: EndTime
   "\"EDIT_USER_ID\" TEXT," + // 15: EditUserID
   "\"EDIT_USER_NAME\" TEXT," + // 16: EditUserName
   "\"EDIT_TIME\" TEXT," + // 17: EditTime
   "\"OPEN_AUTH\" INTEGER NOT NULL ," + // 18: OpenAuth
   "\"TOKEN\" TEXT," + // 19: Token
   "\"LOGO_URL\" TEXT," + // 20: LogoUrl
   "\"TEN_PAY_STATUS\" INTEGER NOT NULL ," + // 21: TenPayStatus
   "\"WEI_XIN_APP_STATUS\" TEXT," + // 22: WeiXinAppStatus
   "\"TICK_TIME\" INTEGER NOT NULL );"); // 23: TickTime
  // Add Indexes
  db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WX_INFO_COMPANY_ID_ID ON WX_INFO" +
   " (\"COMPANY_ID\" ASC,\"ID\" ASC);");
 }

 /** Drops the underlying database table. */
 public static void dropTable(Database db, boolean ifExists) {
  // Without ifExists, dropping a table that is not there makes execSQL fail.
  String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_INFO\"";
  db.execSQL(sql);
 }

 @Override
 protected final void bindValues(DatabaseStatement stmt, WxInfo entity) {
  // Statements are reused, so this clearing is what leaves a skipped null field as SQL NULL.
  // Without it, the previous entity's value would still be bound at that index.
  stmt.clearBindings();
 
  // A null WeiXinID leaves index 1 unbound (NULL), so SQLite assigns a new AUTOINCREMENT id on
  // insert. That id then comes back through updateKeyAfterInsert.
  Long WeiXinID = entity.getWeiXinID();
  if (WeiXinID != null) {
   stmt.bindLong(1, WeiXinID);
  }
 
  String ID = entity.getID();
  if (ID != null) {
   stmt.bindString(2, ID);
  }
 
  String CompanyID = entity.getCompanyID();
  if (CompanyID != null) {
   stmt.bindString(3, CompanyID);
  }
 
  String AppID = entity.getAppID();
  if (AppID != null) {
   stmt.bindString(4, AppID);
  }
 
  String Code = entity.getCode();
  if (Code != null) {
   stmt.bindString(5, Code);
  }
 
  String Name = entity.getName();
  if (Name != null) {
   stmt.bindString(6, Name);
  }
 
  String WeiXinMPType = entity.getWeiXinMPType();
  if (WeiXinMPType != null) {
   stmt.bindString(7, WeiXinMPType);
  }
 
  String WeiXinMPStatus = entity.getWeiXinMPStatus();
  if (WeiXinMPStatus != null) {
   stmt.bindString(8, WeiXinMPStatus);
  }
 
  String AgentCode = entity.getAgentCode();
  if (AgentCode != null) {
   stmt.bindString(9, AgentCode);
  }
 
  String DomainCode = entity.getDomainCode();
  if (DomainCode != null) {
   stmt.bindString(10, DomainCode);
  }
 
  String WebAppDomainCode = entity.getWebAppDomainCode();
  if (WebAppDomainCode != null) {
   stmt.bindString(11, WebAppDomainCode);
  }
 
  String ErrorCode = entity.getErrorCode();
  if (ErrorCode != null) {
   stmt.bindString(12, ErrorCode);
  }
 
  String ErrorMsg = entity.getErrorMsg();
  if (ErrorMsg != null) {
   stmt.bindString(13, ErrorMsg);
  }
 
  String StartTime = entity.getStartTime();
  if (StartTime != null) {
   stmt.bindString(14, StartTime);
  }
 
  String EndTime = entity.getEndTime();
  if (EndTime != null) {
   stmt.bindString(15, EndTime);
  }
 
  String EditUserID = entity.getEditUserID();
  if (EditUserID != null) {
   stmt.bindString(16, EditUserID);
  }
 
  String EditUserName = entity.getEditUserName();
  if (EditUserName != null) {
   stmt.bindString(17, EditUserName);
  }
 
  String EditTime = entity.getEditTime();
  if (EditTime != null) {
   stmt.bindString(18, EditTime);
  }
  // The boolean is stored as a number: true binds 1 and false binds 0. readEntity turns any
  // nonzero value back into true.
  stmt.bindLong(19, entity.getOpenAuth() ? 1L: 0L);
 
  String Token = entity.getToken();
  if (Token != null) {
   stmt.bindString(20, Token);
  }
 
  String LogoUrl = entity.getLogoUrl();
  if (LogoUrl != null) {
   stmt.bindString(21, LogoUrl);
  }
  stmt.bindLong(22, entity.getTenPayStatus() ? 1L: 0L);
 
  String WeiXinAppStatus = entity.getWeiXinAppStatus();
  if (WeiXinAppStatus != null) {
   stmt.bindString(23, WeiXinAppStatus);
  }
  // Bound unconditionally because a long cannot be null, which satisfies TICK_TIME's NOT NULL
  // constraint.
  stmt.bindLong(24, entity.getTickTime());
 }

 @Override
 protected final void bindValues(SQLiteStatement stmt, WxInfo entity) {
  stmt.clearBindings();
 
  Long WeiXinID = entity.getWeiXinID();
  if (WeiXinID != null) {
   stmt.bindLong(1, WeiXinID);
  }
 
  String ID = entity.getID();
  if (ID != null) {
   stmt.bindString(2, ID);
  }
 
  String CompanyID = entity.getCompanyID();
  if (CompanyID != null) {
   stmt.bindString(3, CompanyID);
  }
 
  String AppID = entity.getAppID();
  if (AppID != null) {
   stmt.bindString(4, AppID);
  }
 
  String Code = entity.getCode();
  if (Code != null) {
   stmt.bindString(5, Code);
  }
 
  String Name = entity.getName();
  if (Name != null) {
   stmt.bindString(6, Name);
  }
 
  String WeiXinMPType = entity.getWeiXinMPType();
  if (WeiXinMPType != null) {
   stmt.bindString(7, WeiXinMPType);
  }
 
  String WeiXinMPStatus = entity.getWeiXinMPStatus();
  if (WeiXinMPStatus != null) {
   stmt.bindString(8, WeiXinMPStatus);
  }
 
  String AgentCode = entity.getAgentCode();
  if (AgentCode != null) {
   stmt.bindString(9, AgentCode);
  }
 
  String DomainCode = entity.getDomainCode();
  if (DomainCode != null) {
   stmt.bindString(10, DomainCode);
  }
 
  String WebAppDomainCode = entity.getWebAppDomainCode();
  if (WebAppDomainCode != null) {
   stmt.bindString(11, WebAppDomainCode);
  }
 
  String ErrorCode = entity.getErrorCode();
  if (ErrorCode != null) {
   stmt.bindString(12, ErrorCode);
  }
 
  String ErrorMsg = entity.getErrorMsg();
  if (ErrorMsg != null) {
   stmt.bindString(13, ErrorMsg);
  }
 
  String StartTime = entity.getStartTime();
  if (StartTime != null) {
   stmt.bindString(14, StartTime);
  }
 
  String EndTime = entity.getEndTime();
  if (EndTime != null) {
   stmt.bindString(15, EndTime);
  }
 
  String EditUserID = entity.getEditUserID();
  if (EditUserID != null) {
   stmt.bindString(16, EditUserID);
  }
 
  String EditUserName = entity.getEditUserName();
  if (EditUserName != null) {
   stmt.bindString(17, EditUserName);
  }
 
  String EditTime = entity.getEditTime();
  if (EditTime != null) {
   stmt.bindString(18, EditTime);
  }
  stmt.bindLong(19, entity.getOpenAuth() ? 1L: 0L);
 
  String Token = entity.getToken();
  if (Token != null) {
   stmt.bindString(20, Token);
  }
 
  String LogoUrl = entity.getLogoUrl();
  if (LogoUrl != null) {
   stmt.bindString(21, LogoUrl);
  }
  stmt.bindLong(22, entity.getTenPayStatus() ? 1L: 0L);
 
  String WeiXinAppStatus = entity.getWeiXinAppStatus();
  if (WeiXinAppStatus != null) {
   stmt.bindString(23, WeiXinAppStatus);
  }
  stmt.bindLong(24, entity.getTickTime());
 }

 @Override
 public Long readKey(Cursor cursor, int offset) {
  // The key is the first column at this offset. A NULL there yields a null key rather than 0.
  return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
 }    

 /** @inheritdoc */
 @Override
 public WxInfo readEntity(Cursor cursor, int offset) {
  // Arguments follow the WxInfo constructor's parameter order, which matches the column ordinals.
  // The offset lets a row start its WX_INFO columns part-way along: with offset 24, WeiXinID is
  // read from column 24 and TickTime from column 47.
  WxInfo entity = new WxInfo( //
   cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // WeiXinID
   cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
   cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CompanyID
   cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AppID
   cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Code
   cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
   cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // WeiXinMPType
   cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // WeiXinMPStatus
   cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AgentCode
   cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DomainCode
   cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // WebAppDomainCode
   cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ErrorCode
   cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ErrorMsg
   cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // StartTime
   cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EndTime
   cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EditUserID
   cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // EditUserName
   cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // EditTime
   cursor.getShort(offset + 18) != 0, // OpenAuth
   cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Token
   cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LogoUrl
   cursor.getShort(offset + 21) != 0, // TenPayStatus
   cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // WeiXinAppStatus
   cursor.getLong(offset + 23) // TickTime
  );
  // Returns a new instance on every call. The overload below instead fills an existing entity.
  return entity;
 }
  
 /** @inheritdoc */
 @Override
 public void readEntity(Cursor cursor, WxInfo entity, int offset) {
  entity.setWeiXinID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
  entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
  entity.setCompanyID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
  entity.setAppID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
  entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
  entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
  entity.setWeiXinMPType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
  entity.setWeiXinMPStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
  entity.setAgentCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
  entity.setDomainCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
  entity.setWebAppDomainCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
  entity.setErrorCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
  entity.setErrorMsg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
  entity.setStartTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
  entity.setEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
  entity.setEditUserID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
  entity.setEditUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
  entity.setEditTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
  // Read without an isNull check because OPEN_AUTH is NOT NULL. Any nonzero value, for example 1,
  // becomes true.
  entity.setOpenAuth(cursor.getShort(offset + 18) != 0);
  entity.setToken(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
  entity.setLogoUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
  entity.setTenPayStatus(cursor.getShort(offset + 21) != 0);
  entity.setWeiXinAppStatus(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
  // Read without a null check because TICK_TIME is declared NOT NULL.
  entity.setTickTime(cursor.getLong(offset + 23));
 }
 
 /** @inheritdoc */
 @Override
 protected final Long updateKeyAfterInsert(WxInfo entity, long rowId) {
  // Stores the row id SQLite produced for the insert, so the caller's entity now carries its new
  // primary key. That key is returned to the base class as a Long.
  entity.setWeiXinID(rowId);
  return rowId;
 }
 
 /** @inheritdoc */
 @Override
 public Long getKey(WxInfo entity) {
  // A null entity yields a null key instead of throwing.
  if(entity != null) {
   return entity.getWeiXinID();
  } else {
   return null;
  }
 }

 /** @inheritdoc */
 @Override    
 public boolean hasKey(WxInfo entity) {
  // True once WeiXinID is set, either from an earlier insert or from reading a row. Entities with
  // a null id have no stored row identity yet.
  return entity.getWeiXinID() != null;
 }

 /** @inheritdoc */
 @Override
 protected final boolean isEntityUpdateable() {
  // Returning true tells the base class it may change the entity after an insert, which is what
  // lets updateKeyAfterInsert set WeiXinID.
  return true;
 }
  
 /** Internal query returning the WxInfo rows with the given company ID. */
 public List<WxInfo> _queryAccount_WxInfos(String CompanyID) {
  // Synchronizing on the DAO makes concurrent first callers build the cached query only once.
  synchronized (this) {
   if (account_WxInfosQuery == null) {
    QueryBuilder<WxInfo> queryBuilder = queryBuilder();
    // The null here only reserves parameter 0. The real value is supplied on each call through
    // setParameter.
    queryBuilder.where(Properties.CompanyID.eq(null));
    account_WxInfosQuery = queryBuilder.build();
   }
  }
  // forCurrentThread gives each thread its own copy of the cached query. Setting the parameter on
  // one thread therefore cannot change what another thread's query uses.
  Query<WxInfo> query = account_WxInfosQuery.forCurrentThread();
  // Replaces the placeholder from the build step. Index 0 is the only parameter the where clause
  // defines.
  query.setParameter(0, CompanyID);
  return query.list();
 }

}
