/*
 * Base screen for composing a message, with an emoji panel in a bottom sheet beneath a
 * SendMaterialView editor. A subclass inflates the layout in setContentView(), which onCreate
 * calls first. The base then sets up the bottom sheet, the emoji page set and the page indicator.
 * A tapped emoji is inserted into the editor at the cursor, and the delete cell sends a delete key
 * press. Context-menu, state-saving and activity-result callbacks are all forwarded to
 * sendMaterial.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.SendMaterialView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sj.emoji.DefEmoticons;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.Collections;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

public abstract class SendMaterialBaseActivity extends BaseActivity implements View.OnClickListener, SendMaterialView.OnSendListener, EmoticonsFuncView.OnEmoticonsPageViewListener {

    protected SendMaterialView sendMaterial;
    protected BottomSheetBehavior mBottomSheetBehavior;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass's setContentView() must inflate a layout containing view_epv,
        // layout_emoticons and view_eiv. It must also assign sendMaterial, which is used below
        // without a null check.
        super.onCreate(savedInstanceState);
        setContentView();
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        View layoutEmoticons = findViewById(R.id.layout_emoticons);
        // The emoji panel takes 30% of the screen height. For example, 1920 px gives (int)(1920 ×
        // 0.3) = 576 px.
        layoutEmoticons.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mBottomSheetBehavior = BottomSheetBehavior.from(layoutEmoticons);
        // The panel starts hidden. sendMaterial receives this behavior below so it can show and
        // hide the panel itself.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Any drag snaps the sheet straight to collapsed, so the user cannot drag it
                    // to another height.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        sendMaterial.setBottomSheetBehavior(mBottomSheetBehavior);
        ArrayList<EmojiBean> emojiArray = new ArrayList<>();
        Collections.addAll(emojiArray, DefEmoticons.getDefEmojiArray());
        // Each page holds 3 lines of 7 emoji, 21 cells, with the delete button in the last cell.
        EmoticonPageSetEntity<EmojiBean> emojiPageSetEntity
                = new EmoticonPageSetEntity.Builder<EmojiBean>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.mipmap.ic_launcher)
                .build();
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(emojiPageSetEntity);
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
        mEmoticonsFuncView.setOnIndicatorListener(this);
    }

    final EmoticonClickListener<EmojiBean> emoticonClickListener = new EmoticonClickListener<EmojiBean>() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public void onEmoticonClick(EmojiBean emoticonBean, int actionType, boolean isDelBtn) {
            // Delete is simulated as a key press on the editor, so it removes what a hardware
            // delete key would at the cursor.
            if (isDelBtn) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                sendMaterial.getContent().onKeyDown(KeyEvent.KEYCODE_DEL, event);
            } else {
                if (emoticonBean == null) {
                    return;
                }
                // The emoji text goes in at the selection start, so it lands at the cursor rather
                // than at the end of the text.
                int curtPos = sendMaterial.getContent().getSelectionStart();
                String emoticon = emoticonBean.emoji;
                Editable editable = sendMaterial.getContent().getText();
                editable.insert(curtPos, emoticon);
            }

        }
    };
    final EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
        @Override
        public void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object object, final boolean isDelBtn) {
            final EmojiBean emojiBean = (EmojiBean) object;
            // A cell with no emoji that is not the delete button is left unbound and blank.
            if (null == emojiBean && !isDelBtn) {
                return;
            }
            viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
            if (isDelBtn) {
                viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
            } else {
                viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every cell click passes actionType 0 along with the cell's emoji and delete
                    // flag.
                    emoticonClickListener.onEmoticonClick(emojiBean, 0,  isDelBtn);
                }
            });
        }
    };
    PageViewInstantiateListener<EmoticonPageEntity> pageViewInstantiateListener = new PageViewInstantiateListener<EmoticonPageEntity>() {
        @Override
        public View instantiateItem(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
            // Each page view is built once and cached on its page entity, so swiping back to a
            // page reuses it instead of rebuilding it.
            if (pageEntity.getRootView() == null) {
                EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                // The page's row value is used as the grid's column count, giving 7 columns here.
                pageView.setNumColumns(pageEntity.getRow());
                pageEntity.setRootView(pageView);
                try {
                    EmoticonsAdapter<EmojiBean> emoticonsAdapter = new EmoticonsAdapter<>(container.getContext(), pageEntity, null);
                    emoticonsAdapter.setOnDisPlayListener(emoticonDisplayListener);
                    pageView.getEmoticonsGridView().setAdapter(emoticonsAdapter);
                } catch (Exception e) {
                    // On failure the page view is still returned, with an empty grid.
                    e.printStackTrace();
                }
            }
            return pageEntity.getRootView();
        }
    };

    /**
     * Called from onCreate before any view lookups. Implementations must set the content view and
     * assign sendMaterial.
     */
    abstract void setContentView();

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        sendMaterial.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return sendMaterial.onContextItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // sendMaterial writes its state into the same bundle before the base class adds its own.
        sendMaterial.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore runs after the base class, so the view hierarchy is restored first and
        // sendMaterial then applies its values.
        super.onRestoreInstanceState(savedInstanceState);
        sendMaterial.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities that sendMaterial started come back here and are handed to it.
        sendMaterial.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Keeps the indicator dots in step with the pager position.
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

}
