/*
 * While offline, the client-info request is answered from OkHttp's cache; if that yields a 504,
 * the unmodified request is sent again.
 */
package com.WellaRel.YuTang.net.http;

import com.WellaRel.YuTang.AppState;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!AppState.isNetConnected() && request.url().toString().contains("ClientInfo/Get")) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        // OkHttp answers a forced-cache request that has no stored entry with a 504; a 504 from
        // the server also takes this path.
        if (response.code() == 504) {
            response.close();
            return chain.proceed(chain.request());
        } else {
            return response;
        }
    }
}
