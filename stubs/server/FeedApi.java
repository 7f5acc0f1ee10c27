// Part of the replacement server (stubs/server): the endpoints of the feed jobs (ApiService:
// getDynamicList, getSearcherDynamics, getDynamicDetail, getDynamicPictures, publishFeed,
// deleteDynamic, likeDynamic, reportUser, getNearbyUsers, getRandomTopics, searchTopics, getTopicHead, getTopicFeed,
// getRemindThumbs, getActivities). It stands in for the backend's posts, likes, topics, reports and
// the official activities (seed.json activities, each pointing at a topic). Posts and
// topics start from the seed; a post's media are object keys the app uploaded through the OSS
// stand-in, which must be in its storage (OSSClient.getStorageDir()).
package server;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedApi {

    static final int PAGE_SIZE = 10;
    /** feed_type: 0 images, 1 video (thumbnail, video), 2 audio, 3 text. */
    static final int IMAGES = 0, VIDEO = 1, AUDIO = 2, TEXT = 3;
    static final int MAX_IMAGES = 9, MAX_TOPICS = 3;
    static final Comparator<Post> NEWEST = Comparator.comparingLong((Post p) -> p.createTime).thenComparingInt(p -> p.id).reversed();

    /** A topic as the app's Topic reads it; num is its post count. */
    static final class Topic {
        int id;
        String name;
        String cover;
        @SerializedName("content")
        String intro;
        int type;
        int num;
        @SerializedName("create_Time")
        long createTime;
    }

    /** A post; the seed's posts have the same shape. */
    static final class Post {
        int id;
        @SerializedName("user_id")
        int userId;
        @SerializedName("feed_type")
        int type;
        String photos = "";
        String content = "";
        List<Integer> topics = new ArrayList<>();
        @SerializedName("create_time")
        long createTime;
        int duration;
        String city;
        String address;
        Double latitude;
        Double longitude;
        /** Who liked it, with when (epoch seconds), oldest first. */
        transient Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    private final Accounts accounts;
    private final List<Topic> topics = new ArrayList<>();
    private final List<JsonObject> activities = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    private int nextPostId = 1;

    FeedApi(Seed seed, Accounts accounts) {
        this.accounts = accounts;
        topics.addAll(seed.topics);
        activities.addAll(seed.activities);
        activities.sort(Comparator.comparingLong((JsonObject a) -> a.get("create_time").getAsLong()).reversed());
        for (Post post : seed.posts) {
            post.likes = new LinkedHashMap<>();
            posts.add(post);
            nextPostId = Math.max(nextPostId, post.id + 1);
        }
        for (Topic topic : topics) {
            topic.num = (int) posts.stream().filter(p -> p.topics.contains(topic.id)).count();
        }
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/Dynamic", this::list);
        server.route("GET", "api/Dynamic/detail", this::detail);
        server.route("GET", "api/Dynamic/picture", this::pictures);
        server.route("POST", "api/Dynamic", this::publish);
        server.route("DELETE", "api/Dynamic", this::delete);
        server.route("POST", "api/Like", this::like);
        server.route("POST", "api/Report", this::report);
        server.route("GET", "api/feed/nearby_user", this::nearby);
        server.route("GET", "api/topic/random", this::randomTopics);
        server.route("GET", "api/topic", this::searchTopics);
        server.route("GET", "api/topic/head", this::topicHead);
        server.route("GET", "api/topic/feed", this::topicFeed);
        server.route("GET", "api/remind/thumb", this::remindThumbs);
        server.route("GET", "api/activity", call -> slice(call, activities));
    }

    /** searcher_id: that user's posts; else type 1: the posts the caller liked; type 0: everyone's. */
    private Object list(Call call) {
        User me = accounts.requireCaller(call);
        Integer searcher = call.intParam("searcher_id");
        int type = call.intParam("type") == null ? 0 : call.intParam("type");
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            if (searcher != null ? post.userId == searcher : type != 1 || post.likes.containsKey(me.id)) {
                found.add(post);
            }
        }
        found.sort(NEWEST);
        return page(call, found, me, null);
    }

    /** The pictures of searcher_id's posts, newest first (UserFeed): each photo, and a video (type 1) with its cover. */
    private Object pictures(Call call) {
        accounts.requireCaller(call);
        Integer searcher = call.intParam("searcher_id");
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            if (searcher != null && post.userId == searcher && (post.type == IMAGES || post.type == VIDEO)) {
                found.add(post);
            }
        }
        found.sort(NEWEST);
        JsonArray pictures = new JsonArray();
        for (Post post : found) {
            String[] media = post.photos.split(",");
            for (int i = post.type == VIDEO ? 1 : 0; i < media.length; i++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("image", media[i]);
                picture.addProperty("cover", post.type == VIDEO ? media[0] : media[i]);
                picture.addProperty("type", post.type);
                pictures.add(picture);
            }
        }
        return pictures;
    }

    private Object detail(Call call) {
        return view(find(call), accounts.requireCaller(call), null);
    }

    private Object publish(Call call) {
        User me = accounts.requireCaller(call);
        Integer typeParam = call.intParam("feed_type");
        int type = typeParam == null ? -1 : typeParam;
        String content = call.param("content", "");
        List<String> media = new ArrayList<>();
        for (String key : call.param("photos", "").split(",")) {
            if (!key.isBlank()) {
                media.add(key.trim());
            }
        }
        int wanted = type == IMAGES ? Math.max(1, Math.min(media.size(), MAX_IMAGES)) : type == VIDEO ? 2 : type == AUDIO ? 1 : 0;
        if (type < IMAGES || type > TEXT || media.size() != wanted) {
            throw new ApiError(ApiError.BAD_REQUEST, type == IMAGES && media.size() > MAX_IMAGES ? "最多只能添加9张图片" : "发布类型异常，请重新选择");
        }
        if (type == TEXT && content.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入想说的话");
        }
        for (String key : media) {
            if (!uploaded(key)) {
                throw new ApiError(ApiError.BAD_REQUEST, "文件未上传: " + key);
            }
        }
        Post post = new Post();
        for (String id : call.param("topics", "").split(",")) {
            Topic topic = id.isBlank() ? null : topic(Integer.parseInt(id.trim()));
            if (topic != null && !post.topics.contains(topic.id) && post.topics.size() < MAX_TOPICS) {
                post.topics.add(topic.id);
                topic.num++;
            }
        }
        post.id = nextPostId++;
        post.userId = me.id;
        post.type = type;
        post.photos = String.join(",", media);
        post.content = content;
        post.createTime = System.currentTimeMillis() / 1000;
        post.duration = call.intParam("duration") == null ? 0 : call.intParam("duration");
        if ("1".equals(call.param("show_address"))) {
            post.city = call.param("city");
            post.address = call.param("address");
            post.latitude = call.param("latitude") == null ? null : Double.valueOf(call.param("latitude"));
            post.longitude = call.param("longitude") == null ? null : Double.valueOf(call.param("longitude"));
        }
        posts.add(post);
        call.note("user " + me.id + " post " + post.id + " type " + type);
        return view(post, me, null);
    }

    private Object delete(Call call) {
        User me = accounts.requireCaller(call);
        Post post = find(call);
        if (post.userId != me.id) {
            throw new ApiError(ApiError.FORBIDDEN, "只能删除自己的动态");
        }
        posts.remove(post);
        for (Topic topic : topics) {
            if (post.topics.contains(topic.id)) {
                topic.num--;
            }
        }
        call.note("user " + me.id + " deleted post " + post.id);
        return new ReplacementServer.Reply(null, "删除成功");
    }

    /** Likes the post, or takes the caller's like back (type 1 = a post). */
    private Object like(Call call) {
        User me = accounts.requireCaller(call);
        Post post = find(call);
        boolean liked = post.likes.remove(me.id) == null;
        if (liked) {
            post.likes.put(me.id, System.currentTimeMillis() / 1000);
        }
        call.note("user " + me.id + (liked ? " likes" : " unlikes") + " post " + post.id);
        JsonObject state = new JsonObject();
        state.addProperty("upvote_status", liked);
        state.addProperty("like_count", post.likes.size());
        return state;
    }

    /** A report of a post (type 1) or a user; kept for the operators. */
    private Object report(Call call) {
        User me = accounts.requireCaller(call);
        String reason = call.require("reason");
        int id = call.intParam("id") == null ? 0 : call.intParam("id");
        if (call.intParam("type") != null && call.intParam("type") == 1) {
            Post post = posts.stream().filter(p -> p.id == id).findFirst().orElse(null);
            if (post == null || post.userId == me.id) {
                throw new ApiError(ApiError.BAD_REQUEST, "不能举报这条动态");
            }
        } else if (accounts.byId(id) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        Map<String, String> report = new LinkedHashMap<>();
        report.put("reporter", String.valueOf(me.id));
        report.put("type", call.param("type", "0"));
        report.put("id", String.valueOf(id));
        report.put("reason", reason);
        report.put("content", call.param("content", ""));
        report.put("photo", call.param("photo", ""));
        reports.add(report);
        call.note("user " + me.id + " reported " + report.get("type") + "/" + id + ": " + reason);
        return new ReplacementServer.Reply(null, "举报成功");
    }

    /** Posts that carry a place, nearest the caller's position first (all of them when it has none). */
    private Object nearby(Call call) {
        User me = accounts.requireCaller(call);
        String lng = call.param("longitude");
        String lat = call.param("latitude");
        double[] here = lng == null || lat == null ? null : new double[] {Double.parseDouble(lat), Double.parseDouble(lng)};
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            if (post.latitude != null && post.longitude != null) {
                found.add(post);
            }
        }
        if (here != null) {
            found.sort(Comparator.comparingDouble(p -> meters(here, p)));
        }
        return page(call, found, me, here);
    }

    private Object randomTopics(Call call) {
        List<Topic> shuffled = new ArrayList<>(topics);
        Collections.shuffle(shuffled);
        return shuffled.subList(0, Math.min(6, shuffled.size()));
    }

    /** A blank keyword lists the hot topics (most posts first); else the topics whose name holds it. */
    private Object searchTopics(Call call) {
        String keyword = call.param("keyword", "");
        List<Topic> found = new ArrayList<>();
        for (Topic topic : topics) {
            if (topic.name.contains(keyword)) {
                found.add(topic);
            }
        }
        if (keyword.isEmpty()) {
            found.sort(Comparator.comparingInt((Topic t) -> t.num).reversed());
        }
        return slice(call, found);
    }

    private Object topicHead(Call call) {
        Topic topic = topic(call.intParam("topic_id") == null ? 0 : call.intParam("topic_id"));
        if (topic == null) {
            throw new ApiError(ApiError.NOT_FOUND, "话题不存在");
        }
        return topic;
    }

    /** desc_type 0: the most liked first; 1: the newest first. */
    private Object topicFeed(Call call) {
        User me = accounts.requireCaller(call);
        int topicId = call.intParam("topic_id") == null ? 0 : call.intParam("topic_id");
        List<Post> found = new ArrayList<>();
        for (Post post : posts) {
            if (post.topics.contains(topicId)) {
                found.add(post);
            }
        }
        found.sort("1".equals(call.param("desc_type")) ? NEWEST
                : Comparator.comparingInt((Post p) -> p.likes.size()).reversed().thenComparing(NEWEST));
        return page(call, found, me, null);
    }

    /** Others' likes on the caller's posts, newest first. */
    private Object remindThumbs(Call call) {
        User me = accounts.requireCaller(call);
        List<JsonObject> thumbs = new ArrayList<>();
        for (Post post : posts) {
            if (post.userId != me.id) {
                continue;
            }
            for (Map.Entry<Integer, Long> like : post.likes.entrySet()) {
                User fan = accounts.byId(like.getKey());
                if (fan == null || fan.id == me.id) {
                    continue;
                }
                JsonObject thumb = new JsonObject();
                thumb.addProperty("id", (long) post.id * 1_000_000L + fan.id);
                thumb.addProperty("dynamic_id", post.id);
                thumb.addProperty("feed_type", post.type);
                thumb.addProperty("photos", post.photos);
                thumb.addProperty("dynamic_content", post.content);
                thumb.addProperty("user_id", fan.id);
                thumb.addProperty("nick_name", fan.nick);
                thumb.addProperty("image_url", fan.avatar);
                thumb.addProperty("real", fan.real);
                thumb.addProperty("create_time", like.getValue());
                thumbs.add(thumb);
            }
        }
        thumbs.sort(Comparator.comparingLong((JsonObject t) -> t.get("create_time").getAsLong()).reversed());
        return slice(call, thumbs);
    }

    private Post find(Call call) {
        Integer id = call.intParam("dynamic_id");
        for (Post post : posts) {
            if (id != null && post.id == id) {
                return post;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "动态不存在或已删除");
    }

    private Topic topic(int id) {
        return topics.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    /** The page given by index (from 0) and size (default 10). */
    private <T> List<T> slice(Call call, List<T> all) {
        int index = call.intParam("index") == null ? 0 : Math.max(0, call.intParam("index"));
        int size = call.intParam("size") == null ? PAGE_SIZE : Math.max(1, call.intParam("size"));
        int from = (int) Math.min((long) index * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private JsonArray page(Call call, List<Post> all, User me, double[] here) {
        JsonArray page = new JsonArray();
        for (Post post : slice(call, all)) {
            page.add(view(post, me, here));
        }
        return page;
    }

    /** The post in the app's Feed shape, with its author and the caller's like. */
    private JsonObject view(Post post, User me, double[] here) {
        User author = accounts.byId(post.userId);
        JsonObject feed = new JsonObject();
        feed.addProperty("dynamic_id", post.id);
        feed.addProperty("content", post.content);
        feed.addProperty("photos", post.photos);
        feed.addProperty("feed_type", post.type);
        feed.addProperty("create_time", post.createTime);
        feed.addProperty("duration", post.duration);
        JsonArray tags = new JsonArray();
        for (int id : post.topics) {
            Topic topic = topic(id);
            if (topic != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", topic.id);
                tag.addProperty("name", topic.name);
                tag.addProperty("cover", topic.cover);
                tag.addProperty("num", topic.num);
                tags.add(tag);
            }
        }
        feed.add("topics", tags);
        feed.addProperty("show_address", post.latitude == null ? 0 : 1);
        feed.addProperty("city", post.city);
        feed.addProperty("address", post.address == null ? "" : post.address);
        feed.addProperty("latitude", post.latitude);
        feed.addProperty("longitude", post.longitude);
        feed.addProperty("like_count", post.likes.size());
        feed.addProperty("commit_count", 0);
        feed.addProperty("upvote_status", post.likes.containsKey(me.id));
        feed.addProperty("type", 0);
        feed.addProperty("user_id", post.userId);
        feed.addProperty("nick_name", author == null ? "" : author.nick);
        feed.addProperty("image_url", author == null ? "" : author.avatar);
        feed.addProperty("sexual", author == null ? "" : author.sex);
        LocalDate birthday = author == null ? null : User.parseBirthday(author.birthday);
        feed.addProperty("age", birthday == null ? 0 : User.ageOn(birthday, LocalDate.now()));
        feed.addProperty("constellation", birthday == null ? "" : User.constellationOf(birthday));
        feed.addProperty("vip_level", 0);
        feed.addProperty("touch_status", false);
        if (author != null) {
            feed.addProperty("user_status", author.status);
            feed.addProperty("last_login_time", author.lastLoginTime);
            feed.addProperty("identity_status", author.identityStatus);
            feed.addProperty("goddess", author.goddess);
            feed.addProperty("real", author.real);
            feed.addProperty("height", author.height);
            feed.addProperty("userCity", author.city);
        }
        if (here != null && post.latitude != null && post.longitude != null) {
            feed.addProperty("userDistance", Math.round(meters(here, post)));
        }
        return feed;
    }

    /** Great-circle distance in meters. */
    private static double meters(double[] here, Post post) {
        double lat1 = Math.toRadians(here[0]), lat2 = Math.toRadians(post.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(post.longitude - here[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** The key is an object the OSS stand-in stored, in any bucket. */
    private static boolean uploaded(String key) {
        File[] buckets = OSSClient.getStorageDir().listFiles(File::isDirectory);
        if (buckets != null && !key.contains("..")) {
            for (File bucket : buckets) {
                if (new File(bucket, key).isFile()) {
                    return true;
                }
            }
        }
        return false;
    }
}
