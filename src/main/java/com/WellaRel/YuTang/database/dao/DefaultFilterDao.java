/*
 * Maps DefaultFilter objects to rows of the DEFAULT_FILTER table through greenDAO, keyed by a text
 * ID that the caller supplies. Schema SQL, statement binding and cursor reading all follow the
 * column order given by the Properties ordinals. Because the key is not a row id, an insert leaves
 * the entity unchanged. _queryAccount_DefaultFilters lists the rows that match both a uid and a
 * cid, using a query that is built once and then shared.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.DefaultFilter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEFAULT_FILTER".
*/
public class DefaultFilterDao extends AbstractDao<DefaultFilter, String> {

    public static final String TABLENAME = "DEFAULT_FILTER";

    /**
     * Properties of entity DefaultFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is the primary key. Ordinals set positions: property n is read from cursor column
         * offset+n and bound to slot n+1.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property Intro = new Property(4, String.class, "Intro", false, "INTRO");
    }

    /**
     * Compiled relation query, built on the first call of _queryAccount_DefaultFilters and reused
     * afterwards.
     */
    private Query<DefaultFilter> account_DefaultFiltersQuery;

    public DefaultFilterDao(DaoConfig config) {
        super(config);
    }
    
    public DefaultFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, because binding and reading go by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"DEFAULT_FILTER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: ID
                "\"UID\" TEXT," + // 1: uid
                "\"CID\" TEXT," + // 2: cid
                "\"NAME\" TEXT," + // 3: Name
                "\"INTRO\" TEXT);"); // 4: Intro
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEFAULT_FILTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefaultFilter entity) {
        // Clearing first means fields skipped for being null are written as SQL NULL instead of
        // keeping values from an earlier bind.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // The ID column is NOT NULL, so an entity needs its ID set before it can be inserted.
            stmt.bindString(1, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Intro = entity.getIntro();
        if (Intro != null) {
            stmt.bindString(5, Intro);
        }
    }

    /**
     * Binds the same values as the Database overload above, for a raw Android SQLiteStatement; the
     * two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DefaultFilter entity) {
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Intro = entity.getIntro();
        if (Intro != null) {
            stmt.bindString(5, Intro);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column found at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DefaultFilter readEntity(Cursor cursor, int offset) {
        // All columns are nullable text, so NULL becomes null. With offset 1, for example, Intro
        // (ordinal 4) comes from column 5.
        DefaultFilter entity = new DefaultFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Intro
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefaultFilter entity, int offset) {
        // Refreshes an existing instance in place, using the same mapping as the constructor form.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DefaultFilter entity, long rowId) {
        // The string ID is the key, so the rowId from the insert is not used.
        return entity.getID();
    }
    
    @Override
    public String getKey(DefaultFilter entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefaultFilter entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "account_DefaultFilters" to-many relationship of Account. */
    public List<DefaultFilter> _queryAccount_DefaultFilters(String uid, String cid) {
        // The lock ensures that only one thread builds and stores the cached query.
        synchronized (this) {
            if (account_DefaultFiltersQuery == null) {
                QueryBuilder<DefaultFilter> queryBuilder = queryBuilder();
                // The null values are placeholders; uid and cid fill parameters 0 and 1 on each
                // call, in the order of these where clauses.
                queryBuilder.where(Properties.Uid.eq(null));
                queryBuilder.where(Properties.Cid.eq(null));
                account_DefaultFiltersQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting parameters does not clash with
        // calls on other threads.
        Query<DefaultFilter> query = account_DefaultFiltersQuery.forCurrentThread();
        query.setParameter(0, uid);
        query.setParameter(1, cid);
        return query.list();
    }

}
