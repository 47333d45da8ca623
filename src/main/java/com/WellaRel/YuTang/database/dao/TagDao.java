/*
 * Maps Tag objects to and from the TAG table of an SQLite database through greenDAO's AbstractDao,
 * keyed by the nullable Long TagID stored in the _id column. The static createTable and dropTable
 * build and remove the table and its unique index. The two bindValues overloads copy an entity's
 * fields into an insert or update statement, and readKey and the readEntity pair turn a cursor row
 * back into a key or a Tag. All of these depend on one column order, fixed by the ordinals in
 * Properties. Two queries, built on first use and cached in fields under the DAO's own lock, fetch
 * the tags matching a company, or a group and a company.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.domain.Tag;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TAG".
*/
public class TagDao extends AbstractDao<Tag, Long> {

    /**
     * The SQL in createTable, dropTable and the index names the table as a literal rather than
     * reading this constant, so the two must be kept equal.
     */
    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which must match its place in CREATE TABLE,
         * the bind index minus one and the cursor offset used in readEntity; the true flag marks
         * TagID as the primary key, stored under the _id column name.
         */
        public final static Property TagID = new Property(0, Long.class, "TagID", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property GroupID = new Property(2, String.class, "GroupID", false, "GROUP_ID");
        public final static Property CompanyID = new Property(3, String.class, "CompanyID", false, "COMPANY_ID");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property Remark = new Property(5, String.class, "Remark", false, "REMARK");
        public final static Property TagColor = new Property(6, String.class, "TagColor", false, "TAG_COLOR");
        /**
         * Quotient, Status, OrderIndex, TickTime and isSelected use primitive types, so they can't
         * be null; their columns are NOT NULL and bindValues binds them unconditionally.
         */
        public final static Property Quotient = new Property(7, int.class, "Quotient", false, "QUOTIENT");
        public final static Property RelationID = new Property(8, String.class, "RelationID", false, "RELATION_ID");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property Status = new Property(9, boolean.class, "Status", false, "STATUS");
        public final static Property OrderIndex = new Property(10, int.class, "OrderIndex", false, "ORDER_INDEX");
        public final static Property CreateUserID = new Property(11, String.class, "CreateUserID", false, "CREATE_USER_ID");
        public final static Property CreateTime = new Property(12, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property GroupTitle = new Property(13, String.class, "GroupTitle", false, "GROUP_TITLE");
        public final static Property TickTime = new Property(14, long.class, "TickTime", false, "TICK_TIME");
        public final static Property IsSelected = new Property(15, boolean.class, "isSelected", false, "IS_SELECTED");
    }

    /**
     * Cached relation queries, built once in the _query methods and reused afterwards; the null
     * check and build run synchronized on this DAO.
     */
    private Query<Tag> account_TagsQuery;
    private Query<Tag> tagGroup_GuestTagListQuery;

    public TagDao(DaoConfig config) {
        super(config);
    }
    
    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so calling with true
        // on a database that already has them leaves both untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign _id values larger than any used before, and a NULL _id
        // on insert asks it to pick the next one. The unique index on (ID, COMPANY_ID) that
        // follows makes a second row with the same pair fail; since SQLite treats NULLs as
        // distinct there, rows whose ID or COMPANY_ID is null never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: TagID
                "\"ID\" TEXT," + // 1: ID
                "\"GROUP_ID\" TEXT," + // 2: GroupID
                "\"COMPANY_ID\" TEXT," + // 3: CompanyID
                "\"TITLE\" TEXT," + // 4: Title
                "\"REMARK\" TEXT," + // 5: Remark
                "\"TAG_COLOR\" TEXT," + // 6: TagColor
                "\"QUOTIENT\" INTEGER NOT NULL ," + // 7: Quotient
                "\"RELATION_ID\" TEXT," + // 8: RelationID
                "\"STATUS\" INTEGER NOT NULL ," + // 9: Status
                "\"ORDER_INDEX\" INTEGER NOT NULL ," + // 10: OrderIndex
                "\"CREATE_USER_ID\" TEXT," + // 11: CreateUserID
                "\"CREATE_TIME\" TEXT," + // 12: CreateTime
                "\"GROUP_TITLE\" TEXT," + // 13: GroupTitle
                "\"TICK_TIME\" INTEGER NOT NULL ," + // 14: TickTime
                "\"IS_SELECTED\" INTEGER NOT NULL );"); // 15: isSelected
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TAG_ID_COMPANY_ID ON TAG" +
                " (\"ID\" ASC,\"COMPANY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL throw; SQLite
        // removes the unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // The statement is reused across entities, and a null field below is skipped rather than
        // bound, so without this clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null TagID leaves parameter 1 NULL so SQLite assigns the key, which
        // updateKeyAfterInsert then copies back onto the entity.
        Long TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindLong(1, TagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(3, GroupID);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(4, CompanyID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(7, TagColor);
        }
        // Bind indexes are 1-based, so each is the Properties ordinal plus one; Quotient, ordinal
        // 7, goes to index 8.
        stmt.bindLong(8, entity.getQuotient());
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(9, RelationID);
        }
        // Written as 1 or 0; readEntity reads any non-zero value back as true.
        stmt.bindLong(10, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(11, entity.getOrderIndex());
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(12, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(13, CreateTime);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            stmt.bindString(14, GroupTitle);
        }
        stmt.bindLong(15, entity.getTickTime());
        stmt.bindLong(16, entity.getIsSelected() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for a plain Android SQLiteStatement;
     * a column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        stmt.clearBindings();
 
        Long TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindLong(1, TagID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String GroupID = entity.getGroupID();
        if (GroupID != null) {
            stmt.bindString(3, GroupID);
        }
 
        String CompanyID = entity.getCompanyID();
        if (CompanyID != null) {
            stmt.bindString(4, CompanyID);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
 
        String TagColor = entity.getTagColor();
        if (TagColor != null) {
            stmt.bindString(7, TagColor);
        }
        stmt.bindLong(8, entity.getQuotient());
 
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(9, RelationID);
        }
        stmt.bindLong(10, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(11, entity.getOrderIndex());
 
        String CreateUserID = entity.getCreateUserID();
        if (CreateUserID != null) {
            stmt.bindString(12, CreateUserID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(13, CreateTime);
        }
 
        String GroupTitle = entity.getGroupTitle();
        if (GroupTitle != null) {
            stmt.bindString(14, GroupTitle);
        }
        stmt.bindLong(15, entity.getTickTime());
        stmt.bindLong(16, entity.getIsSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so the key sits at offset
        // + 0; a NULL _id gives null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order starting at offset, so the same code works when Tag's
        // columns follow another entity's in a joined row; with offset 5, Title comes from column
        // 9. Nullable columns are checked with isNull first because getLong would turn a NULL into
        // 0.
        Tag entity = new Tag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // TagID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CompanyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TagColor
            cursor.getInt(offset + 7), // Quotient
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RelationID
            cursor.getShort(offset + 9) != 0, // Status
            cursor.getInt(offset + 10), // OrderIndex
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CreateUserID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // GroupTitle
            cursor.getLong(offset + 14), // TickTime
            cursor.getShort(offset + 15) != 0 // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Overwrites every field of an existing Tag in place, using the same offsets as the
        // constructor form above, so the two must change together.
        entity.setTagID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTagColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuotient(cursor.getInt(offset + 7));
        entity.setRelationID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getShort(offset + 9) != 0);
        entity.setOrderIndex(cursor.getInt(offset + 10));
        entity.setCreateUserID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTickTime(cursor.getLong(offset + 14));
        entity.setIsSelected(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is SQLite's rowid, so the row id returned by
        // the insert is the new TagID and is written back onto the entity.
        entity.setTagID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tag entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getTagID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Tag entity) {
        // An entity without a TagID counts as not yet stored.
        return entity.getTagID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "account_Tags" to-many relationship of Account. */
    public List<Tag> _queryAccount_Tags(String ID) {
        // The lock covers only the one-time build, so two threads calling at once cannot both
        // create and assign a query.
        synchronized (this) {
            if (account_TagsQuery == null) {
                QueryBuilder<Tag> queryBuilder = queryBuilder();
                // eq(null) only reserves placeholder 0 in the built query; the actual company
                // value is supplied on each call through setParameter.
                queryBuilder.where(Properties.CompanyID.eq(null));
                account_TagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a query instance for the calling thread, so setting its
        // parameter does not disturb another thread running the shared query at the same time.
        Query<Tag> query = account_TagsQuery.forCurrentThread();
        // The method's ID argument fills the CompanyID placeholder, so the result is the tags
        // whose COMPANY_ID equals it.
        query.setParameter(0, ID);
        return query.list();
    }

    /** Internal query to resolve the "tagGroup_GuestTagList" to-many relationship of TagGroup. */
    public List<Tag> _queryTagGroup_GuestTagList(String ID, String GroupID) {
        synchronized (this) {
            if (tagGroup_GuestTagListQuery == null) {
                QueryBuilder<Tag> queryBuilder = queryBuilder();
                // Placeholders are numbered in the order the where calls add them: 0 for GROUP_ID,
                // 1 for COMPANY_ID, joined with AND.
                queryBuilder.where(Properties.GroupID.eq(null));
                queryBuilder.where(Properties.CompanyID.eq(null));
                tagGroup_GuestTagListQuery = queryBuilder.build();
            }
        }
        Query<Tag> query = tagGroup_GuestTagListQuery.forCurrentThread();
        // ID fills placeholder 0, the GROUP_ID condition, and the GroupID argument fills
        // placeholder 1, the COMPANY_ID condition.
        query.setParameter(0, ID);
        query.setParameter(1, GroupID);
        return query.list();
    }

}
