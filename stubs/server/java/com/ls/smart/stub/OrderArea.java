// Stand-in back end written for this project: order area (expired cart goods, orders, points payment, WeChat prepay).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ls.smart.stub.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Rows of store.table("orders") carry the fields of MyOrdersResp / OrderDetailsResp plus user_id
 * (and evaluate, serve, satisfaction once evaluated). States: order_status "2" closed; pay_status
 * "0" unpaid until endtime; receive_status "0" to receive; evaluate_status "0" to evaluate, "1" done.
 * Goods come from store.shared("goods"); one with shop_price 0 is bought with its integral points.
 * WeChat prepay orders are kept in store.table("prepays") and never paid (the stand-in pays nothing).
 */
public class OrderArea implements Area {
    private static final String[] STATUS = {"order_status", "pay_status", "shipping_status", "receive_status", "evaluate_status"};
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store();
        List<JsonObject> orders = st.table("orders");
        long now = System.currentTimeMillis() / 1000;
        if (orders.isEmpty()) {
            for (JsonElement e : st.seed("order").getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                List<String[]> items = new ArrayList<>();
                for (JsonElement g : o.getAsJsonArray("goods")) items.add(new String[]{g.getAsJsonArray().get(0).getAsString(), g.getAsJsonArray().get(1).getAsString()});
                String[] to = Reply.GSON.fromJson(o.get("to"), String[].class);
                orders.add(make(str(o, "user_id"), items, str(o, "shipping_fee"), to, str(o, "state"), now - o.get("ago").getAsLong() * 60));
            }
        }
        // The cart's goods (Base64 JSON array) that can no longer be bought, in the order given.
        s.route("/goods/shoping_cart", q -> {
            List<Object> out = new ArrayList<>();
            JsonElement give = json(q.need("give"));
            if (!give.isJsonArray()) throw new Reply.Refused("数据格式有误");
            for (JsonElement e : give.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject();
                String why = unavailable(str(c, "goods_id"), num(c, "goods_number"));
                if (why != null) out.add(Reply.obj("goods_id", str(c, "goods_id"), "goods_name", str(c, "goods_name"), "shop_price", str(c, "shop_price"), "message", why));
            }
            return Reply.ok(out);
        });
        // str: Base64 of {"goods":[{goods_id, goods_num, ...}], "uid"}; prices are the catalogue's.
        s.route("/order/putorders", q -> {
            JsonElement sent = json(q.need("str"));
            JsonObject in = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
            User u = st.userById(str(in, "uid"));
            if (u == null) throw new Reply.Refused("请先登录");
            List<String[]> items = new ArrayList<>();
            if (in.has("goods") && in.get("goods").isJsonArray()) for (JsonElement e : in.getAsJsonArray("goods")) {
                JsonObject g = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                int n = (int) num(g, "goods_num");
                String why = n < 1 ? "数量有误" : unavailable(str(g, "goods_id"), n);
                if (why != null) throw new Reply.Refused(str(g, "goods_name") + why);
                items.add(new String[]{str(g, "goods_id"), String.valueOf(n)});
            }
            if (items.isEmpty()) throw new Reply.Refused("请选择要购买商品");
            String[] to = {q.need("consignee"), q.need("mobile"), q.need("province"), q.need("city"), q.need("district"), q.need("address")};
            JsonObject o = make(u.user_id, items, q.param("shipping_fee", "0"), to, "unpaid", System.currentTimeMillis() / 1000);
            orders.add(o);
            return Reply.ok(Reply.obj("goods_name", str(o, "goods_desc"), "order_sn", str(o, "order_sn"), "order_id", str(o, "order_id"), "price", str(o, "good_total_price")));
        });
        // Pays an unpaid points order: the user's points go down by the order's integral.
        s.route("/order/putorderjifen", q -> {
            User u = st.user(q);
            JsonObject o = unpaid(mine(q, u));
            if (num(o, "good_total_price") > 0) throw new Reply.Refused("该订单需在线支付");
            int points = (int) num(o, "integral");
            if (u.rank_points < points) throw new Reply.Refused("积分不足，当前积分" + u.rank_points);
            u.rank_points -= points;
            state(o, "receive");
            JsonObject g = o.getAsJsonArray("goodsarr").get(0).getAsJsonObject();
            return Reply.ok(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(o, "goods_desc"), "integral", String.valueOf(points), "add_time", str(o, "add_time")));
        });
        // type: "1" all, "2" to pay, "4" to receive, "5" to evaluate; newest first.
        s.route("/order/order_consume", q -> {
            User u = st.user(q);
            String type = q.param("type", "1"); // my consumption (MyconsumeActivity) sends no type: all
            Predicate<JsonObject> tab = type.equals("1") ? o -> true
                    : type.equals("2") ? o -> is(o, "order_status", "0") && is(o, "pay_status", "0")
                    : type.equals("4") ? o -> paid(o) && is(o, "receive_status", "0")
                    : type.equals("5") ? o -> paid(o) && is(o, "receive_status", "1") && is(o, "evaluate_status", "0") : null;
            if (tab == null) throw new Reply.Refused("订单类型错误");
            return Reply.ok(list(q, u, tab));
        });
        s.route("/order/order_afterslaes", q -> Reply.ok(list(q, st.user(q), OrderArea::paid)));
        s.route("/order/order_detail", q -> Reply.ok(view(q, mine(q, st.user(q)))));
        s.route("/order/ordercancel", q -> {
            state(unpaid(mine(q, st.user(q))), "closed");
            return Reply.ok(Reply.obj());
        });
        s.route("/order/confirmgoods", q -> {
            JsonObject o = find(q.need("order_id"));
            if (!paid(o)) throw new Reply.Refused("订单未支付");
            if (!is(o, "receive_status", "0")) throw new Reply.Refused("订单已确认收货");
            state(o, "evaluate");
            return Reply.ok(Reply.obj());
        });
        // Only closed or finished (evaluated) orders can be deleted.
        s.route("/order/orderdelete", q -> {
            JsonObject o = find(q.need("order_id"));
            if (!is(o, "order_status", "2") && !is(o, "evaluate_status", "1")) throw new Reply.Refused("订单未完成，不能删除");
            orders.remove(o);
            return Reply.ok(Reply.obj());
        });
        s.route("/order/property_evaluate", q -> {
            // TenementEvaluateActivity's request names only the order.
            JsonObject o = q.param("user_id") == null ? find(q.need("order_id")) : mine(q, st.user(q));
            if (!paid(o) || is(o, "receive_status", "0")) throw new Reply.Refused("请先确认收货");
            if (is(o, "evaluate_status", "1")) throw new Reply.Refused("订单已评价");
            o.addProperty("evaluate", q.need("evaluate"));
            o.addProperty("serve", q.param("serve", "0"));
            o.addProperty("satisfaction", q.param("satisfaction", "0"));
            state(o, "done");
            return Reply.ok(Reply.obj());
        });
        // WeChat prepay order for a trade number (an order_sn here or another area's); total_fee must match our order.
        s.route("a:index", q -> {
            String sn = q.need("out_trade_no");
            double fee = num(q.need("total_fee"));
            if (fee <= 0) throw new Reply.Refused("支付金额有误");
            for (JsonObject o : orders) {
                if (!str(o, "order_sn").equals(sn)) continue;
                unpaid(o);
                if (Math.abs(num(o, "good_total_price") - fee) > 0.005) throw new Reply.Refused("支付金额与订单不符");
            }
            JsonObject p = new JsonObject();
            p.addProperty("prepayid", "wx" + st.nextId());
            p.addProperty("out_trade_no", sn);
            p.addProperty("total_fee", fmt(fee));
            p.addProperty("body", q.param("body", ""));
            p.addProperty("paid", "0");
            st.table("prepays").add(p);
            // The sign is the upper-cased hex of a Java String.hashCode over the trade number,
            // fee, nonce and stamp, the nonce comes from the prepay object's hashCode, and the
            // partnerId is fixed; WeChat Pay's app payment sign is an MD5 or HMAC-SHA256 digest
            // over the sorted parameters and the merchant key, so this reply has the shape of a
            // prepay answer without a real signature.
            String stamp = String.valueOf(System.currentTimeMillis() / 1000), nonce = Integer.toHexString(p.hashCode());
            return Reply.ok(Reply.obj("prepayid", str(p, "prepayid"), "partnerId", "1900000109", "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", stamp, "sign", Integer.toHexString((sn + fee + nonce + stamp).hashCode()).toUpperCase(Locale.US)));
        });
    }

    /** A new order row (not yet added) for the items [goods_id, number]; to = consignee, mobile, province, city, district, address. */
    private JsonObject make(String userId, List<String[]> items, String fee, String[] to, String state, long addTime) {
        JsonObject o = new JsonObject();
        String id = String.valueOf(st.nextId());
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "SN" + addTime + id);
        o.addProperty("user_id", userId);
        o.addProperty("add_time", String.valueOf(addTime));
        o.addProperty("endtime", String.valueOf(addTime + 1800));
        String[] names = {"consignee", "mobile", "province", "city", "district", "address"};
        for (int i = 0; i < names.length; i++) o.addProperty(names[i], to[i]);
        JsonArray arr = new JsonArray();
        double amount = 0, market = 0;
        int points = 0, count = 0;
        StringBuilder desc = new StringBuilder();
        for (String[] it : items) {
            JsonObject g = goods(it[0]);
            int n = Integer.parseInt(it[1]);
            double price = num(g, "shop_price");
            int pts = price == 0 ? (int) num(g, "integral") : 0;
            JsonObject a = new JsonObject();
            a.addProperty("goods_id", it[0]);
            a.addProperty("goods_name", str(g, "goods_name"));
            a.addProperty("goods_number", it[1]);
            a.addProperty("goods_price", fmt(price));
            a.addProperty("market_price", str(g, "market_price"));
            a.addProperty("picture", str(g, "goods_thumb"));
            a.addProperty("integral", String.valueOf(pts));
            arr.add(a);
            amount += price * n;
            market += num(g, "market_price") * n;
            points += pts * n;
            count += n;
            desc.append(desc.length() > 0 ? "、" : "").append(str(g, "goods_name"));
        }
        double shipping = num(fee);
        if (shipping < 0) throw new Reply.Refused("运费有误");
        o.add("goodsarr", arr);
        o.addProperty("pic_url", str(arr.get(0).getAsJsonObject(), "picture"));
        o.addProperty("goods_desc", desc.toString());
        o.addProperty("goods_num", String.valueOf(count));
        o.addProperty("goods_amount", fmt(amount));
        o.addProperty("shop_price", fmt(amount));
        o.addProperty("market_price", fmt(market));
        o.addProperty("shipping_fee", fmt(shipping));
        o.addProperty("good_total_price", fmt(amount + shipping));
        o.addProperty("integral", String.valueOf(points));
        state(o, state);
        return o;
    }

    /** Sets the five status fields of a state. */
    private static void state(JsonObject o, String state) {
        String codes = state.equals("unpaid") ? "00000" : state.equals("receive") ? "11100" : state.equals("evaluate") ? "11210"
                : state.equals("done") ? "11211" : "20000";
        for (int i = 0; i < STATUS.length; i++) o.addProperty(STATUS[i], codes.substring(i, i + 1));
    }

    /** Why the goods can't be bought in that number (off sale, unknown, out of stock), or null. */
    private String unavailable(String goodsId, double number) {
        JsonObject g = catalogue(goodsId);
        if (g == null) return "商品不存在";
        if (!is(g, "is_on_sale", "1")) return "商品已下架";
        return num(g, "goods_number") < Math.max(1, number) ? "库存不足" : null;
    }

    private JsonObject catalogue(String goodsId) {
        for (JsonObject g : st.shared("goods")) if (str(g, "goods_id").equals(goodsId)) return g;
        return null;
    }

    private JsonObject goods(String goodsId) {
        JsonObject g = catalogue(goodsId);
        if (g == null) throw new Reply.Refused("商品不存在");
        return g;
    }

    /** The order named by order_id; an unpaid one past its endtime is closed first. */
    private JsonObject find(String orderId) {
        for (JsonObject o : st.table("orders")) {
            if (!str(o, "order_id").equals(orderId)) continue;
            if (is(o, "order_status", "0") && num(o, "endtime") < System.currentTimeMillis() / 1000) state(o, "closed");
            return o;
        }
        throw new Reply.Refused("订单不存在");
    }

    private JsonObject mine(Request q, User u) {
        JsonObject o = find(q.need("order_id"));
        if (!str(o, "user_id").equals(u.user_id)) throw new Reply.Refused("订单不存在");
        return o;
    }

    private static JsonObject unpaid(JsonObject o) {
        if (is(o, "order_status", "2")) throw new Reply.Refused("订单已关闭");
        if (!is(o, "pay_status", "0")) throw new Reply.Refused("订单已支付");
        return o;
    }

    private static boolean paid(JsonObject o) {
        return is(o, "pay_status", "1") && !is(o, "order_status", "2");
    }

    private List<Object> list(Request q, User u, Predicate<JsonObject> which) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : st.table("orders")) if (str(o, "user_id").equals(u.user_id)) mine.add(find(str(o, "order_id")));
        mine.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "add_time")).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject o : mine) if (which.test(o)) out.add(view(q, o));
        return out;
    }

    /** An order as replied: pictures as URLs on the asked host. */
    private static JsonObject view(Request q, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("pic_url", q.absolute(str(o, "pic_url")));
        // The names OrderOrderConsumeResp (my consumption) reads.
        v.addProperty("picture", q.absolute(str(o, "pic_url")));
        v.addProperty("goods_name", str(o, "goods_desc"));
        v.addProperty("use_price", str(o, "good_total_price"));
        v.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) num(o, "add_time") * 1000)));
        for (JsonElement g : v.getAsJsonArray("goodsarr")) g.getAsJsonObject().addProperty("picture", q.absolute(str(g.getAsJsonObject(), "picture")));
        return v;
    }

    /** JSON sent Base64-encoded (line breaks allowed). */
    private static JsonElement json(String base64) {
        try {
            return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Reply.Refused("数据格式有误");
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean is(JsonObject o, String key, String value) {
        return str(o, key).equals(value);
    }

    private static double num(JsonObject o, String key) {
        return num(str(o, key));
    }

    /** A number sent as text; -1 when it isn't one. */
    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException x) {
            return -1;
        }
    }

    private static String fmt(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
