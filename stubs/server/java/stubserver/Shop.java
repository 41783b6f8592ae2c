/*
 * Registers the points-mall handlers into the Routes table when add() runs. Each handler reads the
 * request parameters and, where given, the posted JSON bean, then changes the records of the
 * Store's goods, carts, addresses, orders, goodscomments, bargains and bargaindetails tables in
 * place. Orders start at orderType 0 (push_goodsorder) or 1 (push_freegetgoodsorder) and move to 2
 * through put_logistic, then 4 through put_recgoods, then 5 through put_comment; each step checks
 * the state before it. order() takes the count, at least 1, off goodsNownum and adds it to
 * goodsSalenum. bargain() returns a user's first running or fully cut bargain. put_mybargain
 * refuses to start a second one, while put_mybargainact voids the old one first. cut() caps each
 * cut at what remains of the price, so a bargain turns type 1 exactly when bargainPrice reaches
 * goodsPrice.
 */
package stubserver;

import static stubserver.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

/**
 * Stands in for the server's endpoints of the points mall: goods (BaiChuangHuiGoods; states y on
 * sale, n under review, o taken down, r refused; this stand-in passes the review at once), cart,
 * addresses, orders (BaiChuangHuiGoodsOrder; orderType 0 unpaid, 1 to ship, 2 shipped, 3
 * cancelled, 4 received, 5 rated), comments and bargains (BaiChuangHuiGoodsBargain; bargainType
 * 0 running, 1 fully cut, 2 void, 3 exchanged; a bargain's price is the goods price x 10000).
 */
final class Shop {

    static JsonObject goods(Store s, String id) {
        return find(s, "goods", "goodsId", id);
    }

    /** The user's address record, or null. */
    private static JsonObject address(Store s, String user, String id) {
        JsonObject a = find(s, "addresses", "addressId", id);
        return a != null && str(a, "userAccount").equals(user) ? a : null;
    }

    /** Keeps one default address: a new default clears the others. */
    private static String keepAddress(Req r, Store s, JsonObject a) {
        a.addProperty("userAccount", r.p("username"));
        if (num(a, "userIsDefault") == 1) {
            for (JsonObject o : where(s, "addresses", o -> str(o, "userAccount").equals(r.p("username")) && o != a)) o.addProperty("userIsDefault", 0);
        }
        return "success";
    }

    /** A new order from a posted BaiChuangHuiGoodsOrder: one piece leaves the stock. */
    static JsonObject order(Req r, Store s, int type) {
        JsonObject o = Store.bean(r.p("postclass")), g = goods(s, str(o, "goodsId"));
        if (g == null || s.user(r.p("username")) == null || num(g, "goodsNownum") < Math.max(1, num(o, "goodsCount"))) return null;
        o.addProperty("orderId", String.valueOf(s.nextId()));
        o.addProperty("userAccount", r.p("username"));
        o.addProperty("goodsOwner", str(g, "goodsOwner"));
        o.addProperty("orderType", type);
        o.addProperty("orderdate", Store.now());
        Store.add(g, "goodsNownum", -Math.max(1, num(o, "goodsCount")));
        Store.add(g, "goodsSalenum", Math.max(1, num(o, "goodsCount")));
        s.table("orders").add(o);
        return o;
    }

    /** The user's running or fully cut bargain, or null. */
    static JsonObject bargain(Store s, String user) {
        for (JsonObject b : s.table("bargains")) if (str(b, "bargainUser").equals(user) && num(b, "bargainType") <= 1) return b;
        return null;
    }

