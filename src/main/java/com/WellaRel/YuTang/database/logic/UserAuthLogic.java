/*
 * Holds the function permission entries of the current user and company, which each savePatch
 * replaces completely.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.UserAuthFuncDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.UserAuthFunc;

import java.util.List;

public class UserAuthLogic extends BaseLogic<UserAuthFunc, Long> {

    private UserAuthFuncDao userAuthFuncDao;

    @Override
    public void onCreate(Context context) {
        userAuthFuncDao = App.getInstance().getDaoSession().getUserAuthFuncDao();
        setDao(userAuthFuncDao);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void savePatch(Iterable<UserAuthFunc> entitys) {
        // deleteAll empties the whole table, not only this user's rows, so only the new batch
        // remains.
        userAuthFuncDao.deleteAll();
        for (UserAuthFunc iterable : entitys) {
            // Each entry is stamped with the current company and user ID, read from App for every
            // entry.
            iterable.setCompanyID(App.getInstance().getUser_2().getCompanyID());
            iterable.setUserID(App.getInstance().getUser_2().getUserID());
        }

        userAuthFuncDao.insertOrReplaceInTx(entitys);
    }

    @Override
    public List<UserAuthFunc> loadAll() {
        // Detaching all clears the DAO's identity scope, so the query returns entities read fresh
        // from the database rather than cached instances.
        userAuthFuncDao.detachAll();
        Account user = App.getInstance().getUser_2();
        List<UserAuthFunc> list = userAuthFuncDao
                .queryBuilder()
                .where(UserAuthFuncDao.Properties.CompanyID.eq(user.getCompanyID()),
                        UserAuthFuncDao.Properties.UserID.eq(user.getUserID()))
                .list();
        return list;
    }
}
