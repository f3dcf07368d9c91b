// Stand-in back end written for this project: its in-memory state, seeded from stub/seed/*.json on the class path.
package com.ls.smart.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** A user, in the field names the *Resp classes use. */
    public static class User {
        public String user_id, mobile, password, nickname, user_picture, family_sn;
        public int rank_points;
    }

    public final List<User> users = new ArrayList<>();
    /** Last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by name (served under /stub/upload/NAME). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Free tables for other areas: name -> rows. */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Version offered by /user/vision (the app compares it as a number with its versionName). */
    public String vision = "1.0";
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    Store() {
        JsonObject account = seed("account");
        if (account.has("users")) {
            List<User> seeded = Reply.GSON.fromJson(account.get("users"), new TypeToken<List<User>>() {}.getType());
            for (User u : seeded) {
                users.add(u);
                lastId = Math.max(lastId, Integer.parseInt(u.user_id));
            }
        }
    }

    /** The seed file stub/seed/NAME.json from the class path, or an empty object. */
    public JsonObject seed(String name) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stub/seed/" + name + ".json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("bad seed " + name, e);
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * A table shared by several areas (e.g. "goods"), filled on first use from the "rows" array of
     * the seed file of the same name (stub/seed/NAME.json).
     */
    public synchronized List<JsonObject> shared(String name) {
        List<JsonObject> rows = table(name);
        if (rows.isEmpty()) {
            JsonObject seed = seed(name);
            if (seed.has("rows")) seed.getAsJsonArray("rows").forEach(e -> rows.add(e.getAsJsonObject()));
        }
        return rows;
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User userById(String id) {
        for (User u : users) if (u.user_id.equals(id)) return u;
        return null;
    }

    /** The user named by the request's user_id, or refused as not logged in. */
    public User user(Request q) {
        User u = userById(q.param("user_id", ""));
        if (u == null) throw new Reply.Refused("请先登录");
        return u;
    }

    public User addUser(String mobile, String password) {
        User u = new User();
        u.user_id = String.valueOf(nextId());
        u.mobile = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.user_picture = "/stub/img/avatar_" + u.user_id + ".png";
        u.family_sn = "";
        users.add(u);
        return u;
    }

    /** SMS gateway stand-in: makes a 4-6 digit code, prints it and keeps it for the next check. */
    public String sendCode(String mobile) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        smsCodes.put(mobile, code.toString());
        System.out.println("SMS to " + mobile + ": " + code);
        return code.toString();
    }

    /** True when code is the one last sent to mobile; a matched code is used up. */
    public boolean checkCode(String mobile, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(mobile));
        if (ok) smsCodes.remove(mobile);
        return ok;
    }

    /** Keeps uploaded bytes and answers the path they are served under. */
    public String saveUpload(byte[] bytes, String ext) {
        String name = nextId() + ext;
        uploads.put(name, bytes);
        return "/stub/upload/" + name;
    }
}