    /** A cut of a bargain, kept as a BaiChuangHuiGoodsBargainDetail whose price is the total cut so far. */
    static void cut(Store s, JsonObject b, String user, int n, String content) {
        n = Math.min(n, num(b, "goodsPrice") - num(b, "bargainPrice"));
        Store.add(b, "bargainPrice", n);
        if (num(b, "bargainPrice") >= num(b, "goodsPrice")) b.addProperty("bargainType", 1);
        JsonObject d = new JsonObject();
        JsonObject u = s.user(user);
        d.addProperty("bargainId", String.valueOf(s.nextId()));
        d.addProperty("bargainGoodsid", str(b, "bargainGoodsid"));
        d.addProperty("bargainUser", user);
        d.addProperty("bargainTime", Store.now());
        d.addProperty("bargainPrice", num(b, "bargainPrice"));
        d.addProperty("bargainContent", content + n + "积分");
        d.addProperty("bargainUserheadimg", u == null ? "" : str(u, "headimg"));
        s.table("bargaindetails").add(d);
    }

    /** Starts a bargain on goods for user, with a first cut of a tenth of the price. */
    private static String startBargain(Req r, Store s) {
        JsonObject g = goods(s, r.p("goodsid"));
        if (g == null || s.user(r.p("username")) == null) return "fail";
        JsonObject b = new JsonObject();
        b.addProperty("bargainGoodsid", String.valueOf(s.nextId()));
        b.addProperty("bargainStarttime", Store.now());
        b.addProperty("bargainPrice", 0);
        b.addProperty("bargainUser", r.p("username"));
        b.addProperty("bargainType", 0);
        b.addProperty("goodsPrice", num(g, "goodsNowprice") * 10000);
        for (String f : new String[]{"goodsName", "goodsId", "goodsTitleimgurl"}) b.addProperty(f, str(g, f));
        s.table("bargains").add(b);
        cut(s, b, r.p("username"), num(b, "goodsPrice") / 10, "发起砍价，砍掉");
        return b.toString();
    }

