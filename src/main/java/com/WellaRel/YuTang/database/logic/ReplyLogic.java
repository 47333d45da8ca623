/*
 * Saves replies with their nested shortcut replies and stamps each one with the current company
 * ID.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.ReplyDao;
import com.WellaRel.YuTang.database.dao.ShortcutReplyDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;

import java.util.List;

public class ReplyLogic extends BaseLogic<Reply, Long> {

    private ReplyDao replyDao;

    @Override
    public void onCreate(Context context) {
        replyDao = App.getInstance().getDaoSession().getReplyDao();
        setDao(replyDao);
    }

    @Override
    public void onDestroy() {

    }


    public void savePatch(Iterable<Reply> entitys) {

        Account user = App.getInstance().getUser_2();

        ShortcutReplyDao shortcutReplyDao = App.getInstance().getDaoSession().getShortcutReplyDao();

        for (Reply reply : entitys) {
            reply.setCompanyID(user.getCompanyID());
            // The shortcut list must be non-null, since the loop iterates it directly.
            List<ShortcutReply> shortcutReplyList = reply.getShortcutReplyList();
            for (ShortcutReply shortcutReply : shortcutReplyList) {
                shortcutReply.setCompanyID(user.getCompanyID());
            }
            // Shortcut replies are written per reply, each batch in its own transaction, before
            // any reply row is saved.
            shortcutReplyDao.insertOrReplaceInTx(reply.getShortcutReplyList());
        }

        // All replies are written in one transaction, after their children.
        replyDao.insertOrReplaceInTx(entitys);

    }
}
