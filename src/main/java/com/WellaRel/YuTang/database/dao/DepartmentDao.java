/*
 * Maps Department objects to rows of the DEPARTMENT table through greenDAO. The key is
 * DepartmentID, a Long stored in SQLite's _id row key, and the string ID is kept as an ordinary
 * column. The bind, read and key methods share one column order given by the Properties ordinals.
 * After an insert, updateKeyAfterInsert copies the generated row id into the entity.
 * _queryCompany_Departments lists the departments with a given cid, reusing one query that is
 * compiled on first use and stored in company_DepartmentsQuery.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.data.entity.Department;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEPARTMENT".
*/
public class DepartmentDao extends AbstractDao<Department, Long> {

    public static final String TABLENAME = "DEPARTMENT";

    /**
     * Properties of entity Department.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * DepartmentID, not ID, is the primary key. It maps to _id, while the string ID is a plain
         * column with no uniqueness constraint.
         */
        public final static Property DepartmentID = new Property(0, Long.class, "DepartmentID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property PID = new Property(3, String.class, "PID", false, "PID");
        public final static Property Path = new Property(4, String.class, "Path", false, "PATH");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property Comment = new Property(6, String.class, "Comment", false, "COMMENT");
        /**
         * Status, UserCount and TickTime are primitives, so their columns are NOT NULL and they
         * are always bound.
         */
        public final static Property Status = new Property(7, boolean.class, "Status", false, "STATUS");
        public final static Property CreateUserID = new Property(8, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateUserName = new Property(9, String.class, "CreateUserName", false, "CREATE_USER_NAME");
        public final static Property CreateTime = new Property(10, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property UserCount = new Property(11, int.class, "UserCount", false, "USER_COUNT");
        public final static Property TickTime = new Property(12, long.class, "TickTime", false, "TICK_TIME");
    }

    /**
     * Cached compiled query for _queryCompany_Departments, created lazily under the DAO's lock.
     */
    private Query<Department> company_DepartmentsQuery;

    public DepartmentDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals; AUTOINCREMENT keeps SQLite from reusing
        // the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: DepartmentID
                "\"ID\" TEXT," + // 1: ID
                "\"CID\" TEXT," + // 2: cid
                "\"PID\" TEXT," + // 3: PID
                "\"PATH\" TEXT," + // 4: Path
                "\"NAME\" TEXT," + // 5: Name
                "\"COMMENT\" TEXT," + // 6: Comment
                "\"STATUS\" INTEGER NOT NULL ," + // 7: Status
                "\"CREATE_USER_ID\" TEXT," + // 8: CreateUserID
                "\"CREATE_USER_NAME\" TEXT," + // 9: CreateUserName
                "\"CREATE_TIME\" TEXT," + // 10: CreateTime
                "\"USER_COUNT\" INTEGER NOT NULL ," + // 11: UserCount
                "\"TICK_TIME\" INTEGER NOT NULL );"); // 12: TickTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Department entity) {
        // Clearing first means a null field is written as SQL NULL rather than keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            // A null DepartmentID leaves slot 1 as NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, DepartmentID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String PID = entity.getPID();
        if (PID != null) {
            stmt.bindString(4, PID);
        }
 
        String Path = entity.getPath();
        if (Path != null) {
            stmt.bindString(5, Path);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(7, Comment);
        }
        // Status is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(8, entity.getStatus() ? 1L: 0L);
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(9, CreateUserID);
        }
 
        String CreateUserName = entity.getCreateUserName();
        if (CreateUserName != null) {
            stmt.bindString(10, CreateUserName);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(11, CreateTime);
        }
        // UserCount is an int widened to long for binding; TickTime is bound unchanged.
        stmt.bindLong(12, entity.getUserCount());
        stmt.bindLong(13, entity.getTickTime());
    }

    /**
     * Binds the same values as the Database overload above, for a raw Android SQLiteStatement;
     * slot numbers must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Department entity) {
        stmt.clearBindings();
 
        Long DepartmentID = entity.getDepartmentID();
        if (DepartmentID != null) {
            stmt.bindLong(1, DepartmentID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String PID = entity.getPID();
        if (PID != null) {
            stmt.bindString(4, PID);
        }
 
        String Path = entity.getPath();
        if (Path != null) {
            stmt.bindString(5, Path);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(7, Comment);
        }
        stmt.bindLong(8, entity.getStatus() ? 1L: 0L);
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(9, CreateUserID);
        }
 
        String CreateUserName = entity.getCreateUserName();
        if (CreateUserName != null) {
            stmt.bindString(10, CreateUserName);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(11, CreateTime);
        }
        stmt.bindLong(12, entity.getUserCount());
        stmt.bindLong(13, entity.getTickTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Department readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset; with offset 2, for example, UserCount (ordinal
        // 11) comes from column 13. STATUS becomes true for any nonzero value, and USER_COUNT is
        // read as an int.
        Department entity = new Department( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // DepartmentID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Path
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Comment
            cursor.getShort(offset + 7) != 0, // Status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreateUserID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateUserName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreateTime
            cursor.getInt(offset + 11), // UserCount
            cursor.getLong(offset + 12) // TickTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Department entity, int offset) {
        // Refreshes an existing instance in place, using the same mapping as the constructor form.
        entity.setDepartmentID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getShort(offset + 7) != 0);
        entity.setCreateUserID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserCount(cursor.getInt(offset + 11));
        entity.setTickTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Department entity, long rowId) {
        // Writes the generated row id into the entity, so rowId 7 sets DepartmentID to 7 and later
        // updates find its row.
        entity.setDepartmentID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Department entity) {
        // The key is DepartmentID, not the string ID, and a null entity yields null.
        if(entity != null) {
            return entity.getDepartmentID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Department entity) {
        // A null DepartmentID marks a department that has not been inserted.
        return entity.getDepartmentID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh loaded entities through the setter-based
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "company_Departments" to-many relationship of Company. */
    public List<Department> _queryCompany_Departments(String cid) {
        // The lock ensures that only one thread builds and stores the cached query.
        synchronized (this) {
            if (company_DepartmentsQuery == null) {
                QueryBuilder<Department> queryBuilder = queryBuilder();
                // The null is a placeholder; parameter 0 is set to cid on each call.
                queryBuilder.where(Properties.Cid.eq(null));
                company_DepartmentsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so concurrent callers can each set their own
        // cid.
        Query<Department> query = company_DepartmentsQuery.forCurrentThread();
        query.setParameter(0, cid);
        return query.list();
    }

}
