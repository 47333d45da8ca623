/*
 * Keeps a search history of at most five entries. Each entry carries a creation timestamp, and the
 * history is listed newest first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.database.dao.SearchDao;
import com.WellaRel.YuTang.domain.Search;

import java.util.List;

public class SearchLogic extends BaseLogic<Search, String> {

    private SearchDao searchDao;

    @Override
    public void onCreate(Context context) {
        searchDao = App.getInstance().getDaoSession().getSearchDao();
        setDao(searchDao);
    }

    @Override
    public void onDestroy() {

    }

    public void save(String key) {
        Search search = new Search();
        search.setName(key);
        search.setCreateTime(System.currentTimeMillis());
        // This call resolves to the inherited save for a Search entity, not to this String
        // overload.
        save(search);

        List<Search> searchs = searchDao.loadAll();

        // keep only the 5 newest entries, dropping the oldest ones
        int deleteTop = searchs.size() - 5;
        if (deleteTop > 0) {
            List<Search> searches1 = searchDao.queryBuilder().orderAsc(SearchDao.Properties.CreateTime).limit(deleteTop).list();
            searchDao.deleteInTx(searches1);
        }
    }

    @Override
    public List<Search> loadAll() {
        List<Search> searches = searchDao.queryBuilder().orderDesc(SearchDao.Properties.CreateTime).list();
        return searches;
    }
}
