package stubserver;

import static stubserver.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Req;

/**
 * Stands in for the server's endpoints of the Mine tab: points and their ledger, recharge and
 * cash-out records (WeChat pay and transfers are a payment service: the stand-in leaves a
 * recharge or order unpaid and refuses transfers), apprentices and their settlements, the lucky
 * wheel, picture material for sale, part-time contracts, customer service and the web pages.
 */
final class Mine {

    private static String day(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    private static String mine(Req r, Store s, String table, String field, String date) {
        List<JsonObject> l = where(s, table, o -> str(o, field).equals(r.p("username")));
        return page(r, l, date);
    }

    private static String imgState(Req r, Store s, String from, String to) {
        JsonObject i = find(s, "imgs", "imgId", r.p("imageid"));
        if (i == null || !str(i, "imgOwner").equals(r.p("username")) || !from.equals(str(i, "imgIsvalid"))) return "fail";
        i.addProperty("imgIsvalid", to);
        return "success";
    }

    static void add() {
        on("get_currentpoint", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            return u == null ? "fail" : String.valueOf(num(u, "currentpoint"));
        });
        on("get_cashdetail", (r, s) -> {
            r.params.put("pageSize", "0");
            return mine(r, s, "cash", "cashuser", "cashdate");
        });
        // Cash-out points become recharge points (for publishing), one for one.
        on("ConvertPoint", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            int n = intParam(r, "point", 0);
            return ok(n > 0 && pay(s, u, "currentpoint", -n, "积分兑换") && pay(s, u, "rechargepoint", n, "积分兑换"));
        });
        on("recharge_record", (r, s) -> {
            r.params.put("pageSize", "0");
            return mine(r, s, "recharges", "rechargeUser", "rechargeDate");
        });
        // The WeChat prepay order: a recharge (paytype huzhushe, totalFee in fen) or a goods order
        // (postclass) is kept unpaid; the parameters name it, and nothing here can pay it.
        on("v1/weixin/apppay.json", (r, s) -> {
            JsonObject u = s.user(r.p("userId"));
            if (u == null || intParam(r, "totalFee", 0) <= 0) return "fail";
            String id;
            if ("goods".equals(r.p("paytype"))) {
                r.params.put("username", r.p("userId"));
                JsonObject o = Shop.order(r, s, 0);
                if (o == null) return "fail";
                id = str(o, "orderId");
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("rechargeId", id = String.valueOf(s.nextId()));
                o.addProperty("rechargeUser", r.p("userId"));
                o.addProperty("rechargeAmount", intParam(r, "totalFee", 0) / 100);
                o.addProperty("rechargeDate", Store.now());
                o.addProperty("rechargeState", "n");
                s.table("recharges").add(o);
            }
            JsonObject p = new JsonObject();
            p.addProperty("appid", "");
            p.addProperty("partnerid", "");
            p.addProperty("prepayid", "stubserver-" + id);
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", id);
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("extdata", r.p("paytype"));
            p.addProperty("sign", "");
            return p.toString();
        });
        // A cash-out request with the payment QR image (postclass WithdrawalBean): the points are
        // frozen until the platform pays by hand.
        on("cashout_replace", (r, s) -> {
            JsonObject w = Store.bean(r.p("postclass")), u = s.user(str(w, "withdrawalUser"));
            int n = num(w, "withdrawalAmount");
            if (r.files.size() != 1 || n <= 0 || !pay(s, u, "currentpoint", -n, "提现")) return "fail";
            Store.add(u, "frozenpoint", n);
            w.addProperty("withdrawalId", String.valueOf(s.nextId()));
            w.addProperty("withdrawalDate", Store.now());
            w.addProperty("withdrawalState", "1");
            w.addProperty("collectioncodeImg", uploads(r, s, "", true));
            s.table("withdrawals").add(w);
            return "success";
        });
        on("cashout_record", (r, s) -> {
            r.params.put("pageSize", "0");
            return mine(r, s, "withdrawals", "withdrawalUser", "withdrawalDate");
        });
        // One cash-out a day. (The app writes "/transfer/..." after the base's slash; the doubled slash is dropped.)
        on("transfer/iscan_cashout", (r, s) -> ok(s.user(r.p("username")) != null && where(s, "withdrawals",
                w -> str(w, "withdrawalUser").equals(r.p("username")) && day(Store.millis(w, "withdrawalDate")).equals(day(System.currentTimeMillis()))).isEmpty()));
        // A transfer to the user's WeChat is a payment: refused.
        on("transfer/transferPay", (r, s) -> "fail");

