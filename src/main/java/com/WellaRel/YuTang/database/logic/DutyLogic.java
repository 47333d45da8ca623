/*
 * Duty persistence on BaseLogic, whose savePatch replaces all duties of the current account's
 * company; onCreate must set the DAO first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.database.dao.DutyDao;
import com.WellaRel.YuTang.domain.Company;

import java.util.List;

public class DutyLogic extends BaseLogic<Duty, Long> {

    private DutyDao dutyDao;

    public DutyLogic() {

    }

    @Override
    public void onCreate(Context context) {
        dutyDao = App.getInstance().getDaoSession().getDutyDao();
        setDao(dutyDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void savePatch(Iterable<Duty> duties) {
        Company company = App.getInstance().getUser_2().getCompany();
        List<Duty> companyDuties = company.getDuties();
        // Removes the company's current duties in one transaction.
        dutyDao.deleteInTx(companyDuties);
        // Drops the company's cached duty list so it is reloaded with the new rows on its next
        // read.
        company.resetDuties();

        for(Duty duty : duties){
            // Assigns the company ID to each incoming duty so it is linked to the company after
            // saving.
            duty.setCid(company.getID());
        }
        super.savePatch(duties);
    }
}
