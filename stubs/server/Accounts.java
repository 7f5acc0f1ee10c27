// Part of the replacement server (stubs/server): the accounts, in memory. It stands in for the
// backend's user store and sessions: users by id and phone, the tokens it issued (and the IM
// tokens that go with them), the SMS codes it sent, and the device reports it received.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {

    /** An SMS code lives 5 minutes, may be re-sent after 60 s, and dies after 5 wrong tries. */
    static final long SMS_LIFETIME_MS = 5 * 60 * 1000;
    static final long SMS_RESEND_MS = 60 * 1000;
    static final int SMS_MAX_FAILURES = 5;

    private static final class SmsCode {
        final String code;
        final long sentAt;
        int failures;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> userIdByToken = new HashMap<>();
    private final Map<Integer, String> imTokenByUser = new HashMap<>();
    private final Map<String, SmsCode> smsByPhone = new HashMap<>();
    private final List<Map<String, String>> deviceReports = new ArrayList<>();
    /** Who each user has blocked, and the intimacy of each pair ("low id-high id"): chat and profiles share them. */
    final Map<Integer, Set<Integer>> blacklists = new HashMap<>();
    /** When each block was made, by "owner:blocked" (epoch seconds). */
    final Map<String, Long> blockedAt = new HashMap<>();
    final Map<String, Float> intimacy = new HashMap<>();
    /** user -> the users they like (touched), in order: the profiles, lists and the mine tab share it. */
    final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** Brings a record's extra fields up to date before it is sent (MineApi's counts and album). */
    java.util.function.Consumer<User> beforeView = user -> { };
    private int nextId;

    Accounts(Seed seed) {
        this.seed = seed;
        nextId = seed.firstUserId;
        for (User user : seed.users) {
            if (user.tencentId == null) {
                user.tencentId = seed.imPrefix + user.id;
            }
            users.put(user.id, user);
            nextId = Math.max(nextId, user.id + 1);
        }
    }

    Collection<User> all() {
        return users.values();
    }

    User byId(int id) {
        return users.get(id);
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User byToken(String token) {
        Integer id = token == null ? null : userIdByToken.get(token);
        return id == null ? null : users.get(id);
    }

    /** The caller's token: any request header value that is a token this server issued; or null. */
    String callerToken(Call call) {
        for (String value : call.headerValues()) {
            if (userIdByToken.containsKey(value)) {
                return value;
            }
        }
        return null;
    }

    User caller(Call call) {
        return byToken(callerToken(call));
    }

    User requireCaller(Call call) {
        User user = caller(call);
        if (user == null) {
            throw new ApiError(ApiError.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        call.note("user " + user.id);
        return user;
    }

    /** The account of this phone number; a new one (status 1, must register) if there is none. */
    User findOrCreate(String phone) {
        User user = byPhone(phone);
        if (user != null) {
            return user;
        }
        user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.tencentId = seed.imPrefix + user.id;
        user.status = User.STATUS_FILL;
        users.put(user.id, user);
        ReplacementServer.log("new account " + user.id + " for phone " + phone);
        return user;
    }

    /** A new session for the user: a fresh token (and IM token); earlier tokens stay valid. */
    String issueToken(User user) {
        String token = randomHex(16);
        userIdByToken.put(token, user.id);
        imTokenByUser.put(user.id, randomHex(24));
        user.lastLoginTime = System.currentTimeMillis() / 1000;
        return token;
    }

    /** The app's AuthInfo for a user and one of its tokens. */
    JsonObject authInfo(User user, String token) {
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", user.id);
        auth.addProperty("token", token);
        auth.addProperty("tokenIM", imTokenByUser.get(user.id));
        auth.addProperty("status", user.status);
        auth.addProperty("tencent_id", user.tencentId);
        return auth;
    }

    boolean nickTaken(String nick, int exceptId) {
        for (User user : users.values()) {
            if (user.id != exceptId && nick.equals(user.nick)) {
                return true;
            }
        }
        return false;
    }

    /** Makes, keeps and returns a 4-digit code for the phone. */
    String sendSms(String phone, long now) {
        SmsCode last = smsByPhone.get(phone);
        if (last != null && now - last.sentAt < SMS_RESEND_MS) {
            long wait = (SMS_RESEND_MS - (now - last.sentAt) + 999) / 1000;
            throw new ApiError(ApiError.BAD_REQUEST, "验证码发送过于频繁，请" + wait + "秒后再试");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsByPhone.put(phone, new SmsCode(code, now));
        return code;
    }

    /** Checks the code sent to the phone; a right code is used up. */
    void checkSms(String phone, String code, long now) {
        SmsCode sent = smsByPhone.get(phone);
        if (sent == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先获取验证码");
        }
        if (now - sent.sentAt > SMS_LIFETIME_MS) {
            smsByPhone.remove(phone);
            throw new ApiError(ApiError.BAD_REQUEST, "验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code)) {
            sent.failures++;
            if (sent.failures >= SMS_MAX_FAILURES) {
                smsByPhone.remove(phone);
                throw new ApiError(ApiError.BAD_REQUEST, "验证码错误次数过多，请重新获取");
            }
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
        smsByPhone.remove(phone);
    }

    void recordDevice(Map<String, String> report) {
        deviceReports.add(report);
    }

    int deviceReportCount() {
        return deviceReports.size();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
