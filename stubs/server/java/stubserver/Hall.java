package stubserver;

import static stubserver.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

/**
 * Stands in for the server's endpoints of the free hall (moments, their comments, reports and
 * suggestions), of the user's works and of chat messages (ChatMessageBean, announced to the
 * receiver by the push socket's "newchatmessage" frame).
 */
final class Hall {

    /** Comments (BaiChuangHuiHallComment or BaiChuangHuiGoodsComment) with commentIsliked for username. */
    static String comments(Req r, Store s, String table, String field, String id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where(s, table, x -> str(x, field).equals(id))) {
            l.add(c = c.deepCopy());
            c.addProperty("commentIsliked", find(s, "commentlikes", "key", str(c, "commentId") + "/" + r.p("username")) == null ? 0 : 1);
        }
        return page(r, l, "commentData");
    }

    /** One like of a comment (the callers send no user, so each call counts). */
    static String like(Req r, Store s, String table) {
        JsonObject c = find(s, table, "commentId", r.p("commentid"));
        if (c == null) return "fail";
        Store.add(c, "commentLikenum", 1);
        if (!r.p("username").isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty("key", r.p("commentid") + "/" + r.p("username"));
            s.table("commentlikes").add(l);
        }
        return "success";
    }

    static void add() {
        on("FreeHallGetMine", (r, s) -> page(r, where(s, "moments", m -> str(m, "moment_creatuser").equals(r.p("username"))), "moment_creattime"));
        on("MomentDelMine", (r, s) -> {
            JsonObject m = find(s, "moments", "moment_id", r.p("momentid"));
            return ok(m != null && str(m, "moment_creatuser").equals(r.p("username")) && s.table("moments").remove(m));
        });
        on("HallCommentGet", (r, s) -> comments(r, s, "hallcomments", "commentMomentid", r.p("momentid")));
        // postclass: BaiChuangHuiHallComment; the moment's comment count goes up.
        on("HallCommentPut", (r, s) -> {
            JsonObject c = Store.bean(r.p("postclass")), u = s.user(r.p("username")), m = find(s, "moments", "moment_id", str(c, "commentMomentid"));
            if (u == null || m == null || str(c, "commentContent").isEmpty()) return "fail";
            c.addProperty("commentId", String.valueOf(s.nextId()));
            c.addProperty("commentUseraccount", r.p("username"));
            c.addProperty("commentNickname", str(u, "nickname"));
            c.addProperty("commentUserimg", str(u, "headimg"));
            c.addProperty("commentData", Store.now());
            c.addProperty("commentLikenum", 0);
            s.table("hallcomments").add(c);
            Store.add(m, "moment_commentnum", 1);
            return "success";
        });
        on("HallCommentLike", (r, s) -> like(r, s, "hallcomments"));
        // postclass: ReportTable, as a form field or with "picFiles" images in a multipart body.
        on("ReportPost", (r, s) -> {
            JsonObject o = Store.bean(r.p("postclass"));
            if (s.user(str(o, "username")) == null) return "fail";
            report(s, str(o, "username"), str(o, "reporttype"), str(o, "bereportid"), str(o, "reportreason"), uploads(r, s, "", true));
            return "success";
        });
        // SuggentionPostActivity: multipart postclass and "picFiles"; MySuggestionsActivity: form "suggestion".
        on("SuggestionPost", (r, s) -> {
            JsonObject o = Store.bean(r.p(r.params.containsKey("suggestion") ? "suggestion" : "postclass"));
            JsonObject u = s.user(str(o, "suggestionuser"));
            if (u == null || str(o, "suggestiontext").isEmpty()) return "fail";
            o.addProperty("suggestionid", String.valueOf(s.nextId()));
            o.addProperty("suggestiondate", Store.now());
            o.addProperty("suggestionimg", uploads(r, s, "", true));
            o.addProperty("nickname", str(u, "nickname"));
            o.addProperty("headimg", str(u, "headimg"));
            s.table("suggestions").add(o);
            return "success";
        });
        // The user's video moments as VideoBean.
        on("get_myrelease", (r, s) -> {
            List<JsonObject> l = where(s, "moments", m -> str(m, "moment_creatuser").equals(r.p("username")) && !str(m, "moment_videourl").isEmpty());
            String page = page(r, l, "moment_creattime");
            if ("fail".equals(page)) return page;
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(page).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject(), v = new JsonObject();
                v.addProperty("videoId", str(m, "moment_id"));
                v.addProperty("content", str(m, "moment_text"));
                v.addProperty("coverUrl", str(m, "moment_videocoverurl"));
                v.addProperty("videoUrl", str(m, "moment_videourl"));
                v.addProperty("likeCount", num(m, "moment_starnum"));
                v.addProperty("commentCount", num(m, "moment_commentnum"));
                v.addProperty("uid", str(m, "moment_creatuser"));
                v.addProperty("nickName", str(m, "creatuser_nickname"));
                v.addProperty("head", str(m, "creatuser_headimg"));
                out.add(v);
            }
            return out.toString();
        });

        // ---- chat
        on("ChatSendTextMessage", (r, s) -> {
            if (s.user(r.p("username")) == null || s.user(r.p("targetId")) == null) return "fail";
            s.chat(r.p("username"), r.p("targetId"), "1", r.p("content"), "");
            return "success";
        });
        // Images come as "picFiles" parts; the message carries their URLs '#'-joined.
        on("ChatSendImageMessage", (r, s) -> {
            if (s.user(r.p("username")) == null || s.user(r.p("targetId")) == null || r.files.isEmpty()) return "fail";
            List<String> urls = new ArrayList<>();
            for (StubServer.Part p : r.files) urls.add(s.upload(r.base, p));
            s.chat(r.p("username"), r.p("targetId"), "2", "", String.join("#", urls));
            return "success";
        });
        // The sender may send a failed message again (the app then sends it as a new one).
        on("ReSendChatMessage", (r, s) -> ok(s.user(r.p("username")) != null && !r.p("messageId").isEmpty()));
    }
}