        // ---- apprentices
        on("get_tudiinfo", (r, s) -> page(r, usersWith(s, "master", r.p("username")), "registertime"));
        on("get_tusuninfo", (r, s) -> page(r, usersWith(s, "mastermaster", r.p("username")), "registertime"));
        on("AviteInfoThirty", (r, s) -> {
            List<JsonObject> l = usersWith(s, "master", r.p("username"));
            l.removeIf(u -> System.currentTimeMillis() - Store.millis(u, "registertime") > 30 * Tasks.DAY);
            r.params.put("pageSize", "0");
            return page(r, l, "registertime");
        });
        // The apprentice's settlement points are put forward to the master's account (SettlementRecord, state y); once per apprentice.
        on("PushSettleInfo", (r, s) -> {
            JsonObject u = s.user(r.p("username"));
            int n = intParam(r, "point", 0);
            if (u == null || n <= 0 || str(u, "master").isEmpty() || num(u, "settlementpoint") < n || "y".equals(str(u, "settlement"))) return "fail";
            Store.add(u, "settlementpoint", -n);
            u.addProperty("settlement", "y");
            JsonObject o = new JsonObject();
            o.addProperty("settlementId", String.valueOf(s.nextId()));
            o.addProperty("settlementUsername", r.p("username"));
            o.addProperty("settlementMastername", str(u, "master"));
            o.addProperty("settlementPoint", n);
            o.addProperty("settlementState", "y");
            o.addProperty("creattime", Store.now());
            s.table("settlements").add(o);
            return "success";
        });
        on("PullSettlement", (r, s) -> page(r, where(s, "settlements", o -> str(o, "settlementMastername").equals(r.p("username"))), "creattime"));

        // ---- activities and the lucky wheel
        on("ActivityInfo", (r, s) -> ref(r, s.ref("activities")));
        // One spin a day; the slot is drawn with data.json luckyWeights and its prize (luckyPrizes) paid.
        on("LuckyIndex", (r, s) -> {
            JsonObject u = userOrNull(r, s, "username");
            if (u == null || !where(s, "rewards", w -> str(w, "username").equals(r.p("username"))
                    && day(Store.millis(w, "recordTime")).equals(day(System.currentTimeMillis()))).isEmpty()) return "fail";
            int total = 0, slot = 0;
            for (JsonElement e : s.ref("luckyWeights")) total += e.getAsInt();
            int pick = s.random(total);
            while (pick >= s.ref("luckyWeights").get(slot).getAsInt()) pick -= s.ref("luckyWeights").get(slot++).getAsInt();
            JsonObject w = new JsonObject();
            w.addProperty("recordId", String.valueOf(s.nextId()));
            w.addProperty("rewardId", String.valueOf(slot));
            w.addProperty("username", r.p("username"));
            w.addProperty("recordTime", Store.now());
            s.table("rewards").add(w);
            int prize = s.ref("luckyPrizes").get(slot).getAsInt();
            if (prize > 0) pay(s, u, "currentpoint", prize, "幸运大转盘");
            return String.valueOf(slot);
        });
        // The last 20 spins that won a prize.
        on("LuckyBondInfo", (r, s) -> {
            List<JsonObject> l = where(s, "rewards", w -> s.ref("luckyPrizes").get(Integer.parseInt(str(w, "rewardId"))).getAsInt() > 0);
            r.params.put("pageSize", "20");
            return page(r, l, "recordTime");
        });

        // ---- picture material (BaiChuangHuiImg; y on sale, n under review, o taken down)
        on("push_img", (r, s) -> {
            JsonObject i = Store.bean(r.p("postclass"));
            if (s.user(str(i, "imgOwner")) == null || r.files.isEmpty()) return "fail";
            i.addProperty("imgId", String.valueOf(s.nextId()));
            i.addProperty("imgImgurl", uploads(r, s, "", true));
            i.addProperty("imgCreattime", Store.now());
            i.addProperty("imgReviewtime", Store.now());
            i.addProperty("imgReviewer", "stubserver");
            i.addProperty("imgIsvalid", "y");
            s.table("imgs").add(i);
            return "success";
        });
        on("get_myimg", (r, s) -> page(r, where(s, "imgs", i -> str(i, "imgOwner").equals(r.p("username"))
                && str(i, "imgIsvalid").equals(r.p("imgstate"))), "imgCreattime"));
        on("delimg", (r, s) -> {
            JsonObject i = find(s, "imgs", "imgId", r.p("imageid"));
            return ok(i != null && str(i, "imgOwner").equals(r.p("username")) && !"yn".contains(str(i, "imgIsvalid")) && s.table("imgs").remove(i));
        });
        on("downimg", (r, s) -> imgState(r, s, "y", "o"));
        on("reupimg", (r, s) -> imgState(r, s, "o", "y"));

        // ---- part-time work, service, pages
        // postclass: BaiChuangHuiContract with the two ID photos; a new one replaces the user's last.
        on("put_contractinfo", (r, s) -> {
            JsonObject c = Store.bean(r.p("postclass"));
            if (s.user(str(c, "contractUserAccount")) == null || r.files.isEmpty()) return "fail";
            s.table("contracts").removeIf(o -> str(o, "contractUserAccount").equals(str(c, "contractUserAccount")));
            c.addProperty("contractId", String.valueOf(s.nextId()));
            c.addProperty("contractPosNegImg", uploads(r, s, "", true));
            c.addProperty("contractSubmitDate", Store.now());
            s.table("contracts").add(c);
            return "success";
        });
        on("get_customerserviceinfo", (r, s) -> ref(r, s.ref("customerService")));
        for (String page : new String[]{"index_agreement", "index_agreement_fb", "index_agreement_jq", "registerweb"}) {
            on(page, (r, s) -> s.data.getAsJsonObject("pages").get(page).getAsString().replace("{master}", r.p("master")));
        }
    }

    private static List<JsonObject> usersWith(Store s, String field, String username) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (!username.isEmpty() && username.equals(str(u, field))) out.add(com.google.gson.JsonParser.parseString(s.userJson(u)).getAsJsonObject());
        }
        return out;
    }
}
