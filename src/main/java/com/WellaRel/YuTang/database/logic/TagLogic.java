/*
 * Looks up single tags by ID within the current company.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.TagDao;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Tag;

public class TagLogic extends BaseLogic<Tag, Long> {

    private TagDao tagDao;

    @Override
    public void onCreate(Context context) {
        tagDao = App.getInstance().getDaoSession().getTagDao();
        setDao(tagDao);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Matches both the tag ID and the company ID. unique() returns null when no row matches and
     * expects no more than one.
     */
    public Tag load(String tagId) {
        Account user = App.getInstance().getUser_2();
        Tag tag = tagDao.queryBuilder().where(TagDao.Properties.ID.eq(tagId),
                TagDao.Properties.CompanyID.eq(user.getCompanyID()))
                .unique();

        return tag;
    }
}
