// Part of the local stand-in server: the paths of the home screens (home tab, sign-in days,
// refuel page and its cities). Data from home.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class HomeRoutes {

    static void register(LocalServer server) {
        JsonObject home = LocalServer.data("home").getAsJsonObject();
        JsonArray goods = home.getAsJsonArray("goods");

        // tabs of the home tab (RtRxOkHttp getHomeTypeNet)
        server.route("App/SpendMoney/category", request -> LocalServer.reply(200, "", home.get("tabs")));
        server.route("app/index/notice", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("type", home.getAsJsonArray("notices").size() > 0 ? 1 : 0);
            result.add("data", home.get("notices"));
            return LocalServer.reply(200, "", result);
        });
        server.route("App/index/category", request -> LocalServer.reply("200", "", home.get("cates")));
        server.route("App/Index/hkbanner", request -> {
            JsonObject reply = LocalServer.reply(200, "", null);
            reply.add("data", home.get("banners"));
            return reply;
        });
        server.route("app/index/notice_banner", request -> LocalServer.reply("200", "", home.get("pics")));
        server.route("app/index/twelve_goods", request -> LocalServer.reply("200", "", home.get("types")));
        server.route("app/index/four_goods", request -> LocalServer.reply("200", "", home.get("tiles")));
        // newest goods; result.page is the page to ask for next
        server.route("App/index/lastcoupons", request -> products(goods, request.page()));
        // goods of one category (the home tab's category pages ask with their tab's id)
        server.route("App/SpendMoney/hdkcategoods", request ->
                products(LocalServer.where(goods, "cate_id", request.param("cate_id")), request.page()));
        // Pinduoduo: "1" once the user's record is made, else the link that makes it
        server.route("app/index/record", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply(0, "请先登录", null);
            boolean done = user.has("pdd_record") && user.get("pdd_record").getAsBoolean();
            return LocalServer.reply("200", "", done ? "1"
                    : "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?pid=" + user.get("id").getAsString());
        });
        // daily sign-in: consecutive days (a week at most), one sign-in a day
        server.route("app/index/sine", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply(0, "请先登录", null);
            String today = LocalDate.now().toString();
            String last = user.has("sign_date") ? user.get("sign_date").getAsString() : "";
            int day = user.has("sign_days") ? user.get("sign_days").getAsInt() : 0;
            String msg = "今日已签到";
            if (!today.equals(last)) {
                day = last.equals(LocalDate.now().minusDays(1).toString()) && day < 7 ? day + 1 : 1;
                user.addProperty("sign_date", today);
                user.addProperty("sign_days", day);
                msg = "签到成功";
            }
            JsonObject result = new JsonObject();
            result.addProperty("day", day);
            JsonArray reward = new JsonArray();
            for (JsonElement money : home.getAsJsonArray("rewards")) {
                JsonObject item = new JsonObject();
                item.add("nmoney", money);
                reward.add(item);
            }
            result.add("reward", reward);
            return LocalServer.reply("200", msg, result);
        });
        // the refuel page's base url; the app appends the phone and the coordinates
        server.route("APP/index/oilurl", request -> {
            JsonObject reply = LocalServer.reply("200", "", null);
            reply.add("url", home.get("oil_url"));
            return reply;
        });
        server.route("app/coupon/getregionlist", request -> LocalServer.reply("200", "", home.get("cities")));
    }

    /** A page of goods as the goods lists read it: the goods and the page to ask for next. */
    static JsonObject products(JsonArray all, int page) {
        JsonArray products = LocalServer.page(all, page);
        JsonObject result = new JsonObject();
        result.addProperty("page", products.size() > 0 ? page + 1 : page);
        result.add("products", products);
        return LocalServer.reply("200", "", result);
    }
}
