// Stand-in back end written for this project: my-tenement routes (repairs, complaints, evaluations, courier, feedback).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tables: "repairs" (each row keeps its "complaints" and "evaluations"), "complaints", "evaluations",
 * "courier" (orders) and "feedback". Lists answer the asking user's rows, newest first.
 */
public class TenementArea implements Area {
    private JsonObject categories, courier;
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store();
        JsonObject seed = st.seed("tenement");
        categories = seed.getAsJsonObject("categories");
        courier = seed.getAsJsonObject("courier");
        for (String t : new String[]{"repairs", "complaints", "evaluations"}) {
            for (JsonElement e : seed.getAsJsonArray(t)) st.table(t).add(e.getAsJsonObject().deepCopy());
        }
        // Repair reports (hub: cat 46-50; older screens: 20 family, 21 public); pic_url is the uploaded photo's url.
        s.route("/property/repairs", q -> {
            JsonObject r = row(q, "content", "mobile", "address");
            for (String f : new String[]{"province", "city", "district", "consignee"}) r.addProperty(f, q.param(f, ""));
            r.addProperty("article_id", String.valueOf(st.nextId()));
            r.add("complaints", new JsonArray());
            r.add("evaluations", new JsonArray());
            st.table("repairs").add(r);
            return Reply.ok(Reply.obj());
        });
        // The user's repairs of one category; content_t: the complaints (_t) or evaluations (_p) made on each.
        s.route("/property/repaires_list", q -> repairs(q, null));
        s.route("/property/repaires_list_t", q -> repairs(q, "complaints"));
        s.route("/property/repaires_list_p", q -> repairs(q, "evaluations"));
        s.route("/property/repairs_complaint", q -> onRepair(q, "complaints"));
        s.route("/property/property_evaluate", q -> onRepair(q, "evaluations"));
        s.route("/property/complaint_all", q -> {
            JsonObject r = row(q, "content", "mobile");
            for (String f : new String[]{"consignee", "address"}) r.addProperty(f, q.param(f, ""));
            st.table("complaints").add(r);
            return Reply.ok(Reply.obj());
        });
        s.route("/property/complaint_all_list", q -> list(q, "complaints", "content"));
        s.route("/property/evaluate_all", q -> {
            JsonObject r = row(q, "content", "mobile", "rank");
            r.addProperty("consignee", q.param("consignee", ""));
            st.table("evaluations").add(r);
            return Reply.ok(Reply.obj());
        });
        s.route("/property/evaluate_all_list", q -> list(q, "evaluations", "rank", "content"));
        s.route("/property/feedback", q -> {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", st.user(q).user_id);
            r.addProperty("content", q.need("content"));
            r.addProperty("add_time", now());
            st.table("feedback").add(r);
            return Reply.ok(Reply.obj());
        });
        // Parcel (class_id 1), recycling (2) and moving (3) orders; the price is the seeded charge of the kind.
        s.route("/property/courier", q -> {
            String user = st.user(q).user_id;
            JsonObject kind = courier.getAsJsonObject(q.need("class_id"));
            if (kind == null) throw new Reply.Refused("未知的服务类型");
            JsonObject r = new JsonObject();
            for (String f : new String[]{"mobile", "address", "time"}) r.addProperty(f, q.need(f));
            for (String f : new String[]{"class_id", "user_name", "goods", "get_address", "remark"}) r.addProperty(f, q.param(f, ""));
            r.addProperty("user_id", user);
            r.addProperty("order_sn", "WY" + st.nextId());
            r.addProperty("price", kind.get("price").getAsString());
            r.addProperty("goods_name", q.param("goods", kind.get("name").getAsString()));
            r.addProperty("add_time", now());
            st.table("courier").add(r);
            return Reply.ok(Reply.obj("order_sn", r.get("order_sn").getAsString(), "price", r.get("price").getAsString(),
                    "goods_name", r.get("goods_name").getAsString()));
        });
    }

    /** A new row of the asking user: a known cat_id, the required fields, pic_url if sent, the time. */
    private JsonObject row(Request q, String... required) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", st.user(q).user_id);
        r.addProperty("cat_id", category(q));
        for (String f : required) r.addProperty(f, q.need(f));
        r.addProperty("pic_url", q.param("pic_url", ""));
        r.addProperty("add_time", now());
        return r;
    }

    private String category(Request q) {
        String cat = q.need("cat_id");
        if (!categories.has(cat)) throw new Reply.Refused("未知的类别 " + cat);
        return cat;
    }

    private Reply repairs(Request q, String sub) {
        String user = st.user(q).user_id;
        String cat = category(q);
        List<Object> out = new ArrayList<>();
        for (JsonObject r : mine(user, "repairs")) {
            if (!r.get("cat_id").getAsString().equals(cat)) continue;
            String pic = r.get("pic_url").getAsString();
            out.add(Reply.obj("article_id", r.get("article_id").getAsString(), "address", r.get("address").getAsString(),
                    "add_time", r.get("add_time").getAsString(), "content", r.get("content").getAsString(),
                    "repairs_pic", pic.startsWith("/") ? q.absolute(pic) : pic,
                    "content_t", sub == null ? new JsonArray() : r.getAsJsonArray(sub)));
        }
        return Reply.ok(out);
    }

    /** A complaint or an evaluation (with rank) on one of the user's repairs. */
    private Reply onRepair(Request q, String sub) {
        String user = st.user(q).user_id;
        String id = q.need("article_id");
        JsonObject e = new JsonObject();
        e.addProperty("cat_id", category(q));
        e.addProperty("content", q.need("content"));
        if (sub.equals("evaluations")) e.addProperty("rank", q.need("rank"));
        e.addProperty("add_time", now());
        for (JsonObject r : mine(user, "repairs")) {
            if (r.get("article_id").getAsString().equals(id)) {
                r.getAsJsonArray(sub).add(e);
                return Reply.ok(Reply.obj());
            }
        }
        throw new Reply.Refused("没有这条报修");
    }

    private Reply list(Request q, String table, String... fields) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : mine(st.user(q).user_id, table)) {
            JsonObject o = new JsonObject();
            o.addProperty("cat_name", categories.get(r.get("cat_id").getAsString()).getAsString());
            o.add("add_time", r.get("add_time"));
            for (String f : fields) o.add(f, r.get(f));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The user's rows of a table, newest first. */
    private List<JsonObject> mine(String user, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table(table)) if (r.get("user_id").getAsString().equals(user)) out.add(0, r);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
