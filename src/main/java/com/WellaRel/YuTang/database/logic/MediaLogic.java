/*
 * Stores media entries per account. Every query, save and delete is scoped to the current user ID
 * and company ID read from App. save rejects positions outside 0 to 4, and loadAll returns the
 * account's media in ascending position order.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.MediaDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.ui.views.Alert;

import java.util.List;

public class MediaLogic extends BaseLogic<Media, Long> {

    private MediaDao mediaDao;


    @Override
    public void onCreate(Context context) {
        mediaDao = App.getInstance().getDaoSession().getMediaDao();
        setDao(mediaDao);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public List<Media> loadAll() {
        Account user = App.getInstance().getUser_2();
        return mediaDao.queryBuilder()
                .where(MediaDao.Properties.Uid.eq(user.getUserID()), MediaDao.Properties.Cid.eq(user.getCompanyID()))
                .orderAsc(MediaDao.Properties.Position)
                .list();
    }

    @Override
    public void save(Media entity) {
        int position = entity.getPosition();

        // Range check: position 3 gets the account's IDs and is saved. Position 5 or -1 shows a
        // toast on the injected mContext, and nothing is stored.
        if (position >= 0 && position < 5) {
            Account user = App.getInstance().getUser_2();
            entity.setUid(user.getUserID());
            entity.setCid(user.getCompanyID());
            super.save(entity);
        } else {
            Alert.showToast(mContext, "您的常用二维码已达上限");
        }
    }

    public boolean has(Media media) {

        Account user = App.getInstance().getUser_2();

        // Looks up the media ID within the current account. unique() expects at most one matching
        // row, so the result is null when the account has no such media.
        Media media1 = mediaDao.queryBuilder()
                .where(MediaDao.Properties.Uid.eq(user.getUserID()), MediaDao.Properties.MediaID.eq(media.getMediaID()),
                        MediaDao.Properties.Cid.eq(user.getCompanyID()))
                .unique();
        return media1 != null;
    }

    @Override
    public void delete(Media media) {
        Account user = App.getInstance().getUser_2();

        // Deletes the stored row found by media ID for this account, not the passed object. A
        // Media that carries only its media ID therefore still removes the stored row. If nothing
        // matches, nothing happens.
        Media media1 = mediaDao.queryBuilder()
                .where(MediaDao.Properties.Uid.eq(user.getUserID()), MediaDao.Properties.MediaID.eq(media.getMediaID()),
                        MediaDao.Properties.Cid.eq(user.getCompanyID()))
                .unique();
        if (media1 != null) {
            mediaDao.delete(media1);
        }
    }


    @Override
    public void deleteAll() {
        Account user = App.getInstance().getUser_2();
        // Removes rows with one delete call each, whereas deleteInTx removes the account's media
        // in a single transaction.
        List<Media> medias = mediaDao.queryBuilder()
                .where(MediaDao.Properties.Uid.eq(user.getUserID()),
                        MediaDao.Properties.Cid.eq(user.getCompanyID())).list();
        for (Media media : medias) {
            mediaDao.delete(media);
        }

    }

    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        // Uses the DAO's account query with user and company ID. A null or empty result skips the
        // delete.
        List<Media> medias = mediaDao._queryAccount_Medias(
                user.getUserID(), user.getCompanyID());
        if (null != medias && !medias.isEmpty()) {
            mediaDao.deleteInTx(medias);
        }
    }
}
