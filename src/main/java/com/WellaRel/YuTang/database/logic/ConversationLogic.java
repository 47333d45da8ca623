/*
 * Conversation persistence on BaseLogic, adding a lookup by AppID and SessionID; onCreate must set
 * the DAO first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ConversationDao;
import com.WellaRel.YuTang.domain.Conversation;

public class ConversationLogic extends BaseLogic<Conversation, Long> {

    private ConversationDao conversationDao;

    public ConversationLogic() {

    }

    @Override
    public void onCreate(Context context) {
        conversationDao = App.getInstance().getDaoSession().getConversationDao();
        setDao(conversationDao);
    }

    @Override
    public void onDestroy() {

    }

    public Conversation load(String AppID, String SessionID){
        // detachAll empties the identity scope so the returned conversation reflects the database,
        // not a cached object; unique() returns null when none matches.
        conversationDao.detachAll();
        return conversationDao.queryBuilder().where(ConversationDao.Properties.AppID.eq(AppID),ConversationDao.Properties.SessionID.eq(SessionID)).unique();
    }
}
