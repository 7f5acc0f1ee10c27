/*
 * UserInfo holds one user's profile as parsed by Gson, with each JSON key bound to a property
 * through SerializedName, and turns its coded integers, scores and timestamps into display text,
 * icon resource ids and yes/no flags. Every helper works out its result on each call from the
 * current fields, and the time-based ones also read the current clock, so nothing is cached. The
 * intimacy value is the only field that methods here change: setSweet replaces it, updateSweet
 * adds to it, and getSweetStr and canSweetGift read it. No method needs to be called before
 * another.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import com.vellavo.sx.R
import app.util.ImageScaleMode
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class UserInfo(@SerializedName("user_id") var id: Int = 0,
               val phone: String? = null,
               @SerializedName("tencent_id") val tencentId: String = "",
               @SerializedName("nick_name") var nick: String = "",//昵称
               @SerializedName("image_url") var avatar: String = "",//头像
               @SerializedName("image_status") var avatarStatus: Int? = null,//头像评审状态
               @SerializedName("sexual") val role: String = "",//谁：男 女
               @SerializedName("birthday") val birth: String? = null,//生日
               val age: Int = 0,//年龄
               @SerializedName("height") val height: Int = 0, //身高
               val weight: Int? = null,//体重
               val province: String? = null,//省份
               @SerializedName("hometown_province") val homeProvince: String? = null,//家乡省份
               val city: String = "",//城市
               var intimacy: Float = 0f,//心动值
               @SerializedName("hometown_city") val homeCity: String? = null,//家乡城市
               val education: String? = null,//学历
               val profession: String? = null,//职业
               @SerializedName("introduction") var intro: String? = null,//简介
               @SerializedName("voice_url") var introAudio: String? = null,//语音简介
               @SerializedName("voice_duration") var introAudioDuration: Int? = null,//语音简介长度
               @SerializedName("voice_status") var introAudioStatus: Int? = null,//语音简介状态
               val constellation: String? = null,//星座
               val emotional: Int? = null,
               val nature: Int? = null,
               val appointment: Int? = null,//约会接受状态
               val income: Int? = null,//年收入
               val status: Int? = null,
               val source: Int? = null,
               var real: Int? = null,//是否真人
               val goddess: Int? = null,
               @SerializedName("tags") val interest: UserInterests? = null,
               val distance: Int? = null,
               @SerializedName("distance_hide") var distanceHide: Int? = null,
               @SerializedName("latitude") val lat: Double? = null,
               @SerializedName("longitude") val lng: Double? = null,
               @SerializedName("feed_num") val feedNum: Int? = null,
               @SerializedName("identity_status") var healthStatus: Int? = null,//身份认证状态
               @SerializedName("touch_status") var watched: Boolean = false,//已触动为true
               var friend: Boolean? = null,
               @SerializedName("touched_num") var touchedNum:Int? = null,//被触动
               @SerializedName("touch_num") var touchNum:Int? = null,//触动
               @SerializedName("browsed_num") var browsedNum:Int? = null,
               @SerializedName("last_login_time") val lastLoginTime: Int? = null,
               val gallery: ArrayList<CoverMedia>? = null,
               @SerializedName("face_score") var faceScore: Float? = null,
               val sender: Int? = null,
               @SerializedName("word_price") val wordPrice: Int? = null,
               @SerializedName("voice_price") val voicePrice: Int? = null,
               @SerializedName("video_price") val videoPrice: Int? = null,
               val is_black: Boolean? = null,//是否黑名单
               @SerializedName("chat_limit") var isLimitChat: Boolean? = null,
               @SerializedName("video_status") var videoAuth: Int = 0,//视频认证状态
               @SerializedName("last_visit_time") var lastVisitTime: Long? = null,//--上次访问时间(时间戳)
               @SerializedName("visit_count") var visitCount: String? = null,//--访问次数
               var room_Id: String? = null,
               @SerializedName("no_word_expire") val noWordExpireTime: Long? = null,
               @SerializedName("is_forbidden") val isForbidden: Boolean? = null//禁发词
) {

    private var isOnline: Boolean? = null
    // Value is in seconds (7200 is two hours), matched against the second-based differences in
    // getChatOnlineScr and getOnlineScr.
    private val ONLINE_TIME = 7200


    fun dateStr(): String {
        // Maps appointment codes 0, 1 and 2 to labels; null or any other code gives an empty
        // string.
        return when (appointment) {
            0 -> "接受"
            1 -> "不接受"
            2 -> "看情况"
            else -> ""
        }
    }

    fun distanceHide(): Boolean {
        // Only the exact value 1 hides distance, so null counts as shown.
        return distanceHide == 1
    }

    // Integer division truncates rather than rounds: 150000 gives "150km", 12345 gives "12.3km",
    // 1234 gives "1.23km", 1005 gives "1.00km" (padStart keeps two digits), and exactly 1000 falls
    // through to "1000m"; zero, negative or null gives "".
    fun distanceStr(): String {
        if (null == distance) return ""
        val dist = distance
        val str = when {
            dist > 100000 -> "${dist/1000}km"
            dist > 10000 -> "${dist/1000}.${dist/100%10}km"
            dist > 1000 -> "${dist/1000}.${(dist/10%100).toString().padStart(2, '0')}km"
            dist > 0 -> "${dist}m"
            else -> ""
        }

        return str
    }

    fun emotionalStr(): String {
        // Codes 0 to 3 map to labels; null or others give "".
        return when (emotional) {
            1 -> "离异"
            0 -> "单身"
            2 -> "恋爱"
            3 -> "保密"
            else -> ""
        }
    }
    //身高cm
    fun getBMIStr(): String? {
        // Height is in centimetres, so height squared over 10000 gives square metres; for example
        // weight 70 and height 175 gives 70/3.0625, about 22.9, which is male label "雄姿英发".
        if (weight == null) return null
        // The local copy lets the compiler treat weight as a non-null Int from here on.
        val weight = weight

        if (height <= 0 || weight <= 0) return null

        val bmi = weight.toFloat()/(height*height/10000f)

        // Only role "男" gets the first table; every other role, including an empty one, gets the
        // second, with the same 28, 24 and 18.5 cut-offs.
        if (isBoy()){
            return when {
                bmi >= 28f -> "快乐肥宅"
                bmi >= 24f -> "高大威猛"
                bmi >= 18.5f -> "雄姿英发"
                else -> "精悍可靠"
            }
        }else{
            return when {
                bmi >= 28f -> "丰韵多姿"
                bmi >= 24f -> "凹凸有致"
                bmi >= 18.5f -> "魔鬼身材"
                else -> "纤细迷人"
            }
        }
    }

    // lastLoginTime is in Unix seconds, compared with the current time divided down to seconds:
    // under 7200 seconds gives socket_on, under 86400 gives socket_wait, otherwise socket_off; a
    // future timestamp gives a negative difference and so counts as online.
    fun getChatOnlineScr(): Int {
        if (lastLoginTime == null) return R.mipmap.socket_off

        var differentValue = Date().time/1000 - lastLoginTime
        if (differentValue < ONLINE_TIME) { //两个小时内
            return R.mipmap.socket_on //在线
        }else if (differentValue < 86400) { //24小时内
            return R.mipmap.socket_wait //一天内
        }
        return R.mipmap.socket_off
    }

    fun getFaceStr(): String? { //外貌
        // Only role "女" uses the first table; all others use the second; a null faceScore gives
        // null either way, and 80 maps to "人间精灵" or "少女的梦".
        if (isGirl()){
            if (faceScore == null) return null
            val score = faceScore!!
            return when{
                score >= 95f -> "仙女本仙"
                score >= 80f -> "人间精灵"
                score >= 65f -> "在逃公主"
                else -> "宝藏女孩"
            }
        }else{
            if (faceScore == null) return null
            val score = faceScore!!
            return when{
                score >= 95f -> "芳心收割机"
                score >= 80f -> "少女的梦"
                score >= 65f -> "帅就对了"
                else -> "精神小伙"
            }
        }
    }

    fun getIncomeStr(): String {
        // Codes 1 to 6 are income bands; null or others give "".
        return when (income) {
            1 -> "10万以下"
            2 -> "10万~20万"
            3 -> "20万~30万"
            4 -> "30万~50万"
            5 -> "50万~100万"
            6 -> "100万以上"
            else -> ""
        }
    }

    // The real-person tag always comes before the identity tag; with neither, the list is empty;
    // showReal false drops only the real-person tag.
    fun  getNickTag(showReal : Boolean = true): List<ImageScaleMode> { //昵称后的小图标 身份认证、真人认证
        val list = ArrayList<ImageScaleMode>()
        if (showReal && isReal()) {
            list.add(ImageScaleMode.REAL)
        }
        if (isHealth()) {
            list.add(ImageScaleMode.IDENTITY)
        }
        return list
    }

    fun getOnlineScr(): Int {
        // Same thresholds as getChatOnlineScr, but it returns drawable dots: green, orange or
        // gray.
        if (lastLoginTime == null) return R.drawable.icon_dot_gray

        val differentValue = Date().time/1000 - lastLoginTime

        if (differentValue < ONLINE_TIME) { //两个小时内
            return R.drawable.icon_dot_green //在线
        }else if (differentValue < 86400) { //24小时内
            return R.drawable.icon_dot_orange //一天内
        }
        return R.drawable.icon_dot_gray
    }

    fun getSweetStr(): String {
        // Zero prints without a decimal, while any other value always shows one decimal, for
        // example 5f gives "5.0℃".
        if (intimacy == 0f){
            return "0℃"
        }else{
            // Building the BigDecimal from the float's text rounds the printed decimal: 2.35f
            // gives "2.35", then 2.4, whereas the float's exact binary value, just under 2.35,
            // would round to 2.3.
            return BigDecimal(intimacy.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "℃"
        }
    }

    fun isAudioRejected() : Boolean{
        // Audio status 0 means rejected here and 2 means under review; null matches neither.
        return introAudioStatus == 0
    }

    fun isAudioUnderProfile() : Boolean{
        return introAudioStatus == 2
    }

    fun isAvatarPass(): Boolean{
        // Avatar status 0 passes; status 0 or 1 is shown; null or any other value is neither.
        return avatarStatus == 0
    }

    fun isAvatarShow(): Boolean{
        return avatarStatus == 0 || avatarStatus == 1
    }

    fun isBan(): Boolean{
        // Compares against STATUS_USER_FORBIDDEN (99).
        return status == STATUS_USER_FORBIDDEN
    }

    fun isBlack(): Boolean{
        return is_black == true
    }

    fun isBoy(): Boolean{
        // Exact string match, so for any role other than "男" or "女", isBoy and isGirl are both
        // false.
        return role == "男"
    }

    fun isForbiddenWords(): Boolean{
        return isForbidden == true
    }

    fun isGirl(): Boolean{
        return role == "女"
    }

    fun isGoddess(): Boolean{
        return goddess == 1
    }

    fun isHealth(): Boolean{
        return healthStatus == 1
    }

    fun isReal(): Boolean{
        return real == 1
    }

    /**
     * 上次登录距今时间
     */
    fun lastLoginTime(): String {
        if (lastLoginTime == null) return ""
        // times(1000L) widens the Int seconds to Long milliseconds before subtracting, so the Int
        // cannot overflow.
        val diffSec = (Date().time - lastLoginTime.times(1000L))/1000 //秒 一天: 24*3600*1000
        val diffDay = diffSec/86400
        val diffHour = diffSec/3600
        val diffMinute = diffSec/60
        // Checked in order: 5000 seconds gives "1小时前", 90000 gives "1天前", and anything over three
        // days stays "3天前"; zero or a future time gives "刚刚".
        val str = when {
            diffSec <= 0 -> "刚刚" //秒
            diffDay > 3 -> "3天前" //天
            diffDay > 0 -> "${diffDay}天前"
            diffHour > 0 -> "${diffHour}小时前" //小时
            diffMinute > 0 -> "${diffMinute}分钟前" //分钟
            else -> "${diffSec}秒前" //秒
        }
        return str
    }

    /**
     * 最后一次访问时间
     */
    fun lastVisitTime(): String {
        if (lastVisitTime == null) return ""

        val calendarNow = Calendar.getInstance()
        val calendarVisit = Calendar.getInstance()
        val visitDate = Date()
        // lastVisitTime is in seconds and is scaled to milliseconds for Date.
        visitDate.time = lastVisitTime!!.times(1000) //访问时间(毫秒)
        calendarVisit.time = visitDate

        // SimpleDateFormat uses the device's default time zone and locale.
        val dateFormat = SimpleDateFormat("HH:mm")
        val diffBetweenVisitNow = ( Date().time - visitDate.time )/1000/60 //分钟

        // Within 60 minutes gives "刚刚"; on the same day of the year, the hours are minutes divided
        // by 60, so 150 minutes gives "2小时前"; one or two days earlier gives yesterday or the day
        // before plus HH:mm; otherwise the month, day and time; only day-of-year numbers are
        // compared, not years.
        val str = when{
            diffBetweenVisitNow <= 60 -> "刚刚"
            calendarNow.get(Calendar.DAY_OF_YEAR) == calendarVisit.get(Calendar.DAY_OF_YEAR) -> "${diffBetweenVisitNow/60}小时前"
            calendarNow.get(Calendar.DAY_OF_YEAR) == calendarVisit.get(Calendar.DAY_OF_YEAR)+1 -> "昨天${dateFormat.format(visitDate)}"
            calendarNow.get(Calendar.DAY_OF_YEAR) == calendarVisit.get(Calendar.DAY_OF_YEAR)+2 -> "前天${dateFormat.format(visitDate)}"
            else -> { SimpleDateFormat("MM-dd HH:mm").format(visitDate) }
        }
        return str
    }

    fun natureStr(): String {
        // Codes 0 to 8 map to personality labels; null or others give "".
        return when (nature) {
            0 -> "开朗"
            1 -> "乐观"
            2 -> "腼腆"
            3 -> "活泼"
            4 -> "文静"
            5 -> "懂事"
            6 -> "自信"
            7 -> "内向"
            8 -> "开放"
            else -> ""
        }
    }

    fun profileFill(): Boolean{
        // True only when education, profession and intro are not blank and all six interest lists
        // (sport, food, movie, music, pastime, travel) are present and not empty; any single null
        // or empty entry gives false.
        if (education == null || education.isBlank()
            || profession == null || profession.isBlank()
            || intro == null || intro?.isBlank() == true
            || null == interest
            || interest?.sport == null || interest?.sport?.isEmpty() == true
            || interest?.food == null || interest?.food?.isEmpty() == true
            || interest?.movie == null || interest?.movie?.isEmpty() == true
            || interest?.music == null || interest?.music?.isEmpty() == true
            || interest?.pastime == null || interest?.pastime?.isEmpty() == true
            || interest?.travel == null || interest?.travel?.isEmpty() == true
        ){
            return false
        }
        return true
    }

    companion object {
        /**
         * Account status codes for the status field; among the methods here, only isBan reads one
         * of them (99).
         */
        const val STATUS_USER_NORMAL: Int = 0
        const val STATUS_USER_FILL: Int = 1
        const val STATUS_USER_CERTIFICATION: Int = 2
        const val STATUS_USER_SYSTEM: Int = 88
        const val STATUS_USER_OUT: Int = 98
        const val STATUS_USER_FORBIDDEN: Int = 99
        const val STATUS_USER_BAN_WORD: Int = 97
    }

    fun canSweetGift(): Boolean {
        // The threshold is inclusive: an intimacy of exactly 10 allows it.
        return this.intimacy >= 10
    }

    fun setSweet(sweet :Float){
        this.intimacy = sweet
    }

    fun showVisitorDistanceStr() : String{
        // When distance is hidden, returns empty text; otherwise it returns city as is, which
        // defaults to an empty string.
        if (distanceHide()) return ""

        city?.let {
            return city
        }

        return ""
    }

    fun updateSweet(sweet: Float, showPrompt: Boolean = false){
        // Adds the change to the current intimacy, so a negative sweet lowers it, while setSweet
        // overwrites it instead.
        intimacy = (intimacy) + sweet
    }

}
