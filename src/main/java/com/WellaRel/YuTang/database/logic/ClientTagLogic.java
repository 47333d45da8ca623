/*
 * Client tag persistence on BaseLogic, whose savePatch overload replaces the full tag set of one
 * client; onCreate must run first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ClientTagDao;
import com.WellaRel.YuTang.domain.Client;
import com.WellaRel.YuTang.domain.ClientTag;

import java.util.List;

public class ClientTagLogic extends BaseLogic<ClientTag, Long> {

    private ClientTagDao clientTagDao;

    public ClientTagLogic() {

    }

    @Override
    public void onCreate(Context context) {
        clientTagDao = App.getInstance().getDaoSession().getClientTagDao();
        setDao(clientTagDao);
    }

    @Override
    public void onDestroy() {

    }

    public void savePatch(Client client, Iterable<ClientTag> tags) {
        // Old tags are found through the client's tags query by ClientID and AppID and deleted.
        // The new tags are then inserted in a second, separate transaction, so tags missing from
        // the new set disappear.
        List<ClientTag> list = clientTagDao._queryClient_Tags(client.getClientID(), client.getAppID());
        if(list != null && !list.isEmpty()){
            clientTagDao.deleteInTx(list);
        }
        super.savePatch(tags);
    }
}
