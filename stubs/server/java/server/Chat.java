// Backend replacement (stubs/server) for the tests and the README start: 聊天——历史会话、发消息和文件（存下后经媒体域名取回）、已读、邀请和强制邀请次数；发出的消息经 WebSocket 推回.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Chat {
    /** 上传的文件：Key → 内容 */
    static final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());

    /** 一个会话（含消息），客户端按 LastSessionID 一页页往前取 */
    static JsonObject history(Store store, String sessionID) {
        JsonObject c = store.find("Conversations", "ID", sessionID);
        if (c == null) throw new Server.Fail(404, "会话不存在");
        return c;
    }

    /** 发文字或素材；invite 为 true 时是会话外的邀请，force 为强制邀请 */
    static JsonObject send(Store store, Store.Session s, String appID, String clientID, String type, String content, boolean invite, boolean force) {
        String t = type.startsWith("Template") ? "TemplateMessage" : type.toLowerCase();
        JsonElement body;
        if (t.equals("text") || t.equals("image")) {
            body = new com.google.gson.JsonPrimitive(content);
        } else if (t.equals("voice")) {
            JsonObject v = new JsonObject();
            v.addProperty("VoiceID", content);
            v.addProperty("VoiceDuration", 0);
            body = v;
        } else if (t.equals("file")) {
            // 文件素材发来的是素材（Media），存成 app 读的文件消息（FileContent）
            JsonObject m = new JsonParser().parse(content).getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("Title", Store.str(m, "Name"));
            f.addProperty("Description", Store.str(m, "Content"));
            f.addProperty("Url", Store.str(m, "MaterialUrl"));
            f.addProperty("ThumbUrl", "");
            f.addProperty("Format", Store.str(m, "MaterialFormat"));
            f.addProperty("FileLen", m.get("MaterialLength").getAsLong());
            body = f;
        } else {
            body = new JsonParser().parse(content);
        }
        return deliver(store, s, appID, clientID, t, body, invite, force);
    }

    /** 发文件：存下文件，消息内容为文件的 Key；表单带 isForce 时是邀请 */
    static JsonObject media(Store store, Store.Session s, JsonObject f) {
        String t = Store.str(f, "msgType").toLowerCase();
        String key = Store.str(f, "file");
        JsonElement body = new com.google.gson.JsonPrimitive(key);
        if (t.equals("voice")) {
            JsonObject v = new JsonObject();
            v.addProperty("VoiceID", key);
            v.addProperty("VoiceDuration", amrSeconds(files.get(key)));
            v.addProperty("VoiceRecognition", "");
            body = v;
        } else if (t.equals("video")) {
            JsonObject v = new JsonObject();
            v.addProperty("MediaID", key);
            v.addProperty("VideoID", key);
            v.addProperty("ThumbID", key);
            v.addProperty("Title", "");
            v.addProperty("Description", "");
            body = v;
        }
        return deliver(store, s, Store.str(f, "appID"), Store.str(f, "clientID"), t, body, f.has("isForce"), "true".equals(Store.str(f, "isForce")));
    }

    /** 把消息放进访客的会话并推给能看到它的客服；邀请时新开一个由发送者接待、等访客回复的会话 */
    private static JsonObject deliver(Store store, Store.Session s, String appID, String clientID, String type, JsonElement body, boolean invite, boolean force) {
        JsonObject c = null, last = null;
        for (JsonElement e : store.list("Conversations")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o, "ClientID").equals(clientID) || !Store.str(o, "AppID").equals(appID)) continue;
            if (!Store.closed(o)) c = o;
            if (last == null || Store.str(o, "StartTime").compareTo(Store.str(last, "StartTime")) > 0) last = o;
        }
        String now = Store.now();
        if (!invite && c == null) throw new Server.Fail(400, "访客已不在会话中");
        if (invite) {
            JsonObject client = store.find("Clients", "ClientID", clientID);
            if (client == null) throw new Server.Fail(404, "访客不存在");
            if (c != null) throw new Server.Fail(400, "访客正在会话中，无需邀请");
            if (force) {
                if (!store.can(s.user, "KF0001", "0011")) throw new Server.Fail(403, "您没有强制邀请的权限");
                int left = left(store, appID);
                if (left <= 0) throw new Server.Fail(400, "强制邀请次数已用完");
                store.data.getAsJsonObject("InventLeft").addProperty(appID, left - 1);
            } else if (over48h(Store.str(client, "LastReceiveTime"))) {
                throw new Server.Fail(400, "此访客超过48小时未通信,无法邀请访客");
            }
            c = new JsonObject();
            String id = "WXS" + (++Conversations.next);
            c.addProperty("ID", id);
            c.addProperty("SessionID", id);
            c.addProperty("LastSessionID", last == null ? "" : Store.str(last, "ID"));
            c.addProperty("CompanyID", Store.str(store.company, "ID"));
            c.addProperty("AppID", appID);
            c.addProperty("AppName", Store.str(client, "AppName"));
            c.addProperty("ClientID", clientID);
            c.addProperty("ClientName", Store.str(client, "NickName"));
            c.addProperty("ClientHeadImgUrl", Store.str(client, "HeadImgUrl"));
            c.addProperty("ClientAddress", Store.str(client, "Province") + " " + Store.str(client, "City"));
            c.addProperty("UserID", s.userID());
            c.addProperty("UserName", Store.str(s.user, "UserName"));
            c.addProperty("SessionStatus", "NormalSession");
            c.addProperty("SessionType", "WeiXin");
            c.addProperty("SessionSource", "客服邀请");
            c.addProperty("StartTime", now);
            c.addProperty("LastRecieveTime", Store.str(client, "LastReceiveTime"));
            c.addProperty("TickTime", 1);
            c.addProperty("SendMsgState", false);
            c.addProperty("SendMessageCount", 0);
            c.add("Tags", new JsonArray());
            c.add("MessageList", new JsonArray());
            store.list("Conversations").add(c);
        }
        JsonObject m = new JsonObject();
        m.addProperty("ID", "M" + UUID.randomUUID().toString().substring(0, 8));
        m.addProperty("SessionID", Store.str(c, "ID"));
        m.addProperty("MsgType", type);
        m.addProperty("ActionType", force ? "CoerceInviteGuestMessage" : "SendMessage");
        m.add("Content", body);
        m.addProperty("Time", now);
        m.addProperty("UserID", s.userID());
        m.addProperty("UserName", Store.str(s.user, "UserName"));
        m.addProperty("Status", true);
        m.addProperty("IsTrackMessage", false);
        c.getAsJsonArray("MessageList").add(m);
        c.addProperty("LastSendTime", now);
        c.addProperty("LastTime", now);
        c.addProperty("EndTime", now);
        c.addProperty("LastMessage", body.isJsonPrimitive() ? body.getAsString() : "[" + type + "]");
        if (invite) c.addProperty("SendMessageCount", c.get("SendMessageCount").getAsInt() + 1);
        Conversations.push(store, c, Collections.emptySet(), m);
        return m;
    }

    /** 已读：把读者记进 ReadUserIDList */
    static boolean read(Store store, Store.Session s, String id) {
        JsonObject c = history(store, id);
        String list = Store.str(c, "ReadUserIDList");
        if (!list.contains(s.userID())) c.addProperty("ReadUserIDList", list.isEmpty() ? s.userID() : list + "," + s.userID());
        return true;
    }

    /** 强制邀请剩余次数（种子 InventLeft 按公众号） */
    public static int left(Store store, String appID) {
        if (!store.data.has("InventLeft")) store.data.add("InventLeft", new JsonObject());
        JsonElement n = store.data.getAsJsonObject("InventLeft").get(appID);
        return n == null ? 0 : n.getAsInt();
    }

    private static boolean over48h(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() > 48 * 3600 * 1000L;
        } catch (Exception e) {
            return false;
        }
    }

    /** AMR-NB 时长：跳过 "#!AMR\n" 头，按每帧的类型取帧长，每帧 20 毫秒 */
    static int amrSeconds(byte[] b) {
        int[] size = {13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1};
        int frames = 0;
        for (int i = 6; b != null && i < b.length; frames++) i += size[(b[i] >> 3) & 0x0F];
        return Math.round(frames * 0.02f);
    }

    /** multipart/form-data：文字字段原样，文件部分存下，字段值为它的 Key */
    static JsonObject multipart(Server.Req r) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, Object> e : Materials.multipart(r).entrySet()) {
            if (e.getValue() instanceof byte[]) {
                String key = UUID.randomUUID().toString().replace("-", "");
                files.put(key, (byte[]) e.getValue());
                f.addProperty(e.getKey(), key);
            } else {
                f.addProperty(e.getKey(), (String) e.getValue());
            }
        }
        return f;
    }
}
