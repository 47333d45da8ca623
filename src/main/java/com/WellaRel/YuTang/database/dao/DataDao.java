/*
 * Maps Data objects to rows of the DATA table through greenDAO, keyed by a Long row id that SQLite
 * assigns. The bind, read and key methods share one column order, given by the Properties
 * ordinals. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity. _queryTemplateContent_Data returns every row whose TEMPLATE_ID equals a given value, and
 * builds its query once, caching it in templateContent_DataQuery.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Data;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DATA".
*/
public class DataDao extends AbstractDao<Data, Long> {

    public static final String TABLENAME = "DATA";

    /**
     * Properties of entity Data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key and maps to _id, SQLite's integer row key. Its Long type allows
         * null for an entity that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TemplateID = new Property(1, String.class, "TemplateID", false, "TEMPLATE_ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "Value", false, "VALUE");
        public final static Property Color = new Property(4, String.class, "Color", false, "COLOR");
    }

    /**
     * Cached compiled query for _queryTemplateContent_Data, created lazily under the DAO's lock.
     */
    private Query<Data> templateContent_DataQuery;

    public DataDao(DaoConfig config) {
        super(config);
    }
    
    public DataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out new row ids that are not reused after rows
        // are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TEMPLATE_ID\" TEXT," + // 1: TemplateID
                "\"NAME\" TEXT," + // 2: Name
                "\"VALUE\" TEXT," + // 3: Value
                "\"COLOR\" TEXT);"); // 4: Color
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Data entity) {
        // Clearing first leaves every null field as SQL NULL, including a null id, and a NULL id
        // lets SQLite pick the row id on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TemplateID = entity.getTemplateID();
        if (TemplateID != null) {
            stmt.bindString(2, TemplateID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(5, Color);
        }
    }

    /**
     * Binds the same values as the Database overload above, for a raw Android SQLiteStatement;
     * slot numbers must match that overload and the column list.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Data entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TemplateID = entity.getTemplateID();
        if (TemplateID != null) {
            stmt.bindString(2, TemplateID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(5, Color);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Data readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is read as null when the cursor holds NULL. With
        // offset 2, for example, Color (ordinal 4) comes from column 6.
        Data entity = new Data( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TemplateID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Color
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Data entity, int offset) {
        // Refreshes an existing instance in place, using the same positional mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplateID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Data entity, long rowId) {
        // Stores the id SQLite generated, so rowId 42 sets id to 42; later updates and deletes of
        // this object then find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Data entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Data entity) {
        // A null id marks an entity that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "templateContent_Data" to-many relationship of TemplateContent. */
    public List<Data> _queryTemplateContent_Data(String TemplateID) {
        synchronized (this) {
            if (templateContent_DataQuery == null) {
                QueryBuilder<Data> queryBuilder = queryBuilder();
                // null is a placeholder; parameter 0 is set to TemplateID on each call.
                queryBuilder.where(Properties.TemplateID.eq(null));
                templateContent_DataQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so concurrent callers can set their
        // own TemplateID.
        Query<Data> query = templateContent_DataQuery.forCurrentThread();
        query.setParameter(0, TemplateID);
        return query.list();
    }

}
