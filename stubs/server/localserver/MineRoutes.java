// Part of the local stand-in server: the paths of the mine screens (profile, account figures,
// the Alipay account, withdrawals and their records, notices, market, invite posters, Taobao
// orders). Data from mine.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MineRoutes {

    static final String[] FIGURES = {"balance", "upmoney", "totalbalance", "dbalance", "totalupmoney"};

    static void register(LocalServer server) {
        JsonObject mine = LocalServer.data("mine").getAsJsonObject();

        server.route("App/Main/show", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonObject result = new JsonObject();
            for (String key : new String[]{"ali_account", "name", "nick_name", "phone", "end_time", "avatar"}) {
                result.addProperty(key, user.has(key) ? user.get(key).getAsString() : "");
            }
            result.add("level", user.get("level"));
            result.add("grade_name", mine.getAsJsonObject("grades").get(user.get("level").getAsString()));
            return LocalServer.reply("200", "", result);
        });

        server.route("app/main/hk_account_money", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonObject result = new JsonObject();
            for (String key : FIGURES) result.addProperty(key, String.format("%.2f", money(user, key)));
            result.add("text", mine.get("withdraw_text"));
            return LocalServer.reply("200", "", result);
        });

        // the Alipay account withdrawals go to, with its real name
        server.route("app/main/bind_alipay", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            if (request.param("ali_account").isEmpty() || request.param("name").isEmpty()) {
                return LocalServer.reply("400", "支付宝账户或姓名不能为空", null);
            }
            user.addProperty("ali_account", request.param("ali_account"));
            user.addProperty("name", request.param("name"));
            return LocalServer.reply("200", "绑定成功", null);
        });

        // type 4: from the balance (收益), type 13: from upmoney (升级奖励); recorded as sale log type 1
        server.route("App/main/withdraw_money", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            if (!user.has("ali_account") || user.get("ali_account").getAsString().isEmpty()) {
                return LocalServer.reply("400", "请先绑定支付宝", null);
            }
            String key = request.param("type").equals("4") ? "balance" : request.param("type").equals("13") ? "upmoney" : null;
            double amount;
            try {
                amount = Double.parseDouble(request.param("money"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (key == null || amount <= 0) return LocalServer.reply("400", "提现参数有误", null);
            if (amount > money(user, key)) return LocalServer.reply("400", "余额不足", null);
            user.addProperty(key, money(user, key) - amount);
            JsonObject log = new JsonObject();
            log.addProperty("type", "1");
            log.addProperty("intro", key.equals("balance") ? "收益提现" : "升级提现");
            log.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            log.addProperty("money", String.format("%.2f", amount));
            LocalServer.list(user, "sale_logs").add(log);
            return LocalServer.reply("200", "提现申请已提交", null);
        });

        // the user's logs of one type, newest first
        server.route("app/main/sale_logs", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonArray logs = LocalServer.where(LocalServer.list(user, "sale_logs"), "type", request.param("type"));
            return LocalServer.reply("200", "", LocalServer.page(LocalServer.reversed(logs), request.page()));
        });

        // unread count; nobody signed in has none
        server.route("app/push/is_haveing", request -> {
            JsonObject user = request.user();
            int unread = 0;
            if (user != null) {
                for (JsonElement notice : notices(server, mine, user)) {
                    if (notice.getAsJsonObject().get("is_read").getAsInt() == 0) unread++;
                }
            }
            return LocalServer.reply("200", "", String.valueOf(unread));
        });

        server.route("app/push/pushlist", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            return LocalServer.reply("200", "", LocalServer.reversed(notices(server, mine, user)));
        });

        // marks a notice read; one already gone has nothing left to mark
        server.route("app/push/updatepush", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonObject notice = LocalServer.find(notices(server, mine, user), "id", request.param("pid"));
            if (notice != null) notice.addProperty("is_read", 1);
            return LocalServer.reply("200", "已读", null);
        });

        server.route("app/push/del", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonArray notices = notices(server, mine, user);
            JsonObject notice = LocalServer.find(notices, "id", request.param("pid"));
            if (notice == null) return LocalServer.reply("404", "消息不存在", null);
            notices.remove(notice);
            return LocalServer.reply("200", "删除成功", null);
        });

        // team members of one type (1 direct, 2 indirect)
        server.route("App/Team/my_team_list_new", request -> {
            if (request.user() == null) return LocalServer.reply("401", "请先登录", null);
            JsonObject result = new JsonObject();
            result.add("data", LocalServer.page(LocalServer.where(mine.getAsJsonArray("team"), "type", request.param("type")), request.page()));
            return LocalServer.reply("200", "", result);
        });

        server.route("App/Team/share_bill_new", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            JsonObject result = new JsonObject();
            result.addProperty("url", "http://app.example/app/mobile/register?uid=" + user.get("id").getAsString());
            result.add("fen", mine.get("posters"));
            return LocalServer.reply("200", "", result);
        });

        // stores the Taobao session the orders are read with
        server.route("app/main/update_user", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            if (request.param("sessionkey").isEmpty()) return LocalServer.reply("400", "淘宝授权失败", null);
            user.addProperty("sessionkey", request.param("sessionkey"));
            return LocalServer.reply("200", "授权成功", null);
        });

        // Taobao orders of one state (0 unpaid, 1 paid, 2 done), only with a stored session
        server.route("app/youfind/neworder", request -> {
            JsonObject user = request.user();
            if (user == null) return LocalServer.reply("401", "请先登录", null);
            if (!user.has("sessionkey")) return LocalServer.reply("401", "请先授权淘宝", null);
            return LocalServer.reply("200", "", LocalServer.page(LocalServer.where(mine.getAsJsonArray("orders"), "type", request.param("type")), request.page()));
        });
    }

    static double money(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsDouble() : 0;
    }

    /** The user's notices, given the starting ones of mine.json on first use. */
    static JsonArray notices(LocalServer server, JsonObject mine, JsonObject user) {
        if (!user.has("notices")) {
            JsonArray notices = LocalServer.list(user, "notices");
            for (JsonElement item : mine.getAsJsonArray("notices")) {
                JsonObject notice = item.getAsJsonObject().deepCopy();
                notice.addProperty("id", server.nextId());
                notice.addProperty("is_read", 0);
                notices.add(notice);
            }
        }
        return user.getAsJsonArray("notices");
    }
}
