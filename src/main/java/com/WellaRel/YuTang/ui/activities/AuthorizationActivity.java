/*
 * Fills the commercial authorization screen from the logged-in user's Company: the company name,
 * start and end dates converted by TimeUtils to Chinese-format dates, the day count TimeUtils
 * derives from the end time, and the user number.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.utils.TimeUtils;

/**
 * 商业授权
 */

public class AuthorizationActivity extends BaseActivity {
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.days)
    TextView days;
    @BindView(R.id.num)
    TextView num;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorization);
        ButterKnife.bind(this);
        // Requires App to already hold a user with a company; this screen reads both without
        // checks.
        Company comp = App.getInstance().getUser_2().getCompany();
        companyName.setText(comp.getCompanyName());
        startTime.setText(TimeUtils.convertToChineseDate(comp.getAutohrizeStartTime()));
        endTime.setText(TimeUtils.convertToChineseDate(comp.getAuthorizeEndTime()));
        days.setText(TimeUtils.getDays(comp.getAuthorizeEndTime()));
        num.setText(comp.getUserNumber());
    }
}
