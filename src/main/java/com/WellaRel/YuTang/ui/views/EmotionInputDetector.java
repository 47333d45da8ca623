/*
 * Coordinates a chat input bar's soft keyboard with a panel that takes the keyboard's place and
 * holds three sub-layouts: emoticons, files and quick replies. A caller creates it with with(),
 * wires it through bindToContent, bindToEditText, setEmotionView and bindToEmotionButton, and
 * finishes with build(). The listeners dereference the views set by those calls, so all must run
 * before the user can touch or click. Keyboard height is measured as the gap between the window's
 * visible frame and the root view height, minus any navigation bar, and the last positive value is
 * cached in SharedPreferences so the panel can match the keyboard even while it is closed. During
 * a switch between keyboard and panel, the parent layout's height is pinned to the content view's
 * height and its weight restored 200 ms later; the OnSwitchToolbarListener is told when the bottom
 * toolbar should show or hide.
 */
package com.WellaRel.YuTang.ui.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.utils.Logger;

public class EmotionInputDetector implements View.OnClickListener {
    /**
     * SharedPreferences file name and key under which the last measured keyboard height is cached.
     */
    public static final String SHARE_PREFERENCE_NAME = "com.WellaRel.YuTang";
    public static final String SHARE_PREFERENCE_TAG = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;//软键盘管理类
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪
    /**
     * Must sit inside a LinearLayout: lockContentHeight, showQuickReplyLayout and
     * unlockContentHeightDelayed cast its params to LinearLayout.LayoutParams and edit height and
     * weight in place.
     */
    private View mParent;
    /**
     * Hidden by the file and quick-reply buttons, which show the edit text in its place.
     */
    private View mButton;

    /**
     * 三个布局
     */
    private View biaoqing;//表情布局
    private View wenjian;//文件布局
    private View quickReply;//快捷短语布局


    /**
     * Instances come only from with(), which fills in the activity, listener, input manager and
     * preferences.
     */
    private EmotionInputDetector(){}

