// Stand-in back end written for this project: supermarket routes (categories, goods lists with paging and sorting, goods info, search, carousels).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class ShopArea implements Area {
    /** Goods per page of the sorted lists and of /order_meal/list (the size the app's lists take as full); pictures in a carousel. */
    static final int PAGE = 2, MEAL_PAGE = 10, CAROUSEL = 4;
    static final String[] LIST = {"goods_id", "cat_id", "goods_name", "goods_brief", "shop_price", "market_price", "integral",
            "goods_number", "goods_img", "goods_thumb", "add_time"};
    /** parent_id -> [[cat_id, cat_name], ...] from shop.json. */
    private final Map<String, List<String[]>> cats = new LinkedHashMap<>();
    /** cat_id -> parent_id. */
    private final Map<String, String> parents = new HashMap<>();
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store();
        for (Map.Entry<String, JsonElement> e : st.seed("shop").getAsJsonObject("cats").entrySet()) {
            List<String[]> kids = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) {
                JsonArray a = c.getAsJsonArray();
                kids.add(new String[]{a.get(0).getAsString(), a.get(1).getAsString()});
                parents.put(a.get(0).getAsString(), e.getKey());
            }
            cats.put(e.getKey(), kids);
        }
        s.route("/goods/efirst_class", q -> {
            List<Object> out = new ArrayList<>();
            for (String[] c : children(q.need("parent_id"))) out.add(Reply.obj("cat_id", c[0], "cat_name", c[1]));
            return Reply.ok(out);
        });
        // Second levels, each with its third levels (their pictures are tiles).
        s.route("/goods/esecond_class", q -> {
            List<Object> out = new ArrayList<>();
            for (String[] c : children(q.need("parent_id"))) {
                List<Object> third = new ArrayList<>();
                for (String[] t : cats.getOrDefault(c[0], new ArrayList<>())) third.add(tile(q, t));
                out.add(Reply.obj("cat_id", c[0], "cat_name", c[1], "third_class", third));
            }
            return Reply.ok(out);
        });
        s.route("/goods/all_class", q -> {
            List<Object> out = new ArrayList<>();
            for (String[] c : children(q.need("parent_id"))) out.add(tile(q, c));
            return Reply.ok(out);
        });
        s.route("/goods/getinfo", q -> {
            JsonObject g = goods(q.need("goods_id"));
            return Reply.ok(Reply.obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "shop_price", str(g, "shop_price"),
                    "give_integral", str(g, "integral"), "mobile", str(g, "mobile")));
        });
        // All goods of a category (its sub-categories included), e.g. the home page's promotion grids.
        s.route("/order_meal/meal_list", q -> Reply.ok(rows(q, inCat(q.need("cat_id")), LIST)));
        // A page of a category's goods after the goods id the app last showed ("0" = first page).
        s.route("/order_meal/list", q -> {
            List<JsonObject> gs = inCat(q.need("cat_id"));
            double after = num(q.param("goods_id", "0"));
            gs.removeIf(g -> num(str(g, "goods_id")) <= after);
            return Reply.ok(rows(q, first(gs, MEAL_PAGE), LIST));
        });
        // Sort bar: goods_desc 4 = by id (cursor goods_id), 3 = by sales (stock stands in, cursor goods_number),
        // 1 = price low-high, 2 = price high-low (cursor shop_price); a missing or "0" cursor = first page.
        s.route("/goods/goods_sorting", q -> {
            List<JsonObject> gs = inCat(q.need("cat_id"));
            String name = q.param("goods_name", "");
            if (!name.isEmpty()) gs.removeIf(matches(name).negate());
            String mode = q.param("goods_desc", "4");
            String field = mode.equals("4") ? "goods_id" : mode.equals("3") ? "goods_number" : "shop_price";
            boolean up = mode.equals("4") || mode.equals("1");
            Comparator<JsonObject> by = Comparator.comparingDouble(g -> num(str(g, field)));
            gs.sort(up ? by : by.reversed());
            String cursor = q.param(field, "0");
            if (num(cursor) != 0) gs.removeIf(g -> up ? num(str(g, field)) <= num(cursor) : num(str(g, field)) >= num(cursor));
            return Reply.ok(rows(q, first(gs, PAGE), "cat_id", "goods_id", "shop_price", "market_price", "goods_img", "goods_name",
                    "goods_thumb", "goods_number"));
        });
        s.route("/goods/goods_search", q -> {
            List<JsonObject> gs = onSale();
            gs.removeIf(matches(q.need("goods_name")).negate());
            return Reply.ok(rows(q, gs, "goods_id", "shop_price", "market_price", "goods_name", "goods_number", "goods_thumb",
                    "goods_img", "cat_id"));
        });
        // Carousel: the first goods under parent_id (the supermarket when none is named); cat_id is the
        // category right under parent_id that holds each, which the app's carousel routes by.
        s.route("/home/shengxian", q -> {
            String parent = q.param("parent_id", "54");
            List<Map<String, Object>> out = rows(q, first(inCat(parent), CAROUSEL), LIST);
            for (Map<String, Object> m : out) {
                String c = (String) m.get("cat_id");
                while (parents.containsKey(c) && !parents.get(c).equals(parent)) c = parents.get(c);
                m.put("cat_id", c);
                m.put("title", m.get("goods_name"));
            }
            return Reply.ok(out);
        });
    }

    private List<String[]> children(String parent) {
        List<String[]> kids = cats.get(parent);
        if (kids == null) throw new Reply.Refused("分类不存在");
        return kids;
    }

    private Map<String, Object> tile(Request q, String[] c) {
        return Reply.obj("cat_id", c[0], "cat_name", c[1], "thumb", q.absolute("/stub/img/cat_" + c[0] + ".png"));
    }

    private JsonObject goods(String id) {
        for (JsonObject g : st.shared("goods")) if (str(g, "goods_id").equals(id)) return g;
        throw new Reply.Refused("商品不存在");
    }

    private List<JsonObject> onSale() {
        List<JsonObject> gs = new ArrayList<>(st.shared("goods"));
        gs.removeIf(g -> !"1".equals(str(g, "is_on_sale")));
        gs.sort(Comparator.comparingDouble(g -> num(str(g, "goods_id"))));
        return gs;
    }

    /** Goods on sale in cat or any category under it; an id no category table knows is refused. */
    private List<JsonObject> inCat(String cat) {
        Set<String> all = new HashSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(cat);
        while (!todo.isEmpty()) {
            String c = todo.remove(0);
            if (all.add(c)) for (String[] k : cats.getOrDefault(c, new ArrayList<>())) todo.add(k[0]);
        }
        if (!cats.containsKey(cat) && !parents.containsKey(cat)) throw new Reply.Refused("分类不存在");
        List<JsonObject> gs = onSale();
        gs.removeIf(g -> !all.contains(str(g, "cat_id")));
        return gs;
    }

    private static Predicate<JsonObject> matches(String word) {
        return g -> str(g, "goods_name").contains(word) || str(g, "keywords").contains(word);
    }

    private static List<JsonObject> first(List<JsonObject> gs, int n) {
        return new ArrayList<>(gs.subList(0, Math.min(n, gs.size())));
    }

    /** The named fields of each goods row, image paths made absolute on the asked host. */
    private static List<Map<String, Object>> rows(Request q, List<JsonObject> gs, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : gs) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : fields) {
                String v = str(g, f);
                m.put(f, v.startsWith("/") ? q.absolute(v) : v);
            }
            out.add(m);
        }
        return out;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) ? o.get(f).getAsString() : "";
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
