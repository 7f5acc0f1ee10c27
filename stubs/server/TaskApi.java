// Part of the replacement server (stubs/server): the task center and invitations (ApiService:
// getTaskCenter, signTask, submitTaskCenter, getInviteUrl, getInviter, getInviterBenefits). It
// stands in for the backend's task and invitation services: a task's status is worked out from
// what the user has done (0 to do, 1 reward to claim, 2 claimed); daily tasks start anew each day;
// a claimed reward goes into the user's wallet (WalletApi) with a ledger line. A user's invite code
// (six letters from the id) is what invitees give at registration (invitation_code); the inviter's
// benefit from an invitee is a tenth of the coins the invitee bought.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class TaskApi {

    /** A task: id, type (1 daily, 2 new), title, content, coins, points, and whether the user has done it. */
    private record Task(String id, int type, String title, String content, int coin, double points, Predicate<User> done) {
    }

    private final Accounts accounts;
    private final WalletApi wallets;
    /** "user:day:task" of the days' sign-ins and of claimed rewards (a new task's day is "new"). */
    private final Set<String> signed = new HashSet<>();
    private final Set<String> claimed = new HashSet<>();
    private final Task[] tasks;
    private String baseUrl;

    TaskApi(Accounts accounts, WalletApi wallets) {
        this.accounts = accounts;
        this.wallets = wallets;
        tasks = new Task[] {
                new Task("SignToday", 1, "每日签到", "每天签到领积分", 0, 10, user -> signed.contains(key(user, 1, "SignToday"))),
                new Task("FirstThumb", 1, "点赞一次", "给喜欢的人点个赞", 0, 5,
                        user -> !accounts.likes.getOrDefault(user.id, Set.of()).isEmpty()),
                new Task("PersonalInfo", 2, "完善资料", "填写身高等资料", 20, 0, user -> user.height != null),
                new Task("Manifesto", 2, "填写交友宣言", "写下你的交友宣言", 10, 0, user -> user.intro != null && !user.intro.isBlank()),
                new Task("VideoIdentify", 2, "视频认证", "上传认证视频", 30, 0, user -> user.videoStatus == 1),
        };
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/task/v1/task-center", this::list);
        server.route("POST", "api/task/v1/sign", this::sign);
        server.route("POST", "api/task/v1/task-center", this::claim);
        server.route("GET", "api/invite/v1/invite_url", call -> baseUrl + "static/invite.html?xcode=" + code(accounts.requireCaller(call)));
        server.route("GET", "api/invite/v2/inviter", call -> invitees(call, false));
        server.route("GET", "api/invite/v1/inviter_provide_benefits", call -> invitees(call, true));
        baseUrl = server.baseUrl();
    }

    static String code(User user) {
        StringBuilder code = new StringBuilder();
        for (int i = 0, n = user.id; i < 6; i++, n /= 26) {
            code.append((char) ('A' + n % 26));
        }
        return code.toString();
    }

    /** The caller's invitees, newest first, a page (from 0) of size: InviterPage, or with their benefit InviterBenefitsPage. */
    private Object invitees(Call call, boolean benefits) {
        String code = code(accounts.requireCaller(call));
        List<User> invited = new ArrayList<>();
        for (User user : accounts.all()) {
            if (code.equals(user.invitationCode)) invited.add(0, user);
        }
        int size = call.intParam("size") == null ? 10 : call.intParam("size");
        int page = Math.max(call.intParam("page") == null ? 0 : call.intParam("page"), 0);
        JsonArray data = new JsonArray();
        for (User user : invited.subList(Math.min(page * size, invited.size()), Math.min((page + 1) * size, invited.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", user.id);
            item.addProperty("nick_name", user.nick);
            item.addProperty("image_url", user.avatar);
            item.addProperty("sexual", user.sex);
            item.addProperty("create_time", user.createTime);
            if (benefits) {
                double bought = 0;
                for (WalletApi.Flow flow : wallets.wallet(user).coinFlow) {
                    bought += flow.source.equals("充值") ? flow.num : 0;
                }
                item.addProperty("profit", String.format(java.util.Locale.ROOT, "%.1f金币", bought / 10));
            }
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("has_more", (page + 1) * size < invited.size());
        return result;
    }

    private static String key(User user, int type, String id) {
        return user.id + ":" + (type == 1 ? LocalDate.now().toString() : "new") + ":" + id;
    }

    private int status(User user, Task task) {
        return claimed.contains(key(user, task.type, task.id)) ? 2 : task.done.test(user) ? 1 : 0;
    }

    private Object list(Call call) {
        User user = accounts.requireCaller(call);
        JsonObject group = new JsonObject();
        group.add("daily_task", new JsonArray());
        group.add("newer_task", new JsonArray());
        for (Task task : tasks) {
            JsonObject item = new JsonObject();
            item.addProperty("task_id", task.id);
            item.addProperty("task_type", task.type);
            item.addProperty("title", task.title);
            item.addProperty("content", task.content);
            item.addProperty("coin", task.coin);
            item.addProperty("integration", task.points);
            item.addProperty("status", status(user, task));
            group.getAsJsonArray(task.type == 1 ? "daily_task" : "newer_task").add(item);
        }
        return group;
    }

    private Object sign(Call call) {
        User user = accounts.requireCaller(call);
        if (!signed.add(key(user, 1, "SignToday"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "今天已签到");
        }
        return null;
    }

    /** The reward of a done task, once: AssetChange. */
    private Object claim(Call call) {
        User user = accounts.requireCaller(call);
        String id = call.require("task_id");
        for (Task task : tasks) {
            if (task.id.equals(id)) {
                if (status(user, task) != 1) {
                    throw new ApiError(ApiError.BAD_REQUEST, "任务未完成或奖励已领取");
                }
                claimed.add(key(user, task.type, task.id));
                WalletApi.Wallet wallet = wallets.wallet(user);
                LocalDateTime now = LocalDateTime.now();
                wallet.coin += task.coin;
                wallet.integration += task.points;
                if (task.coin > 0) wallet.coinFlow.add(0, new WalletApi.Flow(now, task.coin, task.title));
                if (task.points > 0) wallet.pointFlow.add(0, new WalletApi.Flow(now, task.points, task.title));
                JsonObject change = new JsonObject();
                change.addProperty("coin_change", task.coin);
                change.addProperty("integration_change", task.points);
                return change;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "任务不存在");
    }
}
