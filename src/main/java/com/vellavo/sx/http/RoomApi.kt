package com.vellavo.sx.http

import com.vellavo.chat.entity.AssetChange
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * 房间管理 API
 */
interface RoomApi {

    /**
     * 匹配扣费
     * POST /api/match/v1/charge
     *
     * @param responder 接收者 ID
     * @param initiator 发起者 ID
     * @param coin_spend 消耗金币数
     * @param duration 扣费时长
     * @param room_type 房间类型
     * @return 扣费结果
     */
    @FormUrlEncoded
    @POST("api/match/v1/charge")
    fun charge(
        @Field("room_id") room_id: String,
        @Field("initiator") initiator: Int,
        @Field("responder") responder: Int,
        @Field("responder_name") responder_name: String,
        @Field("room_type") room_type: Int,
        @Field("coin_spend") coin_spend: Int,
        @Field("duration") duration: Int,
    ): io.reactivex.Observable<ApiResponse<AssetChange>>


    /**
     * 匹配结算
     * POST /api/match/v2/settlement
     *
     * @param responder 接收者 ID
     * @param initiator 发起者 ID
     * @param initiator_name 用户名
     * @param duration 扣费时长
     * @param room_type 房间类型
     * @param price 房间价格
     * @return 扣费结果
     */
    @FormUrlEncoded
    @POST("api/match/v2/settlement")
    fun settle(
        @Field("room_id") room_id: String,
        @Field("initiator") initiator: Int,
        @Field("responder") responder: Int,
        @Field("initiator_name") initiator_name: String,
        @Field("room_type") room_type: Int,
        @Field("price") price: Int,
        @Field("duration") duration: Int,
    ): io.reactivex.Observable<ApiResponse<Any>>

    /**
     * 通知振铃
     * POST /api/match/v1/calling
     *
     * @param room 房间id
     * @param who 标签
     * @param status 状态
     * @param which 类型
     */
    @FormUrlEncoded
    @POST("api/match/v1/calling")
    fun updateCalling(
        @Field("room") room: String,
        @Field("who") who: Int,
        @Field("status") status: Int,
        @Field("which") which: Int?,
        @Field("room_type") room_type: Int,
        @Field("price") price: Int?,
        @Field("duration") duration: Int?,
        @Field("responder_real") responder_real: Int?,
        @Field("proactively_hang_up") proactively_hang_up: Int?
    ): io.reactivex.Observable<ApiResponse<Any>>

    /**
     * 更新房间变化
     * PUT /api/message/v1/room
     *
     * @param room_id 房间ID
     * @param who 标签
     * @param status 状态
     * @param price 价格
     * @param duration 通话时长
     * @return 修改结果
     */
    @FormUrlEncoded
    @PUT("api/message/v1/room")
    fun updateAudioVideoRoomStatus(
        @Field("room_id") room_id: String,
        @Field("status") status:Int,
        @Field("who") who:Int,
        @Field("which") which:Int,
        @Field("price") price:Int? = null,
        @Field("duration") duration:Int? = null,
        @Field("responder_real") responder_real: Int,
        @Field("call_type") call_type:Int = 0,
        @Field("proactively_hang_up") proactively_hang_up:Int? = null,
    ): io.reactivex.Observable<ApiResponse<Any>>
}
