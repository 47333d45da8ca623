/*
 * Generic base for the logic classes, which forward save, load and delete calls to one greenDAO
 * AbstractDao. Subclasses supply that DAO through setDao in onCreate; every other method
 * dereferences it, so it must be set first.
 */
package com.WellaRel.YuTang.database.logic;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseLogic<T, K> {

    private AbstractDao<T, K> mDao;

    protected Context mContext;

    public abstract void onCreate(Context context);

    public abstract void onDestroy();

    public void setDao(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    public void save(T obj) {
        // insertOrReplace overwrites any existing row with the same key, so save works both for
        // new and for already stored objects.
        mDao.insertOrReplace(obj);
    }

    public void savePatch(Iterable<T> objs) {
        // Stores the whole batch in one transaction.
        mDao.insertOrReplaceInTx(objs);
    }

    public void delete(T obj) {
        mDao.delete(obj);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public void deleteByKey(K key) {
        mDao.deleteByKey(key);
    }

    public T load(K key) {
        return mDao.load(key);
    }

    public List<T> loadAll() {
        return mDao.loadAll();
    }
}
