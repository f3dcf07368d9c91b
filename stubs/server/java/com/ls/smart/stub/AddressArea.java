// Stand-in back end written for this project: delivery address routes (list, default, save, delete).
package com.ls.smart.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ls.smart.stub.Store.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of store.table("addresses"): address_id, user_id, name, mobile, province, city, district,
 * address, defaultaddress ("1" on the user's default, "0" on the others). Other areas read a user's
 * default with {@link #defaultOf}.
 */
public class AddressArea implements Area {
    private static final String[] FIELDS = {"address_id", "name", "mobile", "province", "city", "district", "address", "defaultaddress"};

    @Override
    public void register(StubServer s) {
        Store st = s.store();
        List<JsonObject> rows = st.table("addresses");
        if (rows.isEmpty()) {
            for (JsonElement e : st.seed("address").getAsJsonArray("addresses")) rows.add(e.getAsJsonObject());
        }
        // The user's addresses, the default first (the screens take entry 0 as the default).
        s.route("/address/address_detail", q -> {
            User u = st.user(q);
            List<Object> list = new ArrayList<>();
            JsonObject def = defaultOf(st, u.user_id);
            if (def != null) list.add(reply(def));
            for (JsonObject r : of(st, u.user_id)) if (r != def) list.add(reply(r));
            return Reply.ok(list);
        });
        // status "1" with the default address, "0" when the user has none.
        s.route("/address/is_address", q -> {
            JsonObject def = defaultOf(st, st.user(q).user_id);
            return def == null ? Reply.ok(Reply.obj("status", "0")) : Reply.ok(Reply.obj("status", "1", "address", reply(def)));
        });
        s.route("/address/default_address", q -> {
            User u = st.user(q);
            JsonObject row = find(st, q.need("address_id"));
            if (row == null || !row.get("user_id").getAsString().equals(u.user_id)) throw new Reply.Refused("地址不存在");
            for (JsonObject r : of(st, u.user_id)) r.addProperty("defaultaddress", r == row ? "1" : "0");
            return Reply.ok(Reply.obj());
        });
        // Deleting the default makes the user's next address the default.
        s.route("/address/del_address", q -> {
            JsonObject row = find(st, q.need("address_id"));
            if (row == null) throw new Reply.Refused("地址不存在");
            rows.remove(row);
            String user = row.get("user_id").getAsString();
            List<JsonObject> left = of(st, user);
            if (defaultOf(st, user) == null && !left.isEmpty()) left.get(0).addProperty("defaultaddress", "1");
            return Reply.ok(Reply.obj());
        });
        // With an address_id: edits that address of the user; without: adds one (a first one is the default).
        s.route("/address/save_address", q -> {
            User u = st.user(q);
            String name = q.need("consignee"), mobile = q.need("mobile"), address = q.need("address");
            String province = q.param("province", null), city = q.param("city", null), district = q.param("district", null);
            if (province == null || city == null || district == null) throw new Reply.Refused("请选择所在地区");
            String id = q.param("address_id", null);
            JsonObject row;
            if (id != null) {
                row = find(st, id);
                if (row == null || !row.get("user_id").getAsString().equals(u.user_id)) throw new Reply.Refused("地址不存在");
            } else {
                row = new JsonObject();
                row.addProperty("address_id", String.valueOf(st.nextId()));
                row.addProperty("user_id", u.user_id);
                row.addProperty("defaultaddress", of(st, u.user_id).isEmpty() ? "1" : "0");
                rows.add(row);
            }
            row.addProperty("name", name);
            row.addProperty("mobile", mobile);
            row.addProperty("province", province);
            row.addProperty("city", city);
            row.addProperty("district", district);
            row.addProperty("address", address);
            return Reply.ok(Reply.obj());
        });
    }

    /** The user's default address row, or null. */
    public static JsonObject defaultOf(Store st, String userId) {
        for (JsonObject r : of(st, userId)) if ("1".equals(r.get("defaultaddress").getAsString())) return r;
        return null;
    }

    private static List<JsonObject> of(Store st, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table("addresses")) if (r.get("user_id").getAsString().equals(userId)) out.add(r);
        return out;
    }

    private static JsonObject find(Store st, String id) {
        for (JsonObject r : st.table("addresses")) if (r.get("address_id").getAsString().equals(id)) return r;
        return null;
    }

    private static JsonObject reply(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String f : FIELDS) o.add(f, r.get(f));
        return o;
    }
}
