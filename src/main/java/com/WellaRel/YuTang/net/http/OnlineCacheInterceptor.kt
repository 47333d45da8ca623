package com.WellaRel.YuTang.net.http

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class OnlineCacheInterceptor : Interceptor {

    // 设置在线缓存有效期为5分钟
    private val maxAge = 60 * 5

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var response = chain.proceed(request)

        val url = request.url().toString()
        if (url.contains("ClientInfo/Get")) {
            response = response.newBuilder()
                .removeHeader("Cache-Control")
                .header("Cache-Control", "public,max-age=$maxAge")
                .removeHeader("Pragma")
                .build()
        }

        return response
    }
}
