// Backend replacement (stubs/server) for the tests and the README start: “我”页面的接口：切换状态、PC 端在线状态和下线、改密码、注销、意见反馈.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Me {
    /** 种子里的 PcSessions：已在 PC 端登录的账号，以 AppName 为 PC 的会话存在 */
    static void seed(Store store) {
        for (JsonElement e : store.list("PcSessions")) {
            JsonObject p = e.getAsJsonObject();
            Store.Session s = new Store.Session(store.find("Users", "UserID", Store.str(p, "UserID")), "PC", Store.str(p, "UserOnlineStatus"), Store.str(p, "Mac"));
            store.sessions.put(s.token, s);
        }
    }

    /** 某用户在某种终端（android / PC）上的在线状态；不在线为 null */
    public static String status(Store store, String userID, String app) {
        for (Store.Session s : store.sessions.values()) {
            if (s.kicked == null && s.app.equals(app) && s.userID().equals(userID)) return s.status;
        }
        return null;
    }

    /** 切换状态：OnLine 清空原因，Busy / Out 记下原因 */
    static Object changeState(Store store, Store.Session s, String state, String reason) {
        if (!state.equals("OnLine") && !state.equals("Busy") && !state.equals("Out")) throw new Server.Fail(400, "状态不正确");
        s.status = state;
        s.user.addProperty("StatusRemark", state.equals("OnLine") ? "" : reason);
        return true;
    }

    /** PC 端状态：没有在线的 PC 会话时为 OffLine */
    static String pcState(Store store, Store.Session me) {
        String st = status(store, me.userID(), "PC");
        return st == null ? "OffLine" : st;
    }

    static Object kickOffPC(Store store, Store.Session me) {
        for (Store.Session s : store.sessions.values()) {
            if (s.kicked == null && s.app.equals("PC") && s.userID().equals(me.userID())) store.kick(s, "您的账号已在手机端被下线");
        }
        return true;
    }

    /** 改自己的密码：之后按新密码登录 */
    static Object modify(Store.Session s, String password) {
        if (password.isEmpty()) throw new Server.Fail(400, "密码不能为空");
        s.user.addProperty("Password", password);
        return true;
    }

    /** 注销：这次登录作废（之后带这个令牌的请求都是 401），记下原因 */
    static Object logoff(Store store, Store.Session s, String reason) {
        store.sessions.remove(s.token);
        JsonObject o = new JsonObject();
        o.addProperty("UserID", s.userID());
        o.addProperty("AppName", s.app);
        o.addProperty("Reason", reason);
        o.addProperty("Time", Store.now());
        store.list("Logoffs").add(o);
        return true;
    }

    static Object feedback(Store store, Store.Session s, String content) {
        if (content.trim().isEmpty()) throw new Server.Fail(400, "反馈内容不能为空");
        JsonObject o = new JsonObject();
        o.addProperty("UserID", s.userID());
        o.addProperty("Content", content);
        o.addProperty("CreateTime", Store.now());
        store.list("Feedbacks").add(o);
        return true;
    }
}
