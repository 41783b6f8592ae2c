package stubserver;

import static stubserver.Routes.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Req;

/**
 * Stands in for the server's endpoints of basic tasks (TaskCenterMain, answers TaskCenterAnswer)
 * and long tasks (TaskCenterLong, answers TaskCenterLongAnswer). States of a task: y in use, n
 * under review, r refused, s stopped, c cancelled, f finished, p paused; this stand-in passes a
 * new task's review at once. Answer types: 0 taken, 1 submitted, 4 not passed, 5 passed, 6 in
 * arbitration, 9 closed. A submission unreviewed for 24 h counts as passed ("timeout").
 */
final class Tasks {

    static final long DAY = 24 * 3600_000L;

    /** The field names of one kind of task and answer. */
    static final class Kind {
        final String tasks, answers, id, creator, state, price, num, received, completed, passed, nopassed,
                cancelled, reported, created, text, answered, imgs, qrimgs, password, type, title, latest, end;

        Kind(String... f) {
            tasks = f[0]; answers = f[1]; id = f[2]; creator = f[3]; state = f[4]; price = f[5]; num = f[6];
            received = f[7]; completed = f[8]; passed = f[9]; nopassed = f[10]; cancelled = f[11]; reported = f[12];
            created = f[13]; text = f[14]; answered = f[15]; imgs = f[16]; qrimgs = f[17]; password = f[18];
            type = f[19]; title = f[20]; latest = f[21]; end = f[22];
        }
    }

    static final Kind NORMAL = new Kind("tasks", "answers", "mainId", "mainCreatuser", "mainIsuse", "mainTaskunitprice",
            "mainTasknum", "mainReceivednum", "mainTaskcomlpletednum", "mainTaskpassednum", "mainTasknopassednum",
            "mainTaskcancellednum", "mainTaskreportednum", "mainCreat", "answerText", "answerCreat", "mainImgurl",
            "mainQRimgurl", "mainPassword", "mainType", "mainTitle", "mainLatestreceivedtime", "mainEndtime");
    static final Kind LONG = new Kind("longtasks", "longanswers", "taskId", "taskCreatuser", "taskState", "taskUnitprice",
            "taskNum", "taskReceivednum", "taskCompletednum", "taskPassednum", "taskNopassednum", "taskCancellednum",
            "taskReportednum", "taskCreattime", "answerImgurl", "answerCreattime", "taskImgurl", "taskQRimgurl",
            "taskPassword", "taskType", "taskTitle", "taskLatestreceivedtime", "taskEndtime");

    static Kind kind(String tasktype) {
        return "long".equals(tasktype) ? LONG : NORMAL;
    }

    /** In use, not full, not past its end, and not taken by user before (frequency is minutes, not a count). */
    static boolean open(Store s, Kind k, JsonObject t, String user) {
        expire(s, k, t);
        long end = Store.millis(t, k.end);
        return "y".equals(str(t, k.state)) && num(t, k.received) < num(t, k.num)
                && (end == 0 || end > System.currentTimeMillis())
                && where(s, k.answers, a -> str(a, "taskId").equals(str(t, k.id)) && str(a, "answerUserid").equals(user)).isEmpty();
    }

    /** Places taken but not submitted in time (basic: 15 min; long: taskTimelimit minutes) are given back. */
    static void expire(Store s, Kind k, JsonObject t) {
        long limit = (k == NORMAL ? 15 : num(t, "taskTimelimit") > 0 ? num(t, "taskTimelimit") : 60) * 60_000L;
        for (JsonObject a : where(s, k.answers, a -> str(a, "taskId").equals(str(t, k.id)) && "0".equals(str(a, "answerType"))
                && System.currentTimeMillis() - Store.millis(a, "answerGettime") > limit)) {
            s.table(k.answers).remove(a);
            Store.add(t, k.received, -1);
            Store.add(t, k.cancelled, 1);
        }
    }

