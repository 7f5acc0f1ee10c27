// Part of the replacement server (stubs/server): the endpoints of the settings jobs (ApiService:
// getBlackList, addBlackList, doFeedback, getSuggestDetail, getGreetConfig, setGreetConfig,
// getPrivacy, setPrivacy, setGuardListHide, setDistanceHide, setCameraStatus, doReportUser,
// cancelAccount, verifyTeenagePhone, getQingshaonianFeed), the web pages the app opens (static/ and
// h5/, files under stubs/server/static and h5) and the app's download (apk/). It stands in for the backend's
// blacklist, feedback, greeting, privacy, account and teen-mode services (blocking is HomeApi's,
// reports FeedApi's). POST
// admin/version is the operator publishing a release, GET admin/reports the operator's view of
// the reports (a test's own calls).
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SettingsApi {

    /** The blacklist answers pages of this size (index from 0). */
    private static final int PAGE = 20;
    /** Post.type: written by the user, answered by the staff. */
    private static final int BY_USER = 0;

    private final Seed seed;
    private final Accounts accounts;
    private final FeedApi feed;
    /** Blocked user ids of each user, in the order blocked. */
    /** Feedback threads by question id (the first post's id): their posts. */
    private final Map<Integer, List<JsonObject>> threads = new LinkedHashMap<>();
    private final Map<Integer, Integer> threadOwner = new HashMap<>();
    private final Map<Integer, JsonObject> privacy = new HashMap<>();
    private final Map<Integer, Integer> stopGreet = new HashMap<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    private int nextQuestionId = 1;

    SettingsApi(Seed seed, Accounts accounts, FeedApi feed) {
        this.seed = seed;
        this.accounts = accounts;
        this.feed = feed;
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/BlackList", this::blackList);
        server.route("POST", "api/Suggestion", this::suggest);
        server.route("GET", "api/suggest/v1/detail", this::suggestDetail);
        server.route("GET", "api/greet/v1/config", this::greetConfig);
        server.route("POST", "api/greet/v1/config", this::setGreetConfig);
        server.route("GET", "api/rights/v1/privacy", this::privacy);
        server.route("POST", "api/rights/v1/privacy", call -> setPrivacy(call, "guardlist_hide", "level_hide"));
        server.route("POST", "api/rights/v1/guard", call -> setPrivacy(call, "guardlist_hide"));
        server.route("POST", "api/rights/v1/distance", call -> setPrivacy(call, "distance_hide"));
        server.route("POST", "api/rights/v1/camera", this::setCamera);
        server.route("POST", "api/user/cancel", this::cancelAccount);
        server.route("POST", "api/auth/v2/teenage/mode/phone", this::teenagePhone);
        server.route("GET", "api/qingshaonian/feed", this::teenFeed);
        server.route("GET", "static/{page}", this::page);
        server.route("GET", "static/{folder}/{page}", this::page);
        server.route("GET", "h5/{page}", this::page);
        server.route("GET", "apk/{file}", this::download);
        server.route("POST", "admin/version", this::publishVersion);
        server.route("GET", "admin/reports", call -> feed.reports);
    }

    private Object blackList(Call call) {
        User me = accounts.requireCaller(call);
        List<Integer> ids = new ArrayList<>(accounts.blacklists.getOrDefault(me.id, new LinkedHashSet<>()));
        Collections.reverse(ids); // newest first
        int index = call.intParam("index") == null ? 0 : call.intParam("index");
        List<JsonObject> page = new ArrayList<>();
        for (int i = index * PAGE; i < Math.min(ids.size(), (index + 1) * PAGE); i++) {
            User user = accounts.byId(ids.get(i));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.id);
            row.addProperty("nick_name", user.nick);
            row.addProperty("image_url", user.avatar);
            row.addProperty("tencent_id", user.tencentId);
            row.addProperty("create_time", accounts.blockedAt.get(me.id + ":" + user.id));
            page.add(row);
        }
        return page;
    }

    /** A new thread, or (parent_id) a follow-up in the caller's thread. */
    private Object suggest(Call call) {
        User me = accounts.requireCaller(call);
        String content = call.param("content", "");
        String photo = call.param("photo");
        if (content.isEmpty() && photo == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入反馈内容");
        }
        Integer parent = call.intParam("parent_id");
        int question = parent == null ? nextQuestionId++ : parent;
        if (parent != null && !Integer.valueOf(me.id).equals(threadOwner.get(parent))) {
            throw new ApiError(ApiError.NOT_FOUND, "反馈不存在");
        }
        threadOwner.put(question, me.id);
        threads.computeIfAbsent(question, id -> new ArrayList<>()).add(post(BY_USER, content, photo));
        call.note("question " + question);
        return new ReplacementServer.Reply(null, "反馈成功");
    }

    private static JsonObject post(int type, String content, String photo) {
        JsonObject post = new JsonObject();
        post.addProperty("type", type);
        post.addProperty("content", content);
        post.addProperty("photo", photo);
        post.addProperty("create_time", System.currentTimeMillis() / 1000);
        return post;
    }

    private Object suggestDetail(Call call) {
        User me = accounts.requireCaller(call);
        Integer question = call.intParam("question_id");
        if (question == null || !Integer.valueOf(me.id).equals(threadOwner.get(question))) {
            throw new ApiError(ApiError.NOT_FOUND, "反馈不存在");
        }
        return threads.get(question);
    }

    /** AutoGreetConfig: 0 = the auto-greeting on, 1 = stopped; one flag for the user's gender. */
    private Object greetConfig(Call call) {
        User me = accounts.requireCaller(call);
        JsonObject config = new JsonObject();
        int stop = stopGreet.getOrDefault(me.id, 0);
        config.addProperty("女".equals(me.sex) ? "stop_send_message" : "stop_pull_message", stop);
        return config;
    }

    private Object setGreetConfig(Call call) {
        User me = accounts.requireCaller(call);
        Integer stop = call.intParam("stop_send_message");
        if (stop == null || stop < 0 || stop > 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数错误");
        }
        stopGreet.put(me.id, stop);
        call.note("user " + me.id + " stop greet " + stop);
        return new ReplacementServer.Reply(null, "设置成功");
    }

    private JsonObject privacyOf(User user) {
        return privacy.computeIfAbsent(user.id, id -> {
            JsonObject flags = new JsonObject();
            for (String name : new String[]{"guardlist_hide", "distance_hide", "level_hide", "close_camera"}) {
                flags.addProperty(name, 0);
            }
            return flags;
        });
    }

    private Object privacy(Call call) {
        return privacyOf(accounts.requireCaller(call));
    }

    private Object setPrivacy(Call call, String... names) {
        JsonObject flags = privacyOf(accounts.requireCaller(call));
        for (String name : names) {
            Integer value = call.intParam(name);
            if (value == null || value < 0 || value > 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "参数错误");
            }
            flags.addProperty(name, value);
        }
        call.note(flags.toString());
        return new ReplacementServer.Reply(null, "设置成功");
    }

    /** Turning the camera off is a male user's choice (the app offers it to them only). */
    private Object setCamera(Call call) {
        User me = accounts.requireCaller(call);
        if (!"男".equals(me.sex)) {
            throw new ApiError(ApiError.FORBIDDEN, "暂不支持该设置");
        }
        Integer status = call.intParam("status");
        if (status == null || status < 0 || status > 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数错误");
        }
        privacyOf(me).addProperty("close_camera", status);
        return new ReplacementServer.Reply(null, "设置成功");
    }

    /** The account is cancelled: its tokens stop working (status 98 at the next sign-in). */
    private Object cancelAccount(Call call) {
        User me = accounts.requireCaller(call);
        call.require("reason");
        me.status = User.STATUS_OUT;
        call.note("user " + me.id + " cancelled: " + call.param("reason"));
        return new ReplacementServer.Reply(null, "");
    }

    /** Teen mode off by SMS: the code sent to the account's own phone. */
    private Object teenagePhone(Call call) {
        User me = accounts.requireCaller(call);
        String phone = call.require("phone");
        if (!phone.equals(me.phone)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入本账号绑定的手机号");
        }
        accounts.checkSms(phone, call.require("sms"), System.currentTimeMillis());
        return new ReplacementServer.Reply(null, "");
    }

    /** The teen feed: the seed's pages of TeenModeFeed (index from 0; past the end, empty). */
    private Object teenFeed(Call call) {
        int index = call.intParam("index") == null ? 0 : call.intParam("index");
        List<JsonObject> feeds = seed.teenFeed == null ? new ArrayList<>() : seed.teenFeed;
        int from = Math.max(0, index * PAGE);
        return from >= feeds.size() ? new ArrayList<>() : feeds.subList(from, Math.min(feeds.size(), from + PAGE));
    }

    private Object page(Call call) {
        // static/... and h5/... are files under the folder of that name beside the seed
        Path folder = Paths.get(Seed.path()).resolveSibling(call.path.substring(0, call.path.indexOf('/'))).normalize();
        Path file = folder.resolve(call.path.substring(call.path.indexOf('/') + 1)).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            throw new ApiError(ApiError.NOT_FOUND, "页面不存在");
        }
        try {
            return new ReplacementServer.Raw("text/html; charset=utf-8", Files.readAllBytes(file));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object download(Call call) {
        byte[] apk = downloads.get(call.require("file"));
        if (apk == null) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
        return new ReplacementServer.Raw("application/vnd.android.package-archive", apk);
    }

    /** A new release: what GET api/version answers from now on, its package under apk/. */
    private Object publishVersion(Call call) {
        String version = call.require("version");
        String file = "sx_" + version + ".apk";
        downloads.put(file, ("release " + version + "\n").repeat(512).getBytes(StandardCharsets.UTF_8));
        seed.version.version = version;
        seed.version.content = call.param("content", "");
        seed.version.renewal = "1".equals(call.param("renewal"));
        seed.version.url = "apk/" + file;
        return seed.version;
    }
}
