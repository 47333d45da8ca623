// Stand-in for Android-PickerView (com.contrarywind), which no registry serves: 选项选中回调.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
