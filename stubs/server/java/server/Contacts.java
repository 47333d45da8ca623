// Backend replacement (stubs/server) for the tests and the README start: 联系人——默认/自定义/高级筛选（分页、排序）、保存和删除筛选条件、搜索、留言访客.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class Contacts {
    static final int PAGE = 20;
    private static final Set<String> NOT_FILTER = new HashSet<>(Arrays.asList("title", "isShare", "remark", "viewPublic", "viewAll", "viewFriends", "friendIDs", "pageNum", "orderStatement"));

    /** 公司的全部联系人：最近联系人加历史联系人（同一 ID 只取一次） */
    static List<JsonObject> all(Store st) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (String key : new String[]{"RecentContacts", "HistoryContacts"}) {
            for (JsonElement e : st.list(key)) {
                if (ids.add(Store.str(e.getAsJsonObject(), "ID"))) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** 客服看得到的：viewAll 全部；否则自己的，viewFriends 时加好友的，viewPublic 时加未分配的 */
    static List<JsonObject> visible(Store st, Server.Req r, String pubKey) {
        boolean all = flag(r, "viewAll"), friends = flag(r, "viewFriends"), pub = flag(r, pubKey);
        List<String> friendIDs = new ArrayList<>(Arrays.asList(r.str("friendIDs").split(",")));
        if (r.str("friendIDs").isEmpty()) {
            for (JsonElement f : st.friends(r.s.user)) friendIDs.add(Store.str(f.getAsJsonObject(), "UserID"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(st)) {
            String owner = Store.str(c, "UserID");
            if (all || owner.isEmpty() && pub || owner.equals(r.s.userID()) || friends && friendIDs.contains(owner)) out.add(c);
        }
        return out;
    }

    static boolean flag(Server.Req r, String key) {
        return "true".equals(r.str(key));
    }

    /** GetFilterResult：默认筛选按 ID，自定义筛选按保存的条件 */
    static JsonArray filterResult(Store st, Server.Req r) {
        List<JsonObject> out = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject cond = "custom".equals(r.str("filterType")) ? new JsonParser().parse(r.str("filter")).getAsJsonObject() : null;
        for (JsonObject c : visible(st, r, "viewPublic")) {
            boolean ok;
            if (cond != null) ok = matches(c, cond);
            else if ("F01".equals(r.str("filter"))) ok = Store.str(c, "LastTime").startsWith(today);
            else if ("F02".equals(r.str("filter"))) ok = num(c, "NotResponseMessageCount") > 0;
            else ok = "F03".equals(r.str("filter"));
            if (ok) out.add(c);
        }
        return page(out, r);
    }

    /** GetAdvancedFilterResult：请求里的条件 */
    static JsonArray advanced(Store st, Server.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : visible(st, r, "viewPublic")) if (matches(c, r.body)) out.add(c);
        return page(out, r);
    }

    /** GetSearchResult：昵称、备注、电话、微信号里含搜索词 */
    static JsonArray search(Store st, Server.Req r) {
        String key = r.str("searchStr").trim().toLowerCase();
        if (key.isEmpty()) throw new Server.Fail(400, "请输入搜索内容");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : visible(st, r, "viewPub")) {
            for (String f : new String[]{"Name", "Remark", "Phone", "WeiXinCode"}) {
                if (Store.str(c, f).toLowerCase().contains(key)) {
                    out.add(c);
                    break;
                }
            }
        }
        return page(out, r);
    }

    /** GetAllLeaveMessageContact：来过消息而没人回复过的访客 */
    static JsonArray leaveMessages(Store st, Server.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : visible(st, r, "viewPublic")) {
            if (num(c, "SendMessageTotal") == 0 && num(c, "ReceiveMessageTotal") > 0) out.add(c);
        }
        out.sort((a, b) -> Store.str(b, "LastTime").compareTo(Store.str(a, "LastTime")));
        JsonArray a = new JsonArray();
        for (JsonObject c : out) a.add(c);
        return a;
    }

    /** SetCustomFilter：条件存成 JSON 放在 Content，remark 是给人看的说明 */
    static JsonArray save(Store st, Server.Req r) {
        if (r.str("title").trim().isEmpty()) throw new Server.Fail(400, "请输入标题");
        JsonObject cond = new JsonObject();
        for (String k : r.body.keySet()) if (!NOT_FILTER.contains(k)) cond.add(k, r.body.get(k));
        JsonObject f = new JsonObject();
        f.addProperty("ID", UUID.randomUUID().toString());
        f.addProperty("FilterConfigType", "");
        f.addProperty("Title", r.str("title").trim());
        f.addProperty("Remark", r.str("remark"));
        f.addProperty("IsShare", flag(r, "isShare"));
        f.addProperty("Content", cond.toString());
        f.addProperty("BelongUserID", r.s.userID());
        f.addProperty("CreateUserID", r.s.userID());
        f.addProperty("CreateTime", Store.now());
        f.addProperty("TickTime", System.currentTimeMillis());
        st.list("CustomFilters").add(f);
        JsonArray a = new JsonArray();
        a.add(f);
        return a;
    }

    /** DelCustomFilter：自己的可删；共享的只有管理员可删 */
    static JsonArray delete(Store st, Server.Req r) {
        JsonArray list = st.list("CustomFilters");
        for (int i = 0; i < list.size(); i++) {
            JsonObject f = list.get(i).getAsJsonObject();
            if (!Store.str(f, "ID").equals(r.str("filterID"))) continue;
            boolean mine = Store.str(f, "BelongUserID").equals(r.s.userID());
            if (!mine && !(f.get("IsShare").getAsBoolean() && r.s.user.get("IsAdmin").getAsBoolean())) throw new Server.Fail(403, "无权删除该筛选条件");
            list.remove(i);
            return new JsonArray();
        }
        throw new Server.Fail(404, "筛选条件不存在");
    }

    /** 高级筛选的各个条件（取值是筛选界面上的文字或 ID） */
    static boolean matches(JsonObject c, JsonObject q) {
        String last = Store.str(c, "LastTime");
        if (q.has("startTime") && last.compareTo(day(Store.str(q, "startTime"))) < 0) return false;
        if (q.has("endTime") && last.compareTo(day(Store.str(q, "endTime")) + " 23:59:59") > 0) return false;
        int send = num(c, "SendMessageTotal"), recv = num(c, "ReceiveMessageTotal"), age = num(c, "Age");
        boolean sub = c.has("SubscribeStatus") && c.get("SubscribeStatus").getAsBoolean();
        switch (Store.str(q, "clientType")) {
            case "未沟通访客": if (num(c, "SessionTotal") > 0) return false; break;
            case "留言访客": if (send > 0 || recv == 0) return false; break;
            case "仅访问访客": if (num(c, "SessionTotal") == 0 || recv > 0) return false; break;
            case "未应答访客": if (num(c, "NotResponseMessageCount") == 0) return false; break;
            case "取关访客": if (sub) return false; break;
            case "有效沟通访客": if (send == 0 || recv == 0) return false; break;
        }
        if (q.has("appID") && !Store.str(q, "appID").equals(Store.str(c, "AppID"))) return false;
        if (q.has("sex") && !("男".equals(Store.str(q, "sex")) ? "1" : "2").equals(Store.str(c, "Sex"))) return false;
        if (q.has("age")) {
            String a = Store.str(q, "age");
            int lo = a.endsWith("以下") ? 0 : Integer.parseInt(a.replaceAll("岁.*", ""));
            int hi = a.endsWith("以上") ? 200 : Integer.parseInt(a.replaceAll(".*?(\\d+)岁(以下)?$", "$1"));
            if (age < lo || age >= hi) return false;
        }
        if (q.has("qrcodeID")) {
            if (!Store.str(q, "qrcodeID").equals(Store.str(c, "SourceKey"))) return false;
        } else if (q.has("clientSource") && !Store.str(q, "clientSource").equals(Store.str(c, "SourceRemark"))) return false;
        switch (Store.str(q, "contact")) {
            case "已留手机": if (Store.str(c, "Phone").isEmpty()) return false; break;
            case "已留微信": if (Store.str(c, "WeiXinCode").isEmpty()) return false; break;
            case "已留QQ": if (Store.str(c, "QQ").isEmpty()) return false; break;
        }
        if ("首次来访".equals(Store.str(q, "visitCount")) && num(c, "ComeTotal") > 1) return false;
        if ("多次来访".equals(Store.str(q, "visitCount")) && num(c, "ComeTotal") <= 1) return false;
        if (q.has("tagID") && !any(Store.str(q, "tagID"), Store.str(c, "TagID"))) return false;
        if (q.has("userID")) {
            String owner = Store.str(c, "UserID");
            if (!any(Store.str(q, "userID"), owner.isEmpty() ? "未指定客服" : owner)) return false;
        }
        boolean force = last.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86400000L))) < 0;
        switch (Store.str(q, "clientState")) {
            case "关注中": if (!sub) return false; break;
            case "取消关注": if (sub) return false; break;
            case "可直接邀请": if (!sub || force) return false; break;
            case "需强制邀请": if (!sub || !force) return false; break;
        }
        return !q.has("location") || Store.str(c, "Address").contains(Store.str(q, "location"));
    }

    /** 两个逗号分隔的列表有没有共同的一项 */
    static boolean any(String wanted, String have) {
        List<String> h = Arrays.asList(have.split(","));
        for (String w : wanted.split(",")) if (h.contains(w)) return true;
        return false;
    }

    /** 界面上的 2024/3/5 换成 2024-03-05 */
    static String day(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy/M/d").parse(s));
        } catch (ParseException e) {
            throw new Server.Fail(400, "日期格式不对：" + s);
        }
    }

    static int num(JsonObject c, String key) {
        JsonElement e = c.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** 按 orderStatement（如 LastTime DESC）排序，取第 pageNum 页 */
    static JsonArray page(List<JsonObject> list, Server.Req r) {
        String[] order = (r.str("orderStatement").isEmpty() ? "LastTime DESC" : r.str("orderStatement")).split(" ");
        boolean asc = order.length > 1 && "ASC".equalsIgnoreCase(order[1]);
        list.sort((a, b) -> asc ? Store.str(a, order[0]).compareTo(Store.str(b, order[0])) : Store.str(b, order[0]).compareTo(Store.str(a, order[0])));
        int page = r.str("pageNum").isEmpty() ? 1 : Integer.parseInt(r.str("pageNum"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(list.size(), page * PAGE); i++) out.add(list.get(i));
        return out;
    }
}
