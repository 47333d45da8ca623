// Stand-in for Android-PickerView (com.contrarywind), which no registry serves: 选项选择器的构建器.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private int option;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option) {
        this.option = option;
        return this;
    }

    // 以下为外观设置，简单列表对话框沿用系统样式
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /**
     * The restore flag is ignored and only one list is shown; in Android-PickerView it decides
     * whether the later wheels return to their first item when an earlier wheel changes.
     */
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<>(context, title, listener);
        view.setSelectOptions(option);
        return view;
    }
}
