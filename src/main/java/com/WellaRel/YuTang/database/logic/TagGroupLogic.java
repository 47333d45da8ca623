/*
 * Stores tag groups and their guest tags for the current company. savePatch links each tag to its
 * group ID and company, then writes the tags and after them the groups. deleteInTx removes the
 * company's groups and then its tags.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.TagDao;
import com.WellaRel.YuTang.database.dao.TagGroupDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.domain.TagGroup;

import java.util.List;

public class TagGroupLogic extends BaseLogic<TagGroup, Long> {

    private TagGroupDao tagGroupDao;

    @Override
    public void onCreate(Context context) {
        tagGroupDao = App.getInstance().getDaoSession().getTagGroupDao();
        setDao(tagGroupDao);
    }

    @Override
    public void onDestroy() {

    }


    public void savePatch(Iterable<TagGroup> entitys) {
        Account user = App.getInstance().getUser_2();
        TagDao tagDao = App.getInstance().getDaoSession().getTagDao();
        for (TagGroup group : entitys) {
            group.setCompanyID(user.getCompanyID());
            // The guest tag list must be non-null, since it is iterated directly.
            List<Tag> guestTagList = group.getGuestTagList();
            for (Tag tag : guestTagList) {
                // Each tag takes the group's ID as it was set before this call. The ID is not
                // assigned here.
                tag.setGroupID(group.getID());
                tag.setCompanyID(user.getCompanyID());
            }
            tagDao.insertOrReplaceInTx(group.getGuestTagList());
        }

        // Groups are written in one transaction after all their tag batches.
        tagGroupDao.insertOrReplaceInTx(entitys);
    }

    public void deleteInTx() {
        Account user = App.getInstance().getUser_2();
        TagDao tagDao = App.getInstance().getDaoSession().getTagDao();
        List<TagGroup> tagGroups = tagGroupDao._queryAccount_TagGroups(
                user.getCompanyID());
        if (null != tagGroups && !tagGroups.isEmpty()) {
            tagGroupDao.deleteInTx(tagGroups);
        }

        // Tags are queried by company on their own, not through the deleted groups, so the
        // company's tags are removed even if their groups were not.
        List<Tag> tags = tagDao._queryAccount_Tags(
                user.getCompanyID());
        if (null != tags && !tags.isEmpty()) {
            tagDao.deleteInTx(tags);
        }
    }
}
