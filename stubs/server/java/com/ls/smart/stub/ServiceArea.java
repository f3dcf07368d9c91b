// Stand-in back end written for this project: bookable services (household, car wash, clothes
// cleaning, housekeeping, family center, errands, financial) and their orders, kept in
// store.table("service_orders").
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ls.smart.stub.Store.User;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class ServiceArea implements Area {
    private Store st;
    private JsonObject seed;

    @Override
    public void register(StubServer s) {
        st = s.store();
        seed = st.seed("service");
        // Service items join the shared catalogue (loaded first, so its own rows stay).
        List<JsonObject> goods = st.shared("goods");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (find(goods, "goods_id", str(g, "goods_id")) != null) continue;
            String img = "/stub/img/service_" + str(g, "goods_id") + ".png";
            for (String[] d : new String[][]{{"cat_id", "0"}, {"market_price", str(g, "shop_price")}, {"goods_number", "100"},
                    {"integral", "0"}, {"give_integral", "0"}, {"mobile", ""}, {"is_on_sale", "1"}, {"keywords", ""},
                    {"goods_brief", str(g, "goods_name")}, {"goods_desc", "<p>" + str(g, "goods_name") + "</p>"},
                    {"goods_img", img}, {"goods_thumb", img}, {"original_img", img}}) {
                if (!g.has(d[0])) g.addProperty(d[0], d[1]);
            }
            goods.add(g);
        }

        s.route("/home/class_carousel", q -> {
            String cat = q.need("cat_id");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : rows("carousels")) {
                if (!cat.equals(str(c, "cat_id"))) continue;
                JsonObject g = goods(str(c, "goods_id"));
                out.add(Reply.obj("goods_id", str(g, "goods_id"), "cat_id", str(g, "cat_id"), "goods_img", img(q, g, "goods_img"), "title", str(c, "title")));
            }
            if (out.isEmpty()) throw new Reply.Refused("暂无轮播");
            return Reply.ok(out);
        });
        // Lists of a category and the detail of one item.
        s.route("/goods/fashing", q -> {
            String cat = q.need("cat_id");
            List<Object> out = new ArrayList<>();
            for (JsonObject g : st.shared("goods")) {
                if (cat.equals(str(g, "cat_id"))) out.add(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"),
                        "keywords", str(g, "keywords"), "original_img", img(q, g, "original_img")));
            }
            if (out.isEmpty()) throw new Reply.Refused("该分类暂无服务");
            return Reply.ok(out);
        });
        s.route("/goods/fashing_detail", q -> {
            JsonObject g = goods(q.need("goods_id"));
            return Reply.ok(Reply.obj("goods_id", str(g, "goods_id"), "goods_brief", str(g, "goods_brief"), "goods_desc", str(g, "goods_desc"),
                    "goods_img", img(q, g, "goods_img"), "mobile", str(g, "mobile")));
        });
        s.route("/order_meal/meal_detail", q -> {
            JsonObject g = goods(q.need("goods_id"));
            return Reply.ok(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_desc", str(g, "goods_desc"),
                    "goods_img", img(q, g, "goods_img"), "mobile", str(g, "mobile")));
        });
        s.route("/manage_money/managemoneylist", q -> Reply.ok(seed.getAsJsonArray("licai")));
        // Stock and how many more this user may buy (limit less what the user has ordered).
        s.route("/goods/getnumber", q -> {
            JsonObject g = goods(q.need("goods_id"));
            return Reply.ok(Reply.obj("goods_name", str(g, "goods_name"), "shop_price", str(g, "shop_price"), "integral", str(g, "integral"),
                    "goods_number", str(g, "goods_number"), "buy_number", String.valueOf(canBuy(g, q.param("user_id", "")))));
        });

        // Household service: types (one pick) or specifications with a number; the order.
        s.route("/goods/clean_unit_price", q -> {
            String id = str(goods(q.need("goods_id")), "goods_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows("clean_prices")) if (id.equals(str(c, "goods_id")) || "*".equals(str(c, "goods_id"))) out.add(c);
            return Reply.ok(out);
        });
        s.route("/goods/goods_unit_price", q -> {
            JsonObject g = goods(q.need("goods_id"));
            List<Object> types = new ArrayList<>();
            for (JsonObject u : rows("unit_prices")) {
                if (str(g, "goods_id").equals(str(u, "goods_id"))) types.add(Reply.obj("goods_image", img(q, g, "goods_thumb"), "id", str(u, "id"),
                        "specification", str(u, "specification"), "unit_price", str(u, "unit_price")));
            }
            if (types.isEmpty()) throw new Reply.Refused("该服务没有可选规格");
            return Reply.ok(Reply.obj("goods_name", str(g, "goods_name"), "type", types));
        });
        s.route("/order/orderput", q -> {
            User u = st.user(q);
            JsonObject g = goods(q.need("goods_id"));
            String time = q.need("time"), address = q.need("address");
            BigDecimal price = new BigDecimal(str(g, "shop_price"));
            String detail = str(g, "goods_name");
            if (q.param("goods", null) != null) {
                price = BigDecimal.ZERO;
                detail = "";
                JsonArray picked = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(q.param("goods")), StandardCharsets.UTF_8)).getAsJsonArray();
                for (JsonElement e : picked) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject unit = find(rows("unit_prices"), "id", str(p, "id"));
                    int count = Integer.parseInt(str(p, "count"));
                    if (unit == null || !str(g, "goods_id").equals(str(unit, "goods_id")) || count < 1) throw new Reply.Refused("服务项目有误");
                    price = price.add(new BigDecimal(str(unit, "unit_price")).multiply(BigDecimal.valueOf(count)));
                    detail += str(unit, "specification") + " x" + count + " ";
                }
            } else if (q.param("clean_id", null) != null) {
                JsonObject c = find(rows("clean_prices"), "clean_id", q.param("clean_id"));
                if (c == null) throw new Reply.Refused("服务类型有误");
                price = new BigDecimal(str(c, "price"));
                detail = str(c, "clean_name") + " " + str(c, "clean_desc");
            }
            JsonObject o = order(u.user_id, g, price, 1);
            o.addProperty("detail", q.param("goods_desc", detail.trim()));
            o.addProperty("time", time);
            o.addProperty("address", address);
            o.addProperty("consignee", q.param("user_name", ""));
            o.addProperty("mobile", q.param("mobile", ""));
            o.addProperty("remark", q.param("remark", ""));
            o.addProperty("status", "1");
            return Reply.ok(Reply.obj("goods_name", str(o, "goods_name"), "price", str(o, "goods_money"), "order_sn", str(o, "order_sn")));
        });

        // Car wash packages, clothes washing with discount, hourly employee options.
        s.route("/car_wash/car_wash", q -> Reply.ok(Reply.obj("data", priced(seed.getAsJsonObject("car_wash").getAsJsonArray("goods")),
                "content", str(seed.getAsJsonObject("car_wash"), "content"))));
        s.route("/car_wash/youhui", q -> Reply.ok(priced(seed.getAsJsonArray("youhui"))));
        s.route("/buy/hourly_pay", q -> Reply.ok(seed.getAsJsonArray("hourly")));
        // A picked package becomes an order without address; cleaner_pay completes it.
        s.route("/buy/cleaner_buy", q -> {
            User u = st.user(q);
            String id = q.param("goods_id", null);
            if (id == null) throw new Reply.Refused("请选择商品类型");
            JsonObject g = goods(id);
            JsonObject o = order(u.user_id, g, new BigDecimal(str(g, "shop_price")), 1);
            o.addProperty("status", "0");
            return Reply.ok(Reply.obj("order_id", str(o, "order_id")));
        });
        s.route("/buy/cleaner_pay", q -> {
            JsonObject o = find(st.table("service_orders"), "order_id", q.need("order_id"));
            if (o == null) throw new Reply.Refused("订单不存在");
            if (!"0".equals(str(o, "status"))) throw new Reply.Refused("订单已提交");
            String time = q.need("time");
            address(o, q);
            o.addProperty("time", time);
            o.addProperty("status", "1");
            return Reply.ok(pay(o));
        });
        s.route("/buy/hourly_employees", q -> {
            User u = st.user(q);
            JsonObject g = goods(q.need("goods_id"));
            JsonObject h = find(rows("hourly"), "name", q.need("time"));
            if (h == null) throw new Reply.Refused("请选择保洁时长");
            String time = q.need("appointment_time");
            q.need("address");
            JsonObject o = order(u.user_id, g, new BigDecimal(str(h, "value")), 1);
            o.addProperty("detail", str(h, "name"));
            o.addProperty("time", time);
            address(o, q);
            o.addProperty("status", "1");
            return Reply.ok(pay(o));
        });
        // Advance order of a service item (money), and the points check before a points exchange.
        Route buy = q -> {
            User u = st.user(q);
            JsonObject g = goods(q.need("goods_id"));
            int n = q.intParam("number", 0);
            int stock = Integer.parseInt(str(g, "goods_number"));
            if (n < 1) throw new Reply.Refused("请填写购买数量");
            if (n > stock) throw new Reply.Refused("库存不足");
            if (n > canBuy(g, u.user_id)) throw new Reply.Refused("超过限购数量");
            q.need("address");
            JsonObject o = order(u.user_id, g, new BigDecimal(str(g, "shop_price")).multiply(BigDecimal.valueOf(n)), n);
            address(o, q);
            o.addProperty("status", "1");
            g.addProperty("goods_number", String.valueOf(stock - n));
            return Reply.ok(pay(o));
        };
        s.route("/buy/other_pay", buy);
        s.route("/credits_exchange/money_buy", buy);
        s.route("/buy/points_buy", q -> {
            User u = st.user(q);
            JsonObject g = goods(q.need("goods_id"));
            int need = Integer.parseInt(str(g, "integral")) * Math.max(1, q.intParam("number", 1));
            if (need > u.rank_points) throw new Reply.Refused("积分不足");
            return Reply.ok(Reply.obj());
        });
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The named catalogue items with their names and prices. */
    private List<Object> priced(JsonArray ids) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject g = goods(e.getAsString());
            out.add(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "shop_price", str(g, "shop_price"),
                    "market_price", str(g, "market_price")));
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) if (value.equals(str(r, key))) return r;
        return null;
    }

    private JsonObject goods(String id) {
        JsonObject g = find(st.shared("goods"), "goods_id", id);
        if (g == null) throw new Reply.Refused("商品不存在");
        return g;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String img(Request q, JsonObject g, String key) {
        String v = str(g, key);
        return v.startsWith("/") ? q.absolute(v) : v;
    }

    /** Limit of the item (buy_number, else 10) less what the user has ordered of it. */
    private int canBuy(JsonObject g, String userId) {
        int left = g.has("buy_number") ? Integer.parseInt(str(g, "buy_number")) : 10;
        for (JsonObject o : st.table("service_orders")) {
            if (userId.equals(str(o, "user_id")) && str(g, "goods_id").equals(str(o, "goods_id"))) left -= Integer.parseInt(str(o, "number"));
        }
        return Math.max(0, left);
    }

    private JsonObject order(String userId, JsonObject g, BigDecimal money, int number) {
        JsonObject o = new JsonObject();
        String id = String.valueOf(st.nextId());
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "SV" + System.currentTimeMillis() % 100000000 + id);
        o.addProperty("user_id", userId);
        o.addProperty("goods_id", str(g, "goods_id"));
        o.addProperty("goods_name", str(g, "goods_name"));
        o.addProperty("number", String.valueOf(number));
        o.addProperty("goods_money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        st.table("service_orders").add(o);
        return o;
    }

    /** The consignee and address the request names; refused when the address is missing. */
    private static void address(JsonObject o, Request q) {
        String street = q.need("address");
        o.addProperty("consignee", q.param("consignee", ""));
        o.addProperty("mobile", q.param("mobile", ""));
        o.addProperty("address", q.param("province", "") + q.param("city", "") + q.param("district", "") + street);
    }

    private static Map<String, Object> pay(JsonObject o) {
        return Reply.obj("order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"), "goods_money", str(o, "goods_money"),
                "goods_name", str(o, "goods_name"));
    }
}
