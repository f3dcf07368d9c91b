// Stand-in back end written for this project: home page routes (carousels, hot goods, goods grids,
// activities, notices, community news) and the message center (messages, details, agree/refuse).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.smart.stub.Store.User;

import java.util.ArrayList;
import java.util.List;

public class HomeArea implements Area {
    private static final int NEWS_PAGE = 2;

    @Override
    public void register(StubServer s) {
        Store st = s.store();
        JsonObject seed = st.seed("home");
        // Goods lists: the seeded goods_ids, each answered with its catalogue row (on sale only).
        s.route("/home/newcarousel", q -> Reply.ok(goods(st, q, seed.getAsJsonArray("carousel"))));
        s.route("/home/family_pic", q -> Reply.ok(goods(st, q, seed.getAsJsonArray("family_pic"))));
        s.route("/home/family_ad", q -> Reply.ok(goods(st, q, seed.getAsJsonArray("family_ad"))));
        // type "1" home page, "2" supermarket (sell_hot); "2" clothes cleaning, "3" car wash (home_list).
        s.route("/home/sell_hot", q -> Reply.ok(goods(st, q, typed(seed, "sell_hot", q.param("type", "1")))));
        s.route("/home/home_list", q -> Reply.ok(goods(st, q, typed(seed, "home_list", q.need("type")))));

        List<JsonObject> articles = rows(seed, "articles");
        // The ticker shows the newest activity, the announcement line the newest notice.
        s.route("/home/activity", q -> Reply.ok(brief(newest(articles, "activity"))));
        s.route("/home/new", q -> Reply.ok(brief(newest(articles, "notice"))));
        // The activities, from the one the ticker named.
        s.route("/home/activity_list", q -> {
            JsonObject a = article(articles, q.need("article_id"));
            if (!"activity".equals(str(a, "kind"))) throw new Reply.Refused("该文章不是活动");
            List<JsonObject> list = new ArrayList<>();
            list.add(a);
            for (JsonObject o : kind(articles, "activity")) if (o != a) list.add(o);
            return Reply.ok(list);
        });
        // Community news, a page at a time after the article_id cursor (none or "null": first page).
        s.route("/home/community_new", q -> {
            List<JsonObject> news = kind(articles, "news");
            String cursor = q.param("article_id", "null");
            int from = cursor.equals("null") ? 0 : news.indexOf(article(articles, cursor)) + 1;
            if (from == 0 && !cursor.equals("null")) throw new Reply.Refused("该文章不是新闻");
            if (from >= news.size()) throw new Reply.Refused("没有更多了");
            return Reply.ok(news.subList(from, Math.min(from + NEWS_PAGE, news.size())));
        });

        List<JsonObject> messages = rows(seed, "messages");
        List<JsonObject> answers = st.table("home_answers");
        // The user's messages, is_look: "0" unanswered, else the kept answer ("1" agreed, "2" refused).
        s.route("/information/information", q -> {
            User u = st.user(q);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messages) {
                if (!forUser(m, u)) continue;
                JsonObject o = m.deepCopy();
                o.remove("user_id");
                JsonObject a = answer(answers, u, str(m, "article_id"));
                o.addProperty("is_look", a == null ? "0" : str(a, "is_receive"));
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.route("/information/information_detail", q -> {
            JsonObject o = message(messages, st.user(q), q.need("article_id")).deepCopy();
            o.remove("user_id");
            o.remove("cat_id");
            return Reply.ok(o);
        });
        s.route("/information/receive_apply", q -> {
            User u = st.user(q);
            JsonObject m = message(messages, u, q.need("article_id"));
            if (!"23".equals(str(m, "cat_id"))) throw new Reply.Refused("该消息无需回复");
            String is = q.need("is_receive");
            if (!is.equals("1") && !is.equals("2")) throw new Reply.Refused("is_receive 应为 1 或 2");
            if (answer(answers, u, str(m, "article_id")) != null) throw new Reply.Refused("您已回复过该消息");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", u.user_id);
            a.addProperty("article_id", str(m, "article_id"));
            a.addProperty("is_receive", is);
            answers.add(a);
            return Reply.ok(Reply.obj());
        });
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static List<JsonObject> rows(JsonObject seed, String name) {
        List<JsonObject> rows = new ArrayList<>();
        if (seed.has(name)) seed.getAsJsonArray(name).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private static JsonArray typed(JsonObject seed, String name, String type) {
        JsonObject lists = seed.getAsJsonObject(name);
        if (!lists.has(type)) throw new Reply.Refused("未知类型 " + type);
        return lists.getAsJsonArray(type);
    }

    /** The catalogue rows of the given goods_ids that are on sale, with absolute image URLs. */
    private static List<JsonObject> goods(Store st, Request q, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonObject g : st.shared("goods")) {
                if (!id.getAsString().equals(str(g, "goods_id")) || !"1".equals(str(g, "is_on_sale"))) continue;
                JsonObject o = g.deepCopy();
                for (String k : new String[]{"goods_img", "goods_thumb", "original_img"}) {
                    if (str(o, k).startsWith("/")) o.addProperty(k, q.absolute(str(o, k)));
                }
                o.addProperty("title", str(o, "goods_name"));
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> kind(List<JsonObject> articles, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) if (kind.equals(str(a, "kind"))) list.add(a);
        return list;
    }

    private static JsonObject newest(List<JsonObject> articles, String kind) {
        List<JsonObject> list = kind(articles, kind);
        if (list.isEmpty()) throw new Reply.Refused("暂无内容");
        return list.get(0);
    }

    private static Object brief(JsonObject a) {
        return Reply.obj("article_id", str(a, "article_id"), "title", str(a, "title"));
    }

    private static JsonObject article(List<JsonObject> articles, String id) {
        for (JsonObject a : articles) if (id.equals(str(a, "article_id"))) return a;
        throw new Reply.Refused("没有该文章");
    }

    private static boolean forUser(JsonObject m, User u) {
        String to = str(m, "user_id");
        return to.isEmpty() || to.equals(u.user_id);
    }

    private static JsonObject message(List<JsonObject> messages, User u, String id) {
        for (JsonObject m : messages) if (id.equals(str(m, "article_id")) && forUser(m, u)) return m;
        throw new Reply.Refused("没有该消息");
    }

    private static JsonObject answer(List<JsonObject> answers, User u, String id) {
        for (JsonObject a : answers) if (u.user_id.equals(str(a, "user_id")) && id.equals(str(a, "article_id"))) return a;
        return null;
    }
}
