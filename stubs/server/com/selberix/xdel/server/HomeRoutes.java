// Part of the backend replacement (see BackendServer): the home page, teachers, one-to-one lessons and the filters.
package com.selberix.xdel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class HomeRoutes {

    /** How many items each home list shows. */
    private static final int HOME_LIST_SIZE = 4;

    private HomeRoutes() {
    }

    static void register(final BackendServer server) {
        // The home page (HomeIndexModel) for the account id "userid" (empty when logged out).
        server.route("otoindex.html", request -> {
            JsonObject index = new JsonObject();
            index.add("bannerList", withUrls(server, server.array("banners")));
            index.add("famouseteachers", withUrls(server, server.array("teachers")));
            JsonArray courses = server.array("courses");
            index.add("hotcourses", mostBought(server, courses));
            index.add("highclickcourses", mostBought(server, courses));
            index.add("opencourses", free(server, courses));
            index.add("primarycourses", section(server, courses, "primary"));
            index.add("middleschcourses", section(server, courses, "middle"));
            index.add("highschcourses", section(server, courses, "high"));
            JsonObject coupon = lastCoupon(server);
            if (coupon != null) {
                index.add("lastcoupon", coupon);
            }
            return BackendServer.ok(index);
        });
        // The newest version (UpdateModel); the app compares its number with its versionCode.
        server.route("upgrade.html", request -> BackendServer.ok(server.withUrls(server.state.getAsJsonObject("upgrade"))));
        // The count of unread messages (status "0") of an account.
        server.route("messagenum.html", request -> {
            String account = BackendServer.text(request, "account");
            int unread = 0;
            for (JsonElement element : server.array("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (account.equals(message.get("account").getAsString()) && "0".equals(message.get("status").getAsString())) {
                    unread++;
                }
            }
            return BackendServer.ok(new JsonPrimitive(unread));
        });
    }

    private static JsonArray withUrls(BackendServer server, JsonArray items) {
        JsonArray answer = new JsonArray();
        for (JsonElement item : items) {
            answer.add(server.withUrls(item.getAsJsonObject()));
        }
        return answer;
    }

    /** The most bought courses first. */
    private static JsonArray mostBought(BackendServer server, JsonArray courses) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement course : courses) {
            sorted.add(course.getAsJsonObject());
        }
        sorted.sort((a, b) -> b.get("buycount").getAsInt() - a.get("buycount").getAsInt());
        JsonArray answer = new JsonArray();
        for (int i = 0; i < sorted.size() && i < HOME_LIST_SIZE; i++) {
            answer.add(server.withUrls(sorted.get(i)));
        }
        return answer;
    }

    /** Open classes: the free courses. */
    private static JsonArray free(BackendServer server, JsonArray courses) {
        JsonArray answer = new JsonArray();
        for (JsonElement course : courses) {
            if (course.getAsJsonObject().get("price").getAsDouble() == 0 && answer.size() < HOME_LIST_SIZE) {
                answer.add(server.withUrls(course.getAsJsonObject()));
            }
        }
        return answer;
    }

    /** The courses of a school section: primary, middle or high. */
    private static JsonArray section(BackendServer server, JsonArray courses, String section) {
        JsonArray answer = new JsonArray();
        for (JsonElement course : courses) {
            JsonObject item = course.getAsJsonObject();
            if (item.has("section") && section.equals(item.get("section").getAsString()) && answer.size() < HOME_LIST_SIZE) {
                answer.add(server.withUrls(item));
            }
        }
        return answer;
    }

    /** The newest coupon still to be received (status "1"), as LastcouponBean reads it, or null. */
    private static JsonObject lastCoupon(BackendServer server) {
        JsonObject last = null;
        for (JsonElement element : server.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if ("1".equals(coupon.get("status").getAsString())) {
                last = coupon;
            }
        }
        if (last == null) {
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("profit", last.get("deductcost").getAsString());
        bean.addProperty("relId", last.get("relationid").getAsString());
        bean.addProperty("status", last.get("status").getAsString());
        return bean;
    }
}
