// Part of the replacement server (stubs/server): one account as the server keeps it. It stands in
// for the backend's user record; its JSON names are the app's UserInfo names
// (com.vellavo.chat.entity.UserInfo), so the record is sent as it is (age and constellation are
// worked out from the birthday when it is sent; the phone goes only to its owner).
package server;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;

final class User {

    /** UserInfo.STATUS_USER_NORMAL: registered. */
    static final int STATUS_NORMAL = 0;
    /** UserInfo.STATUS_USER_FILL: signed in but must register (fill the profile) first. */
    static final int STATUS_FILL = 1;
    /** UserInfo.STATUS_USER_OUT: account cancelled. */
    static final int STATUS_OUT = 98;
    /** UserInfo.STATUS_USER_FORBIDDEN: banned. */
    static final int STATUS_FORBIDDEN = 99;

    @SerializedName("user_id")
    int id;
    String phone;
    @SerializedName("tencent_id")
    String tencentId;
    @SerializedName("nick_name")
    String nick = "";
    @SerializedName("image_url")
    String avatar = "";
    /** 0 = passed review. */
    @SerializedName("image_status")
    Integer avatarStatus;
    /** "男" or "女". */
    @SerializedName("sexual")
    String sex = "";
    /** yyyy-MM-dd. */
    String birthday;
    Integer age;
    String constellation;
    Integer height;
    Integer weight;
    String province;
    String city = "";
    @SerializedName("introduction")
    String intro;
    int status;
    Integer real;
    Integer goddess;
    @SerializedName("identity_status")
    Integer identityStatus;
    @SerializedName("video_status")
    int videoStatus;
    /** Epoch seconds. */
    @SerializedName("last_login_time")
    Long lastLoginTime;
    /** The last position the app sent (the home lists' distances). */
    Double latitude;
    Double longitude;

    /** How the account registered (regist_method), the codes it gave; not sent back. */
    transient int registMethod;
    transient String invitationCode;
    transient String promotionCode;
    /** When the account was made (epoch seconds). */
    transient long createTime = System.currentTimeMillis() / 1000;
    /** Fields other areas keep for the user (album, counts, ...), sent with the record. */
    transient com.google.gson.JsonObject extra = new com.google.gson.JsonObject();

    {
        // Every record carries its album, empty at first.
        extra.add("gallery", new com.google.gson.JsonArray());
    }

    static LocalDate parseBirthday(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static int ageOn(LocalDate birthday, LocalDate today) {
        return Period.between(birthday, today).getYears();
    }

    /** The zodiac sign of a birthday, as the app shows it (e.g. "白羊座"). */
    static String constellationOf(LocalDate birthday) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = birthday.getMonthValue();
        return birthday.getDayOfMonth() < firstDay[month - 1] ? names[month - 1] : names[month];
    }
}
