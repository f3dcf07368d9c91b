// Stand-in back end written for this project: house lease, property services and property fee routes.
package com.ls.smart.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.smart.stub.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Property fees: a user's house (seed houses_of_users) costs square x unit_price a month, sold in
 * 3, 6 and 12 month goods (FEES). /buy/wuye_buy records the order in store.table("property_payments"),
 * which /order/paymentrecords lists.
 */
public class LeaseArea implements Area {
    private static final String[][] FEES = {{"9103", "3", "三个月"}, {"9106", "6", "六个月"}, {"9112", "12", "一年"}};
    private Store st;
    private JsonObject seed;

    @Override
    public void register(StubServer s) {
        st = s.store();
        seed = st.seed("lease");
        List<JsonObject> payments = st.table("property_payments");
        if (payments.isEmpty()) for (JsonElement e : seed.getAsJsonArray("payments")) payments.add(e.getAsJsonObject());
        // Property service items join the shared catalogue (loaded first), so the goods detail screen finds them.
        List<JsonObject> goods = st.shared("goods");
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject g = e.getAsJsonObject();
            String img = "/stub/img/house_service_" + str(g, "goods_id") + ".png";
            for (String[] d : new String[][]{{"cat_id", "0"}, {"market_price", str(g, "shop_price")}, {"goods_number", "1"},
                    {"integral", "0"}, {"give_integral", "0"}, {"is_on_sale", "1"}, {"keywords", ""}, {"goods_brief", str(g, "goods_name")},
                    {"goods_desc", "<p>" + str(g, "goods_name") + "</p>"}, {"goods_img", img}, {"goods_thumb", img}, {"original_img", img}}) {
                if (!g.has(d[0])) g.addProperty(d[0], d[1]);
            }
            if (goods.stream().noneMatch(x -> str(x, "goods_id").equals(str(g, "goods_id")))) goods.add(g);
        }

