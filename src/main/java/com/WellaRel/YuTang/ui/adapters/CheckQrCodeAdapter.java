/*
 * ViewPager adapter that builds one page per QR-code Media. A Media with no MediaID gets an "add"
 * page. Its button opens OfficalActivity on top of QrCodeEditActivity. Any other Media gets a page
 * showing its title, the QR image for its ticket, the company logo, and the related user and group
 * names.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.BaseLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.interfaces.OnPageChangeListener;
import com.WellaRel.YuTang.ui.activities.OfficalActivity;
import com.WellaRel.YuTang.ui.activities.QrCodeEditActivity;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.Logger;

import java.util.List;

public class CheckQrCodeAdapter extends VPAdapter<Media> implements View.OnClickListener {

    public CheckQrCodeAdapter(Context context, List<Media> sources, ViewPager vp, OnPageChangeListener listener) {
        super(context, sources, vp, listener);
    }

    @Override
    protected View getItemView(Media source) {
        View view;
        Logger.d("qrCode", "id:" + source.getMediaID());
        // An empty or null MediaID selects the placeholder page, and only that page registers this
        // adapter as a click listener.
        if (TextUtils.isEmpty(source.getMediaID())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.qrcode_empty_item, null);
            view.findViewById(R.id.qrCode_add).setOnClickListener(this);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.qrcode_item, null);
            TextView name = (TextView) view.findViewById(R.id.qrCode_name);
            ImageView img = (ImageView) view.findViewById(R.id.qrCode_img);
            ImageView logo = (ImageView) view.findViewById(R.id.logo);
            TextView service = (TextView) view.findViewById(R.id.qrCode_service);
            TextView official = (TextView) view.findViewById(R.id.qrCode_official);
            name.setText(source.getTitle());
            Company company = App.getInstance().getUser_2().getCompany();
            // The image address is formed by appending the media's ticket to a fixed QR-image URL.
            // The place drawable is the placeholder.
            GlideManager.load(mContext, "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=".concat(source.getTicket()), R.drawable.place, img);
            // The logo comes from the logged-in user's company, with the launcher icon as
            // fallback.
            GlideManager.load(mContext, company.getLogUrl(), R.drawable.ic_launcher, logo);
            service.setText(source.getRelationUserName());
            official.setText(source.getRelationGroupTitle());
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qrCode_add:
                // startActivities puts the last intent on top. OfficalActivity opens first with
                // "from" set to "edit", and Back then leads to QrCodeEditActivity.
                Intent[] intents = new Intent[]{
                        new Intent(mContext, QrCodeEditActivity.class),
                        new Intent(mContext, OfficalActivity.class)
                };
                intents[1].putExtra("from", "edit");
                mContext.startActivities(intents);
                break;
        }
    }

    /**
     * The result is cast to whatever T the caller expects, so T must match the class passed in. A
     * mismatch fails with a ClassCastException where the value is assigned.
     */
    public <T extends BaseLogic> T getLogic(Class<? extends BaseLogic> classz) {
        return (T) LogicFactory.getInstance().getLogic(mContext, classz);
    }
}
