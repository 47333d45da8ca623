/*
 * Client persistence on BaseLogic, adding a lookup by AppID and ClientID; onCreate must run first
 * to set the DAO.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ClientDao;
import com.WellaRel.YuTang.domain.Client;

public class ClientLogic extends BaseLogic<Client, Long> {

    private ClientDao clientDao;

    public ClientLogic() {

    }

    @Override
    public void onCreate(Context context) {
        clientDao = App.getInstance().getDaoSession().getClientDao();
        setDao(clientDao);
    }

    @Override
    public void onDestroy() {

    }

    public Client load(String AppID, String ClientID){
        // unique() returns null when no client has this AppID and ClientID pair and throws if
        // several do.
        return clientDao.queryBuilder().where(ClientDao.Properties.AppID.eq(AppID),ClientDao.Properties.ClientID.eq(ClientID)).unique();
    }
}
