// Backend replacement (stubs/server) for the tests and the README start: 会话推送的 WebSocket（Java-WebSocket），连接时凭 Cookie 里的 ASP.NET_SessionId 认人.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Socket extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failure;

    Socket(Store store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    /** 启动并等到端口绑好 */
    void begin() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null) throw new IllegalStateException("WebSocket 启动失败", failure);
    }

    /** 一帧：{"DataType":…,"Content":…} */
    static String frame(String type, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("DataType", type);
        o.add("Content", content);
        return o.toString();
    }

    /** 会话帧：Content 为会话数组，每个会话带 MessageList 和 Tags */
    static String conversations(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) a.add(c);
        return frame("ConversationData", a);
    }

    /** 最近联系人帧：Content 为装着联系人数组 JSON 的字符串（客户端用 getString 取） */
    static String contacts(JsonArray list) {
        return frame("RecentContactData", new com.google.gson.JsonPrimitive(list.toString()));
    }

    /** 指令帧：KickOut / Unauthorized / Access，Content 为装着 {CommandType, Info} 的字符串 */
    static String command(String type, String info) {
        JsonObject c = new JsonObject();
        c.addProperty("CommandType", type);
        c.addProperty("Info", info);
        return frame("Command", new com.google.gson.JsonPrimitive(c.toString()));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        synchronized (store) {
            Store.Session s = store.sessions.get(Server.token(handshake.getFieldValue("Cookie")));
            if (s == null) {
                conn.send(command("Unauthorized", "登录已失效，请重新登录"));
                conn.close();
                return;
            }
            if (s.kicked != null) {
                conn.send(command("KickOut", s.kicked));
                return;
            }
            conn.setAttachment(s);
            s.socks.add(conn);
            conn.send(conversations(store.conversationsFor(s)));
            conn.send(contacts(store.contactsFor(s)));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (store) {
            Store.Session s = conn.getAttachment();
            if (s != null) s.socks.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // 客户端不经 WebSocket 发业务消息，全部走 HTTP
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
