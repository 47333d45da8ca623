/*
 * Shows toasts, snackbars and dialogs for one Context, and keeps at most one dialog from this
 * instance open, because every show method first dismisses the current dialog and then stores the
 * new one. Single- and multi-choice dialogs take their title and options from a ChoiceType. A
 * shared check listener records each pick as the user makes it. A shared positive listener reads
 * that record when confirm is pressed and passes it to the caller's callback.
 */
package com.WellaRel.YuTang.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class Alert {

    private Context context;
    /**
     * The dialog most recently shown by any show method; it is closed before the next one opens.
     */
    private AlertDialog dialog;

    /**
     * Each builder is created on first use and then reused. The plain dialogs share dialogBuilder,
     * while the single- and multi-choice dialogs each have their own.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog.Builder singleChoiceBuilder;
    private AlertDialog.Builder multiChoiceBuilder;

    public Alert(Context context) {
        this.context = context;
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, CharSequence text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Closes the current dialog but keeps the reference and the builders, unlike destroy.
     */
    private void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Releases the dialog and all builders only when a dialog exists; any show method called
     * afterwards builds new ones.
     */
    public void destroy(){
        if (dialog != null) {
            dialog.dismiss();

            dialog = null;
            dialogBuilder = null;
            singleChoiceBuilder = null;
            multiChoiceBuilder = null;
        }
    }

    /**
     * One-button message dialog; cancelable decides whether the user can close it without pressing
     * the button.
     */
    public void showDialog(CharSequence title, CharSequence message,
                           CharSequence positive, DialogInterface.OnClickListener positiveButtonListener,
                           boolean cancelable) {
        dismiss();
        if (dialogBuilder == null)
            dialogBuilder = new AlertDialog.Builder(context);

        dialog = dialogBuilder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveButtonListener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * The negative button has no listener, so pressing it only closes the dialog.
     */
    public void showDialog(CharSequence title, CharSequence message,
                           CharSequence positive, DialogInterface.OnClickListener positiveButtonListener,
                           CharSequence negative,
                           boolean cancelable) {
        dismiss();
        if (dialogBuilder == null)
            dialogBuilder = new AlertDialog.Builder(context);

        dialog = dialogBuilder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveButtonListener)
                .setNegativeButton(negative, null)
                .setCancelable(cancelable)
                .show();
    }

    public void showDialog(CharSequence title, CharSequence message,
                           CharSequence positive, DialogInterface.OnClickListener positiveButtonListener,
                           CharSequence negative, DialogInterface.OnClickListener negativeButtonListener,
                           boolean cancelable) {
        dismiss();
        if (dialogBuilder == null)
            dialogBuilder = new AlertDialog.Builder(context);

        dialog = dialogBuilder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveButtonListener)
                .setNegativeButton(negative, negativeButtonListener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * List dialog: tapping a row passes its index to itemListener and closes the dialog.
     */
    public void showDialog(CharSequence title, String[] items, DialogInterface.OnClickListener itemListener) {
        dismiss();
        if (dialogBuilder == null)
            dialogBuilder = new AlertDialog.Builder(context);

        dialog = dialogBuilder
                .setTitle(title)
                .setItems(items, itemListener)
                .show();
    }

    /**
     * choice must not be null, since its text is compared with each option. The starting row is
     * the last option equal to choice, or row 0 when none matches. For the fixed lists, row 0 is
     * the not-selected label.
     */
    public void showSingleChoiceDialog(CharSequence choice, ChoiceType type,
                                       OnChoiceListener choiceListener) {

        dismiss();
        // A cleared ChoiceType has null options, so the user gets a toast instead of a dialog; the
        // previous dialog is already closed by this point.
        if (type.value == null) {
            showToast(context, "选择项不能为空");
            return;
        }

        //判断默认选择项
        int checkedItem = 0;
        for (int i = 0; i < type.value.length; i++) {
            if (type.value[i].equals(choice.toString())) {
                checkedItem = i;
            }
        }

        if (singleChoiceBuilder == null)
            singleChoiceBuilder = new AlertDialog.Builder(context);

        // getDefault re-arms the shared listeners with this type and starting row. Confirm
        // therefore reports the starting row unless the user taps another one; cancel closes
        // without calling choiceListener.
        dialog = singleChoiceBuilder
                .setTitle(type.title)
                .setSingleChoiceItems(type.value, checkedItem, checkListener.getDefault(type, checkedItem))
                .setPositiveButton("确定", positiveListener.getDefault(choiceListener))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * choice lists ids separated by commas, not labels, and type.ids must be at least as long as
     * type.value. Example: ids {a,b,c} and choice "c,a" give checked {true,false,true}.
     */
    public void showMultiChoiceDialog(String choice, ChoiceType type, OnMultiChoiceListener choiceListener) {

        dismiss();
        if (type.value == null) {
            showToast(context, "选择项不能为空");
            return;
        }
        // The dialog and multiCheckListener share this array, so the user's toggles land here and
        // confirm reads them back.
        boolean[] choiceItems = new boolean[type.value.length];
        // An empty or null choice leaves every option unchecked.
        if (!TextUtils.isEmpty(choice)) {
            String[] selected = choice.split(",");
            for (int i = 0; i < type.value.length; i++) {
                for (String s : selected) {
                    if (s.equals(type.ids[i])) {
                        choiceItems[i] = true;
                    }
                }
            }
        }

        if (multiChoiceBuilder == null)
            multiChoiceBuilder = new AlertDialog.Builder(context);

        dialog = multiChoiceBuilder
                .setTitle(type.title)
                .setMultiChoiceItems(type.value, choiceItems, multiCheckListener.getDefault(type, choiceItems))
                .setPositiveButton("确定", multiPositiveListener.getDefault(choiceListener))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Parallel arrays for the custom ChoiceType entries: the id and label at the same index
     * describe one option. clearAll resets them.
     */
    public static String[] wxItems;
    public static String[] serviceItems;
    public static String[] groupItems;
    public static String[] wxIds;
    public static String[] serviceIds;
    public static String[] groupIds;

    /**
     * Fixed option lists. Each starts with the same not-selected label, which FilterTextView and
     * FilterTextViewV2 show in a lighter color.
     */
    private static String[] contactTypeItems = {"未选择", "未沟通访客", "留言访客", "仅访问访客", "未应答访客", "取关访客", "有效沟通访客"};
    private static String[] sexItems = {"未选择", "男", "女"};
    private static String[] ageItems = {"未选择", "18岁以下", "18岁-22岁", "22岁-26岁", "26岁-30岁", "30岁-40岁", "40岁-50岁", "50岁以上"};
    private static String[] sourceItems = {"未选择", "微信公众号", "互动平台", "微信小程序", "默认二维码", "搜索公众号或蓝色字关注", "指定二维码"};
    private static String[] contactInformationItems = {"未选择", "已留手机", "已留微信", "已留QQ"};
    private static String[] visitedTimeItems = {"未选择", "首次来访", "多次来访"};
    private static String[] statusItems = {"未选择", "关注中", "取消关注", "可直接邀请", "需强制邀请"};

    /**
     * value holds the labels shown in a dialog. ids, set only by the three-argument constructor,
     * holds the matching ids that the multi-choice dialog needs. The fields are public and
     * mutable, so every user of a constant shares them.
     */
    public enum ChoiceType {

        contactType("访客类型", contactTypeItems),
        sex("访客性别", sexItems),
        age("访客年龄", ageItems),
        source("访客来源", sourceItems),
        contactInformation("访客联系方式", contactInformationItems),
        visitedTime("访客来访次数", visitedTimeItems),
        status("访客状态", statusItems),

        //自定义
        wxInfo("公众号", wxIds, wxItems),
        /**
         * These entries take the array references held by the static fields when the enum is
         * initialized, and keep them until clear runs.
         */
        serviceInfo("所属客服", serviceIds, serviceItems),
        wxGroup("微信分组", groupIds, groupItems);

        public String title;
        public String[] value;
        public String[] ids;

        ChoiceType(String title, String[] value) {
            this.title = title;
            this.value = value;
        }

        ChoiceType(String title, String[] ids, String[] value) {
            this.title = title;
            this.value = value;
            this.ids = ids;
        }

        public void clear() {
            value = null;
            ids = null;
        }

        /**
         * Resets the three custom entries together with their static arrays; the fixed lists are
         * left as they are.
         */
        public static void clearAll() {
            wxIds = null;
            wxItems = null;
            wxInfo.clear();

            serviceItems = null;
            serviceIds = null;
            serviceInfo.clear();

            groupIds = null;
            groupItems = null;
            wxGroup.clear();
        }
    }

    /**
     * Reads the row last recorded by checkListener, so both must belong to the same Alert.
     */
    public abstract class OnPositiveListener implements DialogInterface.OnClickListener {
        private OnChoiceListener choiceListener;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            choiceListener.onChoice(checkListener.type, checkListener.choiceItem);
        }

        /**
         * Returns this same object, so every single-choice dialog of this Alert shares one
         * listener.
         */
        public OnPositiveListener getDefault(OnChoiceListener choiceListener) {
            this.choiceListener = choiceListener;
            return this;
        }
    }

    public abstract class OnCheckListener implements DialogInterface.OnClickListener {
        private ChoiceType type;
        private int choiceItem;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Each tap overwrites the starting row set by getDefault.
            choiceItem = which;
        }

        public OnCheckListener getDefault(ChoiceType type, int choiceItem) {
            this.type = type;
            this.choiceItem = choiceItem;
            return this;
        }
    }

    public interface OnChoiceListener {
        void onChoice(ChoiceType type, int choice);
    }

    /**
     * Anonymous subclasses give one instance of each abstract listener class per Alert.
     */
    private OnPositiveListener positiveListener = new OnPositiveListener() {
    };
    private OnCheckListener checkListener = new OnCheckListener() {
    };

    public abstract class OnMultiPositiveListener implements DialogInterface.OnClickListener {
        private OnMultiChoiceListener choiceListener;

        @Override
        public void onClick(DialogInterface dialog, int which) {

            StringBuilder valueBuilder = new StringBuilder();
            StringBuilder idsBuilder = new StringBuilder();
            // Collects the checked options in list order, adding a comma after each id and each
            // label.
            for (int i = 0; i < multiCheckListener.type.value.length; i++) {
                if (multiCheckListener.choiceItem[i]) {
                    valueBuilder.append(multiCheckListener.type.value[i]);
                    valueBuilder.append(",");

                    idsBuilder.append(multiCheckListener.type.ids[i]);
                    idsBuilder.append(",");
                }
            }

            // Both builders grow together, so checking one length covers both; with nothing
            // checked, both strings stay empty. Example: rows 0 and 2 of ids {a,b,c} give "a,c".
            if (idsBuilder.length() >0) {
                idsBuilder.deleteCharAt(idsBuilder.length() - 1);
                valueBuilder.deleteCharAt(valueBuilder.length() - 1);
            }

            choiceListener.onChoice(multiCheckListener.type, idsBuilder.toString(), valueBuilder.toString()
            );
        }

        public OnMultiPositiveListener getDefault(OnMultiChoiceListener choiceListener) {
            this.choiceListener = choiceListener;
            return this;
        }
    }

    public abstract class OnMultiCheckListener implements DialogInterface.OnMultiChoiceClickListener {
        private ChoiceType type;
        private boolean[] choiceItem;

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            // which indexes the same array that the dialog was given.
            choiceItem[which] = isChecked;
        }

        public OnMultiCheckListener getDefault(ChoiceType type, boolean[] choiceItem) {
            this.type = type;
            this.choiceItem = choiceItem;
            return this;
        }
    }

    /**
     * Receives the ids and labels joined by commas; both are empty when nothing is checked.
     */
    public interface OnMultiChoiceListener {
        void onChoice(ChoiceType type, String ids, String values);
    }

    private OnMultiPositiveListener multiPositiveListener = new OnMultiPositiveListener() {
    };
    private OnMultiCheckListener multiCheckListener = new OnMultiCheckListener() {
    };
}
