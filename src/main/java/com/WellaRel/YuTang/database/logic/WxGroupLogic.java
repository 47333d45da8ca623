/*
 * Stores groups per app ID. savePatch stamps the given app ID, and loadAll filters by it.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.WxGroupDao;
import com.WellaRel.YuTang.domain.WxGroup;

import java.util.List;

public class WxGroupLogic extends BaseLogic<WxGroup, Long> {

    private WxGroupDao wxGroupDao;

    @Override
    public void onCreate(Context context) {
        wxGroupDao = App.getInstance().getDaoSession().getWxGroupDao();
        setDao(wxGroupDao);
    }

    @Override
    public void onDestroy() {

    }

    public void savePatch(String appID, Iterable<WxGroup> entitys) {
        for (WxGroup wxGroup : entitys) {
            wxGroup.setAppID(appID);
        }

        super.savePatch(entitys);
    }


    public List<WxGroup> loadAll(String appID) {
        // Clears cached entities so the list reflects the database, then returns only this app
        // ID's groups. An unknown ID gives an empty list.
        wxGroupDao.detachAll();

        List<WxGroup> list = wxGroupDao.queryBuilder().where(WxGroupDao.Properties.AppID.eq(appID)).list();
        return list;
    }
}
