/*
 * Account persistence on top of BaseLogic. onCreate fetches the AccountDao from the app's
 * DaoSession and hands it to the base class, so it must run before save or load.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.AccountDao;
import com.WellaRel.YuTang.domain.Account;

public class AccountLogic extends BaseLogic<Account, Long> {

    private AccountDao accountDao;

    public AccountLogic() {

    }

    @Override
    public void onCreate(Context context) {
        accountDao = App.getInstance().getDaoSession().getAccountDao();
        setDao(accountDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void save(Account user) {
        super.save(user);
    }

    public Account load(String UserID, String CompanyID) {
        // Clears the DAO's identity scope so the query builds a fresh entity from the database
        // instead of returning a cached instance. unique() returns null when no account matches
        // and throws when several do.
        accountDao.detachAll();
        return accountDao.queryBuilder()
                .where(AccountDao.Properties.CompanyID.eq(CompanyID),
                        AccountDao.Properties.UserID.eq(UserID))
                .unique();
    }
}
