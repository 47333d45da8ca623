/*
 * Rewrites the host of every outgoing request to the baseUrl saved in shared preferences, then
 * passes it down the chain. With no saved value, the request goes out unchanged.
 */
package com.WellaRel.YuTang.net.http

import com.WellaRel.YuTang.App
import com.intellisales.common.util.SharePreferenceUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * baseUrl动态配置拦截器
 *
 */

class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url().toString()

        //没有配置 ,不做任何处理
        //有配置时，用取出来的baseUrl替换请求中的域名

        val baseUrl = SharePreferenceUtil.get(App.getInstance(), "baseUrl", "") as String

        if (baseUrl.isNotEmpty()) {
            val i = url.indexOf("://")
            var start = i + 3
            val baseUrlForDefault = url.substring(start)

            //找到第一个 / 或者:
            if (request.isHttps) {
                //如果是 https  找到第一个 /

                start = baseUrlForDefault.indexOf("/")

                val defaultOld = baseUrlForDefault.substring(0, start)//之前的默认baseUrl，或者备用baseUrl

                val newUrl = url.replace(defaultOld, baseUrl)

                request = request.newBuilder().url(newUrl).build()

            } else {
                //如果是 http 找到第一个 :
                start = baseUrlForDefault.indexOf(":")
                val defaultOld = baseUrlForDefault.substring(0, start)//之前的默认baseUrl，或者备用baseUrl

                val newUrl = url.replace(defaultOld, baseUrl)

                request = request.newBuilder().url(newUrl).build()

            }
        }
        return chain.proceed(request)
    }
}
