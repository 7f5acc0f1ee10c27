// Part of the replacement server (stubs/server): the seed data, read from a data file
// (seed.json; system property server.seed overrides the path). It stands in for what the
// backend's database holds before the app first talks to it: other users, the version info,
// the IM account prefix, the words random nicknames are made of, the device's SIM number.
// Topics and posts: the feed (FeedApi).
package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Seed {

    static final String PROPERTY = "server.seed";
    static final String DEFAULT_PATH = "stubs/server/seed.json";

    /** The app's UpdateInfo, as GET api/version answers it. */
    static final class Version {
        String version;
        String content;
        String url;
        boolean renewal;
        boolean isAudit;
        @SerializedName("voice_room")
        int voiceRoom;
    }

    Version version;
    /** IM account ids are this prefix + the user id. */
    @SerializedName("im_prefix")
    String imPrefix;
    /** New users get ids from here on (or above the highest seeded id). */
    @SerializedName("first_user_id")
    int firstUserId;
    /** The phone number the one-key login resolves to when the carrier token names none. */
    @SerializedName("sim_phone")
    String simPhone;
    @SerializedName("nick_first")
    List<String> nickFirst = new ArrayList<>();
    @SerializedName("nick_second")
    List<String> nickSecond = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<FeedApi.Topic> topics = new ArrayList<>();
    List<FeedApi.Post> posts = new ArrayList<>();

    /** A coin package (the app's ProductItem). */
    static final class CoinPrice {
        int id;
        int coins;
        int extra;
        @SerializedName("sale_price")
        float salePrice;
        String tag;
    }

    /** A points option (the app's RechargeItem): type 0 to coins, type 1 to cash; value in coins or yuan. */
    static final class ConvertOption {
        int id;
        int type;
        int value;
        int integration;
    }

    /** An opening balance. */
    static final class Balance {
        int coin;
        double integration;
    }

    @SerializedName("coin_prices")
    List<CoinPrice> coinPrices = new ArrayList<>();
    @SerializedName("pay_methods")
    List<String> payMethods = new ArrayList<>();
    @SerializedName("convert_options")
    List<ConvertOption> convertOptions = new ArrayList<>();
    /** Opening balances by user id. */
    Map<String, Balance> balances = new HashMap<>();
    @SerializedName("cash_out_tax")
    double cashOutTax;

    /** The price of a minute of a call, in coins. */
    static final class CallPrices {
        int voice;
        int video;
    }

    @SerializedName("call_prices")
    CallPrices callPrices = new CallPrices();
    /** The gift list (GiftCategory: type, name, gift). */
    List<com.google.gson.JsonObject> gifts = new ArrayList<>();
    /** The teen-mode feed (TeenModeFeed: title, content, photos). */
    @SerializedName("teen_feed")
    List<com.google.gson.JsonObject> teenFeed = new ArrayList<>();
    /** The official activities (OfficialMessage: id, type 0 a topic's, create_time, cover, title, content, destination, topic_id). */
    List<com.google.gson.JsonObject> activities = new ArrayList<>();

    static String path() {
        return System.getProperty(PROPERTY, DEFAULT_PATH);
    }

    static Seed load(String path) {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("replacement server: cannot read the seed " + Paths.get(path).toAbsolutePath()
                    + " (run from the project root or set -D" + PROPERTY + "=...)", e);
        }
        Seed seed = new Gson().fromJson(text, Seed.class);
        if (seed == null || seed.version == null || seed.imPrefix == null || seed.users == null
                || seed.nickFirst == null || seed.nickFirst.isEmpty() || seed.nickSecond == null || seed.nickSecond.isEmpty()) {
            throw new IllegalStateException("replacement server: the seed " + path
                    + " needs version, im_prefix, nick_first, nick_second and users");
        }
        return seed;
    }
}
