// Part of the replacement server (stubs/server): the endpoints of the home tab and of another
// user's profile (ApiService: getMatchByPath, sayHi/sayHello, getGreetMessages, searchUserInfo,
// setInterviewee, getInterviewList, setTouch, getUserIntimacy, getUserResourcesDetail,
// getAngel, addBlackList, doReportUser). It stands in for the backend's
// matching, greeting, visitor, like, intimacy, blacklist and report services; the lists are
// computed from the accounts and this class's state (greetings, likes, visits, blocks).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {

    /** A greeting adds this much to the sender's wealth and to the pair's intimacy. */
    private static final float GREET_WEALTH = 1f;
    private static final float GREET_INTIMACY = 1f;
    /** Video calls open at this intimacy (℃). */
    private static final int CALL_INTIMACY = 10;
    private static final int MAX_SIZE = 50;

    private static final class Visit {
        int count;
        long last;
    }

    private final Accounts accounts;
    private final WalletApi wallets;
    private final Gson gson = new Gson();
    /** sender -> recipients greeted. */
    private final Map<Integer, Set<Integer>> greeted = new HashMap<>();
    /** user -> users they like. */
    /** user -> users they blocked. */
    /** visited user -> (visitor -> visit), the latest visit last. */
    private final Map<Integer, LinkedHashMap<Integer, Visit>> visits = new HashMap<>();
    private final Map<Integer, Float> wealth = new HashMap<>();
    /** user -> own greetings (text, with a voice and a photo as chosen), newest first. */
    private final Map<Integer, List<JsonObject>> hellos = new HashMap<>();
    private int nextGreetId = 1;
    /** Pairs (sender-recipient) whose one free warm-up greeting is spent. */
    private final Set<String> warmed = new HashSet<>();

    HomeApi(Accounts accounts, WalletApi wallets) {
        this.accounts = accounts;
        this.wallets = wallets;
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/match/v1/same_city", call -> match(call, 1));
        server.route("GET", "api/match/v1/users", call -> match(call, 2));
        server.route("GET", "api/match/v2/recommend", call -> match(call, 3));
        server.route("GET", "api/match/v1/new_users", call -> match(call, 4));
        server.route("POST", "api/greet/v3/say_hello", this::sayHello);
        server.route("GET", "api/message/v1/greet", this::notGreeted);
        server.route("GET", "api/UserInfo/search", this::search);
        server.route("POST", "api/Interview", this::visit);
        server.route("GET", "api/Interview", this::visitors);
        server.route("POST", "api/Touch", this::touch);
        server.route("GET", "api/greet/v3/hello", call -> hellos.getOrDefault(accounts.requireCaller(call).id, List.of()));
        server.route("POST", "api/greet/v3/hello", this::addHello);
        server.route("DELETE", "api/greet/v3/hello", this::deleteHello);
        server.route("GET", "api/friends/v1/intimacy", this::intimateFriends);
        server.route("POST", "api/greet/v3/free-warm", this::freeWarm);
        server.route("GET", "api/rights/v1/wealth", this::wealth);
        server.route("GET", "api/user/v1/angel", this::angel);
        server.route("POST", "api/BlackList", this::block);
    }

    /**
     * The home lists, users of the other sex: 1 nearby (by distance from the caller's last position;
     * without one, as 2),
     * 2 online (latest login first), 3 hot (most greeted and liked first), 4 new (newest first).
     * Filters: age ("18,25", or "35" for 35 and up) and is_filter_td (hide users already greeted).
     */
    private Object match(Call call, int mode) {
        User caller = accounts.requireCaller(call);
        Double lng = doubleParam(call, "longitude");
        Double lat = doubleParam(call, "latitude");
        if (lng != null && lat != null) {
            caller.longitude = lng;
            caller.latitude = lat;
        }
        int[] ages = ageRange(call.param("age"));
        boolean hideGreeted = "1".equals(call.param("is_filter_td"));
        LocalDate today = LocalDate.now();
        List<User> found = new ArrayList<>();
        for (User user : accounts.all()) {
            LocalDate birthday = User.parseBirthday(user.birthday);
            if (user.id == caller.id || user.status != User.STATUS_NORMAL || user.sex.equals(caller.sex)
                    || birthday == null || blocked(caller.id, user.id)
                    || (hideGreeted && set(greeted, caller.id).contains(user.id))
                    || (mode == 1 && caller.latitude != null && user.latitude == null)) {
                continue;
            }
            int age = User.ageOn(birthday, today);
            if (age >= ages[0] && age <= ages[1]) {
                found.add(user);
            }
        }
        Comparator<User> order;
        if (mode == 1 && caller.latitude != null) {
            order = Comparator.comparingDouble(user -> distance(caller, user));
        } else if (mode == 3) {
            order = Comparator.comparingInt((User user) -> -popularity(user.id)).thenComparing(user -> -last(user));
        } else if (mode == 4) {
            order = Comparator.comparingInt(user -> -user.id);
        } else {
            order = Comparator.comparingLong(user -> -last(user));
        }
        found.sort(order);
        int index = Math.max(0, call.intParam("index") == null ? 0 : call.intParam("index"));
        int size = Math.min(MAX_SIZE, Math.max(1, call.intParam("size") == null ? 10 : call.intParam("size")));
        JsonArray page = new JsonArray();
        for (int i = index * size; i < Math.min(found.size(), (index + 1) * size); i++) {
            User user = found.get(i);
            JsonObject row = view(caller, user);
            if (caller.latitude != null && user.latitude != null) {
                row.addProperty("distance", Math.round(distance(caller, user)));
            }
            page.add(row);
        }
        call.note("list " + mode + " page " + index + ": " + page.size() + " of " + found.size());
        return page;
    }

    /** Greets one user or several (comma-separated); answers the sender's AssetChange. */
    private Object sayHello(Call call) {
        User caller = accounts.requireCaller(call);
        List<Integer> ids = new ArrayList<>();
        for (String id : call.require("recipient").split(",")) {
            User recipient = id.isBlank() ? null : accounts.byId(parseId(id.trim()));
            if (recipient == null || recipient.id == caller.id) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            if (blocked(caller.id, recipient.id)) {
                throw new ApiError(ApiError.FORBIDDEN, "对方已将你拉黑");
            }
            if (!set(greeted, caller.id).contains(recipient.id)) {
                ids.add(recipient.id);
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "已经打过招呼了");
        }
        for (int id : ids) {
            set(greeted, caller.id).add(id);
            accounts.intimacy.merge(pair(caller.id, id), GREET_INTIMACY, Float::sum);
        }
        float gained = GREET_WEALTH * ids.size();
        wealth.merge(caller.id, gained, Float::sum);
        call.note("greets " + ids);
        JsonObject change = new JsonObject();
        change.addProperty("wealth_change", gained);
        change.addProperty("intimacy_change", GREET_INTIMACY);
        return change;
    }

    /** The users who like the caller and whom the caller has not greeted yet. */
    private Object notGreeted(Call call) {
        User caller = accounts.requireCaller(call);
        JsonArray list = new JsonArray();
        for (User user : accounts.all()) {
            if (set(accounts.likes, user.id).contains(caller.id) && !set(greeted, caller.id).contains(user.id)
                    && user.status == User.STATUS_NORMAL && !blocked(caller.id, user.id)) {
                list.add(view(caller, user));
            }
        }
        return list;
    }

    /** A user id typed in the search box: the user's id if such a user can be seen. */
    private Object search(Call call) {
        User caller = accounts.requireCaller(call);
        String text = call.require("interviewee_id");
        User user = text.matches("\\d{1,9}") ? accounts.byId(Integer.parseInt(text)) : null;
        if (user == null || user.status == User.STATUS_FILL || user.status == User.STATUS_OUT || blocked(caller.id, user.id)) {
            throw new ApiError(ApiError.NOT_FOUND, "搜索的用户不存在");
        }
        return user.id;
    }

    /** Records that the caller looked at a user's profile. */
    private Object visit(Call call) {
        User caller = accounts.requireCaller(call);
        User user = requireUser(call.intParam("interviewee_id"));
        if (user.id != caller.id) {
            LinkedHashMap<Integer, Visit> byVisitor = visits.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
            Visit visit = byVisitor.remove(caller.id);
            visit = visit == null ? new Visit() : visit;
            visit.count++;
            visit.last = System.currentTimeMillis() / 1000;
            byVisitor.put(caller.id, visit);
            call.note("visits " + user.id);
        }
        return null;
    }

    /** Who viewed the caller, the latest first, 10 a page. */
    private Object visitors(Call call) {
        User caller = accounts.requireCaller(call);
        List<Integer> ids = new ArrayList<>(visits.getOrDefault(caller.id, new LinkedHashMap<>()).keySet());
        java.util.Collections.reverse(ids);
        int index = Math.max(0, call.intParam("index") == null ? 0 : call.intParam("index"));
        JsonArray page = new JsonArray();
        for (int i = index * 10; i < Math.min(ids.size(), index * 10 + 10); i++) {
            Visit visit = visits.get(caller.id).get(ids.get(i));
            JsonObject row = view(caller, accounts.byId(ids.get(i)));
            row.addProperty("last_visit_time", visit.last);
            row.addProperty("visit_count", String.valueOf(visit.count));
            page.add(row);
        }
        return page;
    }

    /** Like (type 1) or unlike (0) a user; answers whether the two now like each other. */
    private Object touch(Call call) {
        User caller = accounts.requireCaller(call);
        User user = requireUser(call.intParam("touch_id"));
        if (user.id == caller.id) {
            throw new ApiError(ApiError.BAD_REQUEST, "不能喜欢自己");
        }
        if ("1".equals(call.require("type"))) {
            if (blocked(caller.id, user.id)) {
                throw new ApiError(ApiError.FORBIDDEN, "对方已将你拉黑");
            }
            set(accounts.likes, caller.id).add(user.id);
        } else {
            set(accounts.likes, caller.id).remove(user.id);
        }
        call.note((set(accounts.likes, caller.id).contains(user.id) ? "likes " : "unlikes ") + user.id);
        return set(accounts.likes, caller.id).contains(user.id) && set(accounts.likes, user.id).contains(caller.id);
    }

    /** A custom greeting: its text, and the uploaded voice and photo when given. */
    private synchronized Object addHello(Call call) {
        User caller = accounts.requireCaller(call);
        JsonObject hello = new JsonObject();
        hello.addProperty("greet_id", nextGreetId++);
        hello.addProperty("content", call.require("content"));
        if (!call.param("voice_url", "").isEmpty()) {
            JsonObject voice = new JsonObject();
            voice.addProperty("voice_url", call.param("voice_url", ""));
            voice.addProperty("duration", call.intParam("duration"));
            hello.add("voice_info", voice);
        }
        if (!call.param("image_url", "").isEmpty()) {
            JsonObject image = new JsonObject();
            image.addProperty("image_url", call.param("image_url", ""));
            image.addProperty("width", call.intParam("width"));
            image.addProperty("height", call.intParam("height"));
            hello.add("image_info", image);
        }
        hello.addProperty("status", 0);
        hellos.computeIfAbsent(caller.id, id -> new ArrayList<>()).add(0, hello);
        JsonObject answer = new JsonObject();
        answer.add("greet_id", hello.get("greet_id"));
        return answer;
    }

    private synchronized Object deleteHello(Call call) {
        int id = call.intParam("greet_id");
        if (!hellos.getOrDefault(accounts.requireCaller(call).id, new ArrayList<>()).removeIf(h -> h.get("greet_id").getAsInt() == id)) {
            throw new ApiError(ApiError.NOT_FOUND, "招呼语不存在");
        }
        return null;
    }

    /** The users the caller has built intimacy with, the closest first, 10 a page from index 0. */
    private Object intimateFriends(Call call) {
        User caller = accounts.requireCaller(call);
        List<User> users = new ArrayList<>();
        for (User user : accounts.all()) {
            if (user.id != caller.id && accounts.intimacy.getOrDefault(pair(caller.id, user.id), 0f) > 0 && !blocked(caller.id, user.id)) {
                users.add(user);
            }
        }
        users.sort(Comparator.comparing(user -> -accounts.intimacy.get(pair(caller.id, user.id))));
        int from = Math.min(Math.max(call.intParam("index") == null ? 0 : call.intParam("index"), 0) * 10, users.size());
        JsonArray rows = new JsonArray();
        for (User user : users.subList(from, Math.min(from + 10, users.size()))) {
            JsonObject row = view(caller, user);
            row.addProperty("free_warm", !warmed.contains(caller.id + "-" + user.id));
            rows.add(row);
        }
        return rows;
    }

    /** The one free greeting to an intimate friend: it warms the pair up like a greeting. */
    private synchronized Object freeWarm(Call call) {
        User caller = accounts.requireCaller(call);
        User user = requireUser(call.intParam("recipient"));
        if (accounts.intimacy.getOrDefault(pair(caller.id, user.id), 0f) <= 0 || blocked(caller.id, user.id)) {
            throw new ApiError(ApiError.FORBIDDEN, "还不是亲密好友");
        }
        if (!warmed.add(caller.id + "-" + user.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "已经免费升温过了");
        }
        accounts.intimacy.merge(pair(caller.id, user.id), GREET_INTIMACY, Float::sum);
        return null;
    }

    /** How many users have visited this one (the mine tab's count). */
    int visitCount(int userId) {
        return visits.getOrDefault(userId, new LinkedHashMap<>()).size();
    }

    /** The wealth (greetings made) and charm (greetings and likes received) of a user, in levels of 10. */
    private Object wealth(Call call) {
        User caller = accounts.requireCaller(call);
        Integer id = call.intParam("interviewee_id");
        User user = id == null ? caller : requireUser(id);
        float rich = wealth.getOrDefault(user.id, 0f);
        int charm = popularity(user.id);
        JsonObject json = new JsonObject();
        json.addProperty("wealth", rich);
        json.addProperty("wealth_level", (int) rich / 10);
        json.addProperty("wealth_title", "财富LV." + (int) rich / 10);
        json.addProperty("wealth_gap", 10 - rich % 10);
        json.addProperty("charm", charm);
        json.addProperty("charm_level", charm / 10);
        json.addProperty("charm_title", "魅力LV." + charm / 10);
        json.addProperty("charm_gap", 10 - charm % 10);
        if (user == caller) {
            json.addProperty("coin", wallets.wallet(user).coin);
            json.addProperty("integration", wallets.wallet(user).integration);
        }
        return json;
    }

    /** The user's guardian: who greeted them with the highest intimacy. */
    private Object angel(Call call) {
        accounts.requireCaller(call);
        User user = requireUser(call.intParam("target_id"));
        User best = null;
        float top = 0f;
        for (User other : accounts.all()) {
            float value = accounts.intimacy.getOrDefault(pair(other.id, user.id), 0f);
            if (value > top && set(greeted, other.id).contains(user.id)) {
                best = other;
                top = value;
            }
        }
        if (best == null) {
            throw new ApiError(ApiError.NOT_FOUND, "暂无守护");
        }
        JsonObject json = new JsonObject();
        json.addProperty("guard_user", best.id);
        json.addProperty("image_url", best.avatar);
        json.addProperty("nick_name", best.nick);
        json.addProperty("sexual", best.sex);
        return json;
    }

    /** action_type 0 blocks black_id, 1 lifts the block. */
    private Object block(Call call) {
        User caller = accounts.requireCaller(call);
        User user = requireUser(call.intParam("black_id"));
        if ("1".equals(call.param("action_type"))) {
            set(accounts.blacklists, caller.id).remove(user.id);
        } else {
            set(accounts.blacklists, caller.id).add(user.id);
            accounts.blockedAt.put(caller.id + ":" + user.id, System.currentTimeMillis() / 1000);
            set(accounts.likes, caller.id).remove(user.id);
        }
        call.note("blocks " + set(accounts.blacklists, caller.id));
        return null;
    }

    private User requireUser(Integer id) {
        User user = id == null ? null : accounts.byId(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** A user as the lists show it to the caller: no phone; age; accost and touch_status. */
    private JsonObject view(User caller, User user) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        json.remove("phone");
        LocalDate birthday = User.parseBirthday(user.birthday);
        if (birthday != null) {
            json.addProperty("age", User.ageOn(birthday, LocalDate.now()));
            json.addProperty("constellation", User.constellationOf(birthday));
        }
        json.addProperty("accost", set(greeted, caller.id).contains(user.id));
        json.addProperty("touch_status", set(accounts.likes, caller.id).contains(user.id));
        json.addProperty("intimacy", accounts.intimacy.getOrDefault(pair(caller.id, user.id), 0f));
        return json;
    }

    private boolean blocked(int a, int b) {
        return set(accounts.blacklists, a).contains(b) || set(accounts.blacklists, b).contains(a);
    }

    private int popularity(int id) {
        int count = 0;
        for (Set<Integer> to : greeted.values()) count += to.contains(id) ? 1 : 0;
        for (Set<Integer> to : accounts.likes.values()) count += to.contains(id) ? 1 : 0;
        return count;
    }

    private static long last(User user) {
        return user.lastLoginTime == null ? 0 : user.lastLoginTime;
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> map, int id) {
        return map.computeIfAbsent(id, key -> new LinkedHashSet<>());
    }

    private static String pair(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 recipient 格式错误");
        }
    }

    private static Double doubleParam(Call call, String name) {
        String value = call.param(name);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 " + name + " 格式错误");
        }
    }

    /** "18,25" gives 18..25, "35" gives 35 and up, blank any age. */
    private static int[] ageRange(String text) {
        if (text == null) {
            return new int[] {0, Integer.MAX_VALUE};
        }
        String[] bounds = text.split(",");
        try {
            int low = Integer.parseInt(bounds[0].trim());
            return new int[] {low, bounds.length > 1 ? Integer.parseInt(bounds[1].trim()) : Integer.MAX_VALUE};
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 age 格式错误");
        }
    }

    /** Metres between two users' positions (haversine). */
    private static double distance(User a, User b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
