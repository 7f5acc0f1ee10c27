/*
 * Declares the HTTP endpoints that the client calls for accounts, profiles, greetings, messaging,
 * calls, gifts, payments, feeds, topics, tasks and device reporting. Retrofit builds the
 * implementation at runtime. It maps each method to one request, with `@Query` and `@Path`
 * arguments placed in the URL and `@Field` arguments sent in a form-encoded body. Every call
 * returns an RxJava `Observable` of `ApiResponse<T>`, so nothing is sent until the caller
 * subscribes. Retrofit leaves out any `@Query` or `@Field` whose argument is null, which is how
 * the nullable optional parameters are skipped.
 */
package com.vellavo.sx.http

import com.vellavo.chat.entity.AddAutoHelloTextResponse
import com.vellavo.chat.entity.AppConfig
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.AuthInfo
import com.vellavo.chat.entity.AutoGreetConfig
import com.vellavo.chat.entity.BankInfo
import com.vellavo.chat.entity.BlackUser
import com.vellavo.chat.entity.CallingRight
import com.vellavo.chat.entity.CameraConfig
import com.vellavo.chat.entity.CashOutAccountInfo
import com.vellavo.chat.entity.CashResult
import com.vellavo.chat.entity.ChatState
import com.vellavo.chat.entity.CoverMedia
import com.vellavo.chat.entity.CustomHello
import com.vellavo.chat.entity.EditHeadResponse
import com.vellavo.chat.entity.FaceVerifyParams
import com.vellavo.chat.entity.Feed
import com.vellavo.chat.entity.Thumb as FeedItem
import com.vellavo.chat.entity.GirlRegisterTask
import com.vellavo.chat.entity.Gift
import com.vellavo.chat.entity.GiftCategory
import com.vellavo.chat.entity.InviterBenefitsPage
import com.vellavo.chat.entity.InviterPage
import com.vellavo.chat.entity.Intimacy
import com.vellavo.chat.entity.OfficialMessage
import com.vellavo.chat.entity.PriceOption
import com.vellavo.chat.entity.PriceSettings
import com.vellavo.chat.entity.ProductItem
import com.vellavo.chat.entity.ProportionInfo
import com.vellavo.chat.entity.RechargeItem
import com.vellavo.chat.entity.RegisterEntry
import com.vellavo.chat.entity.SyncTimeBean
import com.vellavo.chat.entity.TaskGroup
import com.vellavo.chat.entity.Tag
import com.vellavo.chat.entity.TeenModeFeed
import com.vellavo.chat.entity.Topic
import com.vellavo.chat.entity.UpdateInfo
import com.vellavo.chat.entity.UserAngel
import com.vellavo.chat.entity.UserAudioRecord
import com.vellavo.chat.entity.UserFeed
import com.vellavo.chat.entity.UserInfo
import com.vellavo.chat.entity.UserPrivacy
import com.vellavo.chat.entity.UserProfile
import com.vellavo.chat.entity.UserWealthDetail
import com.vellavo.chat.entity.WxPayParams
import com.vellavo.chat.entity.ZegoLogData
import com.vellavo.chat.entity.TimedRecord
import com.vellavo.chat.entity.Post

import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable

interface ApiService {
    /**
     * 移除相册图片/视频
     * @param coverId
     * @return result
     */
    @DELETE("api/user/gallery")
    fun getGalleryByCover(@Query("cover_id") coverId: Long?): Observable<ApiResponse<Any>>

    /**
     * 日志采集
     * @return result
     */
    @POST("api/common/v1/debugger_log_status")
    fun getDebuggerLogStatus(): Observable<ApiResponse<Any>>

    /**
     * 招呼
     * @param recipient
     * @return result
     */
    @POST("api/greet/v3/say_hello")
    @FormUrlEncoded
    fun sayHi(
        @Field("recipient") recipient: String,
        @Field("type") type: Int = 1
    ): Observable<ApiResponse<AssetChange>>

    /**
     * 获取打招呼语
     * @return result
     */
    @GET("api/message/v2/get_hello")
    fun getHello(): Observable<ApiResponse<Any>>

    /**
     * 获取用户卡片
     * @param targetId(目标用户id)
     * @return result
     */
    @GET("api/user/v1/card")
    fun getUserCard(@Query("target_id") targetId: Int): Observable<ApiResponse<UserInfo>>

    /**
     * 获取打招呼语
     * @param nums(选取个数)
     * @return result
     */
    @GET("api/message/v2/female_get_hello")
    fun getFemaleHello(@Query("nums") nums: Int): Observable<ApiResponse<Any>>

    /**
     * 当前用户是否完成任务
     * @param deviceOaidId
     * @param deviceAndroidId
     * @return result
     */
    @GET("api/task/v1/register")
    fun registerTask(
        @Query("device_oaid_id") deviceOaidId: String,
        @Query("device_android_id") deviceAndroidId: String
    ): Observable<ApiResponse<GirlRegisterTask>>

    /**
     * 设置招呼语状态
     * @param stopSendMessage
     * @return result
     */
    @POST("api/greet/v1/config")
    @FormUrlEncoded
    fun setGreetConfig(@Field("stop_send_message") stopSendMessage: Int): Observable<ApiResponse<Any>>

