/*
 * Shows the user's saved Media as QR code pages in a ViewPager and can switch the same pager to
 * card pages built from those media. Media are loaded on a background EventBus thread and handed
 * back to the UI thread; isCard records which page set is showing and decides what the bottom
 * button and Back do. A result for request code 2 stores the returned URI as the current card's
 * path through CardLogic and rebuilds the cards at the same position.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.CardLogic;
import com.WellaRel.YuTang.database.logic.MediaLogic;
import com.WellaRel.YuTang.domain.Card;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.events.LoadCheckQrcodeEvent;
import com.WellaRel.YuTang.ui.adapters.CheckQrCodeAdapter;
import com.WellaRel.YuTang.ui.adapters.CreateCardAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ViewPagerIndicator;
import com.WellaRel.YuTang.utils.ImageFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二维码：翻看常用二维码，生成名片
 */
public class CheckQrCodeActivity extends BaseActivity {

    @BindView(R.id.qrCode)
    ViewPager qrCode;
    @BindView(R.id.viewPagerIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.create_card)
    TextView createCard;

    private MediaLogic mediaLogic;
    private CardLogic cardLogic;
    /**
     * Starts empty and is replaced wholesale on the UI thread once loading finishes; showQrCodes
     * copies it before padding.
     */
    private List<Media> medias = new ArrayList<>();
    private CreateCardAdapter cardAdapter;
    /**
     * 是否在名片页
     */
    private boolean isCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_qrcode);
        ButterKnife.bind(this);
        mediaLogic = getLogic(MediaLogic.class);
        cardLogic = getLogic(CardLogic.class);
        // Posting to itself moves loadAll off the main thread; delivery works because
        // super.onCreate has already registered this activity with EventBus.
        EventBus.getDefault().post(new LoadCheckQrcodeEvent());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadCheckQrcodeEvent event) {
        // Runs on an EventBus background thread; only the assignment and redraw are posted back,
        // so medias is written on the main thread.
        final List<Media> list = mediaLogic.loadAll();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                medias = list;
                showQrCodes();
            }
        });
    }

    private void showQrCodes() {
        isCard = false;
        createCard.setText(R.string.check_qrcode_create_card);
        // The copy keeps the placeholder Media out of medias, so the isEmpty check in
        // onViewClicked still sees zero saved codes.
        List<Media> items = new ArrayList<>(medias);
        // 没有常用二维码时显示一页添加入口
        if (items.isEmpty()) {
            items.add(new Media());
        }
        // Listeners left from the previous page set are removed before a new adapter takes over
        // the pager.
        qrCode.clearOnPageChangeListeners();
        viewPagerIndicator.setPageNum(items.size());
        // 适配器构造时即挂到 ViewPager 上
        new CheckQrCodeAdapter(this, items, qrCode, viewPagerIndicator);
    }

    private void showCards() {
        List<Card> cards = new ArrayList<>();
        for (Media media : medias) {
            // One card per media in the same order, so a page position indexes both lists; a media
            // without a saved card gets a fresh Card built from its media ID and ticket.
            Card card = cardLogic.get(media.getMediaID());
            cards.add(card != null ? card : new Card(null, null, media.getMediaID(), media.getTicket(), null, null));
        }
        isCard = true;
        createCard.setText("保存名片");
        qrCode.clearOnPageChangeListeners();
        viewPagerIndicator.setPageNum(cards.size());
        cardAdapter = new CreateCardAdapter(this, cards, qrCode, viewPagerIndicator);
    }

    @OnClick({R.id.create_card, R.id.check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_all:
                // 查看我的全部二维码：先选公众号，点码看详情
                startActivity(new Intent(this, OfficalActivity.class).putExtra("from", "check"));
                break;
            case R.id.create_card:
                if (isCard) {
                    // Indexing medias with the adapter's position works because showCards built
                    // the cards in medias order.
                    String name = medias.get(cardAdapter.getCurrentPosition()).getTitle();
                    boolean isSuccess = ImageFactory.saveCurrentImage(this, cardAdapter.getCurrentView(), name);
                    Alert.showToast(this, isSuccess ? "保存成功" : "保存失败");
                } else if (medias.isEmpty()) {
                    Alert.showToast(this, "请先设置常用二维码");
                } else {
                    showCards();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 名片选图返回：保存图片路径后刷新，停在原来那一页
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Read before showCards rebuilds the adapter, then restored afterwards without
            // animation.
            int position = cardAdapter.getCurrentPosition();
            Card card = cardAdapter.getCurrentItem();
            card.setPath(data.getData().toString());
            cardLogic.save(card);
            showCards();
            qrCode.setCurrentItem(position, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the card pages returns to the QR code pages instead of leaving the activity.
        if (isCard) {
            showQrCodes();
        } else {
            super.onBackPressed();
        }
    }
}
