/*
 * Shows a vertical, divided list of states through StateAdapter, which is given the AccountManager
 * obtained from the base activity.
 */
package com.WellaRel.YuTang.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.ui.adapters.StateAdapter;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

/**
 * 切换状态
 */

public class ChangeStateActivity extends BaseActivity {
    @BindView(R.id.change_state_list)
    RecyclerView changeStateList;

    private AccountManager manager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_state);
        ButterKnife.bind(this);
        manager = getManager(AccountManager.class);
        changeStateList.setLayoutManager(new LinearLayoutManager(this));
        // The last argument is 16 dp converted to pixels, for example 48 px at a screen density of
        // 3.0.
        changeStateList.addItemDecoration(new ItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 16)));
        changeStateList.setAdapter(new StateAdapter(this, manager));
    }
}
