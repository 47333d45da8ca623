/*
 * Adds the session token, app version and device id to each request. When the server answers 401,
 * it asks App for a new token and replays the request once with that token. The whole exchange
 * runs under a class-wide lock, so requests through this interceptor proceed one at a time and
 * only one refresh runs at once.
 */
package com.WellaRel.YuTang.net.http;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.utils.DeviceUuidFactory;
import com.WellaRel.YuTang.utils.Logger;
import com.WellaRel.YuTang.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private final String TAG = getClass().getSimpleName();
    @Override
    public Response intercept(Chain chain) throws IOException {
        synchronized (TokenInterceptor.class) {
            String version = Utils.getVersion(App.getInstance());
            String deviceToken = new DeviceUuidFactory(App.getInstance()).getDeviceUuid().toString();
            // header() replaces any Cookie already present, while addHeader() appends, so a
            // request that already carries App_Version ends up with two of them.
            Request originalRequest = chain.request().newBuilder()
                    .header("Cookie", "ASP.NET_SessionId=" + App.getInstance().getToken() + ";App_Version=android-" + version + ";App_DeviceToken=" + deviceToken)
                    .addHeader("App_Version", "android-" + version)
                    .addHeader("App_DeviceToken", deviceToken)
                    .build();
            // Requests whose URL contains lower-case "login" or "RefreshLogin" go out without the
            // Cookie header but keep App_Version and App_DeviceToken.
            if (originalRequest.url().toString().contains("RefreshLogin") || originalRequest.url().toString().contains("login")){
                originalRequest = originalRequest.newBuilder().removeHeader("Cookie").build();
            }

            Response response = chain.proceed(originalRequest);

            if (originalRequest.url().toString().contains("api/login/login") || originalRequest.url().toString().contains("api/login/RefreshLogin") || !isTokenExpired(response)) {
                return response;
            } else {
                Logger.d(TAG,originalRequest.url().toString()+":静默自动刷新Token");
                String newToken = App.getInstance().getNewToken();
                if (newToken == null) {//没有新Token，说明token已经失效
                    return response;
                }
                Logger.d(TAG,originalRequest.url().toString()+":使用新Token重新请求");

                // The replay is rebuilt from chain.request() rather than originalRequest. The
                // first response is closed before the replay so that its connection is released.
                // Login endpoints never reach this branch, even on a 401.
                Request newRequest = chain.request().newBuilder()
                        .header("Cookie", "ASP.NET_SessionId=" + newToken + ";App_Version=android-" + version + ";App_DeviceToken=" + deviceToken)
                        .addHeader("App_Version", "android-" + version)
                        .addHeader("App_DeviceToken", deviceToken)
                        .build();
                response.close();
                return chain.proceed(newRequest);
            }
        }
    }

    private boolean isTokenExpired(Response response) {
        return response.code() == 401;
    }
}