    /** The user takes one of the task's places: a new answer of type 0. */
    static JsonObject take(Store s, Kind k, JsonObject t, String user) {
        Store.add(t, k.received, 1);
        t.addProperty(k.latest, Store.now());
        JsonObject a = new JsonObject();
        a.addProperty("answerId", String.valueOf(s.nextId()));
        a.addProperty("taskId", str(t, k.id));
        a.addProperty(k.type, str(t, k.type));
        a.addProperty("taskTitle", str(t, k.title));
        a.addProperty("taskCreatUser", str(t, k.creator));
        a.addProperty("answerUserid", user);
        a.addProperty("answerPrice", num(t, k.price));
        // the taker's share of the price (all of it: review pays answerPrice) and credit points
        a.addProperty("answerPricepercent", 100);
        a.addProperty("answerValue", num(s.user(user), "creditpoint"));
        a.addProperty("answerType", "0");
        a.addProperty("answerExceptionstate", "");
        a.addProperty("nopassImg", "");
        // what the submission and the verdict fill in, empty until then, as the app reads every answer
        for (String f : new String[]{k.text, k == NORMAL ? "answerDestype" : "answerCreatuser", "answerNopassreason",
                "answerArbitrationresult"}) a.addProperty(f, "");
        a.addProperty("answerGettime", Store.now());
        s.table(k.answers).add(a);
        return a;
    }

    /** Publishes a posted task: the creator pays count x price from the recharge points. */
    private static String publish(Req r, Store s, Kind k) {
        JsonObject t = Store.bean(r.p("postclass"));
        if (!r.p("mainType").isEmpty() && str(t, k.type).isEmpty()) t.addProperty(k.type, r.p("mainType"));
        JsonObject u = s.user(str(t, k.creator));
        int cost = num(t, k.num) * num(t, k.price);
        if (cost <= 0 || !pay(s, u, "rechargepoint", -cost, "发布任务")) return "fail";
        String id = String.valueOf(s.nextId());
        t.addProperty(k.id, id);
        t.addProperty(k.imgs, uploads(r, s, "qrimg_", false));
        t.addProperty(k.qrimgs, uploads(r, s, "qrimg_", true));
        t.addProperty(k.created, Store.now());
        t.addProperty(k == NORMAL ? "mainReviewtime" : "taskReviewtime", Store.now());
        t.addProperty(k == NORMAL ? "mainReviewer" : "taskReviewer", "stubserver");
        t.addProperty(k.state, "y");
        t.addProperty(k.password, "HZS" + id);
        for (String f : new String[]{k.received, k.completed, k.passed, k.nopassed, k.cancelled, k.reported}) t.addProperty(f, 0);
        zero(t, k == NORMAL ? "mainArbitrationnum" : "taskArbitrationnum");
        if (k == LONG) {
            t.addProperty("taskHeadimg", str(u, "headimg"));
            zero(t, "taskTopping", "taskRecommend", "taskAttribute");
        }
        s.table(k.tasks).add(t);
        return "success";
    }

    /** Stops or cancels a task of the user's: the unreceived places are refunded. */
    private static String close(Req r, Store s, Kind k, String state) {
        JsonObject t = find(s, k.tasks, k.id, r.p("mainid"));
        if (t == null || !str(t, k.creator).equals(r.p("username")) || "cf".contains(str(t, k.state))) return "fail";
        int left = num(t, k.num) - num(t, k.received);
        pay(s, s.user(r.p("username")), "rechargepoint", left * num(t, k.price), "任务退款");
        t.addProperty(k.num, num(t, k.received));
        t.addProperty(k.state, state);
        t.addProperty(k == NORMAL ? "mainPausetime" : "taskPausetime", Store.now());
        return "success";
    }

    /** More places (addnum) and a higher price (addprice): (count - completed) x addprice + addnum x new price. */
    private static String repush(Req r, Store s, Kind k) {
        JsonObject t = find(s, k.tasks, k.id, r.p("mainid"));
        int add = intParam(r, "addnum", 0), more = intParam(r, "addprice", 0);
        if (t == null || add < 0 || more < 0 || add + more == 0) return "fail";
        int cost = (num(t, k.num) - num(t, k.completed)) * more + add * (num(t, k.price) + more);
        if (!pay(s, s.user(str(t, k.creator)), "rechargepoint", -cost, "追加任务")) return "fail";
        Store.add(t, k.num, add);
        Store.add(t, k.price, more);
        if ("f".equals(str(t, k.state))) t.addProperty(k.state, "y");
        return "success";
    }

