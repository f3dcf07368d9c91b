// Stand-in back end written for this project: person center (sign-in, family, property orders, an order's evaluation) and the points mall.
package com.ls.smart.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.smart.stub.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class PersonArea implements Area {
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store();
        JsonObject seed = st.seed("person");
        int signPoints = seed.get("sign_in_points").getAsInt();
        // Sign-in: one a day per user (table "sign_in": user_id, date).
        s.route("/sign_in/is_sign_in", q -> Reply.ok(Reply.obj("is_sign_in", signedToday(st.user(q)) ? "1" : "0",
                "points", String.valueOf(signPoints))));
        s.route("/sign_in/sign_in", q -> {
            User u = st.user(q);
            if (signedToday(u)) throw new Reply.Refused("您今天已签到");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", u.user_id);
            row.addProperty("date", LocalDate.now().toString());
            st.table("sign_in").add(row);
            u.rank_points += signPoints;
            return Reply.ok(Reply.obj("points", String.valueOf(signPoints)));
        });
        // The user's family as an HTML page (Base64): registered and seeded members, then applications.
        s.route("/person_info/family_info", q -> {
            User u = st.user(q);
            StringBuilder html = new StringBuilder("<html><body>");
            if (u.family_sn == null || u.family_sn.isEmpty()) {
                html.append("<p>您还没有加入家庭</p>");
            } else {
                html.append("<h3>家庭编号：").append(u.family_sn).append("</h3><ul>");
                for (User m : st.users) {
                    if (u.family_sn.equals(m.family_sn)) html.append("<li>").append(m.nickname).append(" ").append(m.mobile).append("</li>");
                }
                for (JsonElement e : seed.getAsJsonArray("family_members")) {
                    JsonObject m = e.getAsJsonObject();
                    if (u.family_sn.equals(str(m, "family_sn"))) html.append("<li>").append(str(m, "name")).append(" ").append(str(m, "relation")).append("</li>");
                }
                html.append("</ul>");
                for (JsonObject a : st.table("family_apply")) {
                    if (u.family_sn.equals(str(a, "family_sn"))) html.append("<p>申请加入：").append(st.userById(str(a, "user_id")).nickname).append("</p>");
                }
            }
            for (JsonObject a : st.table("family_apply")) {
                if (u.user_id.equals(str(a, "user_id"))) html.append("<p>已申请加入家庭 ").append(str(a, "family_sn")).append("，等待审核</p>");
            }
            String content = Base64.getEncoder().encodeToString(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            return Reply.ok(Reply.obj("content", content));
        });
        // Applying to join a family named by its code (family_sn) or by the mobile of one of its members.
        s.route("/person_info/family_apply", q -> {
            User u = st.user(q);
            String sn = q.param("family_sn", null), mobile = q.param("mobile", null);
            if (sn == null && mobile == null) throw new Reply.Refused("请填写家庭编号或手机号");
            User member = null;
            for (User m : st.users) {
                if (m.family_sn != null && !m.family_sn.isEmpty() && (sn != null ? m.family_sn.equals(sn) : m.mobile.equals(mobile))) member = m;
            }
            if (member == null) throw new Reply.Refused("没有找到该家庭");
            if (member.family_sn.equals(u.family_sn)) throw new Reply.Refused("您已经是该家庭成员");
            for (JsonObject a : st.table("family_apply")) {
                if (u.user_id.equals(str(a, "user_id")) && member.family_sn.equals(str(a, "family_sn"))) throw new Reply.Refused("您已经申请过");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", u.user_id);
            row.addProperty("family_sn", member.family_sn);
            row.addProperty("mobile", mobile);
            st.table("family_apply").add(row);
            return Reply.ok(Reply.obj());
        });
        // The user's property service orders (seeded).
        s.route("/property/property_list", q -> {
            User u = st.user(q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("property_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (u.user_id.equals(str(o, "user_id"))) out.add(Reply.obj("title", str(o, "title"), "add_time", str(o, "add_time"),
                        "content", str(o, "content"), "pic_url", q.absolute(str(o, "pic_url"))));
            }
            return Reply.ok(out);
        });
        // An order's evaluation (rows of the order area's table "orders"): serve "0" = not rated yet,
        // else whole-number ratings (the app sends "4.0"; the screen reads them with parseInt).
        s.route("/order/consume_evaluate", q -> {
            String id = q.need("order_id");
            for (JsonObject o : st.table("orders")) {
                if (!id.equals(str(o, "order_id"))) continue;
                boolean rated = "1".equals(str(o, "evaluate_status"));
                JsonObject g = o.getAsJsonArray("goodsarr").get(0).getAsJsonObject();
                return Reply.ok(Reply.obj("goods_name", str(o, "goods_desc"), "pic_url", q.absolute(str(o, "pic_url")),
                        "serve", rated ? stars(str(o, "serve")) : "0", "satisfaction", rated ? stars(str(o, "satisfaction")) : "0",
                        "evaluate", str(o, "evaluate"), "shop_price", str(o, "good_total_price"), "goods_number", str(o, "goods_num"),
                        "goods_price", str(g, "goods_price"), "integral", str(o, "integral")));
            }
            throw new Reply.Refused("订单不存在");
        });
        // Points mall.
        s.route("/credits_exchange/credits_intro", q -> Reply.ok(Reply.obj("data", seed.get("credits_intro").getAsString())));
        s.route("/credits_exchange/credits_detail", q -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>积分规则</h3><ul>");
            for (JsonElement e : seed.getAsJsonArray("credits_rules")) html.append("<li>").append(e.getAsString()).append("</li>");
            return Reply.html(html.append("</ul></body></html>").toString());
        });
        // Goods paid with points only (no shop_price in the reply, so the list shows "N积分").
        s.route("/credits_exchange/credits_buy", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("credits_buy")) {
                JsonObject g = goods(id.getAsString());
                Map<String, Object> m = item(q, g);
                m.put("integral", str(g, "integral"));
                out.add(m);
            }
            return Reply.ok(out);
        });
        // Goods paid with points plus money.
        s.route("/credits_exchange/credits_money_buy", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("credits_money_buy")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> m = item(q, goods(str(o, "goods_id")));
                m.put("integral", str(o, "integral"));
                m.put("shop_price", str(o, "shop_price"));
                out.add(m);
            }
            return Reply.ok(out);
        });
        // An exchange order (table "credits_orders"), unpaid until one_pay.
        s.route("/credits_exchange/one_buy", q -> {
            User u = st.user(q);
            JsonObject g = goods(q.need("goods_id"));
            int n = q.intParam("number", 0);
            if (n < 1) throw new Reply.Refused("数量不正确");
            if (n > Integer.parseInt(str(g, "goods_number"))) throw new Reply.Refused("库存不足");
            JsonObject o = new JsonObject();
            String id = String.valueOf(st.nextId());
            o.addProperty("order_id", id);
            o.addProperty("order_sn", "JF" + id);
            o.addProperty("user_id", u.user_id);
            o.addProperty("goods_id", str(g, "goods_id"));
            o.addProperty("goods_name", str(g, "goods_name"));
            o.addProperty("number", n);
            o.addProperty("points", n * Integer.parseInt(str(g, "integral")));
            for (String f : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) o.addProperty(f, q.need(f));
            o.addProperty("pay_status", "0");
            st.table("credits_orders").add(o);
            return Reply.ok(Reply.obj("order_id", id, "order_sn", "JF" + id, "goods_money", String.valueOf(o.get("points").getAsInt()),
                    "shop_name", str(g, "goods_name")));
        });
        // Paying an exchange order with points: the user's points and the goods' stock go down.
        s.route("/credits_exchange/one_pay", q -> {
            String id = q.need("order_id");
            JsonObject o = null;
            for (JsonObject r : st.table("credits_orders")) if (id.equals(str(r, "order_id"))) o = r;
            if (o == null) throw new Reply.Refused("订单不存在");
            if ("1".equals(str(o, "pay_status"))) throw new Reply.Refused("订单已支付");
            User u = st.userById(str(o, "user_id"));
            int points = o.get("points").getAsInt();
            if (u.rank_points < points) throw new Reply.Refused("您的积分不足");
            JsonObject g = goods(str(o, "goods_id"));
            g.addProperty("goods_number", String.valueOf(Integer.parseInt(str(g, "goods_number")) - o.get("number").getAsInt()));
            u.rank_points -= points;
            o.addProperty("pay_status", "1");
            return Reply.ok(Reply.obj());
        });
    }

    private boolean signedToday(User u) {
        String today = LocalDate.now().toString();
        for (JsonObject r : st.table("sign_in")) if (u.user_id.equals(str(r, "user_id")) && today.equals(str(r, "date"))) return true;
        return false;
    }

    /** A rating as a whole number of stars, at least 1 (an evaluated order always reads as rated). */
    private static String stars(String v) {
        return String.valueOf(Math.max(1, (int) Double.parseDouble(v.isEmpty() ? "5" : v)));
    }

    private JsonObject goods(String id) {
        for (JsonObject g : st.shared("goods")) if (id.equals(str(g, "goods_id"))) return g;
        throw new Reply.Refused("商品不存在");
    }

    /** A goods row in the shape of IntegralForResp / OrderMealOrderMealAdResp (images made absolute). */
    private static Map<String, Object> item(Request q, JsonObject g) {
        return Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_brief", str(g, "goods_brief"),
                "goods_img", q.absolute(str(g, "goods_img")), "goods_thumb", q.absolute(str(g, "goods_thumb")),
                "market_price", str(g, "market_price"), "goods_number", str(g, "goods_number"), "add_time", str(g, "add_time"));
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
