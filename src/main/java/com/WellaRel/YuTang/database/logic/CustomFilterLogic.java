/*
 * Custom filter persistence on BaseLogic, whose savePatch overload replaces the current account's
 * whole custom filter set; onCreate must run first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.CustomFilterDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.CustomFilter;

import java.util.List;

public class CustomFilterLogic extends BaseLogic<CustomFilter, String> {

    private CustomFilterDao customFilterDao;

    public CustomFilterLogic() {

    }

    @Override
    public void onCreate(Context context) {
        customFilterDao = App.getInstance().getDaoSession().getCustomFilterDao();
        setDao(customFilterDao);
    }

    @Override
    public void onDestroy() {

    }

    public void savePatch(String group, Iterable<CustomFilter> customFilters) {
        Account user = App.getInstance().getUser_2();
        // The account comes from App.getUser_2. Its stored filters are fetched by UserID and
        // CompanyID through the account's filters query and deleted before the new ones are saved,
        // so filters left out of customFilters are removed.
        List<CustomFilter> list = customFilterDao._queryAccount_CustomFilters(user.getUserID(), user.getCompanyID());
        if (list != null && !list.isEmpty()) {
            customFilterDao.deleteInTx(list);
        }
        super.savePatch(customFilters);
    }
}
