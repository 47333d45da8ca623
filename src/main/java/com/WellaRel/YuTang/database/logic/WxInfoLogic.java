/*
 * Stores info records per company. It offers a name search, a company-scoped delete and a
 * savePatch that stamps the current company ID.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.WxInfoDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.utils.Logger;

import java.util.List;

public class WxInfoLogic extends BaseLogic<WxInfo, Long> {

    private WxInfoDao wxInfoDao;

    @Override
    public void onCreate(Context context) {
        wxInfoDao = App.getInstance().getDaoSession().getWxInfoDao();
        setDao(wxInfoDao);
    }

    @Override
    public void onDestroy() {

    }

    public List<WxInfo> search(String key) {

        Account user = App.getInstance().getUser_2();

        Logger.d("wxinfo", "search:" + key);
        // LIKE with % on both sides matches the key anywhere in the name: key "ann" matches
        // "Joanna". A % or _ inside the key acts as a wildcard. Results are limited to the current
        // company.
        List<WxInfo> list = wxInfoDao.queryBuilder().where(WxInfoDao.Properties.Name.like("%" + key + "%"),
                WxInfoDao.Properties.CompanyID.eq(user.getCompanyID())
        )
                .list();
        return list;
    }

    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        // Company-scoped query. A null or empty result skips the delete.
        List<WxInfo> wxInfos = wxInfoDao._queryAccount_WxInfos(
                user.getCompanyID());
        if (null != wxInfos && !wxInfos.isEmpty()) {
            wxInfoDao.deleteInTx(wxInfos);
        }
    }

    @Override
    public void savePatch(Iterable<WxInfo> entitys) {
        Account user = App.getInstance().getUser_2();
        for (WxInfo wxInfo : entitys) {
            // The stamp is set before the inherited save runs, so saved records belong to the
            // logged-in company.
            wxInfo.setCompanyID(user.getCompanyID());
        }
        super.savePatch(entitys);
    }
}
