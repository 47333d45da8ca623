// Backend replacement (stubs/server) for the tests and the README start: 群发（记录、按条件/按标签发送、文件群发）和二维码（个人二维码、发送二维码）.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Mass {
    /** 文件群发收到的文件，键为 MessageContent */
    static final Map<String, byte[]> FILES = new HashMap<>();

    /** 群发记录：按公众号、发送类型（不传为全部）过滤，新的在前，分页 */
    static JsonArray list(Store st, Server.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("Masses")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "AppID").equals(r.str("appID")) && (r.str("sendType").isEmpty() || Store.str(m, "SendType").equals(r.str("sendType")))) rows.add(m);
        }
        rows.sort((a, b) -> Store.str(b, "CreateTime").compareTo(Store.str(a, "CreateTime")));
        int size = num(r.str("pageSize"), 20), from = (num(r.str("pageNum"), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) out.add(rows.get(i));
        return out;
    }

    /** 公众号的微信分组，人数按粉丝的 GroupID（没有为 0）现算 */
    static JsonArray groups(Store st, String appID) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("WxGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.str(g, "AppID").equals(appID)) continue;
            g = g.deepCopy();
            int n = 0;
            for (JsonObject c : clients(st, appID)) if (group(c).equals(Store.str(g, "ID"))) n++;
            g.addProperty("Count", n);
            out.add(g);
        }
        return out;
    }

    /** 按条件（性别、分组、地区）或按标签群发；sendTime 为空即时发送，否则定时 */
    static JsonObject send(Store st, Server.Req r, Map<String, String> f, boolean byTag) {
        String appID = f.getOrDefault("appID", "");
        if (st.find("WxInfos", "AppID", appID) == null) throw new Server.Fail(400, "公众号不存在");
        String content = f.getOrDefault("msgContent", ""), type = f.getOrDefault("msgType", "");
        if (content.isEmpty() || type.isEmpty()) throw new Server.Fail(400, "群发内容不能为空");
        String tagID = f.getOrDefault("tagID", "");
        if (byTag && tagID.isEmpty()) throw new Server.Fail(400, "请选择标签");
        String sex = f.getOrDefault("sex", ""), groupID = f.getOrDefault("groupID", ""), address = f.getOrDefault("address", "");
        int n = 0;
        for (JsonObject c : clients(st, appID)) {
            boolean hit = byTag ? tagged(c, tagID)
                    : (sex.isEmpty() || Store.str(c, "Sex").equals("男".equals(sex) ? "1" : "2"))
                    && (groupID.isEmpty() || group(c).equals(groupID))
                    && (address.isEmpty() || address.startsWith(Store.str(c, "Province") + " " + Store.str(c, "City")));
            if (hit) n++;
        }
        String sendTime = f.getOrDefault("sendTime", "");
        boolean now = sendTime.isEmpty();
        JsonObject m = new JsonObject();
        m.addProperty("MassID", "MS" + UUID.randomUUID().toString().substring(0, 8));
        m.addProperty("AppID", appID);
        m.addProperty("MsgType", type);
        JsonElement body = content.startsWith("{") ? new JsonParser().parse(content) : null;
        if (body != null && body.isJsonObject()) m.add("MessageContent", body);
        else m.addProperty("MessageContent", content);
        m.addProperty("SendType", now ? "SendMass" : "TimeMass");
        m.addProperty("CreateTime", Store.now());
        m.addProperty("SendTime", now ? Store.now() : sendTime);
        m.addProperty("EndTime", now ? Store.now() : "");
        m.addProperty("Status", now ? "Ok" : "Wait");
        m.addProperty("FilterCount", n);
        m.addProperty("TotalCount", n);
        m.addProperty("SentCount", now ? n : 0);
        m.addProperty("ErrorCount", 0);
        m.addProperty("FilterRemark", f.getOrDefault("filterRemark", ""));
        m.addProperty("Remark", f.getOrDefault("remark", ""));
        m.addProperty("Sex", sex);
        m.addProperty("Address", address);
        m.addProperty("GroupID", groupID);
        m.addProperty("TagID", tagID);
        m.addProperty("TagName", f.getOrDefault("tagName", ""));
        m.addProperty("UserID", r.s.userID());
        m.addProperty("UserName", Store.str(r.s.user, "UserName"));
        m.addProperty("TickTime", System.currentTimeMillis());
        st.list("Masses").add(m);
        return new JsonObject();
    }

    /** 文件群发（multipart）：收下文件，其余字段同上 */
    static JsonObject sendFile(Store st, Server.Req r, boolean byTag) throws Exception {
        Map<String, String> f = new HashMap<>();
        Map<String, Object> form = Materials.multipart(r);
        for (Map.Entry<String, Object> e : form.entrySet()) if (e.getValue() instanceof String) f.put(e.getKey(), (String) e.getValue());
        byte[] file = (byte[]) form.get("file");
        if (file == null || file.length == 0) throw new Server.Fail(400, "群发内容不能为空");
        String key = "mass/" + UUID.randomUUID().toString().replace("-", "") + "_" + f.getOrDefault("file.name", "file");
        FILES.put(key, file);
        f.put("msgContent", key);
        return send(st, r, f, byTag);
    }

    /** JSON 体的字段 */
    static Map<String, String> fields(Server.Req r) {
        Map<String, String> f = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) f.put(e.getKey(), r.str(e.getKey()));
        return f;
    }

    /** 生成个人二维码：每人每个公众号一个永久二维码，存进素材 */
    static JsonObject createQrCode(Store st, Server.Req r) {
        String appID = r.str("appID");
        if (st.find("WxInfos", "AppID", appID) == null) throw new Server.Fail(400, "公众号不存在");
        for (JsonElement e : st.list("Materials")) {
            JsonObject q = e.getAsJsonObject();
            if ("Qrcode".equals(Store.str(q, "MaterialType")) && appID.equals(Store.str(q, "AppID"))
                    && r.s.userID().equals(Store.str(q, "RelationUserID")) && "QR_LIMIT_SCENE".equals(Store.str(q, "QrcodeType"))) {
                throw new Server.Fail(400, "已有个人二维码");
            }
        }
        int scene = 1;
        for (JsonElement e : st.list("Materials")) scene = Math.max(scene, num(Store.str(e.getAsJsonObject(), "SceneID"), 0) + 1);
        String ticket = UUID.randomUUID().toString().replace("-", "");
        JsonObject q = new JsonObject();
        q.addProperty("MediaID", "QR" + ticket.substring(0, 8));
        q.addProperty("AppID", appID);
        q.addProperty("MaterialType", "Qrcode");
        q.addProperty("Title", Store.str(r.s.user, "UserName") + "的二维码");
        q.addProperty("Name", Store.str(q, "Title"));
        q.addProperty("QrcodeType", "QR_LIMIT_SCENE");
        q.addProperty("SceneID", String.valueOf(scene));
        q.addProperty("Ticket", ticket);
        q.addProperty("QrcodeUrl", "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=" + ticket);
        q.addProperty("RelationUserID", r.s.userID());
        q.addProperty("RelationUserName", Store.str(r.s.user, "UserName"));
        q.addProperty("GroupID", 0);
        q.addProperty("CreateUserID", r.s.userID());
        q.addProperty("CreateTime", Store.now());
        q.addProperty("TickTime", System.currentTimeMillis());
        st.list("Materials").add(q);
        return q;
    }

    /** 给访客发二维码：在他最近一个未关闭的会话里记一条图片消息 */
    static JsonObject sendQrCode(Store st, Server.Req r) {
        JsonObject q = null;
        for (JsonElement e : st.list("Materials")) {
            JsonObject m = e.getAsJsonObject();
            if ("Qrcode".equals(Store.str(m, "MaterialType")) && Store.str(m, "Ticket").equals(r.str("ticket"))) q = m;
        }
        if (q == null || r.str("ticket").isEmpty()) throw new Server.Fail(400, "二维码不存在");
        JsonObject conv = null;
        for (JsonElement e : st.list("Conversations")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "ClientID").equals(r.str("clientID")) && Store.str(c, "AppID").equals(r.str("appID")) && !Store.closed(c)) conv = c;
        }
        if (conv == null) throw new Server.Fail(400, "会话已结束");
        JsonObject msg = new JsonObject();
        msg.addProperty("ID", "M" + UUID.randomUUID().toString().substring(0, 8));
        msg.addProperty("MsgType", "image");
        msg.addProperty("ActionType", "SendMessage");
        msg.addProperty("Content", Store.str(q, "QrcodeUrl"));
        msg.addProperty("Time", Store.now());
        msg.addProperty("UserID", r.s.userID());
        msg.addProperty("UserName", Store.str(r.s.user, "UserName"));
        msg.addProperty("Status", true);
        msg.addProperty("IsTrackMessage", false);
        if (!conv.has("MessageList")) conv.add("MessageList", new JsonArray());
        conv.getAsJsonArray("MessageList").add(msg);
        conv.addProperty("LastMessage", "[二维码]");
        conv.addProperty("LastSendTime", Store.now());
        return new JsonObject();
    }

    private static List<JsonObject> clients(Store st, String appID) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("Clients")) if (Store.str(e.getAsJsonObject(), "AppID").equals(appID)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String group(JsonObject c) {
        String g = Store.str(c, "GroupID");
        return g.isEmpty() ? "0" : g;
    }

    /** 粉丝的标签（Tags 里的 ID）是否含所选标签之一 */
    private static boolean tagged(JsonObject c, String tagIDs) {
        if (!c.has("Tags") || !c.get("Tags").isJsonArray()) return false;
        for (JsonElement t : c.getAsJsonArray("Tags")) {
            for (String id : tagIDs.split(",")) if (id.equals(Store.str(t.getAsJsonObject(), "ID"))) return true;
        }
        return false;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
