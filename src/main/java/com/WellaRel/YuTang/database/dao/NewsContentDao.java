/*
 * Stores NewsContent objects in the NEWS_CONTENT table, turning their List<Article> into one TEXT
 * value through ArticlesConverter on write and back into a list on read. The key is the Long _id
 * at ordinal 0, and IsArticle is stored as INTEGER 1 or 0. Writes go through bindValues and reads
 * through readEntity, and both depend on the ordinal order in Properties.
 */
package com.WellaRel.YuTang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.WellaRel.YuTang.data.db.converters.ArticlesConverter;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.NewsContent;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_CONTENT".
*/
public class NewsContentDao extends AbstractDao<NewsContent, Long> {

    public static final String TABLENAME = "NEWS_CONTENT";

    /**
     * Properties of entity NewsContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed String because that is the stored form; the entity itself holds a List<Article>.
         */
        public final static Property Articles = new Property(1, String.class, "Articles", false, "ARTICLES");
        public final static Property IsArticle = new Property(2, boolean.class, "IsArticle", false, "IS_ARTICLE");
    }

    /**
     * A single converter instance, used by every bind and read on this DAO.
     */
    private final ArticlesConverter articlesConverter = new ArticlesConverter();

    public NewsContentDao(DaoConfig config) {
        super(config);
    }
    
    public NewsContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"ARTICLES\" TEXT," + // 1: Articles
                "\"IS_ARTICLE\" INTEGER NOT NULL );"); // 2: IsArticle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<Article> Articles = entity.getArticles();
        // A null list leaves slot 2 unbound, so the column becomes NULL and reads back as null
        // rather than as an empty list.
        if (Articles != null) {
            stmt.bindString(2, articlesConverter.convertToDatabaseValue(Articles));
        }
        // Bound whatever its value, as 1 or 0, because the column is NOT NULL.
        stmt.bindLong(3, entity.getIsArticle() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsContent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<Article> Articles = entity.getArticles();
        if (Articles != null) {
            stmt.bindString(2, articlesConverter.convertToDatabaseValue(Articles));
        }
        stmt.bindLong(3, entity.getIsArticle() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewsContent readEntity(Cursor cursor, int offset) {
        NewsContent entity = new NewsContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : articlesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // Articles
            cursor.getShort(offset + 2) != 0 // IsArticle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsContent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same mapping as the constructor form, applied to an existing instance.
        entity.setArticles(cursor.isNull(offset + 1) ? null : articlesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setIsArticle(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewsContent entity, long rowId) {
        // Copies SQLite's row id into the entity, so a NewsContent inserted with a null id gets
        // one.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewsContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsContent entity) {
        // The entity must be non-null, since getId is called on it directly. A null id counts as
        // having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
