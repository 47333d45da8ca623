/*
 * Wraps an RxJava stream so that network calls run on the IO scheduler and results arrive on the
 * Android main thread. When the stream fails, the error is turned into a readable message and
 * shown as a toast. The error still reaches the subscriber, because doOnError only observes it.
 */
package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.data.entity.Error
import com.WellaRel.YuTang.ui.views.Alert
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * RxJava2线程转换，异常处理
 */
class ApiTransformer<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // subscribeOn moves the upstream work onto IO, and observeOn moves every later step onto
        // the main thread, including the toast below.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e ->
                    val errMsg = when (e) {
                        is HttpException -> {
                            e.code()
                            val responseBody = e.response().errorBody()
                            val msg = responseBody?.string()
                            if (!msg.isNullOrEmpty()) {//请求接口错误
                                try {
                                    // If the error body is not valid JSON for Error, the
                                    // exception's own message is used instead.
                                    Gson().fromJson(msg, Error::class.java).message
                                } catch (ex: Exception) {
                                    e.message
                                }
                            } else {
                                e.message
                            }
                        }
                        is ConnectException, is SocketTimeoutException -> "连接网络异常"
                        is UnknownHostException -> "解析域名异常"
                        else -> e.message
                    }
                    Alert.showToast(App.getInstance().getApplicationContext(), errMsg)
                }
    }

    companion object {

        fun <T> create(): ApiTransformer<T> {
            return ApiTransformer()
        }
    }
}
