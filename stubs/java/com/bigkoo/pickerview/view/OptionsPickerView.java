// Stand-in for Android-PickerView (com.contrarywind), which no registry serves: 以单选列表对话框选择一项.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> items;
    private int option;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setSelectOptions(int option) {
        this.option = option;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // 点选即关闭，并把所选下标交给回调
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, option, (dialog, which) -> {
                    dialog.dismiss();
                    // This fires as soon as an item is tapped and always passes 0 for the other
                    // two wheels; Android-PickerView fires it from its confirm button.
                    listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                }).show();
    }
}
