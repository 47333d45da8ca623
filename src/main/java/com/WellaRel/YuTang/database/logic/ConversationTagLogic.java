/*
 * Conversation tag persistence on BaseLogic, whose savePatch overload replaces every tag of one
 * conversation; onCreate must run first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ConversationTagDao;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.ConversationTag;

import java.util.List;

public class ConversationTagLogic extends BaseLogic<ConversationTag, Long> {

    private ConversationTagDao conversationTagDao;

    public ConversationTagLogic() {

    }

    @Override
    public void onCreate(Context context) {
        conversationTagDao = App.getInstance().getDaoSession().getConversationTagDao();
        setDao(conversationTagDao);
    }

    @Override
    public void onDestroy() {

    }

    public void savePatch(Conversation conversation, Iterable<ConversationTag> tags) {
        // Existing tags are fetched through the conversation's tags query by SessionID and AppID
        // and deleted in one transaction. The new tags are then written in another transaction, so
        // the conversation ends up with exactly the supplied set.
        List<ConversationTag> list = conversationTagDao._queryConversation_Tags(conversation.getSessionID(), conversation.getAppID());
        if(list != null && !list.isEmpty()){
            conversationTagDao.deleteInTx(list);
        }
        super.savePatch(tags);
    }
}