    static void add() {
        // One row per goods category with three goods on sale (the newest), as ShopCampaignBean.
        on("ShopMainInfoGet", (r, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("goodsSuperTypes")) {
                String name = str(e.getAsJsonObject(), "superTypename");
                List<JsonObject> l = where(s, "goods", g -> "y".equals(str(g, "goodsIsvalid")) && name.equals(str(g, "goodsFirstcategory")));
                if (l.size() < 3) continue;
                JsonObject row = new JsonObject();
                row.addProperty("itemType", out.size() % 2);
                row.addProperty("title", name);
                String[] cp = {"cpOne", "cpTwo", "cpThree"};
                for (int i = 0; i < 3; i++) {
                    JsonObject g = l.get(l.size() - 1 - i), c = new JsonObject();
                    c.addProperty("id", str(g, "goodsId"));
                    c.addProperty("imgUrl", str(g, "goodsTitleimgurl").split("#")[0]);
                    row.add(cp[i], c);
                }
                out.add(row);
            }
            return out.toString();
        });
        on("get_goodsbyid", (r, s) -> {
            JsonObject g = goods(s, r.p("goodsid"));
            return g == null ? "fail" : g.toString();
        });
        on("GoodsPullWithSuperName", (r, s) -> page(r, where(s, "goods", g -> "y".equals(str(g, "goodsIsvalid"))
                && str(g, "goodsFirstcategory").equals(r.p("title"))), "goodsCreattime"));
        // Counts of the evaluation tags the goods' comments chose (commentType, '#'-joined).
        on("get_sepeval", (r, s) -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (JsonObject c : where(s, "goodscomments", c -> str(c, "commentGoodsid").equals(r.p("goodsid")))) {
                for (String t : str(c, "commentType").split("#")) if (!t.isEmpty()) n.merge(t, 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            n.forEach((t, k) -> {
                JsonObject o = new JsonObject();
                o.addProperty("goodsid", r.p("goodsid"));
                o.addProperty("goodsevaltag", t);
                o.addProperty("goodsevaltagnum", k);
                out.add(o);
            });
            return out.size() == 0 ? "fail" : out.toString();
        });
        on("get_comment", (r, s) -> Hall.comments(r, s, "goodscomments", "commentGoodsid", r.p("goodsid")));
        on("put_commentlike", (r, s) -> Hall.like(r, s, "goodscomments"));
        // The rights (data.json goodsRights) named in the goods' '#'-joined rights.
        on("get_goodsrights", (r, s) -> {
            List<String> names = Arrays.asList(r.p("rights").split("#"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("goodsRights")) if (names.contains(str(e.getAsJsonObject(), "rightsname"))) out.add(e);
            return out.size() == 0 ? "fail" : ref(r, out);
        });
        // postclass: the goods; a second add raises the count of the same row.
        on("push_goodsshopcart", (r, s) -> {
            JsonObject g = goods(s, str(Store.bean(r.p("postclass")), "goodsId"));
            if (g == null || s.user(r.p("username")) == null) return "fail";
            for (JsonObject c : s.table("carts")) {
                if (str(c, "userAccount").equals(r.p("username")) && str(c, "goodsId").equals(str(g, "goodsId"))) {
                    Store.add(c, "goodsCount", 1);
                    return "success";
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("shopcartId", String.valueOf(s.nextId()));
            c.addProperty("userAccount", r.p("username"));
            c.addProperty("goodsCount", 1);
            c.addProperty("goodsType", 0);
            for (String f : new String[]{"goodsId", "goodsName", "goodsTitleimgurl", "goodsRights", "goodsActivity"}) c.addProperty(f, str(g, f));
            c.addProperty("goodsNowprice", num(g, "goodsNowprice"));
            s.table("carts").add(c);
            return "success";
        });
        on("pull_goodsshopcart", (r, s) -> {
            List<JsonObject> l = where(s, "carts", c -> str(c, "userAccount").equals(r.p("username")));
            return l.isEmpty() ? "fail" : list(l);
        });

        // ---- addresses (BaiChuangHuiUserAddress)
        on("get_myaddress", (r, s) -> {
            List<JsonObject> l = where(s, "addresses", a -> str(a, "userAccount").equals(r.p("username")));
            return l.isEmpty() ? "fail" : list(l);
        });
        on("push_myaddress", (r, s) -> s.user(r.p("username")) == null ? "fail"
                : keepAddress(r, s, create(r, s, "addresses", "addressId", null)));
        on("up_myaddress", (r, s) -> {
            JsonObject n = Store.bean(r.p("postclass")), a = address(s, r.p("username"), str(n, "addressId"));
            if (a == null) return "fail";
            for (String f : n.keySet()) a.add(f, n.get(f));
            return keepAddress(r, s, a);
        });
        on("del_myaddress", (r, s) -> ok(s.table("addresses").remove(address(s, r.p("username"), r.p("addressid")))));
        on("get_orderaddress", (r, s) -> {
            JsonObject a = find(s, "addresses", "addressId", r.p("addressid"));
            return a == null ? "fail" : a.toString();
        });

        // ---- orders
        // Price 0 (a fully cut bargain): the order goes straight to shipping and the bargain is exchanged.
        on("push_freegetgoodsorder", (r, s) -> {
            JsonObject b = bargain(s, r.p("username"));
            JsonObject g = goods(s, str(Store.bean(r.p("postclass")), "goodsId"));
            boolean free = g != null && (num(g, "goodsNowprice") == 0
                    || b != null && num(b, "bargainType") == 1 && str(b, "goodsId").equals(str(g, "goodsId")));
            if (!free) return "fail";
            JsonObject o = order(r, s, 1);
            if (o == null) return "fail";
            if (b != null && str(b, "goodsId").equals(str(o, "goodsId"))) b.addProperty("bargainType", 3);
            return "success";
        });
        // postclass: the goods; an unpaid order of one piece (paying goes through WeChat, which answers unpaid).
        on("push_goodsorder", (r, s) -> {
            JsonObject g = goods(s, str(Store.bean(r.p("postclass")), "goodsId"));
            if (g == null) return "fail";
            JsonObject o = new JsonObject();
            for (String f : new String[]{"goodsId", "goodsName", "goodsTitleimgurl", "goodsRights", "goodsActivity"}) o.addProperty(f, str(g, f));
            o.addProperty("goodsNowprice", num(g, "goodsNowprice"));
            o.addProperty("goodsCount", 1);
            r.params.put("postclass", o.toString());
            return order(r, s, 0) == null ? "fail" : "success";
        });
        on("get_goodsorder", (r, s) -> page(r, where(s, "orders", o -> str(o, "userAccount").equals(r.p("username"))
                && String.valueOf(num(o, "orderType")).equals(r.p("type"))), "orderdate"));
        on("DelOrder", (r, s) -> {
            JsonObject o = find(s, "orders", "orderId", r.p("orderid"));
            return ok(o != null && str(o, "userAccount").equals(r.p("username")) && s.table("orders").remove(o));
        });
        on("put_recgoods", (r, s) -> {
            JsonObject o = find(s, "orders", "orderId", r.p("orderid"));
            if (o == null || num(o, "orderType") != 2) return "fail";
            o.addProperty("orderType", 4);
            o.addProperty("orderRecDate", Store.now());
            return "success";
        });
        // postclass: BaiChuangHuiGoodsComment of a received order, which becomes rated.
        on("put_comment", (r, s) -> {
            JsonObject o = find(s, "orders", "orderId", r.p("orderid")), u = s.user(r.p("username"));
            if (o == null || u == null || num(o, "orderType") != 4 || !str(o, "userAccount").equals(r.p("username"))) return "fail";
            JsonObject c = create(r, s, "goodscomments", "commentId", "commentData");
            c.addProperty("commentGoodsid", str(o, "goodsId"));
            c.addProperty("commentUserimg", str(u, "headimg"));
            c.addProperty("commentLikenum", 0);
            o.addProperty("orderType", 5);
            o.addProperty("orderCommentDate", Store.now());
            JsonObject g = goods(s, str(o, "goodsId"));
            if (g != null) Store.add(g, "goodsEvalnum", 1);
            return "success";
        });

        // ---- bargains
        on("get_mybargainone", (r, s) -> {
            JsonObject b = bargain(s, r.p("username"));
            return b == null ? "fail" : b.toString();
        });
        on("put_mybargain", (r, s) -> bargain(s, r.p("username")) != null ? "fail" : startBargain(r, s));
        // Replaces the running bargain: the old one becomes void.
        on("put_mybargainact", (r, s) -> {
            if (goods(s, r.p("goodsid")) == null) return "fail";
            JsonObject b = bargain(s, r.p("username"));
            if (b != null) b.addProperty("bargainType", 2);
            return startBargain(r, s);
        });
        // The cuts of a bargain, newest first.
        on("put_mybargainrecord", (r, s) -> {
            List<JsonObject> l = where(s, "bargaindetails", d -> str(d, "bargainGoodsid").equals(r.p("bargainid")));
            java.util.Collections.reverse(l);
            return l.isEmpty() ? "fail" : list(l);
        });
        on("get_mybargain", (r, s) -> page(r, where(s, "bargains", b -> str(b, "bargainUser").equals(r.p("username"))), "bargainStarttime"));
        // Speeds a running bargain up with the user's cash-out points: each point cuts 1.5.
        on("put_exchangeinfo", (r, s) -> {
            JsonObject b = find(s, "bargains", "bargainGoodsid", r.p("bargainid")), u = s.user(r.p("username"));
            if (b == null || u == null || num(b, "bargainType") != 0 || !str(b, "bargainUser").equals(r.p("username"))) return "fail";
            int need = num(b, "goodsPrice") - num(b, "bargainPrice");
            int spend = Math.min(num(u, "currentpoint"), (int) Math.ceil(need / 1.5));
            if (spend <= 0 || !pay(s, u, "currentpoint", -spend, "积分加速砍价")) return "fail";
            cut(s, b, r.p("username"), (int) Math.floor(spend * 1.5), "积分加速，砍掉");
            return "success";
        });

        // ---- selling
        on("get_supertype", (r, s) -> ref(r, s.ref("goodsSuperTypes")));
        on("get_subtype", (r, s) -> ref(r, s.ref("goodsSubTypes")));
        on("get_goodsrightsall", (r, s) -> ref(r, s.ref("goodsRights")));
        on("get_goodsactivitys", (r, s) -> ref(r, s.ref("goodsActivities")));
        // postclass: the goods; "titleimg..." files are its title images, "detailimg..." its detail images.
        on("push_goods", (r, s) -> {
            JsonObject g = Store.bean(r.p("postclass"));
            if (s.user(str(g, "goodsOwner")) == null || r.files.isEmpty()) return "fail";
            g.addProperty("goodsId", String.valueOf(s.nextId()));
            g.addProperty("goodsTitleimgurl", uploads(r, s, "titleimg", true));
            g.addProperty("goodsImgurl", uploads(r, s, "titleimg", false));
            g.addProperty("goodsCreattime", Store.now());
            g.addProperty("goodsReviewtime", Store.now());
            g.addProperty("goodsReviewer", "stubserver");
            g.addProperty("goodsIsvalid", "y");
            zero(g, "goodsSalenum", "goodsEvalnum", "goodsGoodevalnum", "goodsMidevalnum", "goodsBadevalnum",
                    "goodsCollectionnum", "goodsSharenum", "goodsStarnum", "goodsNownum", "goodsNowprice");
            s.table("goods").add(g);
            return "success";
        });
        on("get_mygoods", (r, s) -> page(r, where(s, "goods", g -> str(g, "goodsOwner").equals(r.p("username"))
                && str(g, "goodsIsvalid").equals(r.p("goodsstate"))), "goodsCreattime"));
        on("upgoods", (r, s) -> goodsState(r, s, "o", "y"));
        on("downgoods", (r, s) -> goodsState(r, s, "y", "o"));
        on("delgoods", (r, s) -> {
            JsonObject g = goods(s, r.p("goodsid"));
            return ok(g != null && str(g, "goodsOwner").equals(r.p("username")) && s.table("goods").remove(g));
        });
        // postclass: the edited goods, which go on sale again.
        on("repush_goods", (r, s) -> {
            JsonObject n = Store.bean(r.p("postclass")), g = goods(s, str(n, "goodsId"));
            if (g == null || !str(g, "goodsOwner").equals(str(n, "goodsOwner"))) return "fail";
            for (String f : n.keySet()) if (!f.matches("goods(Salenum|Evalnum|Creattime|Owner)")) g.add(f, n.get(f));
            g.addProperty("goodsIsvalid", "y");
            return "success";
        });
        on("get_mysaleorder", (r, s) -> page(r, where(s, "orders", o -> str(o, "goodsOwner").equals(r.p("username"))
                && String.valueOf(num(o, "orderType")).equals(r.p("orderstate"))), "orderdate"));
        // postclass: the order with its logistics company and number; it becomes shipped.
        on("put_logistic", (r, s) -> {
            JsonObject n = Store.bean(r.p("postclass")), o = find(s, "orders", "orderId", str(n, "orderId"));
            if (o == null || !str(o, "goodsOwner").equals(r.p("username")) || num(o, "orderType") != 1
                    || str(n, "logisticsCompany").isEmpty() || str(n, "logisticsId").isEmpty()) return "fail";
            o.addProperty("logisticsCompany", str(n, "logisticsCompany"));
            o.addProperty("logisticsId", str(n, "logisticsId"));
            o.addProperty("orderDelevDate", Store.now());
            o.addProperty("orderType", 2);
            return "success";
        });
    }

    private static String goodsState(Req r, Store s, String from, String to) {
        JsonObject g = goods(s, r.p("goodsid"));
        if (g == null || !str(g, "goodsOwner").equals(r.p("username")) || !from.equals(str(g, "goodsIsvalid"))) return "fail";
        g.addProperty("goodsIsvalid", to);
        return "success";
    }
}
