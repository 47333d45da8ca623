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
    final Materials materials;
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
        byte[] raw;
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
        materials = new Materials(store);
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
        on("api/User/KickUsers", true, admin::kickUsers);
        on("api/Domain/GetCS", true, r -> "http://" + r.ex.getRequestHeaders().getFirst("Host"));
        // 会话：接待/邀请、接受或拒绝转接、最近联系人
        on("api/conversation/Accept", true, r -> Conversations.accept(store, r.s, r.str("sessionID")));
        on("api/conversation/Refuse", true, r -> Conversations.refuse(store, r.s, r.str("sessionID")));
        on("api/History/SyncRecentContact", true, r -> store.contactsFor(r.s));
        on("api/History/DelRecentContact", true, r -> Conversations.delContact(store, r.s, r.str("clientID")));
        // 快捷回复
        Replies replies = new Replies(store);
        on("api/Data/GetReplys", true, r -> replies.list(r.s));
        on("api/Data/NewReplyGroup", true, r -> replies.newGroup(r.s, r.str("groupName"), r.str("index"), r.str("isPublic")));
        on("api/Data/UpdateReplyGroup", true, r -> replies.renameGroup(r.s, r.str("groupID"), r.str("groupName")));
        on("api/Data/DeleteReplyGroup", true, r -> replies.deleteGroup(r.s, r.str("groupID")));
        on("api/Data/SetReplyGroupIndex", true, r -> replies.groupIndex(r.s, r.str("groupIDs")));
        on("api/Data/NewReply", true, r -> replies.newReply(r.s, r.str("groupID"), r.str("title"), r.str("content"), r.str("index")));
        on("api/Data/UpdateReply", true, r -> replies.updateReply(r.s, r.str("groupID"), r.str("replyID"), r.str("title"), r.str("content")));
        on("api/Data/DeleteReplys", true, r -> replies.deleteReplies(r.s, r.str("groupID"), r.str("replyIDs")));
        on("api/Data/MoveReplyGroups", true, r -> replies.moveReplies(r.s, r.str("groupID"), r.str("replyIDs"), r.str("targetGroupID")));
        on("api/Data/SetReplyIndex", true, r -> replies.replyIndex(r.s, r.str("groupID"), r.str("replyIDs")));
        // 聊天：历史、发消息、发文件、已读、媒体域名和文件、邀请
        on("api/History/GetConversation", true, r -> Chat.history(store, r.str("sessionID")));
        on("api/message/SendMessage", true, r -> Chat.send(store, r.s, r.str("appID"), r.str("clientID"), r.str("type"), r.str("content"), false, false));
        on("api/Media/SendMedia", true, r -> Chat.media(store, r.s, Chat.multipart(r)));
        on("api/conversation/Read", true, r -> Chat.read(store, r.s, r.str("conversationID")));
        on("api/Domain/GetWX", true, r -> "http://" + r.ex.getRequestHeaders().getFirst("Host"));
        on("api/message/Invent", true, r -> Chat.send(store, r.s, r.str("appID"), r.str("clientID"), r.str("type"), r.str("content"), true, "true".equals(r.str("isForce"))));
        on("api/message/GetInventLeft", true, r -> Chat.left(store, r.str("appID")));
        // 会话操作：转接、退回、关闭、备注、标签（Actions）
        on("api/User/GetUsersAllStatus", true, r -> Actions.usersAllStatus(store));
        on("api/Conversation/Transfer", true, r -> Actions.transfer(store, r.s, r.str("sessionID"), r.str("reason"), r.str("targetID")));
        on("api/conversation/Back", true, r -> Actions.back(store, r.s, r.str("sessionID"), r.str("reason")));
        on("api/conversation/Close", true, r -> Actions.close(store, r.s, r.str("sessionID"), r.str("reason")));
        on("api/Conversation/SetRemark", true, r -> Actions.remark(store, r.str("sessionID"), r.str("remark")));
        on("api/Conversation/SetTag", true, r -> Actions.conversationTag(store, r.str("sessionID"), r.str("tagIDs")));
        on("api/ClientInfo/SetTag", true, r -> Actions.clientTag(store, r.str("tagIDs"), r.str("score"), r.str("clientID"), r.str("appID")));
        // 访客资料、预约邀请、邀请访客（Clients）
        on("api/ClientInfo/Get", true, r -> Clients.info(store, r.str("appID"), r.str("clientID")));
        on("api/ClientInfo/SetClientInfo", true, r -> Clients.edit(store, r));
        on("api/Message/OrderInvent", true, r -> Clients.orderInvent(store, r));
        // 素材库和媒体文件（Materials）
        on("api/Material/GetGroups", true, r -> materials.groups(r.str("appID"), r.str("mediaType")));
        on("api/Material/GetMedia", true, r -> materials.medias(r));
        on("api/Material/MoveGroup", true, r -> materials.move(r, false));
        on("api/Material/MoveGroupForQRCode", true, r -> materials.move(r, true));
        on("api/Material/DelMaterials", true, r -> materials.delete(r, false));
        on("api/Material/DelQRCodes", true, r -> materials.delete(r, true));
        on("api/Material/CreatMaterial", true, r -> materials.create(r, r.s));
        // 联系人：筛选、保存/删除筛选条件、搜索、留言访客
        on("api/History/GetFilterResult", true, r -> Contacts.filterResult(store, r));
        on("api/History/GetAdvancedFilterResult", true, r -> Contacts.advanced(store, r));
        on("api/History/SetCustomFilter", true, r -> Contacts.save(store, r));
        on("api/History/DelCustomFilter", true, r -> Contacts.delete(store, r));
        on("api/History/GetSearchResult", true, r -> Contacts.search(store, r));
        on("api/History/GetAllLeaveMessageContact", true, r -> Contacts.leaveMessages(store, r));
        // 群发和二维码（Mass.java）
        on("api/MassSend/GetMassSendRecords", true, r -> Mass.list(store, r));
        on("api/Data/GetWeiXinGroups", true, r -> Mass.groups(store, r.str("appID")));
        on("api/MassSend/SendWithFilter", true, r -> Mass.send(store, r, Mass.fields(r), false));
        on("api/MassSend/SendWithTag", true, r -> Mass.send(store, r, Mass.fields(r), true));
        on("api/MassSend/SendMediaWithFilter", true, r -> Mass.sendFile(store, r, false));
        on("api/MassSend/SendMediaWithTag", true, r -> Mass.sendFile(store, r, true));
        on("api/Material/CreatPersonalQRCode", true, r -> Mass.createQrCode(store, r));
        on("api/Media/SendQRCode", true, r -> Mass.sendQrCode(store, r));
        // 我：切换状态、PC 端、改密码、注销、意见反馈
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
        http.createContext("/API/FileDataAPI/GetMediaFIle", materials::file);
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
            r.raw = bytes(ex.getRequestBody());
            String text = new String(r.raw, StandardCharsets.UTF_8);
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