    /**
     * 验证是否可以发起电话
     * @param senderId(发起方用户id)
     * @param recipientId(接收方用户id)
     * @param callType(电话类型)
     * @return result
     */
    @POST("api/wealth/v1/check")
    @FormUrlEncoded
    fun checkCallWealth(
        @Field("sender_id") senderId: Int?,
        @Field("recipient_id") recipientId: Int?,
        @Field("call_type") callType: Int
    ): Observable<ApiResponse<Boolean>>

    /**
     * 获取聊过的对象
     * @param index
     * @param type
     * @return result
     */
    @GET("api/Touch")
    fun getChattedList(
        @Query("index") index: Int,
        @Query("type") type: Int = 2
    ): Observable<ApiResponse<List<ChatState>>>

    /**
     * 话题详情
     * @param topicId
     * @return result
     */
    @GET("api/topic/head")
    fun getTopicHead(@Query("topic_id") topicId: Int): Observable<ApiResponse<Topic>>

    /**
     * 获取用户拥有的权益
     * @param intervieweeId
     * @param detail
     * @return result
     */
    @GET("api/rights/v1/wealth")
    fun getUserResourcesDetail(
        @Query("interviewee_id") intervieweeId: Int?,
        @Query("detail") detail: Boolean = true
    ): Observable<ApiResponse<UserWealthDetail>>

    /**
     * 获取真人认证参数
     * @param cover(头像或者相册的图片)
     * @return result
     */
    @GET("api/user/real")
    fun getRealAuth(@Query("cover") cover: String): Observable<ApiResponse<FaceVerifyParams>>

    /**
     * 注册
     * @param nickName
     * @param imageUrl
     * @param birthday
     * @param sexual
     * @param registMethod
     * @param invitationCode
     * @param promotionCode
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/Register")
    @FormUrlEncoded
    fun register(
        @Field("nick_name") nickName: String,
        @Field("image_url") imageUrl: String,
        @Field("birthday") birthday: String,
        @Field("sexual") sexual: String,
        @Field("regist_method") registMethod: Int,
        @Field("invitation_code") invitationCode: String,
        @Field("promotion_code") promotionCode: String,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<UserInfo>>

    /**
     * 获取黑名单列表
     * @param index
     * @param userId
     * @return result
     */
    @GET("api/BlackList")
    fun getBlackList(
        @Query("index") index: Int,
        @Query("user_id") userId: Int
    ): Observable<ApiResponse<List<BlackUser>>>

    /**
     * 添加女神
     * @param cover
     * @return result
     */
    @POST("api/user/goddess")
    @FormUrlEncoded
    fun addGoddess(@Field("cover") cover: String): Observable<ApiResponse<Any>>

    /**
     * 获取兑换列表
     * @return result
     */
    @GET("api/wealth/v1/convert/list")
    fun getConvertList(): Observable<ApiResponse<List<RechargeItem>>>

    /**
     * 获取权益价格
     * @return result
     */
    @GET("api/rights/v1/prices")
    fun getPrices(): Observable<ApiResponse<Map<String, @JvmSuppressWildcards List<PriceOption>>>>

    /**
     * 绑定支付宝
     * @param alipayAccount
     * @param name
     * @return result
     */
    @POST("api/trade/v2/bind/ali_pay")
    @FormUrlEncoded
    fun bindAliPay(
        @Field("alipay_account") alipayAccount: String,
        @Field("name") name: String
    ): Observable<ApiResponse<Any>>

    /**
     * 聊天中的发送消息
     * @param recipient(接收话的用户id)
     * @param price(发送的价格)
     * @param message(发送的消息)
     * @param integral
     * @param msgType(消息类型)
     * @return result
     */
    @POST("api/message/v3/msg")
    @FormUrlEncoded
    fun sendMessage(
        @Field("recipient") recipient: Int,
        @Field("price") price: Int,
        @Field("message") message: String,
        @Field("integral") integral: Float,
        @Field("msg_type") msgType: Int
    ): Observable<ApiResponse<AssetChange>>

    /**
     * 视频随机匹配
     * @param room
     * @return result
     */
    @GET("api/match/v1/video")
    fun getVideoMatch(@Query("room") room: String): Observable<ApiResponse<Any>>

    /**
     * 创建订单
     * @param productId
     * @param type
     * @return result
     */
    @POST("api/trade/alipay/order")
    @FormUrlEncoded
    fun createAlipayOrder(
        @Field("product_id") productId: Int,
        @Field("type") type: Int
    ): Observable<ApiResponse<String>>

