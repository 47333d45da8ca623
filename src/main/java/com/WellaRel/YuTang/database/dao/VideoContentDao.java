/*
 * Maps VideoContent objects to rows of the VIDEO_CONTENT table for greenDAO and back. Properties
 * ordinals 0 to 5 set the column order. bindValues follows that order with statement slots 1 to 6,
 * and readEntity with cursor positions offset+0 to offset+5. All six columns are nullable and
 * stored without conversion. Unlike the other DAOs shown, this one keeps no session field and does
 * not override attachEntity, so it never hands a session to the entities it loads.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.VideoContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_CONTENT".
*/
public class VideoContentDao extends AbstractDao<VideoContent, Long> {

    /**
     * Same quoted table name as the one used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "VIDEO_CONTENT";

    /**
     * Properties of entity VideoContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property: Java name id, column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MediaID = new Property(1, String.class, "MediaID", false, "MEDIA_ID");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property VideoID = new Property(4, String.class, "VideoID", false, "VIDEO_ID");
        /**
         * Ordinal 5 is the last column; a new column would take ordinal 6, statement slot 7 and
         * cursor position offset+6.
         */
        public final static Property ThumbID = new Property(5, String.class, "ThumbID", false, "THUMB_ID");
    }

    public VideoContentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; no field here keeps it.
     */
    public VideoContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns the id whenever none
        // is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"MEDIA_ID\" TEXT," + // 1: MediaID
                "\"TITLE\" TEXT," + // 2: Title
                "\"DESCRIPTION\" TEXT," + // 3: Description
                "\"VIDEO_ID\" TEXT," + // 4: VideoID
                "\"THUMB_ID\" TEXT);"); // 5: ThumbID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoContent entity) {
        // Clears earlier values, because each null field below is skipped and would otherwise keep
        // the previous entity's binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A bound id forces that key; an unbound one lets SQLite choose it.
            stmt.bindLong(1, id);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(2, MediaID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String VideoID = entity.getVideoID();
        if (VideoID != null) {
            stmt.bindString(5, VideoID);
        }
 
        String ThumbID = entity.getThumbID();
        if (ThumbID != null) {
            // Slot 6 is ThumbID's ordinal 5 plus one, because statement slots start at 1 while
            // ordinals start at 0.
            stmt.bindString(6, ThumbID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoContent entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MediaID = entity.getMediaID();
        if (MediaID != null) {
            stmt.bindString(2, MediaID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String VideoID = entity.getVideoID();
        if (VideoID != null) {
            stmt.bindString(5, VideoID);
        }
 
        String ThumbID = entity.getThumbID();
        if (ThumbID != null) {
            stmt.bindString(6, ThumbID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoContent readEntity(Cursor cursor, int offset) {
        // Six arguments in column order; five are String, so a misplaced one would still compile
        // and swap two fields.
        VideoContent entity = new VideoContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MediaID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // VideoID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ThumbID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoContent entity, int offset) {
        // In-place form; it must read the same positions as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoContent entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so an entity inserted with a
        // null id and given row 3 afterwards holds 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoContent entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoContent entity) {
        // Dereferences the entity directly, so the entity must not be null; the result is true
        // only when id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
