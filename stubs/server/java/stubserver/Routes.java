package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import stubserver.StubServer.Part;
import stubserver.StubServer.Req;

/**
 * Stands in for the app server's endpoints under /rdrd_server/: one small handler per endpoint
 * name, answering in the form its caller in the app parses ("success", "fail", "self", plain
 * values, or JSON with the field names of the app's beans).
 */
public class Routes {

    private static final Map<String, BiFunction<Req, Store, String>> ROUTES = new HashMap<>();

    static String route(String path, Req r, Store s) {
        BiFunction<Req, Store, String> h = ROUTES.get(path);
        if (h == null) return null;
        synchronized (s) {
            return h.apply(r, s);
        }
    }

    static void on(String name, BiFunction<Req, Store, String> h) {
        ROUTES.put(name, h);
    }

    static String ok(boolean b) {
        return b ? "success" : "fail";
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int num(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    static int intParam(Req r, String name, int def) {
        try {
            return Integer.parseInt(r.p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a.toString();
    }

    /** Reference data with "{base}" in image links replaced by this server's address. */
    static String ref(Req r, JsonElement e) {
        return e.toString().replace("{base}", r.base);
    }

    static JsonObject userOrNull(Req r, Store s, String param) {
        return s.user(r.p(param));
    }

    /** Moments newest first, older than latestime (ms) when given, at most pageSize. */
    private static String moments(Req r, Store s, String label) {
        long before = Long.MAX_VALUE;
        try {
            before = Long.parseLong(r.p("latestime"));
        } catch (NumberFormatException e) {
        }
        int size = intParam(r, "pageSize", 20);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(s.table("moments"));
        all.sort(Comparator.comparingLong((JsonObject m) -> Store.millis(m, "moment_creattime")).reversed());
        for (JsonObject m : all) {
            if (Store.millis(m, "moment_creattime") >= before) continue;
            if (label != null && !label.equals(str(m, "moment_label"))) continue;
            if (out.size() < size) out.add(m);
        }
        return list(out);
    }

    /** The first record of table whose field equals value (never for an empty value), or null. */
    static JsonObject find(Store s, String table, String field, String value) {
        for (JsonObject o : s.table(table)) if (!value.isEmpty() && value.equals(str(o, field))) return o;
        return null;
    }

    /** The records of table that p accepts, in stored order. */
    static List<JsonObject> where(Store s, String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /**
     * One page (curPage, or page; from 0) of l, newest first by the date field; pageSize 0 or
     * less means all. "fail" when the page is empty, as the callers take it.
     */
    static String page(Req r, List<JsonObject> l, String date) {
        l.sort(Comparator.comparingLong((JsonObject o) -> Store.millis(o, date)).reversed());
        int size = intParam(r, "pageSize", 10), p = intParam(r, r.params.containsKey("page") ? "page" : "curPage", 0);
        if (size <= 0) { size = Math.max(1, l.size()); p = 0; }
        List<JsonObject> out = l.subList(Math.min(l.size(), p * size), Math.min(l.size(), (p + 1) * size));
        return out.isEmpty() ? "fail" : list(out);
    }

    /** A new record of table from the posted bean ("postclass"), with a fresh id and date. */
    static JsonObject create(Req r, Store s, String table, String id, String date) {
        JsonObject o = Store.bean(r.p("postclass"));
        o.addProperty(id, String.valueOf(s.nextId()));
        if (date != null) o.addProperty(date, Store.now());
        s.table(table).add(o);
        return o;
    }

    /** Keeps the uploaded files whose name starts (or not) with prefix; their URLs joined by '#'. */
    static String uploads(Req r, Store s, String prefix, boolean starts) {
        List<String> urls = new ArrayList<>();
        for (Part p : r.files) if (p.filename.startsWith(prefix) == starts) urls.add(s.upload(r.base, p));
        return String.join("#", urls);
    }

    static void zero(JsonObject o, String... fields) {
        for (String f : fields) if (!o.has(f) || o.get(f).isJsonNull()) o.addProperty(f, 0);
    }

    /**
     * Adds n (less than 0: takes) points to a user's account field; refused when the balance
     * would go below 0. Each change is kept as a CashDetailBean of the funds ledger.
     */
    static boolean pay(Store s, JsonObject u, String field, int n, String what) {
        if (u == null || num(u, field) + n < 0) return false;
        Store.add(u, field, n);
        JsonObject c = new JsonObject();
        c.addProperty("cashid", String.valueOf(s.nextId()));
        c.addProperty("cashdate", Store.now());
        c.addProperty("cashinouttype", n >= 0 ? 1 : 2);
        c.addProperty("cashaccounttype", "currentpoint".equals(field) ? "可提现积分" : "rechargepoint".equals(field) ? "充值积分" : "冻结积分");
        c.addProperty("cashuser", str(u, "username"));
        c.addProperty("cashtasktype", what);
        c.addProperty("cashamount", Math.abs(n));
        c.addProperty("cashnowamount", num(u, field));
        s.table("cash").add(c);
        return true;
    }

    /** A ReportTable record (reporttype 0 moment, 1 basic task, 2 long task, 3 answer). */
    static void report(Store s, String user, String type, String id, String reason, String imgs) {
        JsonObject o = new JsonObject();
        o.addProperty("report_id", String.valueOf(s.nextId()));
        o.addProperty("username", user);
        o.addProperty("reporttype", type);
        o.addProperty("bereportid", id);
        o.addProperty("reportreason", reason);
        o.addProperty("reportimg", imgs);
        o.addProperty("reporttime", Store.now());
        o.addProperty("reportstate", "0");
        s.table("reports").add(o);
    }

    static {
        // ---- start-up and push channel
        on("SocketInit", (r, s) -> "success");
        // Binds the socket that got "login" to the user; messages that came meanwhile are announced.
        on("HeartManageLogin", (r, s) -> {
            if (s.user(r.p("username")) == null || !s.push.bind(r.p("username"), r.p("back"))) return "fail";
            for (JsonObject m : s.table("chats")) {
                if (r.p("username").equals(str(m, "targetId")) && !m.get("delivered").getAsBoolean()) {
                    s.push.send(r.p("username"), "newchatmessage", str(m, "messageId"));
                    break;
                }
            }
            return "success";
        });
        on("HeartBeat", (r, s) -> {
            JsonObject u = s.user(r.p("username"));
            if (u == null) return "fail";
            u.addProperty("lastedactivetime", Store.now());
            return ok(s.push.send(r.p("username"), "heartdection", ""));
        });
        on("GetNewChatMessage", (r, s) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.table("chats")) {
                if (r.p("username").equals(str(m, "targetId")) && !m.get("delivered").getAsBoolean()) {
                    m.addProperty("delivered", true);
                    JsonObject c = m.deepCopy();
                    c.remove("delivered");
                    out.add(c);
                }
            }
            return out.isEmpty() ? "fail" : list(out);
        });
        on("getapk_version", (r, s) -> {
            JsonObject v = s.data.getAsJsonObject("apkVersion");
            return str(v, "messageType") + "#" + str(v, "version") + "#" + str(v, "message");
        });
        on("get_loginimei", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            return u == null ? "fail" : str(u, "loginimei");
        });
        on("get_userinfo", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            return u == null ? "fail" : s.userJson(u);
        });

        // ---- account
        on("sendSmsCaptcha", (r, s) -> {
            if (r.p("phone").isEmpty() || s.user(r.p("phone")) != null) return "fail";
            s.issueCode(r.p("phone"));
            return "success";
        });
        on("PhoneReg", (r, s) -> {
            String phone = r.p("phone");
            if (phone.isEmpty() || r.p("passwd").isEmpty() || s.user(phone) != null || !s.useCode(phone, r.p("code"))) return "fail";
            return s.userJson(s.newUser(phone, r.p("passwd"), r.p("imei"), r.p("brandmodel"), r.p("masteraccount")));
        });
        on("android_login", (r, s) -> {
            JsonObject u = userOrNull(r, s, "phone");
            if (u == null || !str(u, "password").equals(r.p("passwd"))) return "fail";
            u.addProperty("loginimei", r.p("imei"));
            u.addProperty("lastedactivetime", Store.now());
            return s.userJson(u);
        });
        // LoginActivity.login_local sends the password as imei too; the device id is left alone.
        on("androidLoginAdmin", (r, s) -> {
            JsonObject u = userOrNull(r, s, "phone");
            if (u == null || !str(u, "password").equals(r.p("passwd"))) return "fail";
            return s.userJson(u);
        });
        on("checkSmslogin", (r, s) -> {
            if (s.user(r.p("username")) == null) return "该手机号未注册";
            s.issueCode(r.p("username"));
            return "success";
        });
        on("smslogin", (r, s) -> {
            JsonObject u = userOrNull(r, s, "phone");
            if (u == null || !s.useCode(r.p("phone"), r.p("code"))) return "fail";
            if (!r.p("imei").isEmpty()) u.addProperty("loginimei", r.p("imei"));
            u.addProperty("lastedactivetime", Store.now());
            return s.userJson(u);
        });
        // Mails a new password to the address on file; nothing is sent, the text is logged and kept.
        on("getpasswd_bymail", (r, s) -> {
            JsonObject u = userOrNull(r, s, "account");
            if (u == null || str(u, "email").isEmpty() || !str(u, "email").equalsIgnoreCase(r.p("mail"))) return "fail";
            String pw = s.issueCode(r.p("account") + "/mail");
            s.smsCodes.remove(r.p("account") + "/mail");
            u.addProperty("password", pw);
            String text = "to " + r.p("mail") + ": new password for " + r.p("account") + " is " + pw;
            s.mails.put(r.p("account"), text);
            StubServer.log("mail " + text);
            return "success";
        });
        on("change_passwd", (r, s) -> {
            JsonObject u = userOrNull(r, s, "account");
            if (u == null || r.p("passwdnew").isEmpty() || !str(u, "password").equals(r.p("passwdold"))) return "fail";
            u.addProperty("password", r.p("passwdnew"));
            return "success";
        });
        on("CancleAccount", (r, s) -> ok(s.users.remove(r.p("username")) != null));
        on("put_nickinfo", (r, s) -> {
            JsonObject u = s.userById(r.p("loginid"));
            if (u == null) return "fail";
            u.addProperty("nickname", r.p("nickname"));
            return "success";
        });
        on("put_schoolinfo", (r, s) -> {
            JsonObject u = s.userById(r.p("loginid"));
            if (u == null) return "fail";
            u.addProperty("graduateschool", r.p("school"));
            return "success";
        });
        // The image comes as one part named after its file; the reply is its URL.
        on("push_headimg", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            if (u == null || r.files.isEmpty()) return "fail";
            String url = s.upload(r.base, r.files.get(0));
            u.addProperty("headimg", url);
            return url;
        });

        // ---- free hall
        on("FreeHallGet", (r, s) -> moments(r, s, null));
        on("FreeHallLableGet", (r, s) -> moments(r, s, r.p("lable")));
        on("get_imgsupertype", (r, s) -> ref(r, s.ref("imgSuperTypes")));
        on("get_imgsubtype", (r, s) -> ref(r, s.ref("imgSubTypes")));
        // picFiles become moment_imgurl; a "files" part is the video and a "coverfiles" part its cover.
        on("MicroTextPost", (r, s) -> {
            if (r.p("postclass").isEmpty()) return "fail";
            JsonObject m = Store.bean(r.p("postclass"));
            JsonObject u = s.user(str(m, "moment_creatuser"));
            if (u == null) return "fail";
            List<String> imgs = new ArrayList<>();
            for (Part p : r.files) {
                String url = s.upload(r.base, p);
                if ("files".equals(p.name)) m.addProperty("moment_videourl", url);
                else if ("coverfiles".equals(p.name)) m.addProperty("moment_videocoverurl", url);
                else imgs.add(url);
            }
            m.addProperty("moment_imgurl", String.join("#", imgs));
            m.addProperty("moment_id", String.valueOf(s.nextId()));
            m.addProperty("moment_creattime", Store.now());
            m.addProperty("creatuser_nickname", str(u, "nickname"));
            m.addProperty("creatuser_headimg", str(u, "headimg"));
            m.addProperty("moment_starnum", 0);
            m.addProperty("moment_commentnum", 0);
            m.addProperty("moment_collectionnum", 0);
            s.table("moments").add(m);
            return "success";
        });
        // A first like earns the liker 2 activity points ("success"); a repeated one changes nothing.
        on("MomentLikePut", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            JsonObject m = null;
            for (JsonObject x : s.table("moments")) if (str(x, "moment_id").equals(r.p("momentid"))) m = x;
            if (u == null || m == null) return "fail";
            for (JsonObject l : s.table("likes")) {
                if (str(l, "momentid").equals(r.p("momentid")) && str(l, "username").equals(r.p("username"))) return "repeat";
            }
            JsonObject l = new JsonObject();
            l.addProperty("momentid", r.p("momentid"));
            l.addProperty("username", r.p("username"));
            s.table("likes").add(l);
            Store.add(m, "moment_starnum", 1);
            Store.add(u, "activitypoint", 2);
            return "success";
        });
        on("UniGetTaskByLink", (r, s) -> {
            for (JsonObject t : s.table("tasks")) {
                if (!r.p("content").isEmpty() && r.p("content").equals(str(t, "mainPassword"))) {
                    return r.p("username").equals(str(t, "mainCreatuser")) ? "self" : t.toString();
                }
            }
            return "fail";
        });

