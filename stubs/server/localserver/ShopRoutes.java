// Part of the local stand-in server: the paths of the shop screens. Goods come from goods.json;
// each list filters, sorts and pages it from the request and replies with the next page.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ShopRoutes {

    static void register(LocalServer server) {
        // APP/spend/translate (getGoodsTypeAllList) and App/spend/translate (getShopList): one path.
        server.route("App/spend/translate", request -> HomeRoutes.products(goods(request, ""), request.page()));
        server.route("app/index/haodanku_goods", request -> HomeRoutes.products(goods(request, request.param("t")), request.page()));
        server.route("app/goods/video_list", request -> {
            JsonObject reply = LocalServer.reply(200, "", LocalServer.page(goods(request, request.param("t")), request.page()));
            reply.addProperty("page", request.page() + 1);
            return reply;
        });
        // goods of goods.json and of the home list (home.json)
        JsonArray all = LocalServer.data("goods").getAsJsonArray();
        all.addAll(LocalServer.data("home").getAsJsonObject().getAsJsonArray("goods"));
        server.route("App/SpendMoney/goodsDetails", request -> {
            JsonObject item = LocalServer.find(all, "itemid", request.param("num_iid"));
            return item == null ? LocalServer.reply(0, "商品不存在", null) : LocalServer.reply("200", "", item);
        });
    }

    /**
     * The goods matching keyword (in title or category), goods_type ("1" 淘宝 takes 天猫's too)
     * and list t, in the order of sort: 1/3 price up, 2 price down, 4/6 sales down,
     * 7 sales up, anything else as stored.
     */
    private static JsonArray goods(LocalServer.Request request, String t) {
        String keyword = request.param("keyword");
        String goodsType = request.param("goods_type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : LocalServer.data("goods").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            String type = item.get("goods_type").getAsString();
            if (!keyword.isEmpty() && !item.get("itemtitle").getAsString().contains(keyword)
                    && !item.get("cate").getAsString().contains(keyword)) continue;
            if (!goodsType.isEmpty() && !type.equals(goodsType) && !("1".equals(goodsType) && "2".equals(type))) continue;
            if (!t.isEmpty() && !item.get("t").getAsString().equals(t)) continue;
            list.add(item);
        }
        Comparator<JsonObject> price = Comparator.comparingDouble(item -> item.get("itemendprice").getAsDouble());
        Comparator<JsonObject> sales = Comparator.comparingInt(item -> item.get("itemsale").getAsInt());
        switch (request.param("sort")) {
            case "1":
            case "3":
                list.sort(price);
                break;
            case "2":
                list.sort(price.reversed());
                break;
            case "4":
            case "6":
                list.sort(sales.reversed());
                break;
            case "7":
                list.sort(sales);
                break;
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
