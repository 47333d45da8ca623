/*
 * Process-wide HTTP gateway. It turns an HttpAction into an OkHttp request according to its method
 * code, sends it asynchronously, and delivers the body or an error message to a StringCallback on
 * the Android main thread. Socket actions are handed to WebSocketClient instead. The shared
 * OkHttpClient is fixed by the first call to initClient or getInstance, so a configured client
 * must be passed to initClient before anything calls getInstance. pingIpAddress is a separate
 * check that may switch the base addresses read by HttpMethodType.
 */
package com.WellaRel.YuTang.net.http.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.data.ConstantsAPI;
import com.WellaRel.YuTang.net.http.HttpAction;
import com.WellaRel.YuTang.net.manager.ProtocolManager;
import com.WellaRel.YuTang.net.socket.WebSocketClient;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.net.thread.StringCallback;
import com.WellaRel.YuTang.utils.Logger;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    public OkHttpClient client;
    private Gson gson;
    private Handler mHandler;

    private static HttpUtils httpUtils;
    private Object tag;

    /**
     * Runs ping on a background thread: four echo requests with a one-second deadline. Any packet
     * loss, a failed exec or an interruption switches both base addresses to a fallback host. The
     * callback is notified with true in each of these outcomes, on the worker thread rather than
     * the main thread.
     */
    public void pingIpAddress(final String ipAddress, Callback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Logger.i(ProtocolManager.class.getSimpleName(), "ping start:" + ipAddress);
                    Process p = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", "-w", "1", ipAddress});
                    InputStream input = p.getInputStream();
                    StringBuilder buffer = new StringBuilder();
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(input))) {
                        p.waitFor();
                        String line;
                        while ((line = in.readLine()) != null){
                            buffer.append(line);
                        }
                    } finally {
                        // The process is destroyed even if reading throws, so no ping child
                        // outlives this thread.
                        p.destroy();
                    }
                    Logger.i(ProtocolManager.class.getSimpleName(), "ping result:" + buffer.toString());
                    // 无丢包则保留当前地址，否则切换到备用地址
                    if (buffer.toString().contains(" 0% packet loss")){
                        callback.notify(null,true);
                    }else{
                        ConstantsAPI.BaseUrl.Companion.setHTTP_URL("https://203.0.113.10/");
                        ConstantsAPI.BaseUrl.Companion.setSOCKET_URL("ws://203.0.113.10:");
                        callback.notify(null,true);
                    }
                } catch (IOException | InterruptedException e) {
                    ConstantsAPI.BaseUrl.Companion.setHTTP_URL("https://203.0.113.10/");
                    ConstantsAPI.BaseUrl.Companion.setSOCKET_URL("ws://203.0.113.10:");
                    Logger.i(ProtocolManager.class.getSimpleName(), "ping error");
                    callback.notify(null,true);
                }
            }
        }.start();
    }

    private HttpUtils(OkHttpClient okHttpClient) {
        // A null argument gets a default OkHttpClient with no interceptors added here.
        if (okHttpClient == null) {
            client = new OkHttpClient();
        } else {
            client = okHttpClient;
        }
        gson = new Gson();
        // Bound to the main looper so every callback from submit runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpUtils initClient(OkHttpClient okHttpClient) {
        // Double-checked creation: only the first caller's client is used, and later arguments are
        // ignored.
        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils(okHttpClient);
                }
            }
        }
        return httpUtils;
    }

    public void tag(Object tag) {
    }

    public void cancelTag(Object tag) {
    }

    public static HttpUtils getInstance() {
        // Passing null means that, if this runs first, the default client without TokenInterceptor
        // or OfflineCacheInterceptor is kept for the life of the process.
        return initClient(null);
    }

    public void submit(HttpAction action, final StringCallback callback) {

        Request request = null;

        // An unknown method code leaves request null, and submit then returns without calling the
        // callback.
        switch (action.getMethod()) {
            case HttpAction.POST:
                request = postJson(action.getParams(), action.getUrl());
                break;

            case HttpAction.GET:
                request = get(action.getUrl());
                break;

            case HttpAction.POST_FILE:
                // POST_FILE needs a "path" parameter, because new File(null) throws
                // NullPointerException. The path is also sent as an ordinary form field by
                // postFile.
                File file = new File(action.getParam("path"));
                request = postFile(action.getParams(), action.getUrl(), file);
                break;

            case HttpAction.WEB_SOCKET:
                request = new Request.Builder().url(action.getUrl()).build();
                break;
        }

        if (request == null) {
            return;
        }

        if (action.getMethod() == HttpAction.WEB_SOCKET) {
            // Socket actions skip OkHttp's call queue and the main-thread posting below.
            WebSocketClient.startRequest(request, callback);
        } else {

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(HttpUtils.class.getSimpleName(),"url:"+call.request().url().toString()+",failure:"+e.getMessage());
                            // With no network, the failure is reported with a fixed message and is
                            // not sent to CrashReport.
                            if(!AppState.isNetConnected()){
                                callback.onFailure(0, "当前网络不可用");
                                return;
                            }
                            CrashReport.postCatchedException(e);
                            if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                                // Code 0 marks a transport failure, distinct from any HTTP status
                                // passed on by onResponse.
                                callback.onFailure(0, "网络请求失败");
                            } else if (e instanceof UnknownHostException) {
                                callback.onFailure(0, "无法解析该域名");
                            } else {
                                callback.onFailure(0, e.getMessage());
                            }
                        }
                    });

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read here on OkHttp's worker thread, where blocking I/O is
                    // allowed. string() consumes and closes it, so it cannot be read again inside
                    // the posted Runnable.
                    final String resultString = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                Logger.d(HttpUtils.class.getSimpleName(), "response:" + resultString);
                                callback.onResponse(resultString);
                            } else {
                                Logger.d(HttpUtils.class.getSimpleName(), "failure:" + response.code() + ":" + resultString);
                                CrashReport.postCatchedException(new IOException("错误码:" + response.code() + ",错误原因:" + resultString));
                                try {
                                    // If the error body is not JSON for Error, or is empty so that
                                    // Gson returns null and getMessage throws, the catch passes
                                    // the raw body instead: a 500 with body "" yields
                                    // onFailure(500, "").
                                    com.WellaRel.YuTang.data.entity.Error error = gson.fromJson(resultString, com.WellaRel.YuTang.data.entity.Error.class);
                                    callback.onFailure(response.code(), error.getMessage());
                                } catch (Exception e) {
                                    callback.onFailure(response.code(), resultString);
                                }

                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * GET carries only the URL; parameters stored in the HttpAction are not appended to it.
     */
    public Request get(String url) {

        Request request = new Request.Builder()
                .tag(tag)
                .url(url)
                .get()
                .build();

        return request;
    }

    private Request postJson(Map<String, String> params, String url) {

        // Every parameter is serialised as a JSON string, such as {"page":"3"}, because the map
        // holds only strings.
        Request request = new Request.Builder()
                .tag(tag)
                .url(url)
                .post(
                        RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                gson.toJson(params)
                        )
                )
                .build();


        return request;
    }

    private Request postFile(Map<String, String> params, String url, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String s : params.keySet()) {
            String v = params.get(s);
            // Null or empty values are left out of the form, so a key set to "" is not sent at
            // all.
            if (!TextUtils.isEmpty(v)) {
                builder.addFormDataPart(s, v);
            }
        }
        // The file part is always named "file" and has no media type.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .tag(tag)
                .url(url)
                .post(requestBody)
                .build();
        return request;
    }
}
