/*
 * Message-tab pager adapter that reuses FragmentsAdapterV2's page list and takes each tab title
 * from the message_tabs string array.
 */
package com.WellaRel.YuTang.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面
 */
public class FragmentsAdapter extends FragmentsAdapterV2 {

    public FragmentsAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, pages);
    }

    // 消息页的页签名：我的会话、同事会话、同事访客
    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the array directly, so the array needs an entry for every page.
        return App.getInstance().getResources().getStringArray(R.array.message_tabs)[position];
    }
}
