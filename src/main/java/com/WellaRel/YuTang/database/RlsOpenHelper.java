/*
 * Opens the greenDAO database under a caller-chosen name. When the stored schema version is older
 * than the code's, it carries the existing rows into the regenerated tables instead of discarding
 * them. Creating tables on a fresh database is left to the inherited helper. This class supplies
 * only the upgrade path, which passes every DAO class imported here to MigrationHelper in one
 * call.
 */
package com.WellaRel.YuTang.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.WellaRel.YuTang.database.dao.AccountDao;
import com.WellaRel.YuTang.database.dao.CardDao;
import com.WellaRel.YuTang.database.dao.ClientDao;
import com.WellaRel.YuTang.database.dao.ClientTagDao;
import com.WellaRel.YuTang.database.dao.CompanyDao;
import com.WellaRel.YuTang.database.dao.ContactsDao;
import com.WellaRel.YuTang.database.dao.ConversationDao;
import com.WellaRel.YuTang.database.dao.ConversationTagDao;
import com.WellaRel.YuTang.database.dao.CustomFilterDao;
import com.WellaRel.YuTang.database.dao.DaoMaster;
import com.WellaRel.YuTang.database.dao.DataDao;
import com.WellaRel.YuTang.database.dao.DefaultFilterDao;
import com.WellaRel.YuTang.database.dao.DepartmentDao;
import com.WellaRel.YuTang.database.dao.DraftDao;
import com.WellaRel.YuTang.database.dao.DutyDao;
import com.WellaRel.YuTang.database.dao.FileContentDao;
import com.WellaRel.YuTang.database.dao.FriendDao;
import com.WellaRel.YuTang.database.dao.LinkContentDao;
import com.WellaRel.YuTang.database.dao.LocationContentDao;
import com.WellaRel.YuTang.database.dao.MediaDao;
import com.WellaRel.YuTang.database.dao.MessageDao;
import com.WellaRel.YuTang.database.dao.NewsContentDao;
import com.WellaRel.YuTang.database.dao.ReasonDao;
import com.WellaRel.YuTang.database.dao.ReplyDao;
import com.WellaRel.YuTang.database.dao.ScanContentDao;
import com.WellaRel.YuTang.database.dao.SearchDao;
import com.WellaRel.YuTang.database.dao.ShortcutReplyDao;
import com.WellaRel.YuTang.database.dao.StringContentDao;
import com.WellaRel.YuTang.database.dao.TagDao;
import com.WellaRel.YuTang.database.dao.TagGroupDao;
import com.WellaRel.YuTang.database.dao.TemplateContentDao;
import com.WellaRel.YuTang.database.dao.UserAuthFuncDao;
import com.WellaRel.YuTang.database.dao.VideoContentDao;
import com.WellaRel.YuTang.database.dao.VoiceContentDao;
import com.WellaRel.YuTang.database.dao.WxGroupDao;
import com.WellaRel.YuTang.database.dao.WxInfoDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class RlsOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The username argument is passed on as the database name, so distinct usernames open distinct
     * database files and never share tables. cursorFactory may be null to get SQLite's default
     * cursors.
     */
    public RlsOpenHelper(Context context, String username, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, username, cursorFactory);
    }


    /**
     * Neither oldVersion nor newVersion is read. Any version step, including a jump over several
     * versions, runs the same single migration to the current entity definitions. A DAO class
     * added to the schema must also be added to this list, or its table is not handled by this
     * call.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migrate all tables to the new schema while keeping their data
        MigrationHelper.migrate(db, AccountDao.class, UserAuthFuncDao.class,
                ClientDao.class
                , ClientTagDao.class
                , CompanyDao.class
                , ContactsDao.class
                , ConversationDao.class
                , ConversationTagDao.class
                , CustomFilterDao.class
                , DataDao.class
                , DefaultFilterDao.class
                , DraftDao.class
                , FileContentDao.class
                , FriendDao.class
                , LinkContentDao.class
                , LocationContentDao.class
                , MediaDao.class
                , MessageDao.class
                , NewsContentDao.class
                , ReasonDao.class
                , ScanContentDao.class
                , SearchDao.class
                , StringContentDao.class
                , TagDao.class
                , TagGroupDao.class
                , TemplateContentDao.class
                , VideoContentDao.class
                , VoiceContentDao.class
                , WxInfoDao.class
                ,CardDao.class
                ,ReplyDao.class
                ,ShortcutReplyDao.class
                , WxGroupDao.class
                ,DepartmentDao.class
                ,DutyDao.class);
    }
}
