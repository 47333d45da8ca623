/*
 * Department persistence on BaseLogic, whose savePatch replaces all departments of the current
 * account's company; onCreate must run first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.database.dao.DepartmentDao;
import com.WellaRel.YuTang.domain.Company;

import java.util.List;

public class DepartmentLogic extends BaseLogic<Department, Long> {

    private DepartmentDao departmentDao;

    public DepartmentLogic() {

    }

    @Override
    public void onCreate(Context context) {
        departmentDao = App.getInstance().getDaoSession().getDepartmentDao();
        setDao(departmentDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void savePatch(Iterable<Department> departments) {
        Company company = App.getInstance().getUser_2().getCompany();
        List<Department> companyDepartments = company.getDepartments();
        // Removes the company's current departments from the database in one transaction.
        departmentDao.deleteInTx(companyDepartments);
        // Clears the company's cached department list so a later getDepartments reads the new rows
        // instead of the deleted ones.
        company.resetDepartments();

        for(Department department : departments){
            // Ties each incoming department to the company before storing, so the company's next
            // getDepartments includes it.
            department.setCid(company.getID());
        }
        super.savePatch(departments);
    }
}