    /** The taker's submit (proof images), cancel or report of the place taken. */
    private static String finish(Req r, Store s, Kind k) {
        JsonObject t = find(s, k.tasks, k.id, r.p("mainid"));
        if (t != null) expire(s, k, t);
        List<JsonObject> mine = where(s, k.answers, a -> str(a, "taskId").equals(r.p("mainid"))
                && str(a, "answerUserid").equals(r.p("username")) && "0".equals(str(a, "answerType")));
        if (t == null || mine.isEmpty()) return "fail";
        JsonObject a = mine.get(0);
        switch (r.p("requesttype")) {
            case "submit":
                if (r.files.isEmpty()) return "fail";
                a.addProperty("answerType", "1");
                a.addProperty(k.text, uploads(r, s, "", true));
                a.addProperty(k.answered, Store.now());
                a.addProperty(k == NORMAL ? "answerDestype" : "answerCreatuser", r.p("userid"));
                Store.add(t, k.completed, 1);
                return "success";
            case "report":
                report(s, r.p("username"), k == NORMAL ? "1" : "2", str(t, k.id), r.p("reportreason"), uploads(r, s, "", true));
                Store.add(t, k.reported, 1);
            case "cancle":
                s.table(k.answers).remove(a);
                Store.add(t, k.received, -1);
                if ("cancle".equals(r.p("requesttype"))) Store.add(t, k.cancelled, 1);
                return "success";
        }
        return "fail";
    }

    /**
     * The publisher's verdict on a submission: 1 pass (the taker is paid the price), 2 not
     * passed, 3 reported. Past 24 h the submission has already passed: "timeout".
     */
    static String review(Store s, Kind k, JsonObject a, String value, String reason, String imgs) {
        if (a == null || !"1".equals(str(a, "answerType")) || !value.matches("[123]")) return "fail";
        JsonObject t = find(s, k.tasks, k.id, str(a, "taskId"));
        boolean late = System.currentTimeMillis() - Store.millis(a, k.answered) > DAY;
        a.addProperty("answerReviewtime", Store.now());
        // a flagged submission ("1", as AnswerSubmitReviewAdapter reads it) is then handled ("2")
        if ("1".equals(str(a, "answerExceptionstate"))) a.addProperty("answerExceptionstate", "2");
        if (late || "1".equals(value)) {
            a.addProperty("answerType", "5");
            JsonObject u = s.user(str(a, "answerUserid"));
            if (pay(s, u, "currentpoint", num(a, "answerPrice"), "任务收入")) Store.add(u, "totalpoint", num(a, "answerPrice"));
            if (t != null) Store.add(t, k.passed, 1);
        } else {
            a.addProperty("answerType", "4");
            a.addProperty("answerNopassreason", reason);
            a.addProperty("nopassImg", imgs);
            if (t != null) Store.add(t, k.nopassed, 1);
            if ("3".equals(value)) {
                report(s, str(a, "taskCreatUser"), "3", str(a, "answerId"), reason, imgs);
                if (t != null) Store.add(t, k.reported, 1);
            }
        }
        if (t != null && num(t, k.passed) + num(t, k.nopassed) >= num(t, k.num)) t.addProperty(k.state, "f");
        return late ? "timeout" : "success";
    }

    /** A not-passed answer goes to arbitration; 24 h after the verdict it is closed instead ("timeout"). */
    private static String arbitrate(Req r, Store s, Kind k) {
        JsonObject a = find(s, k.answers, "answerId", r.p("answerid"));
        if (a == null || !"4".equals(str(a, "answerType"))) return "fail";
        boolean late = System.currentTimeMillis() - Store.millis(a, "answerReviewtime") > DAY;
        a.addProperty("answerType", late ? "9" : "6");
        return late ? "timeout" : "success";
    }

