/*
 * Maps LocationContent objects (latitude, longitude, scale and a label, all kept as text) to the
 * LOCATION_CONTENT table through greenDAO's AbstractDao. createTable and dropTable manage the
 * schema. bindValues writes entities into insert and update statements, and readKey and readEntity
 * rebuild them from cursor rows beginning at a given offset. updateKeyAfterInsert copies the
 * generated rowid back into the entity. Property ordinals, bind indexes (ordinal plus one) and
 * cursor positions (offset plus ordinal) follow one shared column order.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.LocationContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_CONTENT".
*/
public class LocationContentDao extends AbstractDao<LocationContent, Long> {

    public static final String TABLENAME = "LOCATION_CONTENT";

    /**
     * Properties of entity LocationContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Coordinates are String properties stored in TEXT columns, so values are saved and
         * returned exactly as given, with no numeric conversion in this DAO.
         */
        public final static Property Latitude = new Property(1, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, String.class, "Longitude", false, "LONGITUDE");
        public final static Property Scale = new Property(3, String.class, "Scale", false, "SCALE");
        public final static Property Label = new Property(4, String.class, "Label", false, "LABEL");
    }

    public LocationContentDao(DaoConfig config) {
        super(config);
    }
    
    public LocationContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so an entity inserted with a null id gets a
        // generated one. The four data columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"LATITUDE\" TEXT," + // 1: Latitude
                "\"LONGITUDE\" TEXT," + // 2: Longitude
                "\"SCALE\" TEXT," + // 3: Scale
                "\"LABEL\" TEXT);"); // 4: Label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationContent entity) {
        // Clearing bindings stops a reused statement from keeping a previous entity's latitude,
        // label and other values when this entity's field is null and skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(2, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(3, Longitude);
        }
 
        String Scale = entity.getScale();
        if (Scale != null) {
            stmt.bindString(4, Scale);
        }
 
        String Label = entity.getLabel();
        if (Label != null) {
            stmt.bindString(5, Label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationContent entity) {
        // Same column-to-index mapping as the DatabaseStatement overload, for example Label at
        // index 5 (ordinal 4 plus one).
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(2, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(3, Longitude);
        }
 
        String Scale = entity.getScale();
        if (Scale != null) {
            stmt.bindString(4, Scale);
        }
 
        String Label = entity.getLabel();
        if (Label != null) {
            stmt.bindString(5, Label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and NULL becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocationContent readEntity(Cursor cursor, int offset) {
        // Each column is nullable, so each read checks isNull first. Scale, for instance, is read
        // from offset + 3.
        LocationContent entity = new LocationContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Latitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Scale
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Label
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocationContent entity, int offset) {
        // Overwrites every field of a given instance, key included, using the same positions as
        // the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScale(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocationContent entity, long rowId) {
        // Copies the rowid SQLite generated during insert into the entity, so it has a key for
        // later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocationContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationContent entity) {
        // Unlike getKey, this does not check entity for null before calling getId.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
