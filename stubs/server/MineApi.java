// Part of the replacement server (stubs/server): the endpoints of the Mine tab and the screens it
// opens (ApiService: uploadAvatar, addPhotoCard, addVideo, getGalleryByCover, editUser,
// updateIntroduce, updateVoiceIntroduce, deleteVoiceIntroduce, getOfficialTags,
// getWatchListFromSelf/FromOther, getRealAuth, submitRealAuth, submitIdentity, getAliDjkInfo,
// addGoddess). It stands in for the backend's profile, album, like-list and certification services
// (liking, visits and the wealth are HomeApi's; the likes are kept in Accounts). What it keeps for a
// user and the user's record carries (album, counts, voice intro, profile fields) goes into the
// record's extra fields, which GET api/UserInfo sends with the record.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Keeps each user's album, the pending face checks and a running cover id in memory, and writes
 * everything else onto the caller's User record, mostly into its extra JSON; every handler first
 * resolves the caller through Accounts. publish is installed as the accounts' beforeView hook and
 * also runs after album changes. It recomputes the album, the like and liked-by counts and
 * HomeApi's visit count into the record rather than storing them. A tag id is type * 100 + index,
 * so 203 is type 2, index 3. The POST on api/user/real needs an earlier GET, which saves the cover
 * it uses.
 */
final class MineApi {

    /** The app's interest categories (types 1..6: sport, food, music, movie, pastime, travel) and their tags; a tag's id is type * 100 + index. */
    private static final String[] KINDS = {"sport", "food", "music", "movie", "pastime", "travel"};
    private static final String[][] TAGS = {
            {"篮球", "足球", "游泳", "跑步", "健身", "瑜伽", "羽毛球", "骑行", "登山", "滑雪", "网球", "乒乓球", "拳击", "舞蹈", "攀岩", "冲浪", "高尔夫"},
            {"火锅", "烧烤", "日料", "西餐", "甜品", "奶茶", "咖啡", "川菜", "粤菜", "湘菜", "小龙虾", "海鲜", "面食", "素食", "烘焙", "酒"},
            {"流行", "摇滚", "民谣", "古典", "爵士", "说唱", "电子", "R&B", "国风", "乡村", "蓝调", "轻音乐", "金属", "朋克", "歌剧", "二次元"},
            {"喜剧", "爱情", "科幻", "悬疑", "动作", "恐怖", "动画", "纪录片", "战争", "武侠", "历史", "犯罪", "剧情", "音乐剧", "奇幻", "青春"},
            {"阅读", "摄影", "绘画", "书法", "游戏", "桌游", "剧本杀", "钓鱼", "养宠物", "园艺", "手工", "追剧", "逛街", "K歌", "烹饪", "收藏"},
            {"海边", "雪山", "古镇", "草原", "沙漠", "森林", "岛屿", "城市", "自驾", "露营", "徒步", "邮轮", "温泉", "美食之旅", "博物馆", "游乐园"},
    };
    /** The id number the real-name form sends: 17 digits and a check digit (ISO 7064 MOD 11-2). */
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");

    private final Accounts accounts;
    private final HomeApi home;
    private final Gson gson = new Gson();
    /** user -> album items (CoverMedia JSON), in order. */
    private final Map<Integer, List<JsonObject>> albums = new HashMap<>();
    /** face id -> user of a real-person verification in progress. */
    private final Map<String, Integer> faceChecks = new HashMap<>();
    private long nextCoverId = 1;

    MineApi(Accounts accounts, HomeApi home) {
        this.accounts = accounts;
        this.home = home;
        accounts.beforeView = this::publish;
    }

    void register(ReplacementServer server) {
        server.route("POST", "api/user/v1/avatar", this::avatar);
        server.route("POST", "api/user/gallery", this::addToAlbum);
        server.route("DELETE", "api/user/gallery", this::deleteFromAlbum);
        server.route("POST", "api/UserInfo", this::editUser);
        server.route("POST", "api/user/v2/introduce", this::introduce);
        server.route("POST", "api/user/v2/voiceIntroduce", this::voiceIntro);
        server.route("DELETE", "api/user/v2/voiceIntroduce", this::deleteVoiceIntro);
        server.route("GET", "api/official/tag", this::tags);
        server.route("GET", "api/Touch", this::touchList);
        server.route("GET", "api/Friends", this::friends);
        server.route("GET", "api/user/real", this::startFaceCheck);
        server.route("POST", "api/user/real", this::finishFaceCheck);
        server.route("POST", "api/user/api/Identity", this::identity);
        server.route("GET", "api/user/ali/djk", this::aliVerify);
        server.route("POST", "api/user/goddess", this::goddess);
    }

