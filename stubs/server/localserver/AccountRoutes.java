// Part of the local stand-in server: sign-in codes, quick login, logout, the app's version check.
package localserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class AccountRoutes {

    /** The version the server holds as current, and the oldest one it still lets run. */
    static final String CURRENT_VERSION = "1.0.0";
    static final String MIN_VERSION = "0.9.0";

    static void register(LocalServer server) {
        Map<String, String> codes = new HashMap<>();
        Random random = new Random();

        server.route("app/login/send", request -> {
            String phone = request.param("phone");
            if (!phone.matches("1\\d{10}")) return LocalServer.reply(0, "手机号格式不正确", null);
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("local server: sign-in code for " + phone + " is " + code);
            return LocalServer.reply("200", "发送成功", null);
        });

        server.route("app/login/quick_login", request -> {
            String phone = request.param("phone");
            String code = codes.get(phone);
            if (code == null || !code.equals(request.param("captcha"))) {
                return LocalServer.reply("400", "验证码错误", null);
            }
            codes.remove(phone);
            JsonObject user = server.userOfPhone(phone);
            user.addProperty("cid", request.param("cid"));
            return LocalServer.reply("200", "登录成功", user);
        });

        // ends the token: the user stays and gets a new token, which the next login hands out
        server.route("app/login/cancellation", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            server.newToken(user);
            return LocalServer.reply("200", "已退出登录", null);
        });

        server.route("App/System/control", request -> {
            String sent = request.param("versions");
            JsonObject reply = new JsonObject();
            boolean current = compare(sent, CURRENT_VERSION) >= 0;
            reply.addProperty("code", current ? 200 : 201);
            reply.addProperty("msg", current ? "已是最新版本" : "发现新版本");
            // a version newer than the current one is under store review: the app shows its reduced tabs
            reply.addProperty("is_show", compare(sent, CURRENT_VERSION) > 0);
            reply.addProperty("qianggeng", compare(sent, MIN_VERSION) < 0 ? 1 : 0);
            reply.addProperty("qianggeng_info", "新版本 " + CURRENT_VERSION + " 已发布，请更新");
            reply.addProperty("down_link", "http://app.example/download/app.apk");
            return reply;
        });
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