    public static EmotionInputDetector with(Activity activity, OnSwitchToolbarListener listener){
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.mActivity = activity;
        emotionInputDetector.listener = listener;
        emotionInputDetector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    public EmotionInputDetector bindToContent(View contentView, View parent) {
        mContentView = contentView;
        mParent = parent;
        // Touching the content clears focus, then closes the panel without the keyboard if it is
        // shown, otherwise just hides the keyboard; returning false lets the touch continue to the
        // content's own handling.
        mContentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEditText.clearFocus();
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout(false);
                } else {
                    hideSoftInput();
                }
                return false;
            }
        });
        // On every layout pass the content is scrolled up by the keyboard height; for example a
        // 1920 px root, a visible frame ending at 1080 and no navigation bar give scrollTo(0,
        // 840), and a closed keyboard scrolls back to 0.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Calculate the keyboard heights
                final int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);

                //Subtract the navigation bar height from the difference
                if (Build.VERSION.SDK_INT >= 20) {
                    heightDifference -= getSoftButtonsBarHeight();
                }

                Logger.d("Keyboard Size", "heightDifference: " + heightDifference);
                // Skips the scroll when the content is already at the target offset.
                if (mContentView.getScrollY() != heightDifference) {
                    mContentView.scrollTo(0, heightDifference);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText, View button) {
        mEditText = editText;
        mButton = button;
        // Focusing the edit text closes the panel and brings up the keyboard; hideEmotionLayout
        // does nothing when the panel is already hidden.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideEmotionLayout(true);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        // Call once per button; onClick dispatches on chat_btn_emoticon, chat_btn_file and
        // chat_btn_message, and clicks from other ids do nothing.
        emotionButton.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each button toggles: if the panel already shows that button's sub-layout, the panel
        // closes; otherwise the panel opens with that sub-layout VISIBLE and the other two
        // INVISIBLE, never GONE.
        switch (v.getId()) {
            case R.id.chat_btn_emoticon://表情图标
                if (mEmotionLayout.isShown()) {//表情布局已经显示了
                    //表情布局处于显示状态
                    if (biaoqing.getVisibility() == View.VISIBLE) {
                        //锁定内容布局高度
                        lockContentHeight();
                        //隐藏表情或者快捷回复布局
                        hideEmotionLayout(true);
                        //200毫秒后解锁内容布局高度
                        unlockContentHeightDelayed();
                    } else {//其余情况，即快捷回复或文件布局处于显示状态
                        //显示表情布局
                        showEmotionLayout();
                        //显示表情布局
                        biaoqing.setVisibility(View.VISIBLE);
                        quickReply.setVisibility(View.INVISIBLE);
                        wenjian.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The closed-panel branches test for INVISIBLE, so they rely on sub-layouts
                    // only ever being switched between VISIBLE and INVISIBLE.
                    if (biaoqing.getVisibility() == View.INVISIBLE) {
                        //显示表情布局
                        biaoqing.setVisibility(View.VISIBLE);
                        quickReply.setVisibility(View.INVISIBLE);
                        wenjian.setVisibility(View.INVISIBLE);
                    }
                    // With the keyboard up, the height is pinned first so the panel replaces the
                    // keyboard without the content resizing in between.
                    if (isSoftInputShown()) {//不显示表情布局的情况下显示了键盘
                        //锁定内容布局高度
                        lockContentHeight();
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                    } else {//键盘没有显示
                        showEmotionLayout();
                    }
                }
                break;
            case R.id.chat_btn_file://文件按钮
                // The file and quick-reply buttons swap the extra button out for the edit text
                // before changing the panel.
                if (mButton.isShown()) {//如果按钮处于显示状态
                    mButton.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                }
                //切换底部工具栏
                listener.switchToolbar(true);
                //如果表情布局显示
                if (mEmotionLayout.isShown()) {
                    //那显示的是文件布局
                    if (wenjian.getVisibility() == View.VISIBLE) {
                        // Closing the file panel reopens the keyboard through
                        // hideEmotionLayout(true); the focus request that follows triggers the
                        // focus listener, whose hideEmotionLayout call is a no-op because the
                        // panel is already gone.
                        lockContentHeight();
                        hideEmotionLayout(true);
                        unlockContentHeightDelayed();
                        mEditText.requestFocus();
                    } else {//显示的不是文件布局
                        //显示文件布局，隐藏其余两个
                        showEmotionLayout();
                        // Focus is cleared after switching so the edit text's focus listener
                        // doesn't close the panel again.
                        wenjian.setVisibility(View.VISIBLE);
                        biaoqing.setVisibility(View.INVISIBLE);
                        quickReply.setVisibility(View.INVISIBLE);
                        mEditText.clearFocus();
                    }
                } else {//没有显示表情布局
                    //不显示文件布局的话，就显示，隐藏
                    if (wenjian.getVisibility() == View.INVISIBLE) {
                        wenjian.setVisibility(View.VISIBLE);
                        biaoqing.setVisibility(View.INVISIBLE);
                        quickReply.setVisibility(View.INVISIBLE);
                        mEditText.clearFocus();
                    }
                    // Both branches open the panel; only the keyboard-open case pins and later
                    // releases the height.
                    if (isSoftInputShown()) {//如果显示了键盘
                        lockContentHeight();
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                        mEditText.clearFocus();
                    } else {
                        showEmotionLayout();
                        mEditText.clearFocus();
                    }
                }
                break;
            case R.id.chat_btn_message://快捷回复按钮
                if (mButton.isShown()) {
                    mButton.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                }
                // Quick replies hide the toolbar and fill the remaining height through
                // showQuickReplyLayout, instead of taking the keyboard's height.
                if (mEmotionLayout.isShown()) {//显示了表情布局
                    //如果此时底部工具栏显示的是快捷回复布局
                    if (quickReply.getVisibility() == View.VISIBLE) {
                        //那么就隐藏快捷回复布局
                        hideEmotionLayout(false);
                        listener.switchToolbar(true);
                    } else {//没有显示快捷短语
                        //隐藏切换底部工具栏
                        listener.switchToolbar(false);
                        //隐藏其余布局
                        showQuickReplyLayout();
                        quickReply.setVisibility(View.VISIBLE);
                        biaoqing.setVisibility(View.INVISIBLE);
                        wenjian.setVisibility(View.INVISIBLE);
                        mEditText.clearFocus();
                    }
                } else {//其余情况，就是没有显示表情布局
                    if (quickReply.getVisibility() == View.INVISIBLE) {
                        quickReply.setVisibility(View.VISIBLE);
                        biaoqing.setVisibility(View.INVISIBLE);
                        wenjian.setVisibility(View.INVISIBLE);
                        mEditText.clearFocus();
                    }
                    // Both branches do the same work, so the keyboard's state doesn't change the
                    // result here.
                    if (isSoftInputShown()) {
                        listener.switchToolbar(false);
                        showQuickReplyLayout();
                        mEditText.clearFocus();
                    } else {
                        listener.switchToolbar(false);
                        showQuickReplyLayout();
                        mEditText.clearFocus();
                    }
                }
                break;
        }
    }

    /**
     * Looks up the three sub-layouts by id inside the panel; onClick needs all three to be found.
     */
    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        biaoqing = mEmotionLayout.findViewById(R.id.biaoqing);
        wenjian = mEmotionLayout.findViewById(R.id.wenjian);
        quickReply = mEmotionLayout.findViewById(R.id.quick_reply);
        return this;
    }

    public EmotionInputDetector build() {
        //设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        //从而方便我们计算软件盘的高度
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //隐藏软件盘
        hideSoftInput();
        return this;
    }

    /**
     * 点击返回键时先隐藏表情布局
     */
    public boolean interceptBackPress() {

        // Returns true only when the back press was used to close the panel, leaving the caller to
        // handle it otherwise.
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }

        return false;
    }

    /**
     * 底部工具栏切换接口
     */
    private OnSwitchToolbarListener listener;

    /**
     * Called with true when the bottom toolbar should show and false when it should hide.
     */
    public interface OnSwitchToolbarListener {
        // true：显示底部工具栏
        // false：隐藏底部工具栏
        void switchToolbar(boolean show);
    }


    /**
     * Show the display emoticon keyboard
     */
    public void showEmotionLayout() {
        //Show emoticon keyboard before the need for access to soft keyboard height
        int softInputHeight = getSupportSoftInputHeight();
        // Zero means the keyboard isn't open now, so the cached height is used, or 400 px if none
        // was ever saved; for example a keyboard last measured at 830 px gives an 830 px panel.
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_TAG, 400);
        }
        //隐藏系统键盘
        hideSoftInput();
        // The height is set before the panel becomes visible, which also resets a MATCH_PARENT
        // height left by showQuickReplyLayout.
        ViewGroup.LayoutParams layoutParams = mEmotionLayout.getLayoutParams();
        layoutParams.height = softInputHeight;
        mEmotionLayout.setLayoutParams(layoutParams);
        //显示表情
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hide emoticon keyboard
     *
     * @param showSoftInput  Whether display the soft input
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        // When the panel is already hidden nothing happens, including no keyboard change and no
        // toolbar callback.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            } else {
                hideSoftInput();
            }
            listener.switchToolbar(true);
        }
    }

    /**
     * Pins the parent's height and then sets its weight back to 1, while the panel itself is
     * stretched to MATCH_PARENT instead of the keyboard height.
     */
    public void showQuickReplyLayout() {
        lockContentHeight();
        hideSoftInput();

        ViewGroup.LayoutParams layoutParams = mEmotionLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mParent.getLayoutParams();
        layoutParams1.weight = 1;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mEmotionLayout.setLayoutParams(layoutParams);
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lock the root layout height, prevent the jump when switch emotion/soft keyboard
     */
    public void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mParent.getLayoutParams();
        // The pinned height plus weight 0 keeps the LinearLayout from redistributing space while
        // the keyboard and panel swap.
        params.height = mContentView.getHeight();//固定为内容布局当前的高度
        params.weight = 0;//当前这个线性布局的权重变为了0
    }

    /**
     * Unlock the root layout height
     */
    public void unlockContentHeightDelayed() {
        // After 200 ms the weight goes back to 1, giving the keyboard or panel time to settle
        // before the layout can flex again; the height set by lockContentHeight is left as is.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mParent.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Show the soft keyboard
     */
    public void showSoftInput() {
        // Focus is requested first, and showSoftInput is posted to the view's queue so it runs
        // after the current work finishes.
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * Hide the soft keyboard
     */
    public void hideSoftInput() {
        // Uses the edit text's window token, so it only has an effect while the edit text is
        // attached to a window.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Whether the soft keyboard showed
     */
    public boolean isSoftInputShown() {
        // Any nonzero height counts as shown, including a negative one, and each call also
        // refreshes the cached height.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Get the soft keyboard height
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // For example a 1920 px root and a visible frame ending at 1080 give 840 px before the
        // navigation bar is subtracted.
        int softInputHeight = screenHeight - (r.bottom);

        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20, the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight -= getSoftButtonsBarHeight();
        }

        // A negative height is only logged; it is still returned unchanged.
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }

        // Only positive heights are cached, so zero and negative readings never overwrite the
        // stored keyboard height.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }

        return softInputHeight;

    }

    /**
     * Get the navigation bar height
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取屏幕真实高度
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        //如果大于0，则长度刚好是导航栏长度，否则为0
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

}
