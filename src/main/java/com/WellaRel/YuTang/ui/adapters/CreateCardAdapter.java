/*
 * Builds one ViewPager page per Card. Each page shows the card's background image or an empty
 * placeholder, the logged-in user's name, duty, phone and company, the company logo, and a QR code
 * loaded from the card's ticket. getItemView appends each page's view and its image view to the
 * inherited imgs and icons lists, and getCurrentView and getCurrentImage index those lists by the
 * pager's current position. Tapping the placeholder or the image starts an image picker for result
 * with request code 2, so the hosting Activity receives the chosen picture.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.BaseLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Card;
import com.WellaRel.YuTang.interfaces.OnPageChangeListener;
import com.WellaRel.YuTang.ui.activities.OfficalActivity;
import com.WellaRel.YuTang.ui.activities.QrCodeEditActivity;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.List;

public class CreateCardAdapter extends VPAdapter<Card> implements View.OnClickListener {

  public CreateCardAdapter(Context context, List<Card> list, ViewPager viewPager, OnPageChangeListener listener) {
    super(context, list, viewPager, listener);
  }

  /**
   * Returns the entry that getItemView added to imgs; the index matches the page only while pages
   * were built in page order.
   */
  @Override
  public View getCurrentView() {
    return imgs.get(getCurrentPosition());
  }

  /**
   * Does the same lookup in icons and returns the current page's SubsamplingScaleImageView.
   */
  public View getCurrentImage() {
    return icons.get(getCurrentPosition());
  }

  @Override
  protected View getItemView(Card card) {
    View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_item, null);
    // The text fields come from this user, not from the card, so every page shows the same person.
    final Account user = App.getInstance().getUser_2();

    View emptyIcon = itemView.findViewById(R.id.empty_icon);
    SubsamplingScaleImageView iconImg = itemView.findViewById(R.id.icon);
    // Both lists grow in build order, which is what lets getCurrentView and getCurrentImage use
    // the page index.
    imgs.add(itemView.findViewById(R.id.view));
    icons.add(iconImg);
    // Center-crop as the minimum scale fills the frame, and a max scale of 100 lets the user zoom
    // far in.
    iconImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
    iconImg.setMaxScale(100F);

    // A null or empty path shows the tappable placeholder; otherwise the image view loads the path
    // as a URI.
    if (TextUtils.isEmpty(card.getPath())) {
      emptyIcon.setVisibility(View.VISIBLE);
      iconImg.setVisibility(View.GONE);
    } else {
      emptyIcon.setVisibility(View.GONE);
      iconImg.setVisibility(View.VISIBLE);
      iconImg.setImage(ImageSource.uri(card.getPath()));
    }

    ImageView qrCodeImg = itemView.findViewById(R.id.qrCode_img);
    ImageView logo = itemView.findViewById(R.id.logo);
    TextView name = itemView.findViewById(R.id.name);
    TextView job = itemView.findViewById(R.id.job);
    TextView phone = itemView.findViewById(R.id.phone);
    TextView company = itemView.findViewById(R.id.company);

    name.setText(user.getUserName());
    job.setText(user.getDutyName());
    phone.setText(user.getPhone());
    // The QR image URL is the fixed prefix joined with the card's ticket, so each card's ticket
    // picks its own code.
    GlideManager.load(mContext, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=".concat(card.getTicket()),
        R.drawable.place, qrCodeImg);
    GlideManager.load(mContext, user.getCompany().getLogUrl(), R.drawable.ic_launcher, logo);
    company.setText(user.getCompany().getCompanyName());
    //添加图片
    emptyIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The cast below needs mContext to be an Activity; any other Context throws
        // ClassCastException on tap.
        AppState.setMulti(true);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent, 2);
      }
    });
    //更换图片
    iconImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppState.setMulti(true);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent, 2);
      }
    });
    return itemView;
  }

  /**
   * For qrCode_add, startActivities opens both screens as one stack with OfficalActivity on top
   * and marked from "edit", so going back from it lands on QrCodeEditActivity.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.qrCode_add: {
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(mContext, QrCodeEditActivity.class);
        intents[1] = new Intent(mContext, OfficalActivity.class);
        intents[1].putExtra("from", "edit");
        mContext.startActivities(intents);
        break;
      }
    }
  }

  /**
   * The caller chooses T, not cls, so a mismatch shows up as a ClassCastException where the result
   * is assigned.
   */
  @SuppressWarnings("unchecked")
  public <T extends BaseLogic> T getLogic(Class<? extends BaseLogic> cls) {
    return (T) LogicFactory.getInstance().getLogic(mContext, cls);
  }
}
