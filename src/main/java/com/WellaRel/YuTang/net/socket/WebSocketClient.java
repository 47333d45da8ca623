/*
 * Keeps at most one OkHttp WebSocket current and relays its events to a StringCallback on the main
 * thread. startRequest closes any previous socket before opening the next, and every listener
 * callback goes through post, which drops events from a socket that is no longer the current one.
 * Text frames go to onResponse; open, close and failure go to onFailure with a code, and every
 * code except 101 clears the current socket.
 */
package com.WellaRel.YuTang.net.socket;

import android.os.Handler;
import android.os.Looper;

import com.WellaRel.YuTang.net.http.client.HttpUtils;
import com.WellaRel.YuTang.net.thread.StringCallback;
import com.WellaRel.YuTang.utils.Logger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 会话长连接：收到的每一帧交给 onResponse；连上时回 101，断开或失败时回 500（401 原样回），由 MessageWorker 决定是否重连
 */
public class WebSocketClient {
    private static final String TAG = WebSocketClient.class.getSimpleName();
    /**
     * Bound to the main looper, so every StringCallback method runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by startRequest, post and closeWebSocket; post compares against it to tell the
     * current socket from stale ones.
     */
    private static WebSocket webSocket;

    public static synchronized void startRequest(Request request, final StringCallback callback) {
        // Closing first nulls the field, so events still queued from the old socket fail the
        // identity check in post and are dropped.
        closeWebSocket();
        webSocket = HttpUtils.getInstance().client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // A successful upgrade reports 101, the one non-text code that post leaves the
                // socket current for.
                post(ws, callback, response.code(), "连接成功", null);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                post(ws, callback, 0, null, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Answering the peer's close with code 1000 completes the handshake so onClosed
                // fires, which then reports 500.
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                post(ws, callback, 500, reason, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Logger.d(TAG, "failure:" + t.getMessage());
                // response is null when no HTTP reply was received, so that case maps to 500; only
                // an HTTP 401 keeps its own code.
                post(ws, callback, response != null && response.code() == 401 ? 401 : 500, t.getMessage(), null);
            }
        });
    }

    // 只转发当前连接的消息，已关闭的旧连接不再回调
    private static void post(final WebSocket ws, final StringCallback callback, final int code, final String error, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable executes on the main thread, so a startRequest or
                // closeWebSocket that ran in between makes this event stale.
                if (ws != webSocket) {
                    return;
                }
                if (text != null) {
                    callback.onResponse(text);
                } else {
                    // Close and failure codes null the field, so a later closeWebSocket does
                    // nothing and a new startRequest is needed to reconnect.
                    if (code != 101) {
                        webSocket = null;
                    }
                    callback.onFailure(code, error);
                }
            }
        });
    }

    public static synchronized void closeWebSocket() {
        if (webSocket != null) {
            // Normal-closure code 1000; clearing the field right after means the listener's later
            // onClosed for this socket is ignored by post.
            webSocket.close(1000, "close");
            webSocket = null;
        }
    }
}
