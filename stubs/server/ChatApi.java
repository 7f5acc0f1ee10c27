// Part of the replacement server (stubs/server): the endpoints of the chat jobs (ApiService:
// getUserCard, getUserIntimacy, getSysHello, sendMessage, addBlackList, doReportUser, uploadLog;
// getPrices, getPrerogative, setPrerogative: a woman's own word, voice and video prices;
// replyMessage, whose answer the app ignores: 200 with no data).
// It stands in for the backend's chat services: the peer's card with the prices, the per-message
// charge (the paying side of a pair is its man, or the sender when both are of one sex; the
// receiver's word price in coins; too few coins is error 10014), the intimacy a pair builds by
// paid messages, the quick-reply phrases and the client's send-failure logs (reports are FeedApi's,
// blocking is HomeApi's; the blacklists and intimacy are kept in Accounts).
// Prices and phrases are the seed's "chat" section; the coins are the wallets of WalletApi.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatApi {

    /** The backend's "too few coins" error code (the app opens the buy-coins tip). */
    static final int NOT_ENOUGH_COINS = 10014;
    /** A pair may call by video from this intimacy on. */
    static final int CALL_THRESHOLD = 10;

    private final Accounts accounts;
    private final Gson gson = new Gson();
    private final int defaultPrice;
    private final Map<Integer, Integer> prices = new HashMap<>();
    private final WalletApi wallets;
    private final CallApi calls;
    private final List<String> phrases = new ArrayList<>();
    /** The prices a user with the grade power may set: words, voice, video -> PriceOption JSON. */
    private final JsonObject priceOptions;
    final List<Map<String, String>> logs = new ArrayList<>();

    ChatApi(Accounts accounts, WalletApi wallets, CallApi calls) {
        this.accounts = accounts;
        this.wallets = wallets;
        this.calls = calls;
        JsonObject chat;
        try {
            chat = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(Seed.path())), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("chat");
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: cannot read the seed's chat section", e);
        }
        defaultPrice = chat.get("word_price").getAsInt();
        for (Map.Entry<String, JsonElement> e : chat.getAsJsonObject("word_prices").entrySet()) {
            prices.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
        }
        chat.getAsJsonArray("quick_replies").forEach(p -> phrases.add(p.getAsString()));
        priceOptions = chat.getAsJsonObject("price_options");
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/user/v1/card", this::card);
        server.route("GET", "api/user/v1/intimacy", this::intimacy);
        server.route("GET", "api/greet/v3/sys_hello", call -> phrases);
        server.route("POST", "api/message/v3/msg", this::charge);
        server.route("GET", "api/rights/v1/prices", call -> priceOptions);
        server.route("GET", "api/rights/v1/prerogative", call -> prices(accounts.requireCaller(call)));
        server.route("POST", "api/rights/v1/prerogative", this::setPrices);
        server.route("POST", "api/message/v1/reply", call -> null);
        server.route("POST", "api/common/v1/log", call -> record(logs, call, "log_type", "log_err", "user_id"));
    }

    private JsonObject prices(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("word_price", prices.getOrDefault(user.id, defaultPrice));
        json.addProperty("voice_price", calls.price(user, 1));
        json.addProperty("video_price", calls.price(user, 2));
        return json;
    }

    /** The caller's own prices (women only: the grade power), each one of the options. */
    private Object setPrices(Call call) {
        User user = accounts.requireCaller(call);
        if (!"女".equals(user.sex)) {
            throw new ApiError(ApiError.BAD_REQUEST, "暂无收费设置权限");
        }
        String[] kinds = {"words", "voice", "video"};
        String[] fields = {"word_price", "voice_price", "video_price"};
        int[] set = new int[3];
        for (int i = 0; i < 3; i++) {
            set[i] = Integer.parseInt(call.require(fields[i]));
            boolean offered = false;
            for (JsonElement option : priceOptions.getAsJsonArray(kinds[i])) {
                offered |= option.getAsJsonObject().get("coin").getAsInt() == set[i];
            }
            if (!offered) {
                throw new ApiError(ApiError.BAD_REQUEST, "价格不可选");
            }
        }
        prices.put(user.id, set[0]);
        calls.prices.put(user.id, new int[] {set[1], set[2]});
        return prices(user);
    }

    private User target(Call call, String name) {
        Integer id = call.intParam(name);
        User user = id == null ? null : accounts.byId(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** Who pays for the pair's messages: its man; the sender when both are of one sex. */
    private static User payer(User sender, User receiver) {
        return "男".equals(receiver.sex) && !"男".equals(sender.sex) ? receiver : sender;
    }

    private static String pair(User a, User b) {
        return Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id);
    }

    private boolean blocked(User owner, User other) {
        return accounts.blacklists.getOrDefault(owner.id, new HashSet<>()).contains(other.id);
    }

    /** UserInfo of the peer, with its prices, the pair's payer (sender) and the caller's blacklist mark. */
    private Object card(Call call) {
        User me = accounts.requireCaller(call);
        User peer = target(call, "target_id");
        if (peer.status == User.STATUS_FORBIDDEN) {
            throw new ApiError(ApiError.FORBIDDEN, "该用户已被封禁");
        }
        JsonObject card = gson.toJsonTree(peer).getAsJsonObject();
        card.remove("phone");
        LocalDate birthday = User.parseBirthday(peer.birthday);
        if (birthday != null) {
            card.addProperty("age", User.ageOn(birthday, LocalDate.now()));
        }
        int price = prices.getOrDefault(peer.id, defaultPrice);
        card.addProperty("word_price", price);
        card.addProperty("voice_price", calls.price(peer, 1));
        card.addProperty("video_price", calls.price(peer, 2));
        card.addProperty("sender", payer(me, peer).id);
        card.addProperty("is_black", blocked(me, peer));
        card.addProperty("intimacy", accounts.intimacy.getOrDefault(pair(me, peer), 0f));
        return card;
    }

    private Object intimacy(Call call) {
        User me = accounts.requireCaller(call);
        User peer = target(call, "target");
        float value = accounts.intimacy.getOrDefault(pair(me, peer), 0f);
        JsonObject data = new JsonObject();
        data.addProperty("intimacy", value);
        data.addProperty("callQualified", value >= CALL_THRESHOLD ? 1 : 0);
        data.addProperty("showPrice", 1);
        data.addProperty("intimacyThreshold", CALL_THRESHOLD);
        return data;
    }

    /** The charge for one message: the payer's coins go down by the receiver's price, or 10014. */
    private Object charge(Call call) {
        User me = accounts.requireCaller(call);
        User peer = target(call, "recipient");
        if (blocked(peer, me)) {
            throw new ApiError(ApiError.FORBIDDEN, "您已被对方拉黑，消息发送失败");
        }
        boolean paying = payer(me, peer) == me;
        int price = paying ? prices.getOrDefault(peer.id, defaultPrice) : 0;
        WalletApi.Wallet wallet = wallets.wallet(me);
        int balance = wallet.coin;
        if (balance < price) {
            throw new ApiError(ApiError.BAD_REQUEST, "金币不足", NOT_ENOUGH_COINS);
        }
        wallet.coin = balance - price;
        if (price > 0) {
            wallet.coinFlow.add(0, new WalletApi.Flow(java.time.LocalDateTime.now(), -price, "私信"));
        }
        float closer = price / 10f;
        accounts.intimacy.merge(pair(me, peer), closer, Float::sum);
        call.note("user " + me.id + " -> " + peer.id + " type " + call.param("msg_type") + " price " + price + " coins " + (balance - price));
        JsonObject change = new JsonObject();
        change.addProperty("coin_change", -price);
        change.addProperty("intimacy_change", closer);
        change.addProperty("receipt_integration_change", price);
        return change;
    }

    private Object record(List<Map<String, String>> into, Call call, String... names) {
        Map<String, String> entry = new HashMap<>();
        for (String name : names) {
            entry.put(name, call.param(name, ""));
        }
        User me = accounts.caller(call);
        entry.put("from", me == null ? "" : String.valueOf(me.id));
        into.add(entry);
        return new ReplacementServer.Reply(null, "");
    }

    boolean blocked(int owner, int other) {
        return accounts.blacklists.getOrDefault(owner, new HashSet<>()).contains(other);
    }
}
