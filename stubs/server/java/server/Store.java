// Backend replacement (stubs/server) for the tests and the README start: 内存数据（由 seed.json 读入）、登录会话和业务处理.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    private static final Pattern NOW = Pattern.compile("now(?:([-+])(\\d+)([smhd]))?");
    final JsonObject data;
    final JsonObject company;
    public final Map<String, Session> sessions = new HashMap<>();

    /** 一次登录：令牌、SN、用户、终端；被踢下线后 kicked 为提示文字 */
    public static class Session {
        public String token = UUID.randomUUID().toString().replace("-", "");
        final String sn = UUID.randomUUID().toString();
        final JsonObject user;
        final String app, mac, time = now();
        String status;
        public String kicked;
        final Set<org.java_websocket.WebSocket> socks = new LinkedHashSet<>();

        Session(JsonObject user, String app, String status, String mac) {
            this.user = user;
            this.app = app;
            this.status = status;
            this.mac = mac;
        }

        String userID() {
            return Store.str(user, "UserID");
        }

        void send(String frame) {
            for (org.java_websocket.WebSocket w : socks) if (w.isOpen()) w.send(frame);
        }
    }

    Store(String seedPath) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        times(data);
        company = data.getAsJsonObject("Company");
    }

    /** 种子里的 "now" / "now-5m" / "now-3d" / "now+1d" 换成当前时间前后推的 yyyy-MM-dd HH:mm:ss */
    private static void times(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (isNow(v)) a.set(i, new JsonPrimitive(at(v.getAsString())));
                else times(v);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isNow(en.getValue())) en.setValue(new JsonPrimitive(at(en.getValue().getAsString())));
                else times(en.getValue());
            }
        }
    }

    private static boolean isNow(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && NOW.matcher(v.getAsString()).matches();
    }

    private static String at(String s) {
        Matcher m = NOW.matcher(s);
        m.matches();
        long back = 0;
        if (m.group(2) != null) {
            back = ("+".equals(m.group(1)) ? -1 : 1) * Long.parseLong(m.group(2)) * 1000L * ("s".equals(m.group(3)) ? 1 : "m".equals(m.group(3)) ? 60 : "h".equals(m.group(3)) ? 3600 : 86400);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - back));
    }

    static String now() {
        return at("now");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 种子里的一张表；没有就建一张空表 */
    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** 自己的筛选条件加别人共享的 */
    JsonArray customFilters(String userID) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("CustomFilters")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "BelongUserID").equals(userID) || f.has("IsShare") && f.get("IsShare").getAsBoolean()) out.add(f);
        }
        return out;
    }

    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** 带 Cookie 的接口：未知令牌 401（客户端刷新令牌），被踢下线 410（客户端回到登录页） */
    Session session(String token) {
        Session s = sessions.get(token);
        if (s == null) throw new Server.Fail(401, "登录已失效，请重新登录");
        if (s.kicked != null) throw new Server.Fail(410, s.kicked);
        return s;
    }

    /** 企业域名查询：Result 为 https://<客户端访问本服务所用的主机>/，客户端去掉 https:// 和末尾 / 后存为 baseUrl */
    JsonObject host(String code, String hostHeader) {
        JsonObject o = new JsonObject();
        boolean ok = str(company, "Code").equals(code);
        o.addProperty("Msg", ok ? "" : "企业代码不存在");
        o.addProperty("Code", ok ? 1 : 0);
        if (ok) o.addProperty("Result", "https://" + String.valueOf(hostHeader).replaceAll(":\\d+$", "") + "/");
        o.addProperty("ParamType", "String");
        o.addProperty("CompressResult", false);
        return o;
    }

    JsonObject login(String companyCode, String userCode, String password, String status, String app, String mac) {
        if (!str(company, "Code").equals(companyCode)) throw new Server.Fail(400, "企业代码不存在");
        JsonObject u = find("Users", "UserCode", userCode);
        if (u == null || !str(u, "Password").equals(password)) throw new Server.Fail(400, "用户名或密码错误");
        if (!u.get("Status").getAsBoolean()) throw new Server.Fail(400, "该账号已停用");
        // 同一账号在同一种终端上再次登录：把旧的踢下线
        for (Session old : sessions.values()) {
            if (old.kicked == null && old.userID().equals(str(u, "UserID")) && old.app.equals(app)) kick(old, "您的账号已在其他设备登录");
        }
        Session s = new Session(u, app, status, mac);
        sessions.put(s.token, s);
        return answer(s);
    }

    /** 刷新令牌：凭登录时给的 SN 换一个新令牌，旧令牌作废 */
    JsonObject refresh(String sn) {
        for (Session s : sessions.values()) {
            if (s.sn.equals(sn)) {
                if (s.kicked != null) throw new Server.Fail(410, s.kicked);
                sessions.remove(s.token);
                s.token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(s.token, s);
                return answer(s);
            }
        }
        throw new Server.Fail(401, "登录已失效，请重新登录");
    }

    void kick(Session s, String info) {
        s.kicked = info;
        s.send(Socket.command("KickOut", info));
    }

    JsonObject regist(JsonObject body) {
        JsonObject a = body.deepCopy();
        a.addProperty("CreateTime", now());
        list("Regists").add(a);
        return new JsonObject();
    }

    /** 登录应答 Login：Token、SN、User、Company、好友、用户权限、企业权限 */
    private JsonObject answer(Session s) {
        JsonObject o = new JsonObject();
        JsonObject t = new JsonObject();
        t.addProperty("Token", s.token);
        o.add("Token", t);
        o.addProperty("SN", s.sn);
        JsonObject me = account(s.user);
        me.addProperty("UserOnlineStatus", s.status);
        me.addProperty("AppName", s.app);
        me.addProperty("Mac", s.mac);
        me.addProperty("OnlineTime", s.time);
        o.add("User", me);
        o.add("Company", company);
        o.add("UserFirendlyList", friends(s.user));
        JsonArray auths = new JsonArray();
        for (JsonElement e : list("UserAuthFuncList")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "RelationID").equals(str(s.user, "DutyID"))) {
                a = a.deepCopy();
                a.addProperty("UserID", s.userID());
                a.addProperty("CompanyID", str(company, "ID"));
                auths.add(a);
            }
        }
        o.add("UserAuthFuncList", auths);
        o.add("CompanyAuthFuncList", list("CompanyAuthFuncList"));
        return o;
    }

    /** 用户的对外形式（不带密码） */
    static JsonObject account(JsonObject u) {
        JsonObject a = u.deepCopy();
        a.remove("Password");
        return a;
    }

    /** 好友：自己，加上 UserFirendlyType 为 All 时全公司其他人，否则 UserFirendlyList 里的用户（app 的 FriendLogic.loadAll 再去掉自己） */
    JsonArray friends(JsonObject u) {
        List<String> ids = Arrays.asList(str(u, "UserFirendlyList").split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : list("Users")) {
            JsonObject f = e.getAsJsonObject();
            String id = str(f, "UserID");
            if (id.equals(str(u, "UserID")) || ("All".equals(str(u, "UserFirendlyType")) || ids.contains(id))) out.add(account(f));
        }
        return out;
    }

    boolean can(JsonObject u, String funcID, String optionID) {
        if (u.get("IsAdmin").getAsBoolean()) return true;
        for (JsonElement e : list("UserAuthFuncList")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "RelationID").equals(str(u, "DutyID")) && str(a, "FuncID").equals(funcID) && str(a, "FuncOptionID").equals(optionID)) return "true".equals(str(a, "OptionParam"));
        }
        return false;
    }

    static boolean closed(JsonObject c) {
        String st = str(c, "SessionStatus");
        return st.equals("ClientCloseSession") || st.equals("AutoCloseSession") || st.equals("UserCloseSession");
    }

    /** 推给某个客服的会话：未关闭，且无人接待（等待/在线）、由他接待，他有监控权限，或有看同事权限时由他的好友接待 */
    List<JsonObject> conversationsFor(Session s) {
        List<JsonObject> out = new ArrayList<>();
        boolean monitor = can(s.user, "KF0001", "0012");
        boolean colleagues = can(s.user, "KF0001", "0002");
        List<String> friends = Arrays.asList(str(s.user, "UserFirendlyList").split(","));
        boolean all = "All".equals(str(s.user, "UserFirendlyType"));
        for (JsonElement e : list("Conversations")) {
            JsonObject c = e.getAsJsonObject();
            String owner = str(c, "UserID");
            boolean friend = colleagues && !owner.isEmpty() && (all || friends.contains(owner));
            if (!closed(c) && (owner.isEmpty() || owner.contains(s.userID()) || monitor || friend)) out.add(c);
        }
        return out;
    }

    /** 推给某个客服的最近联系人：UserIDList 或 UserID 含他 */
    JsonArray contactsFor(Session s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("RecentContacts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "UserIDList").contains(s.userID()) || str(c, "UserID").contains(s.userID())) out.add(c);
        }
        return out;
    }
}
