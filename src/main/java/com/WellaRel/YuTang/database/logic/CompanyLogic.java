/*
 * Company persistence on BaseLogic with a String key; apart from wiring the session's CompanyDao
 * in onCreate, every operation is inherited.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.CompanyDao;
import com.WellaRel.YuTang.domain.Company;

public class CompanyLogic extends BaseLogic<Company, String> {

    private CompanyDao companyDao;

    public CompanyLogic() {

    }

    @Override
    public void onCreate(Context context) {
        companyDao = App.getInstance().getDaoSession().getCompanyDao();
        setDao(companyDao);
    }

    @Override
    public void onDestroy() {

    }
}
