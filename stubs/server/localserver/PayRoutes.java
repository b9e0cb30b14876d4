// Part of the local stand-in server: the paths of the pay screens. It makes pay orders as the
// Alipay and WeChat APIs hand them to an app (an Alipay order string, WeChat's signed PayReq
// fields); no payment ever completes here, as neither wallet is present.
package localserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Answers the pay paths with Alipay order strings and WeChat PayReq fields built locally for VIP,
 * group and media orders, in place of the gateways that issue and sign them.
 */
class PayRoutes {

    /** What the VIP upgrade costs. */
    static final String VIP_MONEY = "199.00";
    static final String WX_APP_ID = "wx5a1b2c3d4e5f6a7b";
    static final String WX_MCH_ID = "1600000001";
    static final String ALI_APP_ID = "2021000000000001";
    private static final String KEY = "local-server-pay-key";

    static void register(LocalServer server) {
        server.route("app/pay/getmoney", request -> LocalServer.reply("200", "获取成功", VIP_MONEY));

        // The VIP order of the token's user, kept on the user until paid.
        server.route("app/pay/wechat_pay", request -> {
            JsonObject order = vipOrder(server, request.user(), "wechat");
            if (order == null) return LocalServer.reply(0, "请先登录", null);
            return LocalServer.reply("200", "下单成功", wxPay(server, order));
        });
        server.route("app/pay/zfb_pay", request -> {
            JsonObject order = vipOrder(server, request.user(), "alipay");
            if (order == null) return LocalServer.reply(0, "请先登录", null);
            JsonObject reply = LocalServer.reply(200, "下单成功", null);
            reply.addProperty("data", aliPay(order.get("order_sn").getAsString(), VIP_MONEY, "汇客联盟VIP会员"));
            return reply;
        });

        // Pays a group or media order (found by its order_sn).
        server.route("app/payment/get_pay", request -> {
            JsonObject order = findOrder(server, request.param("order_sn"));
            if (order == null) return LocalServer.reply(400, "订单不存在", null);
            String sn = request.param("order_sn");
            JsonObject reply = LocalServer.reply(200, "", null);
            switch (request.param("mode")) {
                case "alipay":
                    reply.addProperty("data", aliPay(sn, order.get("pay_money").getAsString(), "订单支付 " + sn));
                    return reply;
                case "wechat":
                    reply.add("data", wxPay(server, order));
                    return reply;
                default:
                    return LocalServer.reply(400, "不支持的支付方式", null);
            }
        });
    }

    private static JsonObject vipOrder(LocalServer server, JsonObject user, String mode) {
        if (user == null) return null;
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", "VIP" + server.nextId());
        order.addProperty("money", VIP_MONEY);
        order.addProperty("mode", mode);
        order.addProperty("pay_status", 1);
        user.add("vip_order", order);
        return order;
    }

    /** The group or media order with that order_sn, whichever user keeps it, or null. */
    static JsonObject findOrder(LocalServer server, String orderSn) {
        for (JsonObject user : server.users.values()) {
            for (String kind : new String[]{"group_orders", "media_orders"}) {
                JsonObject order = LocalServer.find(LocalServer.list(user, kind), "order_sn", orderSn);
                if (order != null) return order;
            }
        }
        return null;
    }

    /** An Alipay app-pay order string: sorted, URL-encoded parameters and their signature. */
    static String aliPay(String orderSn, String amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderSn);
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALI_APP_ID);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(p.getKey()).append('=').append(p.getValue());
            encoded.append(p.getKey()).append('=').append(encode(p.getValue())).append('&');
        }
        // sign_type says RSA2, which for Alipay means an RSA signature over SHA-256 made with the
        // merchant's private key; this stub instead Base64-encodes a bare SHA-256 digest of the
        // unencoded parameter string with KEY appended, so nothing holding Alipay's keys could
        // verify it.
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain + KEY));
        return encoded.append("sign=").append(encode(sign)).toString();
    }

    /** WeChat's PayReq fields for an order (its prepay id kept on it), signed as WeChat's APP pay signs them (MD5 with the key). */
    static JsonObject wxPay(LocalServer server, JsonObject order) {
        // WeChat issues prepay_id from its unified-order API; this stub makes one locally from the
        // current time and nextId, so it names no order WeChat knows.
        order.addProperty("prepay_id", "wx" + System.currentTimeMillis() + server.nextId());
        Map<String, String> params = new TreeMap<>();
        params.put("appid", WX_APP_ID);
        params.put("partnerid", WX_MCH_ID);
        params.put("prepayid", order.get("prepay_id").getAsString());
        params.put("package", "Sign=WXPay");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            plain.append(p.getKey()).append('=').append(p.getValue()).append('&');
            result.addProperty(p.getKey(), p.getValue());
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", plain + "key=" + KEY)) sign.append(String.format("%02X", b));
        result.addProperty("timestamp", Long.parseLong(params.get("timestamp")));
        result.addProperty("sign", sign.toString());
        return result;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
