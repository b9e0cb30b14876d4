// Part of the local stand-in server: the paths of the launch, the main window, the find tab and the
// VIP tab with the screens its categories open. Data from main.json and goods.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MainRoutes {

    static void register(LocalServer server) {
        JsonObject main = LocalServer.data("main").getAsJsonObject();

        // the splash ad runs for the current version only
        server.route("app/index/pangolin", request -> LocalServer.reply("200", "",
                AccountRoutes.CURRENT_VERSION.equals(request.param("f")) ? 1 : 0));
        server.route("app/push/updatecid", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            user.addProperty("cid", request.param("cid"));
            return LocalServer.reply("200", "", null);
        });
        server.route("app/article/lists", request -> LocalServer.reply("200", "",
                LocalServer.page(LocalServer.where(main.getAsJsonArray("articles"), "catid", request.param("catid")), request.page())));

        server.route("app/index/classthird", request -> LocalServer.reply("200", "", main.get("tabs")));
        server.route("app/index/secondclass", request -> {
            JsonObject result = new JsonObject();
            result.add("data", LocalServer.where(main.getAsJsonArray("entries"), "fid", request.param("id")));
            return LocalServer.reply("200", "", result);
        });
        server.route("app/index/new_boutiques", request -> LocalServer.reply("200", "", main.get("cates")));
        server.route("app/index/centerad", request -> LocalServer.reply("200", "", main.get("banners")));
        server.route("app/index/recommend", request -> LocalServer.reply("200", "", main.get("pictures")));
        server.route("App/spendMoney/hdkcategoods/leixing/3/go/1", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : LocalServer.page(LocalServer.data("goods").getAsJsonArray(), request.page())) {
                JsonObject goods = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("d_title", goods.get("itemshorttitle"));
                item.add("num_iid", goods.get("itemid"));
                item.add("main_pic", goods.get("itempic"));
                item.add("sales", goods.get("itemsale"));
                item.add("coupon_price", goods.get("couponmoney"));
                item.add("actual_price", goods.get("itemendprice"));
                item.add("commission", goods.get("tkmoney"));
                list.add(item);
            }
            JsonObject reply = LocalServer.reply(200, "", list);
            reply.addProperty("page", request.page() + 1);
            return reply;
        });

        server.route("app/oilcard/myoilcard", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply(0, "请先登录", null);
            return LocalServer.reply("200", "", user.has("oilcards") ? user.get("oilcards") : new JsonArray());
        });
        server.route("app/newtravel/sceniclist", request ->
                LocalServer.reply("200", "", LocalServer.page(main.getAsJsonArray("scenic"), request.page())));
        server.route("app/coupon/coupon", request -> {
            if (request.param("lat").isEmpty() || request.param("lng").isEmpty()) {
                return LocalServer.reply(0, "定位失败", null);
            }
            return LocalServer.reply("200", "", LocalServer.page(nearest(main.getAsJsonArray("merchants"), request), request.page()));
        });
    }

    /** Copies of the places with their distance in km from the request's lat/lng, nearest first. */
    private static JsonArray nearest(JsonArray places, LocalServer.Request request) {
        JsonArray out = new JsonArray();
        double lat = Double.parseDouble(request.param("lat"));
        double lng = Double.parseDouble(request.param("lng"));
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement place : places) {
            JsonObject copy = place.getAsJsonObject().deepCopy();
            copy.addProperty("distance", String.format(java.util.Locale.ROOT, "%.2f",
                    km(lat, lng, copy.get("lat").getAsDouble(), copy.get("lng").getAsDouble())));
            sorted.add(copy);
        }
        sorted.sort(Comparator.comparingDouble(place -> Double.parseDouble(place.get("distance").getAsString())));
        sorted.forEach(out::add);
        return out;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
