// Part of the replacement server (stubs/server): the endpoints of the app's start and sign-in jobs
// (ApiService: getServerTime, getVersion, exchangeToken, loginByToken, sendSms, loginByPhone,
// getRandomNick, register, getUser, reportDouyinActive). It stands in for the backend's
// time, version, auth, registration and user-info services.
//
// One-key login: the carrier token comes from the one-key login stand-in. The real backend asks
// the carrier for the SIM's phone number; here a mobile number written in the token (any
// 1[3-9]xxxxxxxxx in it) is that number, and a token without one resolves to the seed's sim_phone.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SignInApi {

    /** The app's own phone check (PhoneLoginActivity: 1 and ten digits). */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PHONE_IN_CARRIER_TOKEN = Pattern.compile("1[3-9]\\d{9}");
    /** The app's birthday picker allows ages 18 to 60. */
    private static final int MIN_AGE = 18;
    private static final int MAX_NICK_LENGTH = 16;

    private final Seed seed;
    private final Accounts accounts;
    private final Gson gson = new Gson();

    SignInApi(Seed seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void register(ReplacementServer server) {
        server.route("GET", "api/check/time", this::serverTime);
        server.route("GET", "api/version", this::version);
        server.route("POST", "api/auth/v1/token", this::tokenLogin);
        server.route("POST", "api/auth/v1/login", this::oneKeyLogin);
        server.route("GET", "api/auth/v1/sms/{phone}", this::sendSms);
        server.route("POST", "api/auth/v2/phone", this::phoneLogin);
        server.route("GET", "random/nick", this::randomNick);
        server.route("POST", "api/Register", this::registerUser);
        server.route("GET", "api/UserInfo", this::userInfo);
        server.route("POST", "api/ad/douyin/android/active", this::deviceActive);
    }

    /** SyncTimeBean: the server time in seconds. */
    private Object serverTime(Call call) {
        JsonObject time = new JsonObject();
        time.addProperty("timestamp", BigDecimal.valueOf(System.currentTimeMillis(), 3));
        return time;
    }

    /** UpdateInfo from the seed. */
    private Object version(Call call) {
        return seed.version;
    }

    /** Silent login: a token this server issued earlier gives back the user's AuthInfo. */
    private Object tokenLogin(Call call) {
        String token = call.param("token");
        User user = accounts.byToken(token);
        if (user == null) {
            token = accounts.callerToken(call);
            user = accounts.byToken(token);
        }
        if (user == null) {
            throw new ApiError(ApiError.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        user.lastLoginTime = System.currentTimeMillis() / 1000;
        call.note("user " + user.id + " status " + user.status);
        return accounts.authInfo(user, token);
    }

    /** One-key login: the carrier token gives the phone number; the user is found or created. */
    private Object oneKeyLogin(Call call) {
        String carrierToken = call.require("token");
        Matcher matcher = PHONE_IN_CARRIER_TOKEN.matcher(carrierToken);
        String phone = matcher.find() ? matcher.group() : seed.simPhone;
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "一键登录失败，请使用验证码登录");
        }
        return signIn(call, phone);
    }

    /** Makes a 4-digit code for the phone and "sends" it (prints it: the user reads it on the phone). */
    private Object sendSms(Call call) {
        String phone = call.require("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
        }
        String code = accounts.sendSms(phone, System.currentTimeMillis());
        ReplacementServer.log("SMS to " + phone + ": " + code);
        call.note("phone " + phone);
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("phone", phone);
        sent.put("expire", Accounts.SMS_LIFETIME_MS / 1000);
        return sent;
    }

    /** Phone + SMS code login. */
    private Object phoneLogin(Call call) {
        String phone = call.require("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
        }
        String code = call.param("sms");
        if (code == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入验证码");
        }
        accounts.checkSms(phone, code, System.currentTimeMillis());
        return signIn(call, phone);
    }

    private Object signIn(Call call, String phone) {
        User user = accounts.findOrCreate(phone);
        String token = accounts.issueToken(user);
        call.note("phone " + phone + " -> user " + user.id + " status " + user.status);
        return accounts.authInfo(user, token);
    }

    /** A nickname nobody has yet, from the seed's word lists. */
    private Object randomNick(Call call) {
        for (int attempt = 0; attempt < 50; attempt++) {
            String nick = seed.nickFirst.get(accounts.randomInt(seed.nickFirst.size()))
                    + seed.nickSecond.get(accounts.randomInt(seed.nickSecond.size()));
            if (attempt >= 20) {
                nick = nick + (accounts.randomInt(900) + 100);
            }
            if (!accounts.nickTaken(nick, -1)) {
                return nick;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请自己输入昵称");
    }

    /** Registration of the signed-in user: the profile is filled, status 1 becomes 0. */
    private Object registerUser(Call call) {
        User user = accounts.requireCaller(call);
        if (user.status != User.STATUS_FILL && user.status != User.STATUS_NORMAL) {
            throw new ApiError(ApiError.FORBIDDEN, "该账号不能注册");
        }
        String nick = call.param("nick_name");
        if (nick == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入昵称");
        }
        if (nick.length() > MAX_NICK_LENGTH) {
            throw new ApiError(ApiError.BAD_REQUEST, "昵称不能超过" + MAX_NICK_LENGTH + "个字");
        }
        if (accounts.nickTaken(nick, user.id)) {
            throw new ApiError(ApiError.BAD_REQUEST, "昵称已被使用");
        }
        String sex = call.param("sexual");
        if (!"男".equals(sex) && !"女".equals(sex)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择性别");
        }
        LocalDate birthday = User.parseBirthday(call.param("birthday"));
        if (birthday == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择生日");
        }
        if (User.ageOn(birthday, LocalDate.now()) < MIN_AGE) {
            throw new ApiError(ApiError.BAD_REQUEST, "未满" + MIN_AGE + "岁不能注册");
        }
        user.nick = nick;
        user.sex = sex;
        user.birthday = birthday.toString();
        String avatar = call.param("image_url");
        user.avatar = avatar == null ? "" : avatar;
        // No reviewer here: an uploaded avatar counts as passed.
        user.avatarStatus = avatar == null ? null : 0;
        Integer registMethod = call.intParam("regist_method");
        user.registMethod = registMethod == null ? 0 : registMethod;
        user.invitationCode = call.param("invitation_code");
        user.promotionCode = call.param("promotion_code");
        user.status = User.STATUS_NORMAL;
        call.note("user " + user.id + " registered as " + nick + " (" + sex + ")");
        return view(user, true);
    }

    /** UserInfo: the caller's own (no interviewee_id), or another user's. */
    private Object userInfo(Call call) {
        User caller = accounts.requireCaller(call);
        Integer targetId = call.intParam("interviewee_id");
        if (targetId == null || targetId == caller.id) {
            return view(caller, true);
        }
        User target = accounts.byId(targetId);
        if (target == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        call.note("user " + caller.id + " views " + target.id);
        return view(target, false);
    }

    /** Device activation/registration report (the app's reportDeviceInfo / uploadDeviceSession). */
    private Object deviceActive(Call call) {
        Map<String, String> report = new LinkedHashMap<>();
        for (String name : new String[] {"user_id", "imei", "oaid", "androidId", "os_version", "ua", "action"}) {
            String value = call.param(name);
            if (value != null) {
                report.put(name, value);
            }
        }
        User caller = accounts.caller(call);
        if (caller != null) {
            report.put("user_id", String.valueOf(caller.id));
        }
        accounts.recordDevice(report);
        call.note("device report action " + report.get("action") + " user " + report.get("user_id"));
        Map<String, Object> recorded = new LinkedHashMap<>();
        recorded.put("action", report.get("action"));
        recorded.put("reports", accounts.deviceReportCount());
        return recorded;
    }

    /** A user in the app's UserInfo shape; only the owner sees the phone number. */
    private JsonObject view(User user, boolean self) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        accounts.beforeView.accept(user);
        user.extra.entrySet().forEach(field -> json.add(field.getKey(), field.getValue()));
        LocalDate birthday = User.parseBirthday(user.birthday);
        if (birthday != null) {
            json.addProperty("age", User.ageOn(birthday, LocalDate.now()));
            json.addProperty("constellation", User.constellationOf(birthday));
        }
        if (!self) {
            json.remove("phone");
        }
        return json;
    }
}