    /**
     * 邀请人奖励
     * @param page
     * @param size
     * @return result
     */
    @GET("api/invite/v1/inviter_provide_benefits")
    fun getInviterBenefits(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ApiResponse<InviterBenefitsPage>>

    /**
     * 获取Zego推流Token
     * @param userId
     * @param roomId
     * @return result
     */
    @GET("api/match/zego/token")
    fun getZegoToken(
        @Query("user_id") userId: String,
        @Query("room_id") roomId: String
    ): Observable<ApiResponse<String>>

    /**
     * 获取动态详情
     * @param dynamicId
     * @return result
     */
    @GET("api/Dynamic/detail")
    fun getDynamicDetail(@Query("dynamic_id") dynamicId: Int): Observable<ApiResponse<Feed>>

    /**
     * 回复消息
     * @param sender
     * @param senderName
     * @return result
     */
    @POST("api/message/v1/reply")
    @FormUrlEncoded
    fun replyMessage(
        @Field("sender") sender: Int?,
        @Field("sender_name") senderName: String
    ): Observable<ApiResponse<AssetChange>>

    /**
     * 提现
     * @param id
     * @param transferType
     * @return result
     */
    @POST("api/trade/v2/cash-out")
    @FormUrlEncoded
    fun cashOut(
        @Field("id") id: Int,
        @Field("transfer_type") transferType: Int
    ): Observable<ApiResponse<AssetChange>>

    /**
     * 设置距离权限
     * @param distanceHide
     * @return result
     */
    @POST("api/rights/v1/distance")
    @FormUrlEncoded
    fun setDistanceHide(@Field("distance_hide") distanceHide: Int): Observable<ApiResponse<Any>>

    /**
     * 发布招呼语
     * @param content
     * @param voiceUrl
     * @param duration
     * @param imageUrl
     * @param width
     * @param height
     * @return result
     */
    @POST("api/greet/v3/hello")
    @FormUrlEncoded
    fun sendGreetHello(
        @Field("content") content: String,
        @Field("voice_url") voiceUrl: String,
        @Field("duration") duration: Int,
        @Field("image_url") imageUrl: String,
        @Field("width") width: Int,
        @Field("height") height: Int
    ): Observable<ApiResponse<AddAutoHelloTextResponse>>

    /**
     * 获取别人收藏的聊天对象
     * @param index
     * @param type(1=>别人收藏)
     * @return result
     */
    @GET("api/Touch")
    fun getWatchListFromOther(
        @Query("index") index: Int,
        @Query("type") type: Int = 1
    ): Observable<ApiResponse<List<ChatState>>>

    /**
     * 身份认证
     * @param name
     * @param identity
     * @return result
     */
    @POST("api/user/api/Identity")
    @FormUrlEncoded
    fun submitIdentity(
        @Field("name") name: String,
        @Field("identity") identity: String
    ): Observable<ApiResponse<Any>>

    /**
     * 派对房间做任务
     * @param taskId
     * @return result
     */
    @PUT("api/voice-room/v1/task")
    @FormUrlEncoded
    fun updateVoiceRoomTask(@Field("task_id") taskId: String): Observable<ApiResponse<AssetChange>>

    /**
     * 发布内容
     * @param feedType 发布动态类型
     * @param photos 图片地址
     * @param content 文字内容
     * @param topics 话题
     * @param showAddress 是否显示地址
     * @param province 省
     * @param city 城市
     * @param address 地址
     * @param longitude 经度
     * @param latitude 纬度
     * @param duration 视频时长
     * @return result
     */
    @POST("api/Dynamic")
    @FormUrlEncoded
    fun publishFeed(
        @Field("feed_type") feedType: Int,
        @Field("photos") photos: String,
        @Field("content") content: String,
        @Field("topics") topics: String? = null,
        @Field("show_address") showAddress: Int? = 0,
        @Field("province") province: String? = null,
        @Field("city") city: String? = null,
        @Field("address") address: String? = null,
        @Field("longitude") longitude: Double? = null,
        @Field("latitude") latitude: Double? = null,
        @Field("duration") duration: Int? = null
    ): Observable<ApiResponse<Any>>

    /**
     * 语音随机匹配
     * @param room
     * @return result
     */
    @GET("api/match/v1/voice")
    fun getVoiceMatch(@Query("room") room: String): Observable<ApiResponse<Any>>

    /**
     * 热点
     * @return result
     */
    @GET("api/news/v1/integration")
    fun getNewsIntegration(): Observable<ApiResponse<List<String>>>

    /**
     * 删除招呼语
     * @param greetId
     * @return result
     */
    @DELETE("api/greet/v3/hello")
    fun deleteGreet(@Query("greet_id") greetId: Int): Observable<ApiResponse<Any>>

    /**
     * 获取匹配模式开启状态
     * @return result
     */
    @GET("api/match/v2/pattern")
    fun getMatchPattern(): Observable<ApiResponse<AppConfig>>

    /**
     * 清除语音介绍
     * @return result
     */
    @DELETE("api/user/v2/voiceIntroduce")
    fun deleteVoiceIntroduce(): Observable<ApiResponse<Any>>

    /**
     * 获取价格配置
     * @return result
     */
    @GET("api/trade/v1/coin/price")
    fun getCoinPrice(): Observable<ApiResponse<List<ProductItem>>>

    /**
     * 设置守护列表权限
     * @param guardlistHide
     * @return result
     */
    @POST("api/rights/v1/guard")
    @FormUrlEncoded
    fun setGuardListHide(@Field("guardlist_hide") guardlistHide: Int): Observable<ApiResponse<Any>>

    /**
     * 获取隐私配置
     * @return result
     */
    @GET("api/rights/v1/privacy")
    fun getPrivacy(): Observable<ApiResponse<UserPrivacy>>

    /**
     * 招呼语列表
     * @return result
     */
    @GET("api/message/v1/greet")
    fun getGreetMessages(): Observable<ApiResponse<List<UserInfo>>>

    /**
     * 获取任务中心数据
     * @return result
     */
    @GET("api/task/v1/task-center")
    fun getTaskCenter(): Observable<ApiResponse<TaskGroup>>

    /**
     * 用户动态
     * @param index
     * @param searcherId
     * @param size
     * @return result
     */
    @GET("api/Dynamic")
    fun getSearcherDynamics(
        @Query("index") index: Int,
        @Query("searcher_id") searcherId: Int,
        @Query("size") size: Int
    ): Observable<ApiResponse<List<Feed>>>

    /**
     * 打招呼
     * @param recipient
     * @return result
     */
    @POST("api/greet/v3/say_hello")
    @FormUrlEncoded
    fun sayHello(@Field("recipient") recipient: Int): Observable<ApiResponse<AssetChange>>

    /**
     * 更新聊天房间状态
     * @param deleteRoom
     * @return result
     */
    @POST("api/message/v1/user/update")
    @FormUrlEncoded
    fun updateRoomDelete(@Field("delete_room") deleteRoom: Boolean): Observable<ApiResponse<Any>>

    /**
     * 更新个人信息
     * @param nickName
     * @param imageUrl
     * @param birthday
     * @param height
     * @param weight
     * @param income
     * @param hometownProvince
     * @param hometownCity
     * @param introduction
     * @param profession
     * @param education
     * @param nature
     * @param emotional
     * @param appointment
     * @param tags
     * @return result
     */
    @POST("api/UserInfo")
    @FormUrlEncoded
    fun editUser(
        @Field("nick_name") nickName: String,
        @Field("image_url") imageUrl: String,
        @Field("birthday") birthday: String,
        @Field("height") height: Int?,
        @Field("weight") weight: Int?,
        @Field("income") income: Int?,
        @Field("hometown_province") hometownProvince: String,
        @Field("hometown_city") hometownCity: String,
        @Field("introduction") introduction: String? = null,
        @Field("profession") profession: String,
        @Field("education") education: String,
        @Field("nature") nature: Int?,
        @Field("emotional") emotional: Int?,
        @Field("appointment") appointment: Int?,
        @Field("tags") tags: String
    ): Observable<ApiResponse<Any>>

    /**
     * 意见反馈
     * @param photo
     * @param content
     * @param parentId
     * @return result
     */
    @POST("api/Suggestion")
    @FormUrlEncoded
    fun doFeedback(
        @Field("photo") photo: String? = null,
        @Field("content") content: String? = null,
        @Field("parent_id") parentId: Int? = null
    ): Observable<ApiResponse<Any>>

    /**
     * 获取积分流水
     * @param index
     * @return result
     */
    @GET("api/wealth/v1/flow/integration")
    fun getIntegrationFlow(@Query("index") index: Int): Observable<ApiResponse<List<TimedRecord>>>

    /**
     * 青少年模式验证手机号
     * @param phone
     * @param sms
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/auth/v2/teenage/mode/phone")
    @FormUrlEncoded
    fun verifyTeenagePhone(
        @Field("phone") phone: String,
        @Field("sms") sms: String,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 获取自己收藏的聊天对象
     * @param index
     * @param type(0=>自己收藏)
     * @return result
     */
    @GET("api/Touch")
    fun getWatchListFromSelf(
        @Query("index") index: Int,
        @Query("type") type: Int = 0
    ): Observable<ApiResponse<List<ChatState>>>

    /**
     * 拉黑用户
     * @param userId (自己的id)
     * @param blackId (拉黑对象id)
     * @param actionType
     * @return result
     */
    @POST("api/BlackList")
    @FormUrlEncoded
    fun addBlackList(
        @Field("user_id") userId: Int,
        @Field("black_id") blackId: Int,
        @Field("action_type") actionType: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 绑定银行卡
     * @param bankNum
     * @param name
     * @return result
     */
    @POST("api/trade/v1/bindBank")
    @FormUrlEncoded
    fun bindBank(
        @Field("bank_num") bankNum: String,
        @Field("name") name: String
    ): Observable<ApiResponse<BankInfo>>

    /**
     * 搜索话题名称
     * @param index 起始位置
     * @param size 分页大小
     * @param keyword 话题名称
     * @return result
     */
    @GET("api/topic")
    fun searchTopics(@Query("index") index: Int, @Query("size") size: Int, @Query("keyword") keyword: String): Observable<ApiResponse<List<Topic>>>

    /**
     * 提交认证照
     * @return result
     */
    @POST("api/user/real")
    fun submitRealAuth(): Observable<ApiResponse<Any>>

    /**
     * 获取活动动态
     * @param index
     * @param size
     * @return result
     */
    @GET("api/activity")
    fun getActivities(@Query("index") index: Int, @Query("size") size: Int): Observable<ApiResponse<List<OfficialMessage>>>

    /**
     * 随机昵称
     * @return result
     */
    @GET("random/nick")
    fun getRandomNick(): Observable<ApiResponse<String>>

    /**
     * 防盗刷处理
     * @param wifiName
     * @param wifiAddr
     * @param trafficIp
     * @param sysVersion
     * @param agent
     * @param root
     * @param simulator
     * @param operator
     * @param language
     * @param deviceName
     * @param deviceType
     * @param virtualLocation
     * @param longitude
     * @param latitude
     * @param province
     * @param city
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/user/log/anti_spam")
    @FormUrlEncoded
    fun reportAntiSpam(
        @Field("wifi_name") wifiName: String,
        @Field("wifi_addr") wifiAddr: String,
        @Field("traffic_ip") trafficIp: String,
        @Field("sys_version") sysVersion: String,
        @Field("agent") agent: Int?,
        @Field("root") root: Int?,
        @Field("simulator") simulator: Int?,
        @Field("operator") operator: String,
        @Field("language") language: String,
        @Field("device_name") deviceName: String,
        @Field("device_type") deviceType: String,
        @Field("virtual_location") virtualLocation: Int?,
        @Field("longitude") longitude: Double?,
        @Field("latitude") latitude: Double?,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 获取数美的状态
     * @param roomId
     * @param zegoStreamId
     * @return result
     */
    @POST("api/check/shumei/voice/check")
    @FormUrlEncoded
    fun checkShumeiVoice(
        @Field("room_id") roomId: String,
        @Field("zego_stream_id") zegoStreamId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 获取详情问题
     * @param questionId
     * @return result
     */
    @GET("api/suggest/v1/detail")
    fun getSuggestDetail(@Query("question_id") questionId: Int): Observable<ApiResponse<List<Post>>>

    /**
     * 发送免费打招呼
     * @param recipient
     * @return result
     */
    @POST("api/greet/v3/free-warm")
    @FormUrlEncoded
    fun sendFreeWarm(@Field("recipient") recipient: Int): Observable<ApiResponse<Any>>

    /**
     * 获取token
     * @param token
     * @return result
     */
    @POST("api/auth/v1/token")
    @FormUrlEncoded
    fun exchangeToken(@Field("token") token: String): Observable<ApiResponse<AuthInfo>>

    /**
     * 用户开启详情请求注册
     * @param action
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/task/v1/register")
    @FormUrlEncoded
    fun reportTaskAction(
        @Field("action") action: Int?,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 编辑头像
     * @param cover
     * @return result
     */
    @FormUrlEncoded
    @POST("api/user/v1/avatar")
    fun uploadAvatar(@Field("cover") cover: String): Observable<ApiResponse<EditHeadResponse>>

    /**
     * 获取金币流水
     * @param index 起始位置
     * @return result
     */
    @GET("api/wealth/v1/flow/coin")
    fun getCoinFlow(@Query("index") index: Int): Observable<ApiResponse<List<TimedRecord>>>

    /**
     * 用户动态图片
     * @param searcherId
     * @return result
     */
    @GET("api/Dynamic/picture")
    fun getDynamicPictures(@Query("searcher_id") searcherId: Int): Observable<ApiResponse<List<UserFeed>>>

    /**
     * 查询某用户官方标签
     * @param category
     * @return result
     */
    @GET("/api/official/tag")
    fun getOfficialTags(@Query("category") category: String): Observable<ApiResponse<List<Tag>>>

    /**
     * 点赞动态或动态评论
     * @param dynamicId (动态Id)
     * @return result
     * @param type
     */
    @POST("api/Like")
    @FormUrlEncoded
    fun likeDynamic(
        @Field("dynamic_id") dynamicId: Int,
        @Field("type") type: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 验证是否可以发起电话
     * @param targetId
     * @param callType(电话类型)
     * @return result
     */
    @POST("api/wealth/v2/check")
    @FormUrlEncoded
    fun checkTargetWealth(
        @Field("target_id") targetId: Int?,
        @Field("call_type") callType: Int
    ): Observable<ApiResponse<Boolean>>

    /**
     * 获取招呼语配置
     * @return result
     */
    @GET("api/greet/v1/config")
    fun getGreetConfig(): Observable<ApiResponse<AutoGreetConfig>>

    /**
     * 举报
     * @param id
     * @param type
     * @param photo
     * @param reason
     * @param content
     * @param roomId
     * @return result
     */
    @POST("api/Report")
    @FormUrlEncoded
    fun doReportUser(
        @Field("id") id: Any,
        @Field("type") type: Int,
        @Field("photo") photo: String,
        @Field("reason") reason: String,
        @Field("content") content: String,
        @Field("room_id") roomId: String? = null
    ): Observable<ApiResponse<Any>>

    /**
     * 个人动态
     * @param index
     * @param type
     * @return result
     */
    @GET("api/Dynamic")
    fun getDynamicList(@Query("index") index: Int, @Query("type") type: Int): Observable<ApiResponse<List<Feed>>>

    /**
     * 获取收款账号信息
     * @param payType
     * @return result
     */
    @GET("api/trade/v1/cash-out-info")
    fun getCashOutInfo(@Query("pay_type") payType: Int): Observable<ApiResponse<CashOutAccountInfo>>

    /**
     * 获取随聊好友
     * @return result
     * @param index 起始位置
     */
    @GET("api/Friends")
    fun getFriends(@Query("index") index: Int): Observable<ApiResponse<List<ChatState>>>

    /**
     * 完成任务
     * @param taskId
     * @param taskType
     * @return result
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-center")
    fun submitTaskCenter(
        @Field("task_id") taskId: String,
        @Field("task_type") taskType: Int
    ): Observable<ApiResponse<AssetChange>>

    /**
     * 获取相机权限
     * @param userId
     * @return result
     */
    @GET("api/rights/v1/camera")
    fun getCameraRights(@Query("user_id") userId: Int?): Observable<ApiResponse<CameraConfig>>

    /**
     * 邀请好友
     * @param targetId
     * @return result
     */
    @POST("api/user/v1/invite")
    @FormUrlEncoded
    fun inviteUser(@Field("target_id") targetId: Int): Observable<ApiResponse<Any>>

    /**
     * 设置特权
     * @param wordPrice 文字价格
     * @param voicePrice 语音价格
     * @param videoPrice 视频价格
     * @return result
     */
    @POST("api/rights/v1/prerogative")
    @FormUrlEncoded
    fun setPrerogative(
        @Field("word_price") wordPrice: Int,
        @Field("voice_price") voicePrice: Int,
        @Field("video_price") videoPrice: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 数据埋点
     * @param event 事件
     * @param scene 发生事件场景
     * @return result
     */
    @POST("api/maidian/v1")
    @FormUrlEncoded
    fun postEvent(
        @Field("event") event: String,
        @Field("scene") scene: Int? = null
    ): Observable<ApiResponse<Any>>

    /**
     * 邀请人信息
     * @param page
     * @param size
     * @return result
     */
    @GET("api/invite/v2/inviter")
    fun getInviter(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<ApiResponse<InviterPage>>

    /**
     * 找同类
     * @param path
     * @param index
     * @param size
     * @param age
     * @param sexual
     * @param longitude
     * @param latitude
     * @param isFilterTd
     * @return result
     */
    @GET("api/match/{path}")
    fun getMatchByPath(
        @Path("path") path: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("age") age: String,
        @Query("sexual") sexual: String,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
        @Query("is_filter_td") isFilterTd: Int
    ): Observable<ApiResponse<List<UserProfile>>>

    /**
     * 最近话题名称
     * @return result
     */
    @GET("api/topic/official/recent")
    fun getRecentOfficialTopics(): Observable<ApiResponse<List<Topic>>>

    /**
     * 获取通话记录
     * @param page
     * @param size
     * @return result
     */
    @GET("api/user/v1/call_list")
    fun getAudioRecordList(
        @Query("page") page: Int,
        @Query("size ") size: Int = 10
    ): Observable<ApiResponse<List<UserAudioRecord>>>

    /**
     * 获取礼物列表v1
     * @return result
     */
    @GET("api/wares/v1/gift")
    fun getGiftList(): Observable<ApiResponse<List<GiftCategory>>>

    /**
     * 获取系统支持的充值方式
     * @return result
     */
    @GET("api/trade/v1/pay/method")
    fun getPayMethods(): Observable<ApiResponse<List<String>>>

    /**
     * 删除自己动态
     * @param dynamicId
     * @return result
     */
    @DELETE("api/Dynamic")
    fun deleteDynamic(@Query("dynamic_id") dynamicId: Int): Observable<ApiResponse<Any>>

    /**
     * 设置隐私权益
     * @param guardlistHide
     * @param levelHide
     * @return result
     */
    @POST("api/rights/v1/privacy")
    @FormUrlEncoded
    fun setPrivacy(
        @Field("guardlist_hide") guardlistHide: Int,
        @Field("level_hide") levelHide: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 话题下的动态
     * @param topicId 话题id
     * @param index 页码
     * @param size 每页条数
     * @param descType 排序方式
     * @return result
     */
    @GET("api/topic/feed")
    fun getTopicFeed(
        @Query("topic_id") topicId: Int,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("desc_type") descType: Int
    ): Observable<ApiResponse<List<Feed>>>

    /**
     * 获取特色招呼语
     * @return result
     */
    @GET("api/greet/v3/sys_hello")
    fun getSysHello(): Observable<ApiResponse<List<String>>>

    /**
     * 对用户收藏其他对象
     * @param touchId
     * @param type
     * @return result
     */
    @POST("api/Touch")
    @FormUrlEncoded
    fun setTouch(
        @Field("touch_id") touchId: Int,
        @Field("type") type: Int
    ): Observable<ApiResponse<Boolean>>

    /**
     * 发送短信验证码
     * @param phone
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @GET("api/auth/v1/sms/{phone}")
    fun sendSms(
        @Path("phone") phone: String,
        @Query("device_android_id") deviceAndroidId: String,
        @Query("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 校验server时间
     * @return result
     */
    @GET("api/check/time")
    fun getServerTime(): Observable<ApiResponse<SyncTimeBean>>

    /**
     * 获取到蚂蚁到看服务拓展
     * @return result
     */
    @GET("api/user/ali/djk")
    fun getAliDjkInfo(): Observable<ApiResponse<RegisterEntry>>

    // 抖音广告上报接口
    @POST("api/ad/douyin/android/active")
    fun reportDouyinActive(
        @Query("user_id") userId: String,
        @Query("imei") imei: String?,
        @Query("oaid") oaid: String?,
        @Query("androidId") androidId: String?,
        @Query("os_version") osVersion: String,
        @Query("ua") ua: String,
        @Query("action") action: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 搜索用户
     * @param intervieweeId
     * @return result
     */
    @GET("api/UserInfo/search")
    fun searchUserInfo(@Query("interviewee_id") intervieweeId: String): Observable<ApiResponse<Int>>

    /**
     * 获取价格设置列表
     * @return result
     */
    @GET("api/rights/v1/prerogative")
    fun getPrerogative(): Observable<ApiResponse<PriceSettings>>

    /**
     * 获取当前用户信息
     * @param intervieweeId
     * @param detail
     * @return result
     */
    @GET("api/UserInfo")
    fun getUser(
        @Query("interviewee_id") intervieweeId: Int? = null,
        @Query("detail") detail: Boolean? = false
    ): Observable<ApiResponse<UserInfo>>

    /**
     * 获取搜索用户信息
     * @param index
     * @return result
     */
    @GET("api/Interview")
    fun getInterviewList(@Query("index") index: Int): Observable<ApiResponse<List<UserInfo>>>

    /**
     * 获取提现列表结果
     * @param index
     * @param size
     * @return result
     */
    @GET("api/trade/v1/cash-result")
    fun getCashResult(
        @Query("index") index: Int,
        @Query("size") size: Int
    ): Observable<ApiResponse<CashResult>>

    /**
     * 保持心跳
     * @return result
     */
    @GET("api/common/v1/keep_heartbeat")
    fun keepHeartbeat(): Observable<ApiResponse<Any>>

    /**
     * 获取打招呼信息
     * @return result
     */
    @GET("api/greet/v3/hello")
    fun getGreetHello(): Observable<ApiResponse<List<CustomHello>>>

    /**
     * 上传视频
     * @param cover
     * @param image
     * @param type
     * @return result
     */
    @POST("api/user/gallery")
    @FormUrlEncoded
    fun addVideo(
        @Field("cover") cover: String,
        @Field("image") image: String,
        @Field("type") type: Int = 1
    ): Observable<ApiResponse<CoverMedia>>

    /**
     * 获取数美视频的状态
     * @param roomId
     * @param zegoStreamId
     * @return result
     */
    @POST("api/check/shumei/video/check")
    @FormUrlEncoded
    fun checkShumeiVideo(
        @Field("room_id") roomId: String,
        @Field("zego_stream_id") zegoStreamId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 签到
     * @return result
     */
    @POST("api/task/v1/sign")
    fun signTask(): Observable<ApiResponse<Any>>

    /**
     * 转换积分
     * @param integration
     * @return result
     */
    @POST("api/wealth/v1/convert/coin")
    @FormUrlEncoded
    fun convertToCoin(@Field("integration") integration: Int): Observable<ApiResponse<AssetChange>>

    /**
     * 上传日志
     * @param logType 日志类型
     * @param logErr 异常理由
     * @param userId 用户id
     * @return result
     */
    @FormUrlEncoded
    @POST("api/common/v1/log")
    fun uploadLog(
        @Field("log_type") logType: String,
        @Field("log_err") logErr: String,
        @Field("user_id") userId: String
    ): Observable<ApiResponse<Any>>

    /**
     * 青少年模式下的动态
     * @param index
     * @return result
     */
    @GET("api/qingshaonian/feed")
    fun getQingshaonianFeed(@Query("index") index: Int): Observable<ApiResponse<List<TeenModeFeed>>>

    /**
     * 获取动态点赞
     * @param index
     * @return result
     */
    @GET("api/remind/thumb")
    fun getRemindThumbs(@Query("index") index: Int): Observable<ApiResponse<List<FeedItem>>>

    /**
     * 用户登录验证手机号
     * @param phone
     * @param sms
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/auth/v2/phone")
    @FormUrlEncoded
    fun loginByPhone(
        @Field("phone") phone: String,
        @Field("sms") sms: String,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<AuthInfo>>

    /**
     * 获取亲密度
     * @param target
     * @param detail
     * @return result
     */
    @GET("api/user/v1/intimacy")
    fun getUserIntimacy(
        @Query("target") target: Int,
        @Query("detail") detail: Int? = null
    ): Observable<ApiResponse<Intimacy>>

    /**
     * 定位
     * @param curLat
     * @param curLng
     * @param province
     * @param city
     * @return result
     */
    @POST("api/user/v3/location")
    @FormUrlEncoded
    fun updateLocation(
        @Field("cur_lat") curLat: Double?,
        @Field("cur_lng") curLng: Double?,
        @Field("province") province: String,
        @Field("city") city: String
    ): Observable<ApiResponse<Any>>

    /**
     * 设置当前探访的用户信息
     * @param intervieweeId (用户id)
     * @return result
     */
    @POST("api/Interview")
    @FormUrlEncoded
    fun setInterviewee(@Field("interviewee_id") intervieweeId: Int): Observable<ApiResponse<Any>>

    /**
     * 注销用户
     * @param reason
     * @return result
     */
    @POST("api/user/cancel")
    @FormUrlEncoded
    fun cancelAccount(@Field("reason") reason: String): Observable<ApiResponse<Any>>

    /**
     * 设置语音介绍
     * @param voiceUrl
     * @param voiceDuration
     * @return result
     */
    @POST("api/user/v2/voiceIntroduce")
    @FormUrlEncoded
    fun updateVoiceIntroduce(
        @Field("voice_url") voiceUrl: String,
        @Field("voice_duration") voiceDuration: Int?
    ): Observable<ApiResponse<Any>>

    /**
     * 推荐官方话题名称
     * @return result
     */
    @GET("api/topic/random")
    fun getRandomTopics(): Observable<ApiResponse<List<Topic>>>

    /**
     * 评价通话
     * @param which
     * @param reason
     * @return result
     */
    @POST("api/report/call")
    @FormUrlEncoded
    fun reportCall(
        @Field("which") which: Int,
        @Field("reason") reason: String
    ): Observable<ApiResponse<Any>>

    /**
     * 一键登录接口
     * @param token
     * @param ua
     * @param deviceAndroidId
     * @param deviceOaidId
     * @return result
     */
    @POST("api/auth/v1/login")
    @FormUrlEncoded
    fun loginByToken(
        @Field("token") token: String,
        @Field("ua") ua: String,
        @Field("device_android_id") deviceAndroidId: String,
        @Field("device_oaid_id") deviceOaidId: String
    ): Observable<ApiResponse<AuthInfo>>

    /**
     * 举报
     * @param reporterId
     * @param id
     * @param type
     * @param reason
     * @return result
     */
    @POST("api/Report")
    @FormUrlEncoded
    fun reportUser(
        @Field("reporter_id") reporterId: Int,
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("reason") reason: String
    ): Observable<ApiResponse<Any>>

    /**
     * 更新聊天房间
     * @param roomId
     * @param which
     * @param roomType
     * @return result
     */
    @POST("api/message/v1/room")
    @FormUrlEncoded
    fun updateRoom(
        @Field("room_id") roomId: String,
        @Field("which") which: Int,
        @Field("room_type") roomType: Int
    ): Observable<ApiResponse<Any>>

    /**
     * 获取Zego日志开关
     * @return result
     */
    @GET("api/common/v1/debugger_log_status")
    fun getDebuggerLogConfig(): Observable<ApiResponse<ZegoLogData>>

    /**
     * 创建微信订单
     * @param productId
     * @param type
     * @return result
     */
    @POST("api/trade/v1/wxpay/order")
    @FormUrlEncoded
    fun createWxpayOrder(
        @Field("product_id") productId: Int,
        @Field("type") type: Int
    ): Observable<ApiResponse<WxPayParams>>

    /**
     * 获取天使数量
     * @param targetId
     * @return result
     */
    @GET("api/user/v1/angel")
    fun getAngel(@Query("target_id") targetId: Int): Observable<ApiResponse<UserAngel>>

    /**
     * 查询礼物背包
     * @return result
     */
    @GET("api/wares/v1/gift-knapsack")
    fun getGiftKnapsack(): Observable<ApiResponse<List<Gift>>>

    /**
     * 获取邀请连接
     * @return result
     */
    @GET("api/invite/v1/invite_url")
    fun getInviteUrl(): Observable<ApiResponse<String>>

    /**
     * 获取版本信息
     * @param phone
     * @return result
     */
    @GET("api/version")
    fun getVersion(@Query("phone") phone: String? = null): Observable<ApiResponse<UpdateInfo>>

    /**
     * 设置拍照状态
     * @param status
     * @return result
     */
    @POST("api/rights/v1/camera")
    @FormUrlEncoded
    fun setCameraStatus(@Field("status") status: Int): Observable<ApiResponse<Any>>

    /**
     * 个人介绍
     * @param content
     * @return result
     */
    @POST("api/user/v2/introduce")
    @FormUrlEncoded
    fun updateIntroduce(@Field("content") content: String): Observable<ApiResponse<Any>>

    /**
     * 获取附近的人列表
     * @param longitude
     * @param latitude
     * @param index
     * @param size
     * @return result
     */
    @GET("api/feed/nearby_user")
    fun getNearbyUsers(
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?,
        @Query("index") index: Int,
        @Query("size") size: Int
    ): Observable<ApiResponse<List<Feed>>>

    /**
     * 获取亲密好友
     * @param index
     * @return result
     */
    @GET("api/friends/v1/intimacy")
    fun getIntimacyFriends(@Query("index") index: Int): Observable<ApiResponse<List<ChatState>>>

    /**
     * 获取通话权限
     * @param who
     * @param which
     * @return result
     */
    @GET("api/rights/v1/calling")
    fun getCallingRights(
        @Query("who") who: Int,
        @Query("which") which: Int
    ): Observable<ApiResponse<Map<Int, CallingRight>>>

    /**
     * 更新通话的评价
     * @param which 通话类型
     * @param roomId 房间id
     * @param evaluation 评价
     * @param message 文本评价
     * @return result
     */
    @FormUrlEncoded
    @POST("api/call/v1/evaluation")
    fun updateCallEvaluation(
        @Field("which") which: String,
        @Field("room_id") roomId: String,
        @Field("evaluation") evaluation: Int?,
        @Field("message") message: String
    ): Observable<ApiResponse<Boolean>>

    /**
     * 赠送礼物v2
     * @param giftId
     * @param num
     * @param coin
     * @param responders
     * @param source
     * @return result
     */
    @PUT("api/wares/v2/gift")
    @FormUrlEncoded
    fun sendWaresGift(
        @Field("gift_id") giftId: Int,
        @Field("num") num: Int,
        @Field("coin") coin: Int,
        @Field("responders") responders: Int,
        @Field("source") source: Int
    ): Observable<ApiResponse<ProportionInfo>>

    /**
     * 添加图片
     * @param cover
     * @param type
     * @return result
     */
    @POST("api/user/gallery")
    @FormUrlEncoded
    fun addPhotoCard(
        @Field("cover") cover: String,
        @Field("type") type: Int = 0
    ): Observable<ApiResponse<CoverMedia>>
}
