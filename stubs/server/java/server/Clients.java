// Backend replacement (stubs/server) for the tests and the README start: 访客资料（查看、编辑）、预约邀请和邀请访客.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Clients {

    /** 访客资料：种子里的访客，标签为空时给空数组 */
    static JsonObject info(Store store, String appID, String clientID) {
        JsonObject c = Actions.client(store, appID, clientID).deepCopy();
        if (!c.has("Tags")) c.add("Tags", new JsonArray());
        // 最近一次会话，聊天页从它往回翻历史
        String last = "";
        for (JsonElement e : store.list("Conversations")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(o, "ClientID").equals(clientID) && Store.str(o, "AppID").equals(appID)) last = Store.str(o, "ID");
        }
        if (!c.has("LastSessionID")) c.addProperty("LastSessionID", last);
        return c;
    }

    /** 编辑访客：请求里除 appID、clientID 外的字段（首字母大写）写进访客资料；最近联系人的备注、电话随之改 */
    static JsonObject edit(Store store, Server.Req r) {
        String appID = r.str("appID"), clientID = r.str("clientID");
        JsonObject c = Actions.client(store, appID, clientID);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String key = e.getKey();
            if (key.equals("appID") || key.equals("clientID")) continue;
            c.add(Character.toUpperCase(key.charAt(0)) + key.substring(1), e.getValue());
        }
        JsonObject contact = store.find("RecentContacts", "ClientID", clientID);
        if (contact != null) {
            contact.addProperty("Remark", Store.str(c, "Remark"));
            contact.addProperty("Phone", Store.str(c, "Phone"));
        }
        return info(store, appID, clientID);
    }

    /** 预约邀请：记下到时发送的消息、接待客服和备注 */
    static Object orderInvent(Store store, Server.Req r) {
        JsonObject c = Actions.client(store, r.str("appID"), r.str("clientID"));
        if (r.str("callTime").isEmpty()) throw new Server.Fail(400, "请选择预约时间");
        JsonObject o = r.body.deepCopy();
        o.addProperty("ClientName", Store.str(c, "NickName"));
        o.addProperty("CreateUserID", r.s.userID());
        o.addProperty("CreateTime", Store.now());
        store.list("OrderInvents").add(o);
        return new JsonObject();
    }
}
