/*
 * Ties the package's DAOs into one greenDAO schema at version 25. Static helpers create or drop
 * every table. The constructor registers each DAO class with the base master so that a
 * configuration exists for it, and newSession hands those configurations to a DaoSession. The
 * nested open helpers create the tables on a fresh database, and DevOpenHelper also handles a
 * version increase by dropping and recreating all tables, which discards stored rows. A typical
 * path runs from a helper to a writable Database, then to a new DaoMaster, then to newSession.
 */
package com.WellaRel.YuTang.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 25): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the version stored in the database file. Raising it
     * triggers onUpgrade on existing databases, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 25;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each createTable issues one CREATE TABLE. With ifNotExists false, a table that already
        // exists makes execSQL throw, so false suits only an empty database.
        ContactsDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        DutyDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        CardDao.createTable(db, ifNotExists);
        ClientDao.createTable(db, ifNotExists);
        ClientTagDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        ConversationTagDao.createTable(db, ifNotExists);
        CustomFilterDao.createTable(db, ifNotExists);
        DataDao.createTable(db, ifNotExists);
        DefaultFilterDao.createTable(db, ifNotExists);
        DraftDao.createTable(db, ifNotExists);
        FileContentDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        LinkContentDao.createTable(db, ifNotExists);
        LocationContentDao.createTable(db, ifNotExists);
        MediaDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        NewsContentDao.createTable(db, ifNotExists);
        ReasonDao.createTable(db, ifNotExists);
        ReplyDao.createTable(db, ifNotExists);
        ScanContentDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
        ShortcutReplyDao.createTable(db, ifNotExists);
        StringContentDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        TagGroupDao.createTable(db, ifNotExists);
        TemplateContentDao.createTable(db, ifNotExists);
        UserAuthFuncDao.createTable(db, ifNotExists);
        VideoContentDao.createTable(db, ifNotExists);
        VoiceContentDao.createTable(db, ifNotExists);
        WxGroupDao.createTable(db, ifNotExists);
        WxInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, absent tables are skipped instead of raising an error, so a partly
        // created schema can still be cleared.
        ContactsDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        DutyDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        CardDao.dropTable(db, ifExists);
        ClientDao.dropTable(db, ifExists);
        ClientTagDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        ContentDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        ConversationTagDao.dropTable(db, ifExists);
        CustomFilterDao.dropTable(db, ifExists);
        DataDao.dropTable(db, ifExists);
        DefaultFilterDao.dropTable(db, ifExists);
        DraftDao.dropTable(db, ifExists);
        FileContentDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        LinkContentDao.dropTable(db, ifExists);
        LocationContentDao.dropTable(db, ifExists);
        MediaDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        NewsContentDao.dropTable(db, ifExists);
        ReasonDao.dropTable(db, ifExists);
        ReplyDao.dropTable(db, ifExists);
        ScanContentDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
        ShortcutReplyDao.dropTable(db, ifExists);
        StringContentDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        TagGroupDao.dropTable(db, ifExists);
        TemplateContentDao.dropTable(db, ifExists);
        UserAuthFuncDao.dropTable(db, ifExists);
        VideoContentDao.dropTable(db, ifExists);
        VoiceContentDao.dropTable(db, ifExists);
        WxGroupDao.dropTable(db, ifExists);
        WxInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or the destructive onUpgrade
        // before it returns.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The session uses the default Session identity scope.
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // A DAO class must be registered here to get a configuration that sessions can use; this
        // list follows the same order as createAllTables.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContactsDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(DutyDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(CardDao.class);
        registerDaoClass(ClientDao.class);
        registerDaoClass(ClientTagDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(ContentDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(ConversationTagDao.class);
        registerDaoClass(CustomFilterDao.class);
        registerDaoClass(DataDao.class);
        registerDaoClass(DefaultFilterDao.class);
        registerDaoClass(DraftDao.class);
        registerDaoClass(FileContentDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(LinkContentDao.class);
        registerDaoClass(LocationContentDao.class);
        registerDaoClass(MediaDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(NewsContentDao.class);
        registerDaoClass(ReasonDao.class);
        registerDaoClass(ReplyDao.class);
        registerDaoClass(ScanContentDao.class);
        registerDaoClass(SearchDao.class);
        registerDaoClass(ShortcutReplyDao.class);
        registerDaoClass(StringContentDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(TagGroupDao.class);
        registerDaoClass(TemplateContentDao.class);
        registerDaoClass(UserAuthFuncDao.class);
        registerDaoClass(VideoContentDao.class);
        registerDaoClass(VoiceContentDao.class);
        registerDaoClass(WxGroupDao.class);
        registerDaoClass(WxInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session keeps loaded entities cached per session, so loading the same
        // key twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example None to turn the entity cache
        // off.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the platform helper choose between onCreate and
            // onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only when the database has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS and then recreating through onCreate rebuilds every table at
            // the new version, and all previously stored data is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
