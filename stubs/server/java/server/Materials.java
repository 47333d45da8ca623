// Backend replacement (stubs/server) for the tests and the README start: 素材库（分组、分页查询、移动、删除、上传）和媒体文件.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Materials {
    /** 素材里的文件地址写成 #MediaUrl#<Key>，应答时换成本服务的文件地址 */
    static final String URL = "#MediaUrl#";
    private final Store store;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private int next = 1;

    Materials(Store store) {
        this.store = store;
    }

    /** 公众号某类素材的分组，Count 为组里现有的素材数 */
    JsonArray groups(String appID, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("MediaGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.str(g, "AppID").equals(appID) || !Store.str(g, "MaterialType").equals(type)) continue;
            g = g.deepCopy();
            int n = 0;
            for (JsonObject m : of(appID, type)) if (Store.str(m, "GroupID").equals(Store.str(g, "ID"))) n++;
            g.addProperty("Count", n);
            out.add(g);
        }
        return out;
    }

    /** 分页查询：groupID 为空时是全部分组，searchStr 匹配名称或标题 */
    JsonArray medias(Server.Req r) {
        String group = r.str("groupID"), search = r.str("searchStr");
        int page = Math.max(1, Integer.parseInt(r.str("pageNum"))), size = Integer.parseInt(r.str("pageSize"));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject m : of(r.str("appID"), r.str("mediaType"))) {
            if (!group.isEmpty() && !Store.str(m, "GroupID").equals(group)) continue;
            if (!search.isEmpty() && !Store.str(m, "Name").contains(search) && !Store.str(m, "Title").contains(search)) continue;
            if (i++ >= (page - 1) * size && out.size() < size) out.add(new JsonParser().parse(m.toString().replace(URL, "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/API/FileDataAPI/GetMediaFIle?Key=")));
        }
        return out;
    }

    private List<JsonObject> of(String appID, String type) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("Materials")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "AppID").equals(appID) && Store.str(m, "MaterialType").equals(type)) out.add(m);
        }
        return out;
    }

    /** 移动到另一组；qr 为 true 时只动二维码，否则只动其他素材 */
    Object move(Server.Req r, boolean qr) {
        String target = r.str("targetGroupID");
        JsonObject g = store.find("MediaGroups", "ID", target);
        if (g == null || !Store.str(g, "AppID").equals(r.str("appID"))) throw new Server.Fail(400, "目标分组不存在");
        for (JsonObject m : picked(r, qr)) m.addProperty("GroupID", Integer.parseInt(target));
        return true;
    }

    Object delete(Server.Req r, boolean qr) {
        List<JsonObject> gone = picked(r, qr);
        for (Iterator<JsonElement> it = store.list("Materials").iterator(); it.hasNext(); ) {
            if (gone.contains(it.next().getAsJsonObject())) it.remove();
        }
        return true;
    }

    /** mediaIDs 是逗号分隔的素材 ID */
    private List<JsonObject> picked(Server.Req r, boolean qr) {
        List<String> ids = Arrays.asList(r.str("mediaIDs").split(","));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : store.list("Materials")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "AppID").equals(r.str("appID")) && ids.contains(Store.str(m, "MediaID")) && qr == Store.str(m, "MaterialType").equals("Qrcode")) out.add(m);
        }
        if (out.isEmpty()) throw new Server.Fail(400, "素材不存在");
        return out;
    }

    /** 上传图片、语音或视频素材（multipart：msgType 首字母大写，appID，groupID，fileName，文件 file） */
    JsonObject create(Server.Req r, Store.Session s) throws IOException {
        Map<String, Object> form = multipart(r);
        byte[] file = (byte[]) form.get("file");
        if (file == null || file.length == 0) throw new Server.Fail(400, "请选择文件");
        String type = String.valueOf(form.get("msgType")).toLowerCase(), name = String.valueOf(form.get("fileName"));
        if (!type.equals("image") && !type.equals("voice") && !type.equals("video")) throw new Server.Fail(400, "不支持的素材类型");
        String id = "UP" + next++, ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        files.put(id, file);
        types.put(id, String.valueOf(form.get("file.type")));
        JsonObject m = new JsonObject();
        m.addProperty("MediaID", id);
        m.addProperty("AppID", String.valueOf(form.get("appID")));
        m.addProperty("MaterialType", type);
        m.addProperty("Name", name.substring(0, name.length() - ext.length()));
        m.addProperty("Title", name.substring(0, name.length() - ext.length()));
        m.addProperty("GroupID", Integer.parseInt(String.valueOf(form.getOrDefault("groupID", "0"))));
        m.addProperty("MaterialFormat", ext);
        m.addProperty("MaterialLength", file.length);
        m.addProperty("MaterialUrl", URL + id);
        m.addProperty("CreateUserID", s.userID());
        m.addProperty("CreateUserName", Store.str(s.user, "UserName"));
        m.addProperty("CreateTime", Store.now());
        m.addProperty("TickTime", System.currentTimeMillis());
        if (type.equals("video")) {
            JsonObject c = new JsonObject();
            c.addProperty("MediaID", id);
            c.addProperty("Title", Store.str(m, "Name"));
            c.addProperty("Description", "");
            c.addProperty("VideoID", URL + id);
            c.addProperty("ThumbID", URL + id);
            m.add("Content", c);
        } else {
            m.addProperty("Content", type.equals("image") ? URL + id : "0");
        }
        // 新上传的排在最前
        JsonArray all = store.list("Materials");
        JsonArray sorted = new JsonArray();
        sorted.add(m);
        sorted.addAll(all);
        store.data.add("Materials", sorted);
        return m;
    }

    /** 解析 multipart/form-data：文字字段按名字，文件字段为 byte[]（<字段>.type 为其类型，<字段>.name 为文件名）；聊天和群发的上传也用它 */
    static Map<String, Object> multipart(Server.Req r) {
        Map<String, Object> out = new HashMap<>();
        String ct = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        if (!ct.contains("boundary=")) return out;
        byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int at = indexOf(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, end = indexOf(b, sep, start);
            if (end < 0) break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(b, head + 4, end - 2);
            String name = h.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (h.contains("filename=")) {
                out.put(name, body);
                out.put(name + ".type", h.matches("(?s).*Content-Type: *([^\r\n]+).*") ? h.replaceAll("(?s).*Content-Type: *([^\r\n]+).*", "$1") : "");
                out.put(name + ".name", h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                out.put(name, new String(body, StandardCharsets.UTF_8));
            }
            at = end;
        }
        return out;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** GET /API/FileDataAPI/GetMediaFIle?Key=…：上传的文件原样返回；种子素材没有文件，图片、图文封面和视频封面画一张单色小图 */
    void file(HttpExchange ex) throws IOException {
        String q = String.valueOf(ex.getRequestURI().getRawQuery()), key = "";
        for (String kv : q.split("&")) if (kv.startsWith("Key=")) key = URLDecoder.decode(kv.substring(4), "UTF-8");
        byte[] b;
        String type;
        synchronized (store) {
            // 聊天里发的文件存在 Chat
            b = files.containsKey(key) ? files.get(key) : Chat.files.get(key);
            type = types.get(key);
            JsonObject m = store.find("Materials", "MediaID", key);
            if (b == null && m != null && Arrays.asList("image", "news", "video").contains(Store.str(m, "MaterialType"))) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                b = bo.toByteArray();
                type = "image/png";
            }
        }
        if (b == null) b = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type == null || type.isEmpty() ? "application/octet-stream" : type);
        ex.sendResponseHeaders(b.length == 0 ? 404 : 200, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

}
