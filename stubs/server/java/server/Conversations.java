// Backend replacement (stubs/server) for the tests and the README start: 接待/邀请、接受或拒绝转接、转接、访客来消息、最近联系人；会话一变就经长连接推给改前或改后看得到它的客服.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Conversations {
    /** 新消息（M…）和新会话（WXS…，聊天里的邀请也用）的编号，会话编号越新越大 */
    static int next = 200;

    /** 按 ID 或 SessionID 找会话 */
    static JsonObject find(Store st, String id) {
        for (JsonElement e : st.list("Conversations")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "ID").equals(id) || Store.str(c, "SessionID").equals(id)) return c;
        }
        throw new Server.Fail(400, "会话不存在");
    }

    /** 此刻看得到这个会话的在线客服 */
    static Set<Store.Session> viewers(Store st, JsonObject c) {
        Set<Store.Session> out = new LinkedHashSet<>();
        for (Store.Session s : st.sessions.values()) {
            if (s.kicked == null && st.conversationsFor(s).contains(c)) out.add(s);
        }
        return out;
    }

    /** 会话改完后推送：改前（before）或改后看得到的人都收到；帧里是整个会话，MessageList 只带这次新加的消息 */
    static void push(Store st, JsonObject c, Set<Store.Session> before, JsonObject... added) {
        Set<Store.Session> to = new LinkedHashSet<>(before);
        to.addAll(viewers(st, c));
        JsonObject frame = c.deepCopy();
        JsonArray messages = new JsonArray();
        for (JsonObject m : added) messages.add(m);
        frame.add("MessageList", messages);
        List<JsonObject> one = new ArrayList<>();
        one.add(frame);
        for (Store.Session s : to) s.send(Socket.conversations(one));
    }

    /** 会话里加一条消息，更新最后消息和时间 */
    static JsonObject message(JsonObject c, String action, String text, JsonObject user) {
        JsonObject m = new JsonObject();
        m.addProperty("ID", "M" + (++next));
        m.addProperty("MsgType", "text");
        m.addProperty("ActionType", action);
        m.addProperty("Content", text);
        m.addProperty("Time", Store.now());
        m.addProperty("UserID", user == null ? "" : Store.str(user, "UserID"));
        m.addProperty("UserName", user == null ? "" : Store.str(user, "UserName"));
        m.addProperty("Status", true);
        m.addProperty("IsTrackMessage", false);
        c.getAsJsonArray("MessageList").add(m);
        c.addProperty("LastTime", Store.now());
        c.addProperty("EndTime", Store.now());
        return m;
    }

    private static void owner(JsonObject c, JsonObject user) {
        c.addProperty("UserID", user == null ? "" : Store.str(user, "UserID"));
        c.addProperty("UserName", user == null ? "" : Store.str(user, "UserName"));
    }

    /** 接待等待的访客、邀请在线访客（仍是 OnlyAccess，等访客回复），或接受转给自己的会话 */
    static JsonObject accept(Store st, Store.Session s, String id) {
        JsonObject c = find(st, id);
        if (Store.closed(c)) throw new Server.Fail(400, "会话已结束");
        Set<Store.Session> before = viewers(st, c);
        String status = Store.str(c, "SessionStatus");
        if (Store.str(c, "UserID").isEmpty()) {
            owner(c, s.user);
            if (!"OnlyAccess".equals(status)) c.addProperty("SessionStatus", "NormalSession");
        } else if ("TransferSession".equals(status) && Store.str(c, "UserID").equals(s.userID())) {
            c.addProperty("SessionStatus", "NormalSession");
        } else {
            throw new Server.Fail(400, "该访客已由客服[" + Store.str(c, "UserName") + "]接待");
        }
        push(st, c, before);
        return new JsonObject();
    }

    /** 拒绝转给自己的会话：回到转出的客服 */
    static JsonObject refuse(Store st, Store.Session s, String id) {
        JsonObject c = find(st, id);
        if (!"TransferSession".equals(Store.str(c, "SessionStatus")) || !Store.str(c, "UserID").equals(s.userID())) throw new Server.Fail(400, "没有转给您的这个会话");
        Set<Store.Session> before = viewers(st, c);
        owner(c, st.find("Users", "UserID", Store.str(c, "FromUserID")));
        c.addProperty("FromUserID", "");
        c.addProperty("FromUserName", "");
        c.addProperty("SessionStatus", "NormalSession");
        JsonObject m = message(c, "SystemMessage", "客服[" + Store.str(s.user, "UserName") + "]拒绝了转接", null);
        push(st, c, before, m);
        return new JsonObject();
    }

    /** 公众号收到访客消息：加进他未结束的会话，没有就开一个新的等待会话 */
    public static JsonObject receive(Store st, String clientID, String text) {
        JsonObject c = null;
        for (JsonElement e : st.list("Conversations")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(o, "ClientID").equals(clientID) && !Store.closed(o)) c = o;
        }
        Set<Store.Session> before = c == null ? new LinkedHashSet<>() : viewers(st, c);
        if (c == null) {
            JsonObject client = st.find("Clients", "ClientID", clientID);
            if (client == null) throw new Server.Fail(400, "访客不存在");
            c = new JsonObject();
            String id = "WXS" + (++next);
            c.addProperty("ID", id);
            c.addProperty("SessionID", id);
            c.addProperty("CompanyID", Store.str(st.company, "ID"));
            for (String k : new String[]{"AppID", "AppName", "ClientID"}) c.addProperty(k, Store.str(client, k));
            c.addProperty("ClientName", Store.str(client, "NickName"));
            c.addProperty("ClientHeadImgUrl", Store.str(client, "HeadImgUrl"));
            c.addProperty("ClientAddress", Store.str(client, "Province") + " " + Store.str(client, "City"));
            owner(c, null);
            c.addProperty("FromUserID", "");
            c.addProperty("SessionStatus", "NormalSession");
            c.addProperty("SessionType", "WeiXin");
            c.addProperty("SessionSource", "Message");
            c.addProperty("StartTime", Store.now());
            c.addProperty("LastRecieveTime", Store.now());
            c.addProperty("TickTime", 1);
            c.addProperty("NotResponseCount", 0);
            c.addProperty("SendMsgState", true);
            c.addProperty("IsFirst", true);
            c.add("Tags", new JsonArray());
            c.add("MessageList", new JsonArray());
            st.list("Conversations").add(c);
        }
        JsonObject m = message(c, "ReceiveMessage", text, null);
        c.addProperty("LastMessage", text);
        c.addProperty("LastRecieveTime", Store.now());
        c.addProperty("NotResponseCount", c.get("NotResponseCount").getAsInt() + 1);
        push(st, c, before, m);
        return c;
    }

    /** 删除最近联系人：把自己从这位访客的最近联系客服里去掉 */
    static JsonArray delContact(Store st, Store.Session s, String clientID) {
        for (JsonElement e : st.list("RecentContacts")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.str(c, "ClientID").equals(clientID)) continue;
            List<String> ids = new ArrayList<>();
            for (String u : Store.str(c, "UserIDList").split(",")) if (!u.isEmpty() && !u.equals(s.userID())) ids.add(u);
            c.addProperty("UserIDList", String.join(",", ids));
            if (Store.str(c, "UserID").equals(s.userID())) c.addProperty("UserID", "");
        }
        return new JsonArray();
    }
}
