// Backend replacement (stubs/server) for the tests and the README start: 会话操作（转接、退回、关闭、备注、标签）、访客标签和客服在线状态.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

class Actions {

    /** 在线客服：每个未被踢下线的登录一行（同一人多终端多行，客户端合并） */
    static JsonArray usersAllStatus(Store store) {
        JsonArray out = new JsonArray();
        for (Store.Session s : store.sessions.values()) {
            if (s.kicked != null) continue;
            JsonObject u = Store.account(s.user);
            u.addProperty("UserOnlineStatus", s.status);
            u.addProperty("AppName", s.app);
            u.addProperty("OnlineTime", s.time);
            out.add(u);
        }
        return out;
    }

    /** 转接：会话交给目标客服（TransferSession），目标收到带系统消息的会话，由他接受或拒绝 */
    static Object transfer(Store store, Store.Session s, String id, String reason, String targetID) {
        JsonObject c = Conversations.find(store, id);
        JsonObject target = store.find("Users", "UserID", targetID);
        if (target == null) throw new Server.Fail(400, "转接客服不存在");
        Set<Store.Session> before = Conversations.viewers(store, c);
        String me = Store.str(s.user, "UserName");
        c.addProperty("FromUserID", s.userID());
        c.addProperty("FromUserName", me);
        c.addProperty("UserID", targetID);
        c.addProperty("UserName", Store.str(target, "UserName"));
        c.addProperty("SessionStatus", "TransferSession");
        Conversations.push(store, c, before, Conversations.message(c, "SystemMessage", me + "将访客" + Store.str(c, "ClientName") + "转接给您，原因：" + reason, s.user));
        return new JsonObject();
    }

    /** 退回：会话回到排队，谁都可以再接待 */
    static Object back(Store store, Store.Session s, String id, String reason) {
        JsonObject c = Conversations.find(store, id);
        Set<Store.Session> before = Conversations.viewers(store, c);
        c.addProperty("FromUserID", s.userID());
        c.addProperty("FromUserName", Store.str(s.user, "UserName"));
        c.addProperty("UserID", "");
        c.addProperty("UserName", "");
        c.addProperty("SessionStatus", "NormalSession");
        c.addProperty("BackReason", reason);
        Conversations.push(store, c, before);
        return new JsonObject();
    }

    /** 关闭：客服关闭会话，客户端收到后把它从列表里去掉 */
    static Object close(Store store, Store.Session s, String id, String reason) {
        JsonObject c = Conversations.find(store, id);
        Set<Store.Session> before = Conversations.viewers(store, c);
        c.addProperty("SessionStatus", "UserCloseSession");
        c.addProperty("EndTime", Store.now());
        c.addProperty("CloseReason", reason);
        Conversations.push(store, c, before);
        return new JsonObject();
    }

    static Object remark(Store store, String id, String remark) {
        JsonObject c = Conversations.find(store, id);
        c.addProperty("SessionRemark", remark);
        Conversations.push(store, c, Conversations.viewers(store, c));
        return new JsonObject();
    }

    /** 会话标签：SessionTagID 为逗号分隔的标签 ID，Tags 为对应的标签 */
    static Object conversationTag(Store store, String id, String tagIDs) {
        JsonObject c = Conversations.find(store, id);
        c.addProperty("SessionTagID", tagIDs);
        c.add("Tags", tags(store, tagIDs));
        Conversations.push(store, c, Conversations.viewers(store, c));
        return new JsonObject();
    }

    /** 访客标签：存在访客资料上（CLIENT_INFO 返回），最近联系人的 TagID 随之改 */
    static Object clientTag(Store store, String tagIDs, String score, String clientID, String appID) {
        JsonObject client = client(store, appID, clientID);
        JsonArray tags = tags(store, tagIDs);
        for (JsonElement e : tags) {
            e.getAsJsonObject().addProperty("ClientID", clientID);
            e.getAsJsonObject().addProperty("AppID", appID);
        }
        client.add("Tags", tags);
        client.addProperty("ClientTagID", tagIDs);
        client.addProperty("TagQuotientTotal", score.isEmpty() ? 0 : Integer.parseInt(score));
        JsonObject contact = store.find("RecentContacts", "ClientID", clientID);
        if (contact != null) contact.addProperty("TagID", tagIDs);
        return new JsonObject();
    }

    static JsonObject client(Store store, String appID, String clientID) {
        for (JsonElement e : store.list("Clients")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "ClientID").equals(clientID) && Store.str(c, "AppID").equals(appID)) return c;
        }
        throw new Server.Fail(400, "访客不存在");
    }

    /** 按 ID 从标签组里取出标签（副本） */
    static JsonArray tags(Store store, String tagIDs) {
        List<String> ids = Arrays.asList(tagIDs.split(","));
        JsonArray out = new JsonArray();
        for (JsonElement g : store.list("TagGroups")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("GuestTagList")) {
                if (ids.contains(Store.str(t.getAsJsonObject(), "ID"))) out.add(t.deepCopy());
            }
        }
        return out;
    }
}
