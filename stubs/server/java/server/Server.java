// Backend replacement (stubs/server) for the tests and the README start: HTTP 路由（JDK HttpServer）加 WebSocket（Socket），数据在 Store 里.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Server {
    public final Store store;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private Socket socket;

    /** 处理一个接口；返回值按 JSON 写回 */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误：状态码加 {"Message":…}，客户端显示 Message */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 一次请求：会话、JSON 体、查询参数 */
    static class Req {
        HttpExchange ex;
        Store.Session s;
        JsonElement json;
        JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>();

        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String q = query.get(key);
            return q == null ? "" : q;
        }
    }

    public Server(String seedPath) throws IOException {
        store = new Store(seedPath);
        routes();
    }

    /** 接口表：每个接口一行，auth 为 true 时要求 Cookie 里的 ASP.NET_SessionId */
    private void routes() {
        on("API/CompanyDataAPI/GetAppDomainByCompanyCode", false, r -> store.host(r.query.get("Code"), r.ex.getRequestHeaders().getFirst("Host")));
        on("api/login/login", false, r -> store.login(r.str("CompanyCode"), r.str("UserCode"), r.str("Password"), r.str("UserOnlineStatus"), r.str("AppName"), r.str("Mac")));
        on("api/login/RefreshLogin", false, r -> store.refresh(r.str("SN")));
        on("api/Regist", false, r -> store.regist(r.body));
        // 登录后拉取的参考数据
        on("api/Data/GetCompanyWeiXinInfo", true, r -> store.list("WxInfos"));
        on("api/Data/GetTagGroups", true, r -> store.list("TagGroups"));
        on("api/Data/GetReasons", true, r -> store.list("Reasons"));
        on("api/Data/GetDepartments", true, r -> store.list("Departments"));
        on("api/Data/GetDutys", true, r -> store.list("Dutys"));
        on("api/History/GetDefaultFilters", true, r -> store.list("DefaultFilters"));
        on("api/History/GetCustomFilters", true, r -> store.customFilters(r.s.userID()));
        // 管理：部门、人员、职务、功能权限，踢客服下线
        Admin admin = new Admin(store);
        on("api/Company/GetAllUsers", true, r -> admin.users());
        on("api/Company/GetAllDepartment", true, r -> admin.counted("Departments", "DepartmentID"));
        on("api/Company/GetAllDuty", true, r -> admin.counted("Dutys", "DutyID"));
        on("api/Company/AddDepartment", true, admin::addDepartment);
        on("api/Company/UpdateDepartment", true, admin::updateDepartment);
        on("api/Company/DelDepartment", true, admin::delDepartment);
        on("api/Company/AddUser", true, admin::addUser);
        on("api/Company/UpdateUser", true, admin::updateUser);
        on("api/Company/MoveUsers", true, admin::moveUsers);
        on("api/Company/BatchSetUserInfo", true, admin::batchSetUserInfo);
        on("api/Company/AddDuty", true, admin::addDuty);
        on("api/Company/UpdateDuty", true, admin::updateDuty);
        on("api/Company/DeleteDuty", true, admin::deleteDuty);
        on("api/Company/GetAllAuthFunc", true, r -> store.list("UserAuthFuncList"));
        on("api/Company/SetAuthFunc", true, admin::setAuthFunc);
        on("api/User/GetUsersAllStatus", true, r -> admin.usersAllStatus());
        on("api/User/KickUsers", true, admin::kickUsers);
        on("api/Domain/GetCS", true, r -> "http://" + r.ex.getRequestHeaders().getFirst("Host"));
        // 会话：接待/邀请、接受或拒绝转接、最近联系人（issue 5）
        on("api/conversation/Accept", true, r -> Conversations.accept(store, r.s, r.str("sessionID")));
        on("api/conversation/Refuse", true, r -> Conversations.refuse(store, r.s, r.str("sessionID")));
        on("api/History/SyncRecentContact", true, r -> store.contactsFor(r.s));
        on("api/History/DelRecentContact", true, r -> Conversations.delContact(store, r.s, r.str("clientID")));
        on("api/Conversation/Transfer", true, r -> Conversations.transfer(store, r.s, r.str("sessionID"), r.str("targetID")));
        // 我：切换状态、PC 端、改密码、注销、意见反馈（issue 13）
        Me.seed(store);
        on("api/Login/ChangeState", true, r -> Me.changeState(store, r.s, r.str("state"), r.str("reason")));
        on("api/User/GetPCOnlineStatus", true, r -> Me.pcState(store, r.s));
        on("api/User/KickOffPC", true, r -> Me.kickOffPC(store, r.s));
        on("api/Login/SetPassword", true, r -> Me.modify(r.s, r.str("password")));
        on("api/Login/Logoff", true, r -> Me.logoff(store, r.s, r.str("reason")));
        on("api/Some/SendFeedback", true, r -> Me.feedback(store, r.s, r.str("content")));
    }

    private void on(String path, boolean auth, Handler h) {
        routes.put(path.toLowerCase(), auth ? r -> {
            r.s = store.session(token(r.ex.getRequestHeaders().getFirst("Cookie")));
            return h.handle(r);
        } : h);
    }

    public Server start(int httpPort, int socketPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.start();
        socket = new Socket(store, socketPort);
        socket.begin();
        return this;
    }

    public void stop() throws InterruptedException {
        if (http != null) http.stop(0);
        if (socket != null) socket.stop(1000);
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return socket.getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = new Req();
            r.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            String text = new String(bytes(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (!text.trim().isEmpty() && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json")) {
                r.json = new JsonParser().parse(text);
                if (r.json.isJsonObject()) r.body = r.json.getAsJsonObject();
            }
            Handler h = routes.get(ex.getRequestURI().getPath().substring(1).toLowerCase());
            if (h == null) throw new Fail(404, "接口不存在");
            synchronized (store) {
                out = h.handle(r);
            }
        } catch (Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (Exception e) {
            code = 500;
            out = error(e.toString());
        }
        byte[] b = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        return o;
    }

    public static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** 从 Cookie 头取 ASP.NET_SessionId */
    static String token(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                part = part.trim();
                if (part.startsWith("ASP.NET_SessionId=")) return part.substring(18);
            }
        }
        return "";
    }

    public static void main(String[] args) throws Exception {
        Server s = new Server(args.length > 2 ? args[2] : "stubs/server/seed.json")
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http=" + s.getHttpPort() + " socket=" + s.getSocketPort());
    }
}