    /** Writes what this area keeps for the user into the record GET api/UserInfo sends. */
    private void publish(User user) {
        JsonArray album = new JsonArray();
        albums.getOrDefault(user.id, List.of()).forEach(album::add);
        user.extra.add("gallery", album);
        user.extra.addProperty("touch_num", accounts.likes.getOrDefault(user.id, Set.of()).size());
        int likedBy = 0;
        for (Set<Integer> liked : accounts.likes.values()) {
            likedBy += liked.contains(user.id) ? 1 : 0;
        }
        user.extra.addProperty("touched_num", likedBy);
        user.extra.addProperty("browsed_num", home.visitCount(user.id));
    }

    private Object avatar(Call call) {
        User user = accounts.requireCaller(call);
        user.avatar = call.require("cover");
        // No reviewer here: an uploaded avatar counts as passed.
        user.avatarStatus = 0;
        JsonObject head = new JsonObject();
        head.addProperty("image_url", user.avatar);
        head.addProperty("status", user.avatarStatus);
        return new ReplacementServer.Reply(head, "头像已更新");
    }

    /** An album photo (type 0) or the auth video with its photo (type 1: cover the video, image the photo). */
    private Object addToAlbum(Call call) {
        User user = accounts.requireCaller(call);
        List<JsonObject> album = albums.computeIfAbsent(user.id, id -> new ArrayList<>());
        int type = call.intParam("type") == null ? 0 : call.intParam("type");
        JsonObject item = new JsonObject();
        item.addProperty("cover", call.require("cover"));
        item.addProperty("image", type == 1 ? call.require("image") : call.param("image", ""));
        item.addProperty("cover_id", nextCoverId++);
        item.addProperty("position", album.size());
        item.addProperty("status", 0);
        item.addProperty("type", type);
        item.addProperty("is_myself", user.real != null && user.real == 1 ? 1 : 0);
        if (type == 1) {
            album.removeIf(old -> old.get("type").getAsInt() == 1);
            // A video with its cover taken by the user counts as video-authenticated.
            user.videoStatus = 1;
        }
        album.add(item);
        publish(user);
        call.note("album " + album.size() + " items");
        return item;
    }

    private Object deleteFromAlbum(Call call) {
        User user = accounts.requireCaller(call);
        long coverId = Long.parseLong(call.require("cover_id"));
        List<JsonObject> album = albums.getOrDefault(user.id, new ArrayList<>());
        if (!album.removeIf(item -> item.get("cover_id").getAsLong() == coverId)) {
            throw new ApiError(ApiError.NOT_FOUND, "照片不存在");
        }
        publish(user);
        return coverId;
    }

