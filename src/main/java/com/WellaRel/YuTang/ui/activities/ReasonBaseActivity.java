/*
 * Shared base for reason-entry screens: a spinner of stored reasons plus a free-text "custom
 * reason" entry, an edit box, a submit button, and optionally a panel to transfer a conversation
 * to another online colleague. Subclasses provide the layout through setContentView(); transfer
 * screens also call initTransfer after binding. Reasons load from ReasonLogic by the intent's
 * "type"; the colleague list comes from CommonManager, filtered against Memory.friendIDs and fed
 * to ServiceSelectFragment, whose SelectServiceEvent sets selectService. A layout listener scrolls
 * the form above the soft keyboard.
 */
package com.WellaRel.YuTang.ui.activities;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.ReasonLogic;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Reason;
import com.WellaRel.YuTang.events.GetOnlineFriendEvent;
import com.WellaRel.YuTang.events.LoadReasonsEvent;
import com.WellaRel.YuTang.events.SelectServiceEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.fragments.ServiceSelectFragment;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ReasonBaseActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The transfer views are optional because only transfer layouts contain them; they stay null
     * elsewhere.
     */
    @Nullable
    @BindView(R.id.transfer_username)
    TextView transferUsername;
    @Nullable
    @BindView(R.id.transfer_username_layout)
    LinearLayout transferUsernameLayout;
    @Nullable
    @BindView(R.id.transfer_client_icon)
    ImageView transferClientIcon;
    @Nullable
    @BindView(R.id.transfer_client_name)
    TextView transferClientName;
    @BindView(R.id.logoff_reasons)
    Spinner logoffReasons;
    @BindView(R.id.logoff_edit)
    EditText logoffEdit;
    @BindView(R.id.logoff_button)
    AppCompatButton logoffButton;
    @BindView(R.id.logoff_bottom)
    View logoffBottom;
    @BindView(R.id.logoff_layout)
    LinearLayout logoffLayout;

    /**
     * Indexed in step with the spinner: spinner position i maps to reasons.get(i), and the extra
     * last entry has no reason.
     */
    private List<Reason> reasons;
    private ServiceSelectFragment selectFragment;
    protected List<Friend> friends;
    protected Friend selectService;
    protected Conversation conversation;

    /**
     * Each subclass inflates its own layout here; it runs before binding, so the layout must
     * contain the required logoff views.
     */
    protected abstract void setContentView();

    /**
     * Requires the intent to carry a "bundle" extra with a serialized Conversation and the
     * transfer views to be bound, so it must be called after onCreate's binding.
     */
    protected void initTransfer() {
        selectFragment = new ServiceSelectFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        conversation = (Conversation) bundle.getSerializable("conversation");
        if (!TextUtils.isEmpty(conversation.getClientHeadImgUrl()))
            GlideManager.load(this, conversation.getClientHeadImgUrl()+"/0", R.drawable.login_error_logo, transferClientIcon);
        transferClientName.setText(conversation.getClientName());
        transferUsernameLayout.setOnClickListener(onClickListener);
        // Fetches the online colleague list so the selector has data by the time the user opens
        // it.
        EventBus.getDefault().post(new GetOnlineFriendEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ButterKnife.bind(this);
        reasons = new ArrayList<>();
        // Tints the submit button with the primary color via the compatibility helper, so older
        // API levels get it too.
        ViewCompat.setBackgroundTintList(logoffButton, ContextCompat.getColorStateList(this, R.color.colorPrimary));
        logoffButton.setOnClickListener(this);
        // Scroll the layout up when the soft keyboard covers its bottom part
        logoffLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // The gap between the root view height and the visible frame's bottom approximates
                // the keyboard height. Example: root 1920, visible bottom 1100, gap 820.
                int heightDifference = screenHeight - r.bottom;
                if (Build.VERSION.SDK_INT >= 20) {
                    // On API 20 and up the navigation bar height is subtracted so it is not
                    // mistaken for the keyboard; with a 120 bar the gap above becomes 700.
                    heightDifference = heightDifference - getSoftButtonsBarHeight();
                }
                // Only scrolls when the gap exceeds the bottom area's height; with a bottom of
                // 200, a gap of 700 scrolls the layout up by 500.
                if (heightDifference != 0 && heightDifference > logoffBottom.getHeight()) {
                    // The scrollY check stops repeated layout passes from stacking the scroll
                    // further each time.
                    if (logoffLayout.getScrollY() == 0) {
                        logoffLayout.scrollBy(0, heightDifference - logoffBottom.getHeight());
                    }
                } else {
                    // Keyboard hidden or too small to matter: the form returns to its original
                    // position.
                    logoffLayout.scrollTo(0, 0);
                }
            }
        });
        EventBus.getDefault().post(new LoadReasonsEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadReasonsEvent event){
        ReasonLogic logic = getLogic(ReasonLogic.class);
        // Replaces the empty list set in onCreate with the reasons stored for this screen's
        // "type".
        reasons = logic.loadAll(getIntent().getStringExtra("type"));
        List<String> items = new ArrayList<>();
        for (Reason reason : reasons) {
            items.add(reason.getTitle());
        }
        // Appended last so it sits just past the stored reasons, which is what the index check in
        // the selection listener relies on.
        items.add("自定义理由");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        logoffReasons.setAdapter(arrayAdapter);
        logoffReasons.setDropDownVerticalOffset(DensityUtils.dp2px(this, 40));
        logoffReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // With three stored reasons, positions 0 to 2 fill the box with that reason's
                    // content and lock it; position 3 is the custom entry.
                    logoffEdit.setText(reasons.get(position).getContent());
                    // Puts the cursor at the end of the filled-in text.
                    logoffEdit.setSelection(logoffEdit.getText().length());
                    logoffEdit.setEnabled(false);
                } catch (IndexOutOfBoundsException e) {
                    // The last entry is the custom reason, typed in by the user
                    logoffEdit.setEnabled(true);
                    logoffEdit.setText(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Opens the colleague selector only once the filtered list has at least one entry; taps before
     * that are ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (friends == null || friends.isEmpty()) return;
            selectFragment.show(getSupportFragmentManager(), "service_select");
        }
    };

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetOnlineFriendEvent event) {
        CommonManager manager = getManager(CommonManager.class);
        manager.getUsersAllStatus(new Callback<List<Friend>>() {
            @Override
            protected void onSucceed(List<Friend> result) {
                List<Friend> friends = new ArrayList<>();
                for (Friend friend : result) {
                    // Keeps colleagues other than the conversation's own user who are also in
                    // Memory.friendIDs; if conversation or friendIDs is null the list stays empty.
                    if (conversation != null && !conversation.getUserID().equals(friend.getUserID())) {
                        if (Memory.friendIDs != null && Memory.friendIDs.contains(friend.getUserID()))
                            friends.add(friend);
                    }
                }
                ReasonBaseActivity.this.friends = friends;
                // The fragment may not exist yet on non-transfer screens, so the data is pushed
                // only when it does; friends is stored either way for the click guard.
                if (selectFragment != null)
                    selectFragment.setData(friends, true);
            }

            @Override
            protected void onError(Object data) {

            }
        });
    }

    /**
     * Returns how far the real display height exceeds the usable height, taken as the soft
     * navigation bar height. Example: real 2000, usable 1880 gives 120; equal or smaller gives 0.
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectServiceEvent event){
        List<Friend> friends = event.getFriends();
        if (friends == null || friends.isEmpty()) return;
        // Only the first selected colleague is kept as the transfer target, and their name is
        // shown in the transfer field.
        selectService = friends.get(0);
        transferUsername.setText(selectService.getUserName());
    }
}
