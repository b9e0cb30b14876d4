// Part of the local stand-in server: the paths of the bill screens (media memberships, water,
// electricity and gas bills, phone top-up). Orders are kept per user on the user's JsonObject.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class BillRoutes {

    static void register(LocalServer server) {
        JsonObject media = LocalServer.data("media").getAsJsonObject();
        JsonObject bills = LocalServer.data("bills").getAsJsonObject();

        // Media memberships: the products of one media type, an order for an account, the orders.
        server.route("app/video/type_index", request -> {
            JsonElement data = media.get(request.param("type"));
            if (data == null) return LocalServer.reply("400", "暂无该类产品", null);
            JsonObject reply = LocalServer.reply("200", "", null);
            reply.add("data", data);
            return reply;
        });
        server.route("app/video/recharge", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            if (request.param("phone").trim().isEmpty()) return LocalServer.reply("400", "请输入充值账号", null);
            for (String type : media.keySet()) {
                for (JsonElement product : media.getAsJsonObject(type).getAsJsonArray("list")) {
                    for (JsonElement price : product.getAsJsonObject().getAsJsonArray("type")) {
                        JsonObject p = price.getAsJsonObject();
                        if (!p.get("id").getAsString().equals(request.param("video_id"))) continue;
                        JsonObject order = order(server, user, "media_orders");
                        order.addProperty("name", product.getAsJsonObject().get("type_name").getAsString());
                        order.addProperty("account", request.param("phone"));
                        order.addProperty("type_name", p.get("title").getAsString());
                        order.addProperty("pay_money", p.get("paymoney").getAsString());
                        order.addProperty("pay_time", "");
                        order.addProperty("status", 0);
                        JsonObject result = new JsonObject();
                        result.addProperty("order_sn", order.get("order_sn").getAsString());
                        return LocalServer.reply("200", "下单成功", result);
                    }
                }
            }
            return LocalServer.reply("400", "产品不存在", null);
        });
        server.route("app/video/lists", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            return LocalServer.reply("200", "", LocalServer.list(user, "media_orders"));
        });

        // Bills: binding state, units, binding, what is owed, orders.
        server.route("app/travel/text", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("water", "请核对缴费单位与户号, 缴费金额将充入该户号, 确认后不可退回");
            result.addProperty("waters", "缴费到账时间以缴费单位为准, 一般为1-3个工作日");
            result.addProperty("phonetext", "充值到账时间一般为10分钟内, 高峰期可能延迟");
            return LocalServer.reply("200", "", result);
        });
        server.route("app/water/is_bands", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            JsonObject result = new JsonObject();
            boolean recharged = LocalServer.find(LocalServer.list(user, "bill_orders"), "project_type", request.param("project_type")) != null;
            result.addProperty("is_recharge", recharged ? "1" : "0");
            result.addProperty("is_bind", binding(user, request.param("project_type")) == null ? "0" : "1");
            return LocalServer.reply("200", "", result);
        });
        server.route("app/water/list", request -> {
            JsonArray units = new JsonArray();
            for (JsonElement unit : bills.getAsJsonArray("units")) {
                JsonObject u = unit.getAsJsonObject();
                if (u.get("project_id").getAsString().equals(request.param("project_id"))
                        && (request.param("city").isEmpty() || u.get("city").getAsString().equals(request.param("city")))) {
                    units.add(u);
                }
            }
            return LocalServer.reply("200", "", units);
        });
        server.route("app/water/binduser", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            JsonObject unit = LocalServer.find(bills.getAsJsonArray("units"), "itemId", request.param("item_id"));
            if (unit == null) return LocalServer.reply("400", "请选择缴费单位", null);
            if (request.param("account").trim().isEmpty()) return LocalServer.reply("400", "请输入户号", null);
            if (!user.has("water_binds")) user.add("water_binds", new JsonObject());
            JsonObject bind = new JsonObject();
            bind.addProperty("item_id", request.param("item_id"));
            bind.addProperty("item_name", unit.get("itemName").getAsString());
            bind.addProperty("account", request.param("account").trim());
            user.getAsJsonObject("water_binds").add(request.param("project_type"), bind);
            return LocalServer.reply("200", "绑定成功", null);
        });
        server.route("app/water/lookArrears", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            JsonObject bind = binding(user, request.param("project_type"));
            if (bind == null) return LocalServer.reply("400", "未绑定缴费户号", null);
            JsonObject result = bind.deepCopy();
            result.addProperty("money", "0.00");
            for (JsonElement arrear : bills.getAsJsonArray("arrears")) {
                JsonObject a = arrear.getAsJsonObject();
                if (a.get("item_id").equals(bind.get("item_id")) && a.get("account").equals(bind.get("account"))) {
                    result.add("money", a.get("money"));
                }
            }
            return LocalServer.reply("200", "", result);
        });
        server.route("app/water/addorder", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            // No unit and account given (createPaymentOrder): the user's bound account of that type.
            JsonObject bind = request.param("item_id").isEmpty() ? binding(user, request.param("project_type")) : null;
            String account = bind == null ? request.param("account").trim() : bind.get("account").getAsString();
            JsonObject unit = LocalServer.find(bills.getAsJsonArray("units"), "itemId", bind == null ? request.param("item_id") : bind.get("item_id").getAsString());
            if (unit == null) return LocalServer.reply("400", "请选择缴费单位", null);
            if (account.isEmpty()) return LocalServer.reply("400", "请输入户号", null);
            if (!request.param("money").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(request.param("money")) <= 0) {
                return LocalServer.reply("400", "缴费金额不正确", null);
            }
            JsonObject order = order(server, user, "bill_orders");
            order.addProperty("name", unit.get("itemName").getAsString());
            order.addProperty("account", account);
            order.addProperty("pay_money", request.param("money"));
            order.addProperty("project_type", request.param("project_type"));
            return LocalServer.reply("200", "订单已生成", order.get("order_sn").getAsString());
        });
        server.route("app/water/orderlist", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            return LocalServer.reply("200", "", LocalServer.page(LocalServer.list(user, "bill_orders"), request.page()));
        });

        // Phone top-up: the amounts, an order for a phone, the user's orders of a type.
        server.route("app/oilcard/phonerecharge", request -> LocalServer.reply("200", "", bills.getAsJsonArray("tel_types")));
        server.route("app/oilcard/rechargemobile", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            if (!request.param("phone").matches("1[3-9]\\d{9}")) return LocalServer.reply("400", "手机号码格式不正确", null);
            for (JsonElement type : bills.getAsJsonArray("tel_types")) {
                if (!type.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) continue;
                JsonObject order = order(server, user, "tel_orders");
                order.addProperty("name", "话费充值 " + type.getAsJsonObject().get("money").getAsString());
                order.addProperty("account", request.param("phone"));
                order.addProperty("pay_money", type.getAsJsonObject().get("price").getAsString());
                return LocalServer.reply("200", "下单成功", order.get("order_sn").getAsString());
            }
            return LocalServer.reply("400", "充值面额不存在", null);
        });
        server.route("app/oilcard/myorderlist", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("400", "请先登录", null);
            return LocalServer.reply("200", "", LocalServer.page(LocalServer.list(user, request.param("rechargetype") + "_orders"), request.page()));
        });

        // Pay orders (made as PayRoutes makes them) for the user's top-up (type 2) or bill (type 11) order.
        server.route("app/newpay/zfb_pay", request -> {
            JsonObject order = payable(request);
            if (order == null) return LocalServer.reply(400, "订单不存在", null);
            JsonObject reply = LocalServer.reply(200, "", null);
            reply.addProperty("data", PayRoutes.aliPay(order.get("order_sn").getAsString(), order.get("pay_money").getAsString(), order.get("name").getAsString()));
            return reply;
        });
        server.route("app/newpay/wechat_pay", request -> {
            JsonObject order = payable(request);
            if (order == null) return LocalServer.reply("400", "订单不存在或已支付", null);
            return LocalServer.reply("200", "", PayRoutes.wxPay(server, order));
        });
    }

    /** The unpaid order of the pay request's type and id among the token user's orders, or null. */
    static JsonObject payable(LocalServer.Request request) {
        String kind = "2".equals(request.param("type")) ? "tel_orders" : "11".equals(request.param("type")) ? "bill_orders" : "";
        JsonObject order = request.user() == null ? null : LocalServer.find(LocalServer.list(request.user(), kind), "order_sn", request.param("oilorderid"));
        return order != null && order.get("pay_status").getAsInt() == 1 ? order : null;
    }

    /** A new unpaid order (pay_status 1, as the media records read it), kept first in the user's list of that kind. */
    static JsonObject order(LocalServer server, JsonObject user, String kind) {
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", String.valueOf(server.nextId()));
        order.addProperty("pay_status", 1);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray list = new JsonArray();
        list.add(order);
        list.addAll(LocalServer.list(user, kind));
        user.add(kind, list);
        return order;
    }

    static JsonObject binding(JsonObject user, String projectType) {
        return user.has("water_binds") && user.getAsJsonObject("water_binds").has(projectType)
                ? user.getAsJsonObject("water_binds").getAsJsonObject(projectType) : null;
    }
}
