// Stand-in back end written for this project: start-up routes (welcome ad, version check).
package com.ls.smart.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class StartArea implements Area {
    private int shown;

    @Override
    public void register(StubServer s) {
        JsonObject seed = s.store().seed("start");
        JsonArray ads = seed.getAsJsonArray("welcome_ads");
        if (seed.has("vision")) s.store().vision = seed.get("vision").getAsString();
        // Each start shows the next seeded ad; its picture is a placeholder image on the asked host.
        s.route("/home/home_image", q -> {
            if (ads == null || ads.size() == 0) throw new Reply.Refused("暂无广告");
            JsonObject ad = ads.get(shown++ % ads.size()).getAsJsonObject();
            return Reply.ok(Reply.obj("goods_id", ad.get("goods_id").getAsString(),
                    "home_image", q.absolute(ad.get("image").getAsString())));
        });
        // The app compares vision as a number with its own versionName; url is where it would download.
        s.route("/user/vision", q -> Reply.ok(Reply.obj("vision", s.store().vision,
                "url", q.absolute("/stub/download/smart-" + s.store().vision + ".apk"))));
    }
}
