/*
 * Maps Company objects to rows of the COMPANY table for greenDAO, keyed by the text ID column.
 * Each Properties ordinal fixes a field's position, which serves as both the bind index minus one
 * and the cursor offset used to read rows back. Writes go through the two bindValues overloads,
 * one per statement type. Reads go through readEntity, which either builds a new Company or
 * refills an existing one. attachEntity hands each attached entity the session this DAO was built
 * with.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Company;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY".
*/
public class CompanyDao extends AbstractDao<Company, String> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. ID is
         * the only key. Ordinals 0 to 13 must follow the column order in createTable, the bind
         * indexes and the cursor offsets; for example, Province has ordinal 4, bind index 5 and
         * cursor offset + 4.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property CompanyName = new Property(2, String.class, "CompanyName", false, "COMPANY_NAME");
        public final static Property LogUrl = new Property(3, String.class, "LogUrl", false, "LOG_URL");
        public final static Property Province = new Property(4, String.class, "Province", false, "PROVINCE");
        public final static Property City = new Property(5, String.class, "City", false, "CITY");
        public final static Property Address = new Property(6, String.class, "Address", false, "ADDRESS");
        public final static Property AutohrizeStartTime = new Property(7, String.class, "AutohrizeStartTime", false, "AUTOHRIZE_START_TIME");
        public final static Property AuthorizeEndTime = new Property(8, String.class, "AuthorizeEndTime", false, "AUTHORIZE_END_TIME");
        public final static Property UserNumber = new Property(9, String.class, "UserNumber", false, "USER_NUMBER");
        public final static Property AuthorizeType = new Property(10, String.class, "AuthorizeType", false, "AUTHORIZE_TYPE");
        public final static Property AdminCode = new Property(11, String.class, "AdminCode", false, "ADMIN_CODE");
        public final static Property ServerType = new Property(12, String.class, "ServerType", false, "SERVER_TYPE");
        public final static Property DomainName = new Property(13, String.class, "DomainName", false, "DOMAIN_NAME");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;

    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only constrained column (TEXT PRIMARY KEY NOT NULL UNIQUE). All other columns
        // are nullable TEXT, including the time and user-number fields.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: ID
                "\"CODE\" TEXT," + // 1: Code
                "\"COMPANY_NAME\" TEXT," + // 2: CompanyName
                "\"LOG_URL\" TEXT," + // 3: LogUrl
                "\"PROVINCE\" TEXT," + // 4: Province
                "\"CITY\" TEXT," + // 5: City
                "\"ADDRESS\" TEXT," + // 6: Address
                "\"AUTOHRIZE_START_TIME\" TEXT," + // 7: AutohrizeStartTime
                "\"AUTHORIZE_END_TIME\" TEXT," + // 8: AuthorizeEndTime
                "\"USER_NUMBER\" TEXT," + // 9: UserNumber
                "\"AUTHORIZE_TYPE\" TEXT," + // 10: AuthorizeType
                "\"ADMIN_CODE\" TEXT," + // 11: AdminCode
                "\"SERVER_TYPE\" TEXT," + // 12: ServerType
                "\"DOMAIN_NAME\" TEXT);"); // 13: DomainName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value; after clearing,
        // unbound parameters are NULL.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // Bind indexes are 1-based, so each field binds at its ordinal plus one: ID at 1, up
            // to DomainName at 14.
            stmt.bindString(1, ID);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(3, CompanyName);
        }
 
        String LogUrl = entity.getLogUrl();
        if (LogUrl != null) {
            stmt.bindString(4, LogUrl);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(5, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(6, City);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(7, Address);
        }
 
        String AutohrizeStartTime = entity.getAutohrizeStartTime();
        if (AutohrizeStartTime != null) {
            stmt.bindString(8, AutohrizeStartTime);
        }
 
        String AuthorizeEndTime = entity.getAuthorizeEndTime();
        if (AuthorizeEndTime != null) {
            stmt.bindString(9, AuthorizeEndTime);
        }
 
        String UserNumber = entity.getUserNumber();
        if (UserNumber != null) {
            stmt.bindString(10, UserNumber);
        }
 
        String AuthorizeType = entity.getAuthorizeType();
        if (AuthorizeType != null) {
            stmt.bindString(11, AuthorizeType);
        }
 
        String AdminCode = entity.getAdminCode();
        if (AdminCode != null) {
            stmt.bindString(12, AdminCode);
        }
 
        String ServerType = entity.getServerType();
        if (ServerType != null) {
            stmt.bindString(13, ServerType);
        }
 
        String DomainName = entity.getDomainName();
        if (DomainName != null) {
            stmt.bindString(14, DomainName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        // Repeats the same binding for the Android SQLiteStatement type. Any column change must be
        // made identically in both overloads.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(3, CompanyName);
        }
 
        String LogUrl = entity.getLogUrl();
        if (LogUrl != null) {
            stmt.bindString(4, LogUrl);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(5, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(6, City);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(7, Address);
        }
 
        String AutohrizeStartTime = entity.getAutohrizeStartTime();
        if (AutohrizeStartTime != null) {
            stmt.bindString(8, AutohrizeStartTime);
        }
 
        String AuthorizeEndTime = entity.getAuthorizeEndTime();
        if (AuthorizeEndTime != null) {
            stmt.bindString(9, AuthorizeEndTime);
        }
 
        String UserNumber = entity.getUserNumber();
        if (UserNumber != null) {
            stmt.bindString(10, UserNumber);
        }
 
        String AuthorizeType = entity.getAuthorizeType();
        if (AuthorizeType != null) {
            stmt.bindString(11, AuthorizeType);
        }
 
        String AdminCode = entity.getAdminCode();
        if (AdminCode != null) {
            stmt.bindString(12, AdminCode);
        }
 
        String ServerType = entity.getServerType();
        if (ServerType != null) {
            stmt.bindString(13, ServerType);
        }
 
        String DomainName = entity.getDomainName();
        if (DomainName != null) {
            stmt.bindString(14, DomainName);
        }
    }

    @Override
    protected final void attachEntity(Company entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity receives this DAO's
        // session, which may be null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 3, ID is read
        // from column 3 and DomainName from column 16. Arguments must follow the Company
        // constructor's parameter order.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CompanyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LogUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // City
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AutohrizeStartTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AuthorizeEndTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UserNumber
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AuthorizeType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AdminCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ServerType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // DomainName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Refills an existing instance in place. Every field is overwritten, and NULL columns set
        // the field to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAutohrizeStartTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthorizeEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorizeType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdminCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServerType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDomainName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Company entity, long rowId) {
        // rowId is ignored because the key is the text ID already set on the entity before
        // insertion.
        return entity.getID();
    }
    
    @Override
    public String getKey(Company entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Company entity) {
        // Unlike getKey there is no null check, so the entity must not be null. An entity whose ID
        // is null counts as having no key.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh loaded Company entities.
        return true;
    }
    
}
