package com.WellaRel.YuTang.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面
 */
public class FragmentsAdapter extends FragmentsAdapterV2 {

    public FragmentsAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, pages);
    }
}
