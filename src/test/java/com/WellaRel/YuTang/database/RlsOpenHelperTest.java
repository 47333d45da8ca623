/*
 * Checks that an Account row written through greenDAO can still be read after
 * RlsOpenHelper.onUpgrade runs from the previous schema version to the current one. The row is
 * inserted into the database test-db, and the upgrade is called directly on the same writable
 * database. A fresh DaoSession then queries the row by UserID.
 */
package com.WellaRel.YuTang.database;

import android.app.Application;

import com.WellaRel.YuTang.database.dao.AccountDao;
import com.WellaRel.YuTang.database.dao.DaoMaster;
import com.WellaRel.YuTang.database.dao.DaoSession;
import com.WellaRel.YuTang.domain.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RlsOpenHelperTest {

    @Test
    public void savedAccountSurvivesSchemaUpgrade() {
        RlsOpenHelper helper = new RlsOpenHelper(RuntimeEnvironment.getApplication(), "test-db", null);
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        Account account = new Account();
        account.setUserID("u1");
        account.setUserName_Input("agent@demo");
        session.getAccountDao().insert(account);

        helper.onUpgrade(helper.getWritableDatabase(), DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);

        DaoSession again = new DaoMaster(helper.getWritableDatabase()).newSession();
        // unique returns null when no row matches, so a lost row shows up as a
        // NullPointerException rather than an assertion message.
        Account loaded = again.getAccountDao().queryBuilder().where(AccountDao.Properties.UserID.eq("u1")).unique();
        assertEquals("agent@demo", loaded.getUserName_Input());
    }
}
