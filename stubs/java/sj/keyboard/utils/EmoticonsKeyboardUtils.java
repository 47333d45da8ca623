// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 软键盘与字体高度工具.
package sj.keyboard.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class EmoticonsKeyboardUtils {
    public static void openSoftKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
