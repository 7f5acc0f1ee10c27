// Part of the replacement server (stubs/server): the endpoints of the call jobs (ApiService:
// updateRoom, getZegoToken, getCameraRights, getUserCard, updateCallEvaluation, getMatchByPath,
// getGiftList, sendWaresGift, getAudioRecordList; RoomApi: charge, settle, updateCalling). It stands in for the backend's call service: the call
// rooms (who called whom, of which kind, when), the room tokens it issued, the per-minute charges taken
// from the caller's coins and the settlements paid to the callee in points, the random-match
// rooms, the evaluations, the gifts (paid from the sender's coins, the receiver earns points), and
// each user's call records, read from the rooms.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallApi {

    /** A call room: its caller, callee and kind (1 voice, 2 video); a match room's callee comes later. */
    static final class Room {
        final String id;
        final int initiator;
        int responder;
        final int type;
        int charged;
        int settledSeconds;
        int state;
        final long createTime = System.currentTimeMillis() / 1000;

        Room(String id, int initiator, int responder, int type) {
            this.id = id;
            this.initiator = initiator;
            this.responder = responder;
            this.type = type;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final WalletApi wallets;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    /** user -> the voice and video prices the user set (ChatApi's api/rights/v1/prerogative). */
    final Map<Integer, int[]> prices = new HashMap<>();

    CallApi(Seed seed, Accounts accounts, WalletApi wallets) {
        this.seed = seed;
        this.accounts = accounts;
        this.wallets = wallets;
        // each gift's price (coin) also as sale_coin, the price the gift sheet shows
        for (JsonObject category : seed.gifts) {
            for (JsonElement gift : category.getAsJsonArray("gift")) {
                gift.getAsJsonObject().add("sale_coin", gift.getAsJsonObject().get("coin"));
            }
        }
    }

    void register(ReplacementServer server) {
        server.route("POST", "api/message/v1/room", this::openRoom);
        server.route("GET", "api/match/zego/token", this::token);
        server.route("GET", "api/rights/v1/camera", this::camera);
        server.route("POST", "api/match/v1/charge", this::charge);
        server.route("POST", "api/match/v2/settlement", this::settle);
        server.route("POST", "api/match/v1/calling", this::calling);
        server.route("POST", "api/call/v1/evaluation", this::evaluate);
        server.route("GET", "api/user/v1/call_list", this::records);
        server.route("GET", "api/match/v2/pattern", this::pattern);
        server.route("GET", "api/match/v1/voice", call -> match(call, 1));
        server.route("GET", "api/match/v1/video", call -> match(call, 2));
        server.route("GET", "api/wares/v1/gift", call -> seed.gifts);
        server.route("PUT", "api/wares/v2/gift", this::sendGift);
    }

    private User user(Integer id) {
        User user = id == null ? null : accounts.byId(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** The price a minute of a call with callee costs (1 voice, 2 video). */
    int price(User callee, int type) {
        int[] own = prices.get(callee.id);
        return own != null ? own[type - 1] : type == 2 ? seed.callPrices.video : seed.callPrices.voice;
    }

    /** updateRoom: the caller opens a room for a call to which (room_type 1 voice, 2 video). */
    private Object openRoom(Call call) {
        User caller = accounts.requireCaller(call);
        User callee = user(call.intParam("which"));
        String id = call.param("room_id");
        if (id == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少房间号");
        }
        if (callee.status == User.STATUS_FORBIDDEN) {
            throw new ApiError(ApiError.FORBIDDEN, "该用户已被封禁");
        }
        int type = call.intParam("room_type") == null ? 1 : call.intParam("room_type");
        if (caller.id != callee.id && "男".equals(caller.sex) && wallets.wallet(caller).coin < price(callee, type)) {
            throw new ApiError(ApiError.BAD_REQUEST, "金币不足");
        }
        rooms.put(id, new Room(id, caller.id, callee.id, type));
        call.note("room " + id + ": " + caller.id + " calls " + callee.id);
        return id;
    }

    /** A room token for user_id in room_id, valid for that pair only. */
    private Object token(Call call) {
        User caller = accounts.requireCaller(call);
        String room = call.param("room_id");
        if (room == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少房间号");
        }
        String token = "zego-" + room + "-" + caller.id + "-" + Integer.toHexString(accounts.randomInt(Integer.MAX_VALUE));
        tokens.put(room + "/" + caller.id, token);
        return token;
    }

    /** CameraConfig: a woman not yet video-verified starts with her camera off and a black frame. */
    private Object camera(Call call) {
        User caller = accounts.requireCaller(call);
        boolean closed = "女".equals(caller.sex) && caller.videoStatus != 1;
        JsonObject config = new JsonObject();
        config.addProperty("close_camera", closed ? 1 : 0);
        config.addProperty("push_black_image", closed ? 1 : 0);
        return config;
    }

    /** The caller pays the minute that starts now (coin_spend coins); a short purse is refused. */
    private Object charge(Call call) {
        User caller = accounts.requireCaller(call);
        Room room = rooms.get(call.param("room_id", ""));
        if (room == null || (room.initiator != caller.id && room.responder != caller.id)) {
            throw new ApiError(ApiError.NOT_FOUND, "房间不存在");
        }
        if (room.responder == 0) {
            room.responder = user(call.intParam("responder")).id;
        }
        int spend = price(user(call.intParam("responder")), room.type);
        WalletApi.Wallet wallet = wallets.wallet(caller);
        if (wallet.coin < spend) {
            throw new ApiError(ApiError.BAD_REQUEST, "金币不足");
        }
        wallet.coin -= spend;
        room.charged += spend;
        call.note("charge " + caller.id + " " + spend + " in " + room.id);
        JsonObject change = new JsonObject();
        change.addProperty("coin_change", -spend);
        return change;
    }

    /** The minutes up to duration are settled: the callee is paid their price in points. */
    private Object settle(Call call) {
        accounts.requireCaller(call);
        Room room = rooms.get(call.param("room_id", ""));
        Integer duration = call.intParam("duration");
        if (room == null || duration == null) {
            throw new ApiError(ApiError.NOT_FOUND, "房间不存在");
        }
        int minutes = (duration - room.settledSeconds) / 60;
        if (minutes > 0) {
            room.settledSeconds += minutes * 60;
            wallets.wallet(user(room.responder)).integration += minutes * price(user(room.responder), room.type);
        }
        return room.settledSeconds;
    }

    /** A match room's state (status 2 connected, 6 timed out), told by who (1 caller, 2 callee). */
    private Object calling(Call call) {
        User caller = accounts.requireCaller(call);
        String id = call.param("room", "");
        Integer status = call.intParam("status");
        Room room = rooms.get(id);
        if (room == null) {
            room = new Room(id, caller.id, 0, call.intParam("room_type") == null ? 1 : call.intParam("room_type"));
            rooms.put(id, room);
        } else if (room.initiator != caller.id) {
            room.responder = caller.id;
        }
        room.state = status == null ? 0 : status;
        return room.state;
    }

    /** AppConfig: random matching is on for a signed-in account in good standing. */
    private Object pattern(Call call) {
        User caller = accounts.requireCaller(call);
        JsonObject config = new JsonObject();
        config.addProperty("match_switch", caller.status == User.STATUS_NORMAL ? 1 : 0);
        return config;
    }

    /**
     * A random match (1 voice, 2 video) in the caller's room: a man needs 30 / 50 coins, a woman
     * her verification; the room then waits for a matched user to enter it.
     */
    private Object match(Call call, int type) {
        User caller = accounts.requireCaller(call);
        String id = call.param("room");
        if (id == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少房间号");
        }
        if ("女".equals(caller.sex) ? !Integer.valueOf(1).equals(caller.real) : wallets.wallet(caller).coin < (type == 2 ? 50 : 30)) {
            throw new ApiError(ApiError.BAD_REQUEST, "女".equals(caller.sex) ? "请先完成真人认证" : "金币不足");
        }
        rooms.put(id, new Room(id, caller.id, 0, type));
        call.note("match " + id + " for " + caller.id);
        return id;
    }

    /** The caller's evaluation of the callee (which) after the call in room_id. */
    private Object evaluate(Call call) {
        User caller = accounts.requireCaller(call);
        Room room = rooms.get(call.param("room_id", ""));
        if (room == null || (room.initiator != caller.id && room.responder != caller.id)) {
            throw new ApiError(ApiError.NOT_FOUND, "房间不存在");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("room_id", room.id);
        evaluation.addProperty("which", call.param("which"));
        evaluation.addProperty("evaluation", call.intParam("evaluation"));
        evaluation.addProperty("message", call.param("message", ""));
        evaluations.add(evaluation);
        return true;
    }

    /** num gifts gift_id (source 0: bought with coins) to responders, at the seed's price. */
    private Object sendGift(Call call) {
        User sender = accounts.requireCaller(call);
        User receiver = user(call.intParam("responders"));
        int num = call.intParam("num") == null ? 1 : call.intParam("num");
        JsonObject gift = null;
        for (JsonObject category : seed.gifts) {
            for (com.google.gson.JsonElement g : category.getAsJsonArray("gift")) {
                if (g.getAsJsonObject().get("gift_id").getAsString().equals(call.param("gift_id"))) gift = g.getAsJsonObject();
            }
        }
        if (gift == null || num < 1) {
            throw new ApiError(ApiError.NOT_FOUND, "礼物不存在");
        }
        if (!"0".equals(call.param("source", "0"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "背包礼物数量不足"); // the server keeps no backpack
        }
        int cost = gift.get("coin").getAsInt() * num;
        WalletApi.Wallet wallet = wallets.wallet(sender);
        if (wallet.coin < cost) {
            throw new ApiError(ApiError.BAD_REQUEST, "金币不足");
        }
        wallet.coin -= cost;
        wallet.coinFlow.add(0, new WalletApi.Flow(java.time.LocalDateTime.now(), -cost, "赠送礼物"));
        wallets.wallet(receiver).integration += cost;
        call.note("gift " + gift.get("gift_id") + " x" + num + " from " + sender.id + " to " + receiver.id);
        JsonObject change = new JsonObject();
        change.addProperty("coin_change", -cost);
        return change;
    }

    /**
     * The caller's call records (UserAudioRecord), newest first, ten a page from page 0: each room
     * the caller was in with its peer, status 1 when the call connected (a minute was charged, or
     * the match room connected), else 0.
     */
    private Object records(Call call) {
        User me = accounts.requireCaller(call);
        List<JsonObject> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            User peer = accounts.byId(room.initiator == me.id ? room.responder : room.responder == me.id ? room.initiator : 0);
            if (peer == null) {
                continue;
            }
            LocalDate birthday = User.parseBirthday(peer.birthday);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", peer.id);
            row.addProperty("nick_name", peer.nick);
            row.addProperty("image_url", peer.avatar);
            row.addProperty("last_login_time", peer.lastLoginTime == null ? 0 : peer.lastLoginTime);
            row.addProperty("age", birthday == null ? 0 : User.ageOn(birthday, LocalDate.now()));
            row.addProperty("sexual", peer.sex);
            row.addProperty("status", room.charged > 0 || room.state == 2 ? 1 : 0);
            row.addProperty("create_time", room.createTime);
            list.add(0, row);
        }
        int from = Math.min(Math.max(call.intParam("page") == null ? 0 : call.intParam("page"), 0) * 10, list.size());
        return list.subList(from, Math.min(from + 10, list.size()));
    }

    Room room(String id) {
        return rooms.get(id);
    }
}
