// Part of the local stand-in server: the paths of the group screens. Group-buy goods (group.json),
// each user's addresses and orders (properties of the user), and the open groups, whose members are
// the paid orders that name them; a full group draws its winner.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class GroupRoutes {

    static void register(LocalServer server) {
        JsonObject data = LocalServer.data("group").getAsJsonObject();
        JsonArray goods = data.getAsJsonArray("goods");
        // active_id, goods_id, put_num, settled
        JsonArray actives = new JsonArray();

        // Groups other users opened and paid for, so there are groups to join.
        for (JsonElement element : data.getAsJsonArray("open_groups")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject user = server.userOfPhone(seed.get("phone").getAsString());
            JsonObject item = LocalServer.find(goods, "id", seed.get("goods_id").getAsString());
            JsonObject order = newOrder(server, user, item, "2", 1, open(server, actives, item), null);
            order.addProperty("status", "2");
            order.addProperty("order_status", "0");
            order.addProperty("pay_name", "微信支付");
        }

        server.route("app/SharingGoods/index", request -> {
            JsonObject reply = LocalServer.reply("200", "获取成功", LocalServer.page(goods, request.page()));
            reply.addProperty("show", request.page() * LocalServer.PAGE_SIZE >= goods.size() ? 2 : 1);
            return reply;
        });

        server.route("app/SharingGoods/view", request -> {
            JsonObject item = LocalServer.find(goods, "id", request.param("id"));
            if (item == null) return fail("商品不存在");
            settle(server, actives);
            JsonObject result = item.deepCopy();
            JsonArray sharing = new JsonArray();
            for (JsonElement element : actives) {
                JsonObject active = element.getAsJsonObject();
                List<JsonObject> members = members(server, active);
                if (!str(active, "goods_id").equals(str(item, "id")) || active.has("settled") || members.isEmpty()) continue;
                JsonObject open = new JsonObject();
                open.addProperty("active_id", str(active, "active_id"));
                open.addProperty("phone", mask(str(members.get(0), "user_phone")));
                open.addProperty("weixin_avatar", "");
                open.addProperty("need", active.get("put_num").getAsInt() - members.size());
                sharing.add(open);
            }
            result.add("sharing", sharing);
            return LocalServer.reply("200", "获取成功", result);
        });

        server.route("app/SharingOrder/getuseraddress", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            return LocalServer.reply("200", "获取成功", LocalServer.find(LocalServer.list(user, "addresses"), "default_id", "1"));
        });

        server.route("app/SharingUserAddress/index", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            return LocalServer.reply("200", "获取成功", LocalServer.list(user, "addresses"));
        });

        server.route("app/SharingUserAddress/set_address", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            JsonObject address = LocalServer.find(LocalServer.list(user, "addresses"), "address_id", request.param("address_id"));
            if (address == null) return fail("地址不存在");
            for (JsonElement element : LocalServer.list(user, "addresses")) element.getAsJsonObject().addProperty("default_id", 0);
            address.addProperty("default_id", 1);
            return LocalServer.reply("200", "操作成功", null);
        });

        // Adds an address, or edits the one address_id names; on an edit, parts not sent stay.
        server.route("app/SharingUserAddress/save", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            JsonArray addresses = LocalServer.list(user, "addresses");
            JsonObject address = LocalServer.find(addresses, "address_id", request.param("address_id"));
            if (address == null && !request.param("address_id").isEmpty()) return fail("地址不存在");
            JsonObject saved = address == null ? new JsonObject() : address.deepCopy();
            for (String key : new String[]{"name", "phone", "province_id", "city_id", "region_id", "detail"}) {
                if (!request.param(key).isEmpty() || !saved.has(key)) saved.addProperty(key, request.param(key));
            }
            if (str(saved, "name").isEmpty()) return fail("姓名不能为空");
            if (!str(saved, "phone").matches("1\\d{10}")) return fail("手机号格式不对");
            if (str(saved, "province_id").isEmpty()) return fail("请选择地区");
            if (str(saved, "detail").isEmpty()) return fail("详细地址不能为空");
            if (address == null) {
                saved.addProperty("address_id", server.nextId());
                saved.addProperty("default_id", addresses.size() == 0 ? 1 : 0);
                addresses.add(saved);
            } else {
                saved.entrySet().forEach(entry -> address.add(entry.getKey(), entry.getValue()));
            }
            return LocalServer.reply("200", "保存成功", null);
        });

        // type 1 buys alone; type 2 opens a group (active_id 0) or joins the group active_id names.
        server.route("app/SharingOrder/go_order", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            JsonObject address = LocalServer.find(LocalServer.list(user, "addresses"), "address_id", request.param("address_id"));
            if (address == null) return fail("请选择收货地址");
            JsonObject item = LocalServer.find(goods, "id", request.param("id"));
            if (item == null) return fail("商品不存在");
            int num = request.param("num").matches("\\d+") ? Integer.parseInt(request.param("num")) : 0;
            if (num < 1) return fail("购买数量不正确");
            String type = request.param("type");
            if (!type.equals("1") && !type.equals("2")) return fail("购买类型不正确");
            String activeId = "";
            if (type.equals("2")) {
                activeId = request.param("active_id");
                JsonObject active = LocalServer.find(actives, "active_id", activeId);
                if (activeId.isEmpty() || activeId.equals("0")) {
                    activeId = open(server, actives, item);
                } else if (active == null || active.has("settled") || !str(active, "goods_id").equals(str(item, "id"))) {
                    return fail("该团已结束");
                } else if (LocalServer.find(toArray(members(server, active)), "user_phone", str(user, "phone")) != null) {
                    return fail("您已在该团中");
                }
            }
            JsonObject order = newOrder(server, user, item, type, num, activeId, address);
            JsonObject result = new JsonObject();
            result.addProperty("order_sn", str(order, "order_sn"));
            return LocalServer.reply("200", "下单成功", result);
        });

        // 我的订单: order_status 1 待付款 2 待发货 3 待收货 4 已收货, tab 5 holds 5 已取消 6 退款中 7 已退款.
        server.route("app/SharingUserOrder/orderlist", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            settle(server, actives);
            JsonArray all = select(user, "order_status", request.param("order_status"), false);
            JsonObject reply = LocalServer.reply("200", "获取成功", LocalServer.page(all, request.page()));
            reply.addProperty("show", request.page() * LocalServer.PAGE_SIZE >= all.size() ? 0 : 1);
            return reply;
        });

        // 我的拼团: status 1 待付款 2 拼团中 3 未拼中 4 已成功, tab 5 holds 5 超时未成团 6 已取消.
        server.route("app/SharingUserSpell/orderlist", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            settle(server, actives);
            JsonArray all = select(user, "status", request.param("status"), true);
            return LocalServer.reply("200", "获取成功", LocalServer.page(all, request.page()));
        });

        server.route("app/SharingUserOrder/view", request -> {
            JsonObject order = order(request);
            return order == null ? fail("订单不存在") : LocalServer.reply("200", "获取成功", order);
        });

        server.route("app/SharingUserOrder/cancel", request -> {
            JsonObject order = order(request);
            if (order == null) return fail("订单不存在");
            if (!str(order, "order_status").equals("1")) return fail("该订单不能取消");
            order.addProperty("order_status", "5");
            if (str(order, "type").equals("2")) order.addProperty("status", "6");
            return LocalServer.reply("200", "订单已取消", null);
        });

        server.route("app/SharingUserOrder/confirm", request -> {
            JsonObject order = order(request);
            if (order == null) return fail("订单不存在");
            if (!str(order, "order_status").equals("3")) return fail("该订单不能确认收货");
            order.addProperty("order_status", "4");
            return LocalServer.reply("200", "确认收货成功", null);
        });

        server.route("app/SharingUserOrder/apply_refund", request -> {
            JsonObject order = order(request);
            if (order == null) return fail("订单不存在");
            if (request.param("refund_remarks").trim().isEmpty()) return fail("请填写退款原因");
            if (!str(order, "order_status").equals("2")) return fail("该订单不能申请退款");
            order.addProperty("order_status", "6");
            order.addProperty("refund_remarks", request.param("refund_remarks"));
            return LocalServer.reply("200", "退款申请已提交", null);
        });

        server.route("app/SharingUserOrder/express", request -> {
            JsonObject user = request.user();
            if (user == null) return fail("请先登录");
            String number = request.param("express_no");
            if (number.isEmpty() || LocalServer.find(LocalServer.list(user, "group_orders"), "express_no", number) == null) {
                return fail("暂无物流信息");
            }
            return LocalServer.reply("200", "获取成功", "https://www.kuaidi100.com/chaxun?nu=" + number);
        });

        // The order's group: whether it is full (status 1), how many it still needs, who is in it
        // and whether this order won.
        server.route("app/SharingUserOrder/winning", request -> {
            JsonObject order = order(request);
            if (order == null) return fail("订单不存在");
            JsonObject active = LocalServer.find(actives, "active_id", str(order, "active_id"));
            if (active == null) return fail("该订单不是拼团订单");
            settle(server, actives);
            List<JsonObject> members = members(server, active);
            JsonObject result = new JsonObject();
            result.addProperty("status", active.has("settled") ? 1 : 0);
            result.addProperty("invitation", Math.max(0, active.get("put_num").getAsInt() - members.size()));
            result.addProperty("is_in_prize", str(order, "status").equals("4") ? 1 : 0);
            JsonArray team = new JsonArray();
            for (JsonObject member : members) {
                JsonObject one = new JsonObject();
                one.addProperty("phone", mask(str(member, "user_phone")));
                one.addProperty("weixin_avatar", "");
                team.add(one);
            }
            result.add("team", team);
            return LocalServer.reply("200", "获取成功", result);
        });
    }

    private static JsonObject fail(String msg) {
        return LocalServer.reply(0, msg, null);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** The request user's order that order_sn names, or null. */
    private static JsonObject order(LocalServer.Request request) {
        JsonObject user = request.user();
        return user == null ? null : LocalServer.find(LocalServer.list(user, "group_orders"), "order_sn", request.param("order_sn"));
    }

    /** The user's orders, newest first, whose field has the tab's value; tab 5 holds 5 and above. */
    private static JsonArray select(JsonObject user, String field, String tab, boolean groupOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement element : LocalServer.reversed(LocalServer.list(user, "group_orders"))) {
            JsonObject order = element.getAsJsonObject();
            String value = str(order, field);
            boolean match = tab.equals("5") ? value.compareTo("5") >= 0 : value.equals(tab);
            if (match && (!groupOnly || str(order, "type").equals("2"))) out.add(order);
        }
        return out;
    }

    private static String open(LocalServer server, JsonArray actives, JsonObject item) {
        JsonObject active = new JsonObject();
        active.addProperty("active_id", String.valueOf(server.nextId()));
        active.addProperty("goods_id", str(item, "id"));
        active.addProperty("put_num", Integer.parseInt(str(item, "put_num")));
        actives.add(active);
        return str(active, "active_id");
    }

    private static JsonObject newOrder(LocalServer server, JsonObject user, JsonObject item, String type, int num,
                                       String activeId, JsonObject address) {
        int id = server.nextId();
        String price = str(item, type.equals("2") ? "sharing_price" : "goods_price");
        JsonObject order = address == null ? new JsonObject() : address.deepCopy();
        order.addProperty("id", id);
        order.addProperty("order_sn", "PT" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        order.addProperty("out_trade_no", str(order, "order_sn"));
        order.addProperty("user_phone", str(user, "phone"));
        order.addProperty("type", type);
        order.addProperty("goods_id", str(item, "id"));
        order.addProperty("goods_name", str(item, "goods_name"));
        order.addProperty("pic", str(item, "pic"));
        order.addProperty("price", price);
        order.addProperty("num", String.valueOf(num));
        order.addProperty("pay_money", String.format(Locale.US, "%.2f", Double.parseDouble(price) * num));
        order.addProperty("active_id", activeId);
        order.addProperty("status", type.equals("2") ? "1" : "");
        order.addProperty("order_status", "1");
        order.addProperty("express_no", "");
        order.addProperty("pay_name", "未支付");
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        LocalServer.list(user, "group_orders").add(order);
        return order;
    }

    /** The paid orders (status 2 and on) of a group, in the order they were made. */
    private static List<JsonObject> members(LocalServer server, JsonObject active) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            for (JsonElement element : LocalServer.list(user, "group_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (str(order, "active_id").equals(str(active, "active_id")) && str(order, "status").matches("[234]")) {
                    members.add(order);
                }
            }
        }
        members.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        return members;
    }

    /** Draws every group that is full: one member wins and waits for delivery, the others are refunded. */
    private static void settle(LocalServer server, JsonArray actives) {
        for (JsonElement element : actives) {
            JsonObject active = element.getAsJsonObject();
            List<JsonObject> members = members(server, active);
            if (active.has("settled") || members.size() < active.get("put_num").getAsInt()) continue;
            int winner = Math.floorMod(str(active, "active_id").hashCode(), members.size());
            for (int i = 0; i < members.size(); i++) {
                members.get(i).addProperty("status", i == winner ? "4" : "3");
                members.get(i).addProperty("order_status", i == winner ? "2" : "7");
            }
            active.addProperty("settled", true);
        }
    }
}