    /** Submitted answers of a task not older than latestime (ms), oldest first, 10 at a time. */
    private static String toReview(Req r, Store s, Kind k) {
        long after = 0;
        try {
            after = Long.parseLong(r.p("latestime"));
        } catch (NumberFormatException e) {
        }
        long from = after;
        List<JsonObject> l = where(s, k.answers, a -> str(a, "taskId").equals(r.p("mainid"))
                && "1".equals(str(a, "answerType")) && Store.millis(a, k.answered) > from);
        l.sort(Comparator.comparingLong((JsonObject a) -> Store.millis(a, k.answered)));
        return l.isEmpty() ? "fail" : list(l.subList(0, Math.min(10, l.size())));
    }

    /** Submitted answers of the user's task mainid, oldest first. */
    private static String pending(Req r, Store s, Kind k) {
        List<JsonObject> l = where(s, k.answers, a -> str(a, "taskId").equals(r.p("mainid"))
                && str(a, "taskCreatUser").equals(r.p("username")) && "1".equals(str(a, "answerType")));
        l.sort(Comparator.comparingLong((JsonObject a) -> Store.millis(a, k.answered)));
        return l.isEmpty() ? "fail" : list(l);
    }

    /** The user's own tasks in a state ("needreview": with submissions to review; "": all). */
    private static String mine(Req r, Store s, Kind k) {
        String st = r.p("taskstate");
        return page(r, where(s, k.tasks, t -> str(t, k.creator).equals(r.p("username")) && (st.isEmpty()
                || ("needreview".equals(st) ? !where(s, k.answers, a -> str(a, "taskId").equals(str(t, k.id))
                && "1".equals(str(a, "answerType"))).isEmpty() : st.equals(str(t, k.state))))), k.created);
    }

    /** The answers the user gave, of one answer type. */
    private static String answers(Req r, Store s, Kind k) {
        return page(r, where(s, k.answers, a -> str(a, "answerUserid").equals(r.p("username"))
                && str(a, "answerType").equals(r.p("answertype"))), "answerGettime");
    }

    /** The task behind a passphrase: "self" for the user's own. */
    private static String byPassword(Req r, Store s, Kind k) {
        JsonObject t = find(s, k.tasks, k.password, r.p("content"));
        return t == null ? "fail" : r.p("username").equals(str(t, k.creator)) ? "self" : t.toString();
    }

    private static String byId(Req r, Store s, Kind k) {
        JsonObject t = find(s, k.tasks, k.id, r.p("mainid"));
        return t == null ? "fail" : t.toString();
    }

