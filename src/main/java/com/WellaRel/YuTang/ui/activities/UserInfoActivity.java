/*
 * Fills a read-only profile screen from the logged-in account returned by App.getUser_2() and that
 * account's company. The department and job name are looked up by ID in the company's department
 * and duty lists. ButterKnife must bind the views before setData runs.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Department;
import com.WellaRel.YuTang.data.entity.Duty;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.utils.Utils;

import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.authority)
    TextView authority;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.max)
    TextView max;
    @BindView(R.id.exclusive)
    TextView exclusive;
    @BindView(R.id.distribute)
    TextView distribute;
    @BindView(R.id.time)
    TextView time;

    private Account account;
    private Company mCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        ButterKnife.bind(this);
        // account and mCompany are read once here, so the screen does not reflect later changes to
        // the account until it is recreated.
        account=App.getInstance().getUser_2();
        mCompany=App.getInstance().getUser_2().getCompany();
        setData();
    }

    private void setData() {
        nickName.setText(account.getNickName());
        username.setText(account.getUserName_Input());
        name.setText(account.getUserName());
        tel.setText(account.getPhone());
        company.setText(mCompany.getCompanyName());
        // This is a first value only; the duty lookup below overwrites it whenever the company's
        // duty list has a matching ID.
        job.setText(account.getDutyName());//职位
        authority.setText(account.getIsAdmin() ? "管理员":"客服");
        // For example, level 3 becomes "3级客服" ("level 3 agent").
        level.setText(String.valueOf(account.getLevel()).concat("级客服"));
        max.setText(String.valueOf(account.getMaxGuestCount()));
        exclusive.setText(account.getPermanentBelongs() ? "是" : "否");
        distribute.setText(account.getAllotSession() ? "是" : "否");
        // The result is the start time, " - ", then the end time, each formatted by Utils.toTime.
        time.setText(Utils.toTime(account.getAllotStartTime()).concat(" - ")
                .concat(Utils.toTime(account.getAllotEndTime())));

        // The department is set only when an ID matches. The loop does not break, so if IDs repeat
        // the last match wins, and with no match the view keeps its layout text.
        List<Department> departments = mCompany.getDepartments();
        if (departments != null && !departments.isEmpty()) {
            for (Department department1 : departments) {
                if (department1.getID().equals(account.getDepartmentID())) {
                    department.setText(department1.getName());
                }
            }
        }

        // Same lookup for duties: a match replaces the duty name set above, and with no match that
        // name stays.
        List<Duty> duties = mCompany.getDuties();
        if (duties != null && !duties.isEmpty()) {
            for (Duty duty : duties) {
                if (duty.getID().equals(account.getDutyID())) {
                    job.setText(duty.getName());
                }
            }
        }
    }
}