        s.route("/house_rent/house_rent", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("houses")) {
                JsonObject h = e.getAsJsonObject();
                out.add(Reply.obj("goods_id", str(h, "goods_id"), "goods_name", str(h, "goods_name"), "shop_price", str(h, "shop_price"),
                        "goods_thumb", q.absolute(pics(h).get(0)), "address", str(h, "address"),
                        "address_detail", str(h, "address_detail"), "room", str(h, "room")));
            }
            return Reply.ok(out);
        });
        s.route("/house_rent/house_rent_detail", q -> {
            JsonObject h = house(q.need("goods_id"));
            JsonObject info = h.deepCopy();
            info.remove("pics");
            info.addProperty("goods_thumb", q.absolute(pics(h).get(0)));
            info.addProperty("goods_desc", "<p>" + str(h, "goods_name") + "，" + str(h, "room") + "，" + str(h, "square") + "，" + str(h, "orientation") + "朝向。</p>");
            List<Object> pic = new ArrayList<>();
            for (String p : pics(h)) pic.add(Reply.obj("goods_img", q.absolute(p)));
            return Reply.ok(Reply.obj("info", info, "pic", pic));
        });
        s.route("/house_rent/house_rent_pic", q -> {
            List<Object> out = new ArrayList<>();
            for (String p : pics(house(q.need("goods_id")))) out.add(Reply.obj("pic", q.absolute(p)));
            return Reply.ok(out);
        });
        // A property service category's items, in the shape of QualityLifeCommonResp.
        s.route("/goods/house", q -> {
            String cat = q.need("cat_id");
            List<Object> out = new ArrayList<>();
            for (JsonObject g : goods) {
                if (!cat.equals(str(g, "house_cat"))) continue;
                out.add(Reply.obj("goods_id", str(g, "goods_id"), "shop_price", str(g, "shop_price"), "market_price", str(g, "market_price"),
                        "goods_name", str(g, "goods_name"), "goods_thumb", q.absolute(str(g, "goods_thumb")),
                        "goods_number", str(g, "goods_number"), "goods_brief", str(g, "goods_brief")));
            }
            if (out.isEmpty()) throw new Reply.Refused("该分类暂无信息");
            return Reply.ok(out);
        });
        // type "1": the user has a house, content (Base64 HTML) tells its fee, with prices of 3/6/12 months;
        // type "0": no house bound, nothing to pay.
        s.route("/property/property_costs", q -> {
            User u = st.user(q);
            JsonObject h = houseOf(u);
            if (h == null) return Reply.ok(Reply.obj("type", "0", "content", b64("<p>您还没有绑定房屋，暂无物业费</p>")));
            StringBuilder html = new StringBuilder("<p>房屋：" + str(h, "house") + "</p><p>面积：" + str(h, "square") + "㎡　单价："
                    + str(h, "unit_price") + "元/㎡/月</p><p>月物业费：" + price(h, 1) + "元</p>");
            for (JsonObject p : payments) {
                if (str(p, "user_id").equals(u.user_id)) html.append("<p>").append(str(p, "time")).append(" ").append(str(p, "goods_name"))
                        .append(" ").append(str(p, "shop_price")).append("元</p>");
            }
            return Reply.ok(Reply.obj("type", "1", "content", b64(html.toString()),
                    "house_price3", price(h, 3), "house_price6", price(h, 6), "house_price12", price(h, 12),
                    "goods_id3", FEES[0][0], "goods_id6", FEES[1][0], "goods_id12", FEES[2][0]));
        });
        // An order for the chosen period at the user's price; it is recorded and listed by paymentrecords.
        s.route("/buy/wuye_buy", q -> {
            User u = st.user(q);
            JsonObject h = houseOf(u);
            if (h == null) throw new Reply.Refused("您还没有绑定房屋");
            String id = q.need("goods_id");
            String[] fee = null;
            for (String[] f : FEES) if (f[0].equals(id)) fee = f;
            if (fee == null) throw new Reply.Refused("缴费项目不存在");
            String money = price(h, Integer.parseInt(fee[1]));
            if (!money.equals(q.need("shop_price"))) throw new Reply.Refused("缴费金额有误");
            JsonObject p = new JsonObject();
            String orderId = String.valueOf(st.nextId());
            p.addProperty("order_id", orderId);
            p.addProperty("order_sn", "WY" + orderId);
            p.addProperty("user_id", u.user_id);
            p.addProperty("goods_id", id);
            p.addProperty("goods_name", "物业费（" + fee[2] + "）");
            p.addProperty("shop_price", money);
            p.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            payments.add(p);
            return Reply.ok(Reply.obj("order_id", orderId, "order_sn", str(p, "order_sn"), "goods_money", money, "goods_name", str(p, "goods_name")));
        });
        // The user's property fee records, newest first.
        s.route("/order/paymentrecords", q -> {
            User u = st.user(q);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : payments) {
                if (str(p, "user_id").equals(u.user_id)) out.add(0, Reply.obj("order_id", str(p, "order_id"), "goods_name", str(p, "goods_name"),
                        "time", str(p, "time"), "picture", q.absolute("/stub/img/property_fee.png"), "shop_price", str(p, "shop_price")));
            }
            return Reply.ok(out);
        });
    }

    private JsonObject house(String id) {
        for (JsonElement e : seed.getAsJsonArray("houses")) if (str(e.getAsJsonObject(), "goods_id").equals(id)) return e.getAsJsonObject();
        throw new Reply.Refused("房源不存在");
    }

    private JsonObject houseOf(User u) {
        for (JsonElement e : seed.getAsJsonArray("houses_of_users")) if (str(e.getAsJsonObject(), "user_id").equals(u.user_id)) return e.getAsJsonObject();
        return null;
    }

    private static List<String> pics(JsonObject h) {
        List<String> out = new ArrayList<>();
        h.getAsJsonArray("pics").forEach(p -> out.add(p.getAsString()));
        return out;
    }

    private static String price(JsonObject h, int months) {
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(str(h, "square")) * Double.parseDouble(str(h, "unit_price")) * months);
    }

    private static String b64(String html) {
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