    /** Ranking tags of the prices of the tasks of a type in use, highest first: "第1名:800#...". */
    static String ranks(Store s, String type) {
        List<Integer> prices = new ArrayList<>();
        for (JsonObject t : where(s, NORMAL.tasks, t -> type.equals(str(t, NORMAL.type)) && "y".equals(str(t, NORMAL.state)))) prices.add(num(t, NORMAL.price));
        for (JsonObject t : where(s, LONG.tasks, t -> type.equals(str(t, LONG.type)) && "y".equals(str(t, LONG.state)))) prices.add(num(t, LONG.price));
        prices.sort(Comparator.reverseOrder());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < Math.min(5, prices.size()); i++) tags.add("第" + (i + 1) + "名:" + prices.get(i));
        return String.join("#", tags);
    }

    static void add() {
        // ---- basic tasks
        on("push_task", (r, s) -> publish(r, s, NORMAL));
        // The template of a type (data.json taskModel) with that type's picture and the price ranking.
        on("get_taskmodel", (r, s) -> {
            JsonObject type = null;
            for (com.google.gson.JsonElement e : s.ref("taskTypes")) if (str(e.getAsJsonObject(), "mainType").equals(r.p("mainType"))) type = e.getAsJsonObject();
            if (type == null) return "fail";
            JsonObject m = s.data.getAsJsonObject("taskModel").deepCopy();
            m.addProperty("mainType", r.p("mainType"));
            m.addProperty("mainImgurl", str(type, "mainTaskimgurl"));
            m.addProperty("mainBidding", ranks(s, r.p("mainType")));
            return ref(r, m);
        });
        on("get_rankinfo", (r, s) -> {
            String tags = ranks(s, r.p("maintype"));
            return tags.isEmpty() ? "fail" : tags;
        });
        on("isTaskOverdue", (r, s) -> {
            JsonObject t = find(s, "tasks", "mainId", r.p("mainId"));
            return t == null || !open(s, NORMAL, t, r.p("username")) ? "fail" : t.toString();
        });
        on("taskSignup", (r, s) -> {
            JsonObject t = find(s, "tasks", "mainId", r.p("mainId"));
            if (t != null && r.p("username").equals(str(t, "mainCreatuser"))) return "self";
            if (t == null || s.user(r.p("username")) == null || !open(s, NORMAL, t, r.p("username"))) return "fail";
            take(s, NORMAL, t, r.p("username"));
            return "success";
        });
        on("push_finishtask", (r, s) -> finish(r, s, NORMAL));
        on("get_mytask", (r, s) -> mine(r, s, NORMAL));
        on("gettask_bymainid", (r, s) -> byId(r, s, NORMAL));
        on("cancletask", (r, s) -> close(r, s, NORMAL, "c"));
        on("stoptask", (r, s) -> close(r, s, NORMAL, "s"));
        // ReModifyActivity adds places and price; RePushTaskActivity posts the task again ("task").
        on("repush_task", (r, s) -> {
            if (r.p("task").isEmpty()) return repush(r, s, NORMAL);
            JsonObject n = Store.bean(r.p("task")), t = find(s, "tasks", "mainId", str(n, "mainId"));
            if (t == null || !"rsc".contains(str(t, "mainIsuse"))) return "fail";
            int cost = (num(n, "mainTasknum") - num(t, "mainReceivednum")) * num(n, "mainTaskunitprice");
            if (cost <= 0 || !pay(s, s.user(str(t, "mainCreatuser")), "rechargepoint", -cost, "重新发布任务")) return "fail";
            for (String f : new String[]{"mainTitle", "mainIntroduction", "mainTasklink", "mainTasknum", "mainTaskunitprice", "mainTaskfrequency", "mainEndtime"}) {
                if (n.has(f)) t.add(f, n.get(f));
            }
            t.addProperty("mainIsuse", "y");
            return "success";
        });
        on("GetNormalTaskAnswerReview", (r, s) -> toReview(r, s, NORMAL));
        on("get_mytaskanswer", (r, s) -> pending(r, s, NORMAL));
        // Answers already judged on the publisher's tasks of a type, to compare with.
        on("get_myHisTask", (r, s) -> {
            List<JsonObject> l = where(s, "answers", a -> str(a, "taskCreatUser").equals(r.p("taskcreatUser"))
                    && str(a, "mainType").equals(r.p("maintype")) && !"01".contains(str(a, "answerType")));
            return l.isEmpty() ? "fail" : list(l);
        });
        // Form fields from TaskReviewActivity, or multipart with "picFiles" from AnswerSubmitReviewAdapter.
        on("put_myanswer", (r, s) -> review(s, NORMAL, find(s, "answers", "answerId", r.p("answerid")),
                r.p("answervalue"), r.p("answerreason"), uploads(r, s, "", true)));
        on("get_myanswer", (r, s) -> answers(r, s, NORMAL));
        on("answerarbitration", (r, s) -> arbitrate(r, s, NORMAL));
        // The taker flags a submission under review as mistaken, for the publisher to look at again.
        on("PutExceptionTaskAnswer", (r, s) -> {
            JsonObject a = find(s, kind(r.p("answertype")).answers, "answerId", r.p("answerid"));
            if (a == null || !"1".equals(str(a, "answerType"))) return "fail";
            a.addProperty("answerExceptionstate", "1");
            return "success";
        });
        on("GetExcSubmitAnswer", (r, s) -> {
            List<JsonObject> l = where(s, kind(r.p("answertype")).answers, a -> str(a, "taskCreatUser").equals(r.p("username"))
                    && "1".equals(str(a, "answerExceptionstate")));
            return l.isEmpty() ? "fail" : list(l);
        });
        on("ReviewExceptionNormalTaskAnswer", (r, s) -> reviewException(r, s, NORMAL));
        on("ReviewExceptionLongTaskAnswer", (r, s) -> reviewException(r, s, LONG));
        // The same taker's earlier answers of this type, for the publisher to compare.
        on("GetSameHisAnswerByUsername", (r, s) -> {
            Kind k = kind(r.p("tasktype"));
            List<JsonObject> l = where(s, k.answers, a -> str(a, "answerUserid").equals(r.p("username"))
                    && str(a, k.type).equals(r.p("maintype")) && !"0".equals(str(a, "answerType")));
            return l.isEmpty() ? "fail" : list(l);
        });
        on("WatchWordNormalTaskPut", (r, s) -> byPassword(r, s, NORMAL));

        // ---- long tasks
        on("LongTaskTypeGet", (r, s) -> ref(r, s.ref("longTaskTypes")));
        on("LongTaskPost", (r, s) -> publish(r, s, LONG));
        on("LongTaskApply", (r, s) -> {
            JsonObject t = find(s, "longtasks", "taskId", r.p("taskid"));
            if (t != null && r.p("username").equals(str(t, "taskCreatuser"))) return "self";
            if (t == null || s.user(r.p("username")) == null || !open(s, LONG, t, r.p("username"))) return "fail";
            take(s, LONG, t, r.p("username"));
            return "success";
        });
        on("LongTaskSubmit", (r, s) -> finish(r, s, LONG));
        on("LongTaskGetMe", (r, s) -> mine(r, s, LONG));
        on("LongTaskGetById", (r, s) -> byId(r, s, LONG));
        on("CancleLongTask", (r, s) -> close(r, s, LONG, "c"));
        on("StopLongTask", (r, s) -> close(r, s, LONG, "s"));
        on("LongTaskAttrGet", (r, s) -> ref(r, s.ref("longTaskAttributes")));
        // A promotion right for validtime units at the attribute's unit price: 1 topping, 2 recommendation.
        on("LongTaskRepushApplyAttr", (r, s) -> {
            JsonObject t = find(s, "longtasks", "taskId", r.p("mainid")), at = null;
            for (com.google.gson.JsonElement e : s.ref("longTaskAttributes")) if (str(e.getAsJsonObject(), "attributeId").equals(r.p("attributeId"))) at = e.getAsJsonObject();
            int n = intParam(r, "validtime", 0);
            if (t == null || at == null || n <= 0 || !pay(s, s.user(r.p("username")), "rechargepoint", -n * num(at, "attributeUnitprice"), str(at, "attributeName"))) return "fail";
            Store.add(t, "1".equals(r.p("attributeId")) ? "taskTopping" : "taskRecommend", n);
            return "success";
        });
        on("LongTaskRepush", (r, s) -> repush(r, s, LONG));
        on("GetLongTaskAnswerReview", (r, s) -> toReview(r, s, LONG));
        on("LongTaskAnswerReview", (r, s) -> pending(r, s, LONG));
        on("LongTaskAnswerReviewPut", (r, s) -> review(s, LONG, find(s, "longanswers", "answerId", r.p("answerid")),
                r.p("answervalue"), r.p("answerreason"), uploads(r, s, "", true)));
        on("LongTaskAnswerGet", (r, s) -> answers(r, s, LONG));
        on("LongTaskArbitration", (r, s) -> arbitrate(r, s, LONG));
        on("WatchWordLongTaskPut", (r, s) -> byPassword(r, s, LONG));
    }

    /** The publisher's second verdict on a submission the taker flagged. */
    private static String reviewException(Req r, Store s, Kind k) {
        JsonObject a = find(s, k.answers, "answerId", r.p("answerid"));
        if (a == null || !"1".equals(str(a, "answerExceptionstate")) || !str(a, "taskCreatUser").equals(r.p("username"))) return "fail";
        String out = review(s, k, a, r.p("answervalue"), r.p("answerreason"), "");
        return out;
    }
}
