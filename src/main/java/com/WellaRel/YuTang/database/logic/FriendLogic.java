/*
 * Friend persistence on BaseLogic that keeps the whole friend table as a single list. savePatch
 * clears the table and inserts the new list. loadAll excludes the current account's own user.
 * loadAllWithMe and loadAllKeys include it.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.FriendDao;
import com.WellaRel.YuTang.domain.Friend;

import java.util.List;

public class FriendLogic extends BaseLogic<Friend, String> {

    private FriendDao friendDao;

    public FriendLogic() {

    }

    @Override
    public void onCreate(Context context) {
        friendDao = App.getInstance().getDaoSession().getFriendDao();
        setDao(friendDao);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void savePatch(Iterable<Friend> friends) {
        friendDao.deleteAll();
        // A plain insert is enough because the table was just emptied; the delete and insert are
        // separate calls rather than one transaction.
        friendDao.insertInTx(friends);
    }

    @Override
    public List<Friend> loadAll() {
        // Filters out the row whose UserID equals the current account's, so it needs an account to
        // be present.
        List<Friend> friends = friendDao.queryBuilder()
                .where(FriendDao.Properties.UserID.notEq(App.getInstance().getUser_2().getUserID()))
                .list();
        return friends;
    }

    public List<Friend> loadAllWithMe() {
        return super.loadAll();
    }

    public String loadAllKeys() {
        List<Friend> friends = super.loadAll();
        StringBuffer stringBuffer = new StringBuffer();
        for (Friend friend : friends) {
            // Builds a comma-joined ID list; for example, friends "a", "b" and "c" first give
            // "a,b,c," and then "a,b,c" once the trailing comma is removed.
            stringBuffer.append(friend.getUserID());
            stringBuffer.append(",");
        }
        // With no friends the buffer stays empty, the trim is skipped and "" is returned.
        if(stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }
}
