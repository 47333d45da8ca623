// Backend replacement (stubs/server): 管理员的部门、人员、职务和功能权限接口（DepartmentApi、DutyApi、UserApi），以及踢客服下线.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class Admin {
    private final Store store;

    Admin(Store store) {
        this.store = store;
    }

    private static String id(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** 管理页的人员列表带密码：app 编辑人员时从列表取密码 */
    JsonArray users() {
        return store.list("Users").deepCopy();
    }

    /** 部门和职务的员工数按当前人员现算 */
    JsonArray counted(String key, String userField) {
        for (JsonElement e : store.list(key)) {
            JsonObject o = e.getAsJsonObject();
            int n = 0;
            for (JsonElement u : store.list("Users")) if (Store.str(u.getAsJsonObject(), userField).equals(Store.str(o, "ID"))) n++;
            o.addProperty("UserCount", n);
        }
        return store.list(key);
    }

    private JsonObject add(String key, String prefix, String name, String pid, Store.Session s) {
        if (name.trim().isEmpty()) throw new Server.Fail(400, "名称不能为空");
        JsonObject o = new JsonObject();
        o.addProperty("ID", id(prefix));
        o.addProperty("PID", pid);
        o.addProperty("Path", pid);
        o.addProperty("Name", name);
        o.addProperty("Comment", "");
        o.addProperty("Status", true);
        o.addProperty("CreateUserID", s.userID());
        o.addProperty("CreateUserName", Store.str(s.user, "UserName"));
        o.addProperty("CreateTime", Store.now());
        o.addProperty("UserCount", 0);
        o.addProperty("TickTime", System.currentTimeMillis());
        store.list(key).add(o);
        return o;
    }

    private JsonObject get(String key, String id) {
        JsonObject o = store.find(key, "ID", id);
        if (o == null) throw new Server.Fail(400, "记录不存在");
        return o;
    }

    /** 还有员工或下级部门的不能删 */
    private Object remove(String key, String id, String userField) {
        JsonObject o = get(key, id);
        if (store.find("Users", userField, id) != null) throw new Server.Fail(400, "请先移走其中的人员");
        if (store.find(key, "PID", id) != null) throw new Server.Fail(400, "请先删除下级");
        store.list(key).remove(o);
        return true;
    }

    JsonObject addDepartment(Server.Req r) {
        return add("Departments", "D", r.str("Name"), r.str("PID"), r.s);
    }

    JsonObject updateDepartment(Server.Req r) {
        JsonObject o = get("Departments", r.str("ID"));
        o.addProperty("Name", r.str("Name"));
        o.addProperty("PID", r.str("PID"));
        for (JsonElement u : store.list("Users")) {
            if (Store.str(u.getAsJsonObject(), "DepartmentID").equals(r.str("ID"))) u.getAsJsonObject().addProperty("DepartmentName", r.str("Name"));
        }
        return o;
    }

    Object delDepartment(Server.Req r) {
        return remove("Departments", r.str("id"), "DepartmentID");
    }

    JsonObject addDuty(Server.Req r) {
        return add("Dutys", "P", r.str("Name"), "", r.s);
    }

    JsonObject updateDuty(Server.Req r) {
        JsonObject o = get("Dutys", r.str("ID"));
        o.addProperty("Name", r.str("Name"));
        for (JsonElement u : store.list("Users")) {
            if (Store.str(u.getAsJsonObject(), "DutyID").equals(r.str("ID"))) u.getAsJsonObject().addProperty("DutyName", r.str("Name"));
        }
        return o;
    }

    Object deleteDuty(Server.Req r) {
        return remove("Dutys", r.str("ID"), "DutyID");
    }

    /** 新增人员：账号在公司里唯一，新账号为启用状态；没给密码时用 123456 */
    JsonObject addUser(Server.Req r) {
        JsonObject u = r.body.deepCopy();
        if (Store.str(u, "UserCode").isEmpty() || store.find("Users", "UserCode", Store.str(u, "UserCode")) != null) throw new Server.Fail(400, "账号为空或已存在");
        u.addProperty("UserID", id("U"));
        u.addProperty("Status", true);
        if (Store.str(u, "Password").isEmpty()) u.addProperty("Password", "123456");
        u.addProperty("CreateUserID", r.s.userID());
        u.addProperty("CreateTime", Store.now());
        names(u);
        store.list("Users").add(u);
        return Store.account(u);
    }

    /** 编辑人员：带来的字段覆盖旧值，空密码不改 */
    JsonObject updateUser(Server.Req r) {
        JsonObject u = user(r.str("UserID"));
        for (String k : r.body.keySet()) {
            if (!k.equals("Password") || !r.str(k).isEmpty()) u.add(k, r.body.get(k));
        }
        names(u);
        return Store.account(u);
    }

    private JsonObject user(String id) {
        JsonObject u = store.find("Users", "UserID", id);
        if (u == null) throw new Server.Fail(400, "人员不存在");
        return u;
    }

    private void names(JsonObject u) {
        JsonObject d = store.find("Departments", "ID", Store.str(u, "DepartmentID"));
        if (d != null) u.addProperty("DepartmentName", Store.str(d, "Name"));
        JsonObject p = store.find("Dutys", "ID", Store.str(u, "DutyID"));
        if (p != null) u.addProperty("DutyName", Store.str(p, "Name"));
    }

    private List<String> ids(String list) {
        return Arrays.asList(list.split(","));
    }

    Object moveUsers(Server.Req r) {
        get("Departments", r.str("depID"));
        for (String id : ids(r.str("userIDs"))) {
            JsonObject u = user(id);
            u.addProperty("DepartmentID", r.str("depID"));
            names(u);
        }
        return true;
    }

    /** 批量设置：SetType 见各字段；停用的人员被踢下线 */
    Object batchSetUserInfo(Server.Req r) {
        String v = r.str("SetValue");
        for (String id : ids(r.str("UserIDList"))) {
            JsonObject u = user(id);
            switch (r.str("SetType")) {
                case "1":
                    String[] t = v.split("\\|");
                    u.addProperty("AllotStartTime", Integer.parseInt(t[0]));
                    u.addProperty("AllotEndTime", Integer.parseInt(t[1]));
                    break;
                case "2": u.addProperty("MaxGuestCount", Integer.parseInt(v)); break;
                case "3": u.addProperty("MaxDayAllotGuestCount", Integer.parseInt(v)); break;
                case "4": u.addProperty("Level", Integer.parseInt(v)); break;
                case "5": u.addProperty("IsAdmin", bool(v)); break;
                case "6": u.addProperty("PermanentBelongs", bool(v)); break;
                case "7": u.addProperty("AllotSession", bool(v)); break;
                case "8": u.addProperty("ShowNickName", bool(v)); break;
                case "10":
                    u.addProperty("Status", bool(v));
                    if (!bool(v)) kickUser(id, "账号已停用");
                    break;
                case "11": u.addProperty("Password", v); break;
                case "13":
                    get("Dutys", v);
                    u.addProperty("DutyID", v);
                    names(u);
                    break;
                default: throw new Server.Fail(400, "不支持的设置类型");
            }
        }
        return true;
    }

    private static boolean bool(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** 设置功能权限：同一职务（RelationID）、功能、操作的旧值被替换 */
    Object setAuthFunc(Server.Req r) {
        JsonArray list = store.list("UserAuthFuncList");
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject o = list.get(i).getAsJsonObject();
                if (same(o, a, "RelationID") && same(o, a, "FuncID") && same(o, a, "FuncOptionID")) list.remove(i);
            }
            list.add(a);
        }
        return true;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return Store.str(a, key).equals(Store.str(b, key));
    }

    /** 踢客服下线：他的会话全部作废，长连接收到 KickOut */
    Object kickUsers(Server.Req r) {
        for (String id : ids(r.str("userIDs"))) kickUser(id, "您已被管理员强制下线");
        return true;
    }

    private void kickUser(String userID, String info) {
        for (Store.Session s : store.sessions.values()) {
            if (s.kicked == null && s.userID().equals(userID)) store.kick(s, info);
        }
    }
}
