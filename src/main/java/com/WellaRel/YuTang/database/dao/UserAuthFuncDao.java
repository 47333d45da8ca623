/*
 * Maps UserAuthFunc objects to and from the USER_AUTH_FUNC table through greenDAO's AbstractDao,
 * keyed by the nullable Long UserAuthID in the _id column. createTable and dropTable manage the
 * table and a unique index over user, company, function and function option. The bindValues
 * overloads write an entity's fields into an insert or update statement, and readKey and the
 * readEntity pair read them back from a cursor. All of them share one column order, set by the
 * ordinals in Properties, and every column besides the key is nullable text, TickTime included.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.UserAuthFunc;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_AUTH_FUNC".
*/
public class UserAuthFuncDao extends AbstractDao<UserAuthFunc, Long> {

    /**
     * The SQL below names the table as a literal rather than reading this constant, so the two
     * must stay equal.
     */
    public static final String TABLENAME = "USER_AUTH_FUNC";

    /**
     * Properties of entity UserAuthFunc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix each column's position: the bind index is the ordinal plus one and the
         * cursor column is offset plus the ordinal, so FuncID, ordinal 2, binds at 3 and reads at
         * offset + 2.
         */
        public final static Property UserAuthID = new Property(0, Long.class, "UserAuthID", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property FuncID = new Property(2, String.class, "FuncID", false, "FUNC_ID");
        public final static Property FuncOptionID = new Property(3, String.class, "FuncOptionID", false, "FUNC_OPTION_ID");
        public final static Property OptionParam = new Property(4, String.class, "OptionParam", false, "OPTION_PARAM");
        public final static Property RelationID = new Property(5, String.class, "RelationID", false, "RELATION_ID");
        /**
         * Held as a String and stored as TEXT, so SQL compares and sorts these values as text,
         * where "10" comes before "9".
         */
        public final static Property TickTime = new Property(6, String.class, "TickTime", false, "TICK_TIME");
        public final static Property UserID = new Property(7, String.class, "UserID", false, "USER_ID");
        public final static Property CompanyID = new Property(8, String.class, "CompanyID", false, "COMPANY_ID");
    }


    public UserAuthFuncDao(DaoConfig config) {
        super(config);
    }
    
    public UserAuthFuncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is used for both the table and the index, so a repeated call with true leaves
        // an existing table and index in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index that follows rejects a second row with the same USER_ID, COMPANY_ID,
        // FUNC_ID and FUNC_OPTION_ID; since SQLite treats NULLs as distinct in unique indexes, a
        // row with any of these null never conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_AUTH_FUNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: UserAuthID
                "\"CREATE_TIME\" TEXT," + // 1: CreateTime
                "\"FUNC_ID\" TEXT," + // 2: FuncID
                "\"FUNC_OPTION_ID\" TEXT," + // 3: FuncOptionID
                "\"OPTION_PARAM\" TEXT," + // 4: OptionParam
                "\"RELATION_ID\" TEXT," + // 5: RelationID
                "\"TICK_TIME\" TEXT," + // 6: TickTime
                "\"USER_ID\" TEXT," + // 7: UserID
                "\"COMPANY_ID\" TEXT);"); // 8: CompanyID
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_AUTH_FUNC_USER_ID_COMPANY_ID_FUNC_ID_FUNC_OPTION_ID ON USER_AUTH_FUNC" +
                " (\"USER_ID\" ASC,\"COMPANY_ID\" ASC,\"FUNC_ID\" ASC,\"FUNC_OPTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw; the index is dropped along with
        // the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_AUTH_FUNC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAuthFunc entity) {
        // The statement is reused, and every field here is skipped when null, so clearing first is
        // what turns a null field into NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null key lets SQLite assign a fresh _id on insert.
        Long UserAuthID = entity.getUserAuthID();
        if (UserAuthID != null) {
            stmt.bindLong(1, UserAuthID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(2, CreateTime);
        }
 
        String FuncID = entity.getFuncID();
        if (FuncID != null) {
            stmt.bindString(3, FuncID);
        }
 
        String FuncOptionID = entity.getFuncOptionID();
        if (FuncOptionID != null) {
            stmt.bindString(4, FuncOptionID);
        }
 
        String OptionParam = entity.getOptionParam();
        if (OptionParam != null) {
            stmt.bindString(5, OptionParam);
        }
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(6, RelationID);
        }
 
        String TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindString(7, TickTime);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(8, UserID);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(9, CompanyID);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a plain Android SQLiteStatement;
     * keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAuthFunc entity) {
        stmt.clearBindings();
 
        Long UserAuthID = entity.getUserAuthID();
        if (UserAuthID != null) {
            stmt.bindLong(1, UserAuthID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(2, CreateTime);
        }
 
        String FuncID = entity.getFuncID();
        if (FuncID != null) {
            stmt.bindString(3, FuncID);
        }
 
        String FuncOptionID = entity.getFuncOptionID();
        if (FuncOptionID != null) {
            stmt.bindString(4, FuncOptionID);
        }
 
        String OptionParam = entity.getOptionParam();
        if (OptionParam != null) {
            stmt.bindString(5, OptionParam);
        }
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(6, RelationID);
        }
 
        String TickTime = entity.getTickTime();
        if (TickTime != null) {
            stmt.bindString(7, TickTime);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(8, UserID);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(9, CompanyID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at offset + 0 gives null, not the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserAuthFunc readEntity(Cursor cursor, int offset) {
        // Every column is read with an isNull check, so a NULL anywhere, the key included, comes
        // back as null; columns are taken from offset onward in ordinal order.
        UserAuthFunc entity = new UserAuthFunc( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // UserAuthID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CreateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FuncID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FuncOptionID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OptionParam
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RelationID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TickTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UserID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // CompanyID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserAuthFunc entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor form, so
        // the two must change together.
        entity.setUserAuthID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFuncID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFuncOptionID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOptionParam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelationID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTickTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserAuthFunc entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so equals the rowid, which makes the insert's row id
        // the new UserAuthID.
        entity.setUserAuthID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserAuthFunc entity) {
        // Null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getUserAuthID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserAuthFunc entity) {
        // An entity without a UserAuthID counts as not yet stored.
        return entity.getUserAuthID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
