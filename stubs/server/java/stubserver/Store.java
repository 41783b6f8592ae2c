package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app server's database: users (Sys_login records, with password and device
 * id), issued SMS codes and recovery mails, uploads, and tables of records named after the app's
 * beans (moments, likes, tasks, long tasks, chat messages, ...), all in memory. Reference data
 * comes from stubs/server/data.json. Records are JSON objects with the beans' field names;
 * dates are ISO-8601 strings with an offset, which both fastjson and Gson read.
 */
public class Store {

    /** Date-typed fields of the app's beans: values sent as epoch millis are stored as ISO text. */
    static final Set<String> DATES = Set.of("activityEndtime", "activityStarttime", "answerCreat",
            "answerCreattime", "answerGettime", "answerReviewtime", "bargainStarttime", "bargainTime",
            "birthdate", "cashdate", "commentData", "contractEndDate", "contractRoundEndDate",
            "contractRoundStartDate", "contractStartDate", "contractSubmitDate", "creattime", "endtime",
            "goodsCreattime", "goodsReviewtime", "imgCreattime", "imgReviewtime", "lastedactivetime",
            "mainCreat", "mainEndtime", "mainLatestreceivedtime", "mainPausetime", "mainReviewtime",
            "moment_creattime", "moment_reviewtime", "orderCommentDate", "orderDelevDate", "orderRecDate",
            "orderdate", "receivedTime", "rechargeDate", "recordTime", "registertime", "reporttime",
            "reviewtime", "sentTime", "suggestiondate", "taskApplytime", "taskCreattime", "taskEndtime",
            "taskLatestreceivedtime", "taskPausetime", "taskReviewtime", "textcreatdate", "textreviewtime",
            "transferTime", "unsealtime", "videodate", "videoreviewtime", "withdrawalDate", "wxDate");

    private static final String[] USER_INTS = {"activitypoint", "contributionpoint", "creditpoint",
            "currentmonthpoint", "currentpoint", "frozenpoint", "loginId", "rechargepoint", "remaintributepoint",
            "settlementpoint", "sexual", "totalpoint", "totalscore", "tuditotalnum", "tuditributepoint",
            "tudivalidnum", "tusuntotalnum", "tusuntributepoint", "tusunvalidnum", "underreviewpoint"};
    private static final String[] USER_STRINGS = {"email", "graduateschool", "headimg", "loginimei", "master",
            "mastermaster", "nickname", "password", "regbrand", "regimei", "settlement", "username", "viplevel",
            "wxname"};

    public final JsonObject data;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> mails = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    Push push;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Matcher m = Pattern.compile("\\{base\\}files/([^\"]+)").matcher(data.toString());
            while (m.find()) uploads.put(m.group(1), placeholder(m.group(1).hashCode()));
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/data.json", e);
        }
    }

    /** A plain 64x64 PNG in a colour taken from seed. */
    private static byte[] placeholder(int seed) throws java.io.IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(seed & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public synchronized int random(int bound) {
        return random.nextInt(bound);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(d);
    }

    public static String now() {
        return iso(new Date());
    }

    /** Milliseconds of a stored date, or 0. */
    public static long millis(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(o.get(field).getAsString()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Parses a posted bean and stores its epoch-millis dates as ISO text. */
    public static JsonObject bean(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            if (DATES.contains(k) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                o.addProperty(k, iso(new Date(v.getAsLong())));
            }
        }
        return o;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Reference data list from data.json, e.g. "banners". */
    public JsonArray ref(String name) {
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject user(String username) {
        return users.get(username);
    }

    public synchronized JsonObject userById(String loginId) {
        for (JsonObject u : users.values()) if (u.get("loginId").getAsString().equals(loginId)) return u;
        return null;
    }

    public synchronized JsonObject newUser(String phone, String passwd, String imei, String brand, String master) {
        JsonObject u = new JsonObject();
        for (String k : USER_INTS) u.addProperty(k, 0);
        for (String k : USER_STRINGS) u.addProperty(k, "");
        u.addProperty("loginId", nextId());
        u.addProperty("username", phone);
        u.addProperty("password", passwd);
        u.addProperty("loginimei", imei);
        u.addProperty("regimei", imei);
        u.addProperty("regbrand", brand);
        u.addProperty("registertime", now());
        u.addProperty("lastedactivetime", now());
        JsonObject m = users.get(master);
        if (m != null) {
            u.addProperty("master", master);
            u.addProperty("mastermaster", m.get("master").getAsString());
            add(m, "tuditotalnum", 1);
            JsonObject mm = users.get(m.get("master").getAsString());
            if (mm != null) add(mm, "tusuntotalnum", 1);
        }
        users.put(phone, u);
        return u;
    }

    /** The record as the app reads it: Sys_login without the password. */
    public synchronized String userJson(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.addProperty("password", "");
        return c.toString();
    }

    public static void add(JsonObject o, String field, int n) {
        o.addProperty(field, (o.has(field) ? o.get(field).getAsInt() : 0) + n);
    }

    /** Issues a 6-digit code; nothing is sent: it is logged and kept for smsCode(). */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last issued to phone. */
    public boolean useCode(String phone, String code) {
        return !code.isEmpty() && smsCodes.remove(phone, code);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String upload(String base, StubServer.Part p) {
        String name = nextId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, p.data);
        return base + "files/" + name;
    }

    /**
     * Stores a chat message (ChatMessageBean fields) for the receiver and tells the receiver's
     * socket "newchatmessage"; GetNewChatMessage hands it over once.
     */
    public synchronized JsonObject chat(String from, String to, String messageType, String content, String imgPath) {
        JsonObject s = users.get(from);
        JsonObject m = new JsonObject();
        m.addProperty("messageId", (int) nextId());
        m.addProperty("senderUserid", from);
        m.addProperty("targetId", to);
        m.addProperty("sendNickName", s == null ? "" : s.get("nickname").getAsString());
        m.addProperty("sendHeadImage", s == null ? "" : s.get("headimg").getAsString());
        m.addProperty("messageType", messageType);
        m.addProperty("content", content);
        m.addProperty("imgPath", imgPath);
        m.addProperty("sentTime", now());
        m.addProperty("conversationType", 1);
        m.addProperty("sentStatus", 30);
        m.addProperty("delivered", false);
        table("chats").add(m);
        if (push != null) push.send(to, "newchatmessage", String.valueOf(m.get("messageId")));
        return m;
    }
}
