/*
 * Loads an image whose URL carries the #ServerDomain# placeholder, swapping in a media host looked
 * up by appId. The host is read from SPUtils under the appId key. On a miss it is fetched through
 * MediaHostApi, stored, and then used for the load.
 */
package com.WellaRel.YuTang.utilities

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.net.ApiTransformer
import com.WellaRel.YuTang.data.net.MediaHostApi
import com.WellaRel.YuTang.data.net.RetrofitFactory
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.utils.SPUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 对于图片需要单独处理
 */
object ImageUtil {
    /**
     * Created on first use, so the Retrofit API is only touched once a host must be fetched.
     */
    private val hostApi: MediaHostApi by lazy { RetrofitFactory.mediaHostApi }

    /**
     * 用媒体域名替换图片地址中的 #ServerDomain#
     * 优先使用缓存的域名，没有缓存时从接口获取并缓存
     */
    fun getMediaHost(appId: String, url: String, imageView: ImageView) {
        val mediaHostCache = SPUtils[imageView.context, appId, ""] as String
        // An empty cached string counts as a miss, so an empty host is never substituted from the
        // cache.
        if (!TextUtils.isEmpty(mediaHostCache)) {
            GlideManager.load(imageView.context, url.replace("#ServerDomain#", mediaHostCache),
                    R.drawable.ic_official_account, imageView)
        } else {
            val map: HashMap<String, Any> = HashMap()
            map["appID"] = appId
            hostApi.getMediaHost(map).compose(ApiTransformer.create())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(result: String) {
                            // The host is cached before loading, so later calls for this appId
                            // skip the network.
                            SPUtils.putWithApply(imageView.context, appId, result)
                            GlideManager.load(imageView.context, url.replace("#ServerDomain#", result),
                                    R.drawable.ic_official_account, imageView)
                        }

                        override fun onError(e: Throwable) {
                            Log.w("ImageUtil", "media host request failed for $appId", e)
                            imageView.setImageResource(R.drawable.ic_official_account)
                        }
                        override fun onComplete() {}
                    })
        }
    }
}
