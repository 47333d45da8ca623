/*
 * Feeds contacts page by page to the Paging library from ContactsListRepository. Before each query
 * it writes pageNum and orderStatement into a shared Filter. The first load asks for page 1 and
 * returns 2 as the next key, and each later load asks for its key and returns key + 1. Changing
 * the sort invalidates the source, so Paging builds a new one that reads the same Filter.
 */
package com.WellaRel.YuTang.adapters

import android.util.Log

import androidx.paging.PageKeyedDataSource

import com.WellaRel.YuTang.data.ContactsListRepository
import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.data.entity.Filter

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ContactsDataSource(
    private val contactsListRepo: ContactsListRepository,
    private val filter: Filter):PageKeyedDataSource<Int, Contacts>(){

    private val TAG = javaClass.simpleName

    /**
     * Holds every subscription made by the loads so they can be disposed together.
     */
    val compositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Contacts>
    ) {
        Log.i(TAG, "loadInitial size : ${params.requestedLoadSize} ")

        filter.pageNum = 1
        contactsListRepo.getFilterResult(filter)
            .subscribe(object :Observer<List<Contacts>>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(t: List<Contacts>) {
                    // A null previous key tells Paging there is nothing before page 1.
                    callback.onResult(t, null, 2)
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Contacts>) {
        Log.i(TAG, "loadAfter size : ${params.requestedLoadSize}  page:${params.key}")

        filter.pageNum = params.key
        contactsListRepo.getFilterResult(filter)
            .subscribe(object :Observer<List<Contacts>>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(t: List<Contacts>) {
                    callback.onResult(t, params.key + 1)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Contacts>) {
        //ignored, since we only ever append to our initial load
    }

    fun invalidateByDesc() {
        // The order is written into the shared filter before invalidating, so the replacement
        // source queries with it from page 1.
        filter.orderStatement = "LastTime DESC"
        invalidate()
    }

    fun invalidateByAsc() {
        filter.orderStatement = "LastTime ASC"
        invalidate()
    }
}