        // ---- tasks
        on("get_rdrdbanner", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : s.ref("banners")) {
                if (String.valueOf(num(b.getAsJsonObject(), "type")).equals(r.p("type"))) out.add(b);
            }
            return ref(r, out);
        });
        // Task types from data.json with the open count and highest unit price of the tasks in use.
        on("get_normaltaskinfo", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("taskTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int open = 0, high = 0;
                for (JsonObject x : s.table("tasks")) {
                    if (!str(x, "mainType").equals(str(t, "mainType")) || !"y".equals(str(x, "mainIsuse"))) continue;
                    open += Math.max(0, num(x, "mainTasknum") - num(x, "mainReceivednum"));
                    high = Math.max(high, num(x, "mainTaskunitprice"));
                }
                t.addProperty("mainTasknum", open);
                t.addProperty("mainHighestprice", high);
                out.add(t);
            }
            return ref(r, out);
        });
        // Hands out a task in use of that type, not the user's own nor one the user already took.
        on("get_task", (r, s) -> {
            for (JsonObject t : s.table("tasks")) {
                if (str(t, "mainType").equals(r.p("mainType")) && !r.p("username").equals(str(t, "mainCreatuser"))
                        && Tasks.open(s, Tasks.NORMAL, t, r.p("username"))) {
                    Tasks.take(s, Tasks.NORMAL, t, r.p("username"));
                    return t.toString();
                }
            }
            return "fail";
        });
        // Long tasks in state "y", topped ones first, then newest; "fail" when the page is empty.
        on("LongTaskGet", (r, s) -> {
            int page = intParam(r, "page", 0), size = intParam(r, "pageSize", 10);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : s.table("longtasks")) if ("y".equals(str(t, "taskState"))) all.add(t);
            all.sort(Comparator.comparingInt((JsonObject t) -> num(t, "taskTopping")).reversed()
                    .thenComparing(Comparator.comparingLong((JsonObject t) -> Store.millis(t, "taskCreattime")).reversed()));
            List<JsonObject> out = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
            return out.isEmpty() ? "fail" : list(out);
        });
        on("get_rechargepoint", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            return u == null ? "fail" : String.valueOf(num(u, "rechargepoint"));
        });
        Hall.add();
        Tasks.add();
        Shop.add();
        Mine.add();
    }
}
