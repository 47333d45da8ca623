// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 输入栏（语音/文字切换、输入框、按住说话、发送）加可切换的功能面板.
package sj.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xuliugen.weichat.AudioRecorderButton;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPS = -2;

    private final LinearLayout toolbar;
    private final EmoticonsEditText etChat;
    private final AudioRecorderButton btnVoice;
    private final Button btnVoiceOrText;
    private final Button btnSend;
    private final FrameLayout funcLayout;
    private final EmoticonsFuncView funcView;
    private final SparseArray<View> funcViews = new SparseArray<>();
    private OnSwitchToolbarListener switchToolbarListener;

    public interface OnSwitchToolbarListener {
        void switchToolbar(boolean isBottom);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        addView(toolbar, -1, -2);
        btnVoiceOrText = button("语音", -1);
        etChat = new EmoticonsEditText(context);
        etChat.setMaxLines(4);
        etChat.setOnClickListener(v -> reset2());
        toolbar.addView(etChat, new LayoutParams(0, -2, 1));
        btnVoice = new AudioRecorderButton(context);
        btnVoice.setVisibility(GONE);
        toolbar.addView(btnVoice, new LayoutParams(0, -2, 1));
        // 语音与文字输入切换
        btnVoiceOrText.setOnClickListener(v -> {
            boolean toVoice = etChat.getVisibility() == VISIBLE;
            etChat.setVisibility(toVoice ? GONE : VISIBLE);
            btnVoice.setVisibility(toVoice ? VISIBLE : GONE);
            ((Button) v).setText(toVoice ? "键盘" : "语音");
            if (toVoice) {
                reset();
            } else {
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
            }
        });
        btnSend = button("发送", -1);
        // 应用按 R.id.btn_send 识别发送键
        btnSend.setId(getResources().getIdentifier("btn_send", "id", context.getPackageName()));
        // 输入框有字时才显示发送键，空文字发不出去
        btnSend.setVisibility(GONE);
        etChat.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                btnSend.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        funcLayout = new FrameLayout(context);
        addView(funcLayout, -1, -2);

        // 表情面板：翻页视图加圆点指示器
        LinearLayout emoticons = new LinearLayout(context);
        emoticons.setOrientation(VERTICAL);
        funcView = new EmoticonsFuncView(context);
        final EmoticonsIndicatorView indicator = new EmoticonsIndicatorView(context, null);
        emoticons.addView(funcView, new LayoutParams(-1, 0, 1));
        emoticons.addView(indicator, -1, -2);
        funcView.setOnIndicatorListener(new EmoticonsFuncView.OnEmoticonsPageViewListener() {
            @Override
            public void emoticonSetChanged(PageSetEntity pageSetEntity) {
            }

            @Override
            public void playTo(int position, PageSetEntity pageSetEntity) {
                indicator.playTo(position, pageSetEntity);
            }

            @Override
            public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
                indicator.playBy(oldPosition, newPosition, pageSetEntity);
            }
        });
        addFuncView(FUNC_TYPE_EMOTION, emoticons);
    }

    // 工具栏上的按钮，index 为 -1 时加在末尾
    private Button button(String text, int index) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        toolbar.addView(button, index, new LayoutParams(-2, -2));
        return button;
    }

    public void setAdapter(PageSetAdapter adapter) {
        funcView.setAdapter(adapter);
    }

    public void setSwitchToolbarListener(OnSwitchToolbarListener listener) {
        switchToolbarListener = listener;
    }

    // 加一个功能面板，并在发送键前放一个开关它的按钮
    public void addFuncView(int key, View view) {
        view.setVisibility(GONE);
        funcLayout.addView(view, -1, (int) (250 * getResources().getDisplayMetrics().density));
        funcViews.put(key, view);
        String text = key == FUNC_TYPE_EMOTION ? "😊" : key == FUNC_TYPE_APPS ? "+" : "≡";
        button(text, toolbar.indexOfChild(btnSend)).setOnClickListener(v -> toggleFuncView(key));
    }

    private void toggleFuncView(int key) {
        View view = funcViews.get(key);
        boolean show = view.getVisibility() != VISIBLE;
        reset2();
        if (show) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
            view.setVisibility(VISIBLE);
            if (switchToolbarListener != null) switchToolbarListener.switchToolbar(false);
        }
    }

    // 收起面板和软键盘
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
        reset2();
    }

    // 只收起面板
    public void reset2() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        if (switchToolbarListener != null) switchToolbarListener.switchToolbar(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).setEnabled(enabled);
        }
    }

    // 应用用 getRootView() 整体显示或隐藏输入栏，故返回自身而非窗口根视图
    @Override
    public View getRootView() {
        return this;
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public AudioRecorderButton getBtnVoice() {
        return btnVoice;
    }

    public View getBtnSend() {
        return btnSend;
    }

    public View getBtnVoiceOrText() {
        return btnVoiceOrText;
    }
}
