package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.DefaultFilterDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.DefaultFilter;

import java.util.List;

/**
 * Default filter persistence on BaseLogic, whose savePatch replaces the current account's entire
 * default filter set rather than merging; onCreate must set the DAO first.
 */
public class DefaultFilterLogic extends BaseLogic<DefaultFilter, String> {

    private DefaultFilterDao defaultFilterDao;

    public DefaultFilterLogic() {

    }

    @Override
    public void onCreate(Context context) {
        defaultFilterDao = App.getInstance().getDaoSession().getDefaultFilterDao();
        setDao(defaultFilterDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void savePatch(Iterable<DefaultFilter> defaultFilters) {
        Account user = App.getInstance().getUser_2();
        // Every stored default filter of the account, found by UserID and CompanyID, is deleted in
        // one transaction before the new list is inserted or replaced in another transaction.
        List<DefaultFilter> list = defaultFilterDao._queryAccount_DefaultFilters(user.getUserID(), user.getCompanyID());
        if (list != null && !list.isEmpty()) {
            defaultFilterDao.deleteInTx(list);
        }
        super.savePatch(defaultFilters);
    }
}
