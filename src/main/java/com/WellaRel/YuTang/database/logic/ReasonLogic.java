/*
 * Stores reasons per company. savePatch stamps the current company ID, and the load and delete
 * methods filter by it.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ReasonDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Reason;

import java.util.List;

public class ReasonLogic extends BaseLogic<Reason, Long> {

    private ReasonDao reasonDao;

    @Override
    public void onCreate(Context context) {
        reasonDao = App.getInstance().getDaoSession().getReasonDao();
        setDao(reasonDao);
    }

    @Override
    public void onDestroy() {

    }


    public void savePatch(Iterable<Reason> entitys) {

        Account user = App.getInstance().getUser_2();
        for (Reason entity : entitys) {
            // The stamp is set before the inherited save runs, so every saved row belongs to the
            // logged-in company.
            entity.setCompanyID(user.getCompanyID());
        }
        super.savePatch(entitys);
    }

    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        // Company-scoped query. A null or empty result skips the delete.
        List<Reason> reasonList = reasonDao._queryAccount_Reasons(user.getCompanyID());
        if (null != reasonList && !reasonList.isEmpty()) {
            reasonDao.deleteInTx(reasonList);
        }
    }

    /**
     * greenDAO joins where and whereOr with AND, giving CompanyID = current AND (TitleType =
     * "Share" OR TitleType = argument). For the argument "Order" this returns the company's shared
     * and order reasons. Passing "Share" returns only the shared ones.
     */
    public List<Reason> loadAll(String TitleType) {
        Account user = App.getInstance().getUser_2();
        List<Reason> list = reasonDao.queryBuilder()
                .where(ReasonDao.Properties.CompanyID.eq(user.getCompanyID()))
                .whereOr(ReasonDao.Properties.TitleType.eq("Share"),
                        ReasonDao.Properties.TitleType.eq(TitleType))
                .list();

        return list;
    }

    @Override
    public List<Reason> loadAll() {
        Account user = App.getInstance().getUser_2();
        List<Reason> list = reasonDao.queryBuilder()
                .where(ReasonDao.Properties.CompanyID.eq(user.getCompanyID()))
                .list();

        return list;
    }
}
