// Stand-in back end written for this project: quality life (flowers, cakes, common lists, tickets).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ls.smart.stub.PersonArea.str;

public class LifeArea implements Area {
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store();
        JsonObject seed = st.seed("life");
        // The quality-life items join the shared catalogue (loaded first), so detail and list routes find them.
        List<JsonObject> goods = st.shared("goods");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonArray a = e.getAsJsonArray();
            String id = a.get(0).getAsString(), img = "/stub/img/life_" + id + ".png", price = a.get(3).getAsString();
            if (goods.stream().anyMatch(g -> id.equals(str(g, "goods_id")))) continue;
            JsonObject g = new JsonObject();
            String[][] fields = {{"goods_id", id}, {"cat_id", a.get(1).getAsString()}, {"goods_name", a.get(2).getAsString()},
                    {"shop_price", price}, {"market_price", a.get(4).getAsString()}, {"keywords", a.get(5).getAsString()},
                    {"goods_brief", a.get(2).getAsString()}, {"goods_desc", "<p>" + a.get(2).getAsString() + "</p>"},
                    {"integral", String.valueOf((int) Double.parseDouble(price))}, {"give_integral", "0"}, {"goods_number", "50"},
                    {"goods_img", img}, {"goods_thumb", img}, {"original_img", img}, {"is_on_sale", "1"},
                    {"add_time", "1797080000"}, {"mobile", "400-800-1234"}};
            for (String[] f : fields) g.addProperty(f[0], f[1]);
            goods.add(g);
        }
        String flowerCat = seed.get("flower_cat").getAsString();
        s.route("/goods/flower", q -> Reply.ok(list(q, flowerCat, "鲜花")));
        s.route("/goods/cake", q -> Reply.ok(list(q, flowerCat, "蛋糕")));
        // The common lists (beauty, fitness, pets, fun...) of a category.
        s.route("/goods/quality_life", q -> {
            List<Map<String, Object>> out = list(q, q.need("cat_id"), "");
            if (out.isEmpty()) throw new Reply.Refused("该分类暂无商品");
            return Reply.ok(out);
        });
        // Featured tickets: the goods of every ticket category.
        s.route("/goods/piaowu", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement c : seed.getAsJsonArray("piaowu_cats")) out.addAll(list(q, c.getAsString(), ""));
            return Reply.ok(out);
        });
    }

    /** On-sale goods of a category whose keywords hold the word, in the shape the list replies share. */
    private List<Map<String, Object>> list(Request q, String cat, String word) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : st.shared("goods")) {
            if (!cat.equals(str(g, "cat_id")) || !"1".equals(str(g, "is_on_sale")) || !str(g, "keywords").contains(word)) continue;
            out.add(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_brief", str(g, "goods_brief"),
                    "shop_price", str(g, "shop_price"), "market_price", str(g, "market_price"), "goods_number", str(g, "goods_number"),
                    "goods_img", q.absolute(str(g, "goods_img")), "goods_thumb", q.absolute(str(g, "goods_thumb")),
                    "add_time", str(g, "add_time")));
        }
        return out;
    }
}
