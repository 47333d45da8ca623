// Backend replacement (stubs/server) for the tests and the README start: 快捷回复（个人分组和公共分组、分组下的回复）的查询和编辑，顺序按客户端设的 OrderIndex.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class Replies {
    private static final Comparator<JsonObject> ORDER = Comparator.comparingInt(o -> o.get("OrderIndex").getAsInt());
    private final Store store;

    Replies(Store store) {
        this.store = store;
    }

    /** 公共分组加自己的个人分组，分组和回复都按 OrderIndex 排好 */
    JsonArray list(Store.Session s) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : store.list("Replys")) {
            JsonObject g = e.getAsJsonObject();
            if (visible(s, g)) groups.add(g);
        }
        groups.sort(ORDER);
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject copy = g.deepCopy();
            JsonArray items = new JsonArray();
            for (JsonObject item : items(g)) items.add(item);
            copy.add("ShortcutReplyList", items);
            out.add(copy);
        }
        return out;
    }

    JsonObject newGroup(Store.Session s, String name, String index, String isPublic) {
        JsonObject g = new JsonObject();
        g.addProperty("ID", id());
        g.addProperty("CompanyID", Store.str(store.company, "ID"));
        g.addProperty("Title", name);
        g.addProperty("Content", "");
        g.addProperty("IsPublic", Boolean.parseBoolean(isPublic));
        g.addProperty("OrderIndex", Integer.parseInt(index));
        if (!Boolean.parseBoolean(isPublic)) g.addProperty("UserID", s.userID());
        g.add("ShortcutReplyList", new JsonArray());
        editable(s, g);
        store.list("Replys").add(g);
        return g;
    }

    JsonObject renameGroup(Store.Session s, String groupID, String name) {
        JsonObject g = group(s, groupID);
        g.addProperty("Title", name);
        return g;
    }

    JsonObject deleteGroup(Store.Session s, String groupID) {
        store.list("Replys").remove(group(s, groupID));
        return new JsonObject();
    }

    /** groupIDs 是排好的逗号列表：第几个就是第几位 */
    JsonObject groupIndex(Store.Session s, String groupIDs) {
        List<String> ids = ids(groupIDs);
        for (int i = 0; i < ids.size(); i++) group(s, ids.get(i)).addProperty("OrderIndex", i);
        return new JsonObject();
    }

    JsonObject newReply(Store.Session s, String groupID, String title, String content, String index) {
        JsonObject g = group(s, groupID);
        JsonObject r = new JsonObject();
        r.addProperty("ID", id());
        r.addProperty("GroupID", groupID);
        r.addProperty("CompanyID", Store.str(g, "CompanyID"));
        r.addProperty("Title", title);
        r.addProperty("Content", content);
        r.addProperty("OrderIndex", Integer.parseInt(index));
        g.getAsJsonArray("ShortcutReplyList").add(r);
        return r;
    }

    JsonObject updateReply(Store.Session s, String groupID, String replyID, String title, String content) {
        JsonObject r = reply(group(s, groupID), replyID);
        r.addProperty("Title", title);
        r.addProperty("Content", content);
        return r;
    }

    JsonObject deleteReplies(Store.Session s, String groupID, String replyIDs) {
        JsonObject g = group(s, groupID);
        for (String id : ids(replyIDs)) g.getAsJsonArray("ShortcutReplyList").remove(reply(g, id));
        return new JsonObject();
    }

    /** 移到目标分组的末尾 */
    JsonObject moveReplies(Store.Session s, String groupID, String replyIDs, String targetGroupID) {
        JsonObject from = group(s, groupID);
        JsonObject to = group(s, targetGroupID);
        List<JsonObject> target = items(to);
        int next = target.isEmpty() ? 0 : target.get(target.size() - 1).get("OrderIndex").getAsInt() + 1;
        for (String id : ids(replyIDs)) {
            JsonObject r = reply(from, id);
            from.getAsJsonArray("ShortcutReplyList").remove(r);
            r.addProperty("GroupID", targetGroupID);
            r.addProperty("OrderIndex", next++);
            to.getAsJsonArray("ShortcutReplyList").add(r);
        }
        return new JsonObject();
    }

    JsonObject replyIndex(Store.Session s, String groupID, String replyIDs) {
        JsonObject g = group(s, groupID);
        List<String> ids = ids(replyIDs);
        for (int i = 0; i < ids.size(); i++) reply(g, ids.get(i)).addProperty("OrderIndex", i);
        return new JsonObject();
    }

    private static boolean visible(Store.Session s, JsonObject g) {
        return g.get("IsPublic").getAsBoolean() || Store.str(g, "UserID").equals(s.userID());
    }

    /** 公共分组只有管理员能改 */
    private static void editable(Store.Session s, JsonObject g) {
        if (g.get("IsPublic").getAsBoolean() && !s.user.get("IsAdmin").getAsBoolean()) throw new Server.Fail(403, "没有权限修改公共快捷回复");
    }

    private JsonObject group(Store.Session s, String groupID) {
        JsonObject g = store.find("Replys", "ID", groupID);
        if (g == null || !visible(s, g)) throw new Server.Fail(400, "分组不存在");
        editable(s, g);
        return g;
    }

    private static JsonObject reply(JsonObject g, String replyID) {
        for (JsonElement e : g.getAsJsonArray("ShortcutReplyList")) {
            if (Store.str(e.getAsJsonObject(), "ID").equals(replyID)) return e.getAsJsonObject();
        }
        throw new Server.Fail(400, "快捷回复不存在");
    }

    private static List<JsonObject> items(JsonObject g) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("ShortcutReplyList")) items.add(e.getAsJsonObject());
        items.sort(ORDER);
        return items;
    }

    private static List<String> ids(String commaList) {
        return Arrays.asList(commaList.split(","));
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