    /** The edit-profile form: every field the form sends replaces the stored one. */
    private Object editUser(Call call) {
        User user = accounts.requireCaller(call);
        String nick = call.require("nick_name");
        if (accounts.nickTaken(nick, user.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "昵称已被占用");
        }
        user.nick = nick;
        user.avatar = call.param("image_url", user.avatar);
        if (call.param("birthday") != null && User.parseBirthday(call.param("birthday")) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "生日格式错误");
        }
        user.birthday = call.param("birthday", user.birthday);
        user.height = call.intParam("height");
        user.weight = call.intParam("weight");
        user.intro = call.param("introduction", user.intro);
        for (String name : new String[] {"hometown_province", "hometown_city", "profession", "education"}) {
            user.extra.addProperty(name, call.param(name, ""));
        }
        for (String name : new String[] {"income", "nature", "emotional", "appointment"}) {
            user.extra.addProperty(name, call.intParam(name));
        }
        JsonObject interests = new JsonObject();
        for (String kind : KINDS) {
            interests.add(kind, new JsonArray());
        }
        for (String id : call.param("tags", "").split(",")) {
            if (!id.isBlank()) {
                int tagId = Integer.parseInt(id.trim());
                int kind = tagId / 100 - 1;
                if (kind < 0 || kind >= KINDS.length || tagId % 100 >= TAGS[kind].length) {
                    throw new ApiError(ApiError.BAD_REQUEST, "标签不存在");
                }
                interests.getAsJsonArray(KINDS[kind]).add(tag(kind, tagId % 100));
            }
        }
        user.extra.add("tags", interests);
        return new ReplacementServer.Reply(null, "保存成功");
    }

    private Object introduce(Call call) {
        User user = accounts.requireCaller(call);
        user.intro = call.require("content");
        return user.intro;
    }

    private Object voiceIntro(Call call) {
        User user = accounts.requireCaller(call);
        user.extra.addProperty("voice_url", call.require("voice_url"));
        user.extra.addProperty("voice_duration", call.intParam("voice_duration"));
        user.extra.addProperty("voice_status", 0);
        return null;
    }

    private Object deleteVoiceIntro(Call call) {
        User user = accounts.requireCaller(call);
        user.extra.remove("voice_url");
        user.extra.remove("voice_duration");
        user.extra.remove("voice_status");
        return null;
    }

    /** The tags of one category (1..6), as Tag JSON. */
    private Object tags(Call call) {
        int category = call.intParam("category") == null ? 0 : call.intParam("category");
        if (category < 1 || category > TAGS.length) {
            throw new ApiError(ApiError.BAD_REQUEST, "分类不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < TAGS[category - 1].length; i++) {
            list.add(tag(category - 1, i));
        }
        return list;
    }

    private static JsonObject tag(int kind, int index) {
        JsonObject tag = new JsonObject();
        tag.addProperty("name", TAGS[kind][index]);
        tag.addProperty("tagId", (kind + 1) * 100 + index);
        return tag;
    }

    /** type 0: the users I like; 1: the users who like me (ChatState rows); 10 a page. */
    private Object touchList(Call call) {
        User user = accounts.requireCaller(call);
        List<Integer> ids = new ArrayList<>();
        if ("1".equals(call.param("type", "0"))) {
            accounts.likes.forEach((liker, liked) -> {
                if (liked.contains(user.id)) {
                    ids.add(liker);
                }
            });
        } else {
            ids.addAll(accounts.likes.getOrDefault(user.id, Set.of()));
        }
        JsonArray rows = new JsonArray();
        for (int id : page(ids, call)) {
            rows.add(row(accounts.byId(id)));
        }
        return rows;
    }

    /** Friends: the users the caller likes who like the caller back. */
    private Object friends(Call call) {
        User user = accounts.requireCaller(call);
        List<Integer> ids = new ArrayList<>();
        for (int id : accounts.likes.getOrDefault(user.id, Set.of())) {
            if (accounts.likes.getOrDefault(id, Set.of()).contains(user.id)) {
                ids.add(id);
            }
        }
        JsonArray rows = new JsonArray();
        for (int id : page(ids, call)) {
            rows.add(row(accounts.byId(id)));
        }
        return rows;
    }

    /** The app's pages count from 0 (index 0, then 1 on scrolling on). */
    private static List<Integer> page(List<Integer> ids, Call call) {
        int index = Math.max(call.intParam("index") == null ? 0 : call.intParam("index"), 0);
        int from = Math.min(index * 10, ids.size());
        return ids.subList(from, Math.min(from + 10, ids.size()));
    }

    private JsonObject row(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user.id);
        row.addProperty("nick_name", user.nick);
        row.addProperty("image_url", user.avatar);
        row.addProperty("sexual", user.sex);
        row.addProperty("tencent_id", user.tencentId);
        return row;
    }

    /** Starts a real-person check of the cover photo: the face-verify order the SDK is started with. */
    private Object startFaceCheck(Call call) {
        User user = accounts.requireCaller(call);
        String cover = call.require("cover");
        String faceId = "face" + user.id + "_" + Math.abs(cover.hashCode());
        faceChecks.put(faceId, user.id);
        user.extra.addProperty("real_cover", cover);
        JsonObject params = new JsonObject();
        params.addProperty("faceId", faceId);
        params.addProperty("agreementNo", "order" + user.id + "_" + System.nanoTime());
        params.addProperty("openApiNonce", Long.toHexString(System.nanoTime()));
        params.addProperty("openApiUserId", String.valueOf(user.id));
        params.addProperty("openApiSign", Integer.toHexString((faceId + user.id).hashCode()));
        return params;
    }

    /** The face check passed on the device: the user is a verified real person (real 1). */
    private Object finishFaceCheck(Call call) {
        User user = accounts.requireCaller(call);
        if (!faceChecks.containsValue(user.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先上传认证照片");
        }
        faceChecks.values().removeIf(id -> id == user.id);
        user.real = 1;
        user.avatar = user.extra.get("real_cover").getAsString();
        return new ReplacementServer.Reply(null, "真人认证成功");
    }

    /** Real name: a name and an 18-character id number whose check digit is right. */
    private Object identity(Call call) {
        User user = accounts.requireCaller(call);
        String name = call.require("name");
        String number = call.require("identity").toUpperCase();
        if (!ID_NUMBER.matcher(number).matches() || checkDigit(number) != number.charAt(17)) {
            throw new ApiError(ApiError.BAD_REQUEST, "身份证号码有误");
        }
        user.identityStatus = 1;
        call.note("identity of " + name.charAt(0) + "*");
        return null;
    }

    static char checkDigit(String number) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    /** The Alipay page where a woman's identity is verified; its callback is the app's deep link. */
    private Object aliVerify(Call call) {
        User user = accounts.requireCaller(call);
        user.identityStatus = 2;
        JsonObject entry = new JsonObject();
        entry.addProperty("register_url", "alipays://platformapi/startapp?appId=20000067&url="
                + java.net.URLEncoder.encode("https://render.alipay.com/p/verify?user=" + user.id, java.nio.charset.StandardCharsets.UTF_8));
        return entry;
    }

    /** A goddess application with its photo: under review (goddess 2) until a reviewer decides. */
    private Object goddess(Call call) {
        User user = accounts.requireCaller(call);
        user.extra.addProperty("goddess_cover", call.require("cover"));
        user.goddess = 2;
        return new ReplacementServer.Reply(null, "已提交，请等待审核");
    }
}
