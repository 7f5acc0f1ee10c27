package com.vellavo.sx.http

import com.vellavo.chat.entity.AssetChange
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2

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
    @e_2
    @o_2("api/match/v1/charge")
    fun charge(
        @c_2("room_id") room_id: String,
        @c_2("initiator") initiator: Int,
        @c_2("responder") responder: Int,
        @c_2("responder_name") responder_name: String,
        @c_2("room_type") room_type: Int,
        @c_2("coin_spend") coin_spend: Int,
        @c_2("duration") duration: Int,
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
    @e_2
    @o_2("api/match/v2/settlement")
    fun settle(
        @c_2("room_id") room_id: String,
        @c_2("initiator") initiator: Int,
        @c_2("responder") responder: Int,
        @c_2("initiator_name") initiator_name: String,
        @c_2("room_type") room_type: Int,
        @c_2("price") price: Int,
        @c_2("duration") duration: Int,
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
    @e_2
    @o_2("api/match/v1/calling")
    fun updateCalling(
        @c_2("room") room: String,
        @c_2("who") who: Int,
        @c_2("status") status: Int,
        @c_2("which") which: Int?,
        @c_2("room_type") room_type: Int,
        @c_2("price") price: Int?,
        @c_2("duration") duration: Int?,
        @c_2("responder_real") responder_real: Int?,
        @c_2("proactively_hang_up") proactively_hang_up: Int?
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
    @e_2
    @p_2("api/message/v1/room")
    fun updateAudioVideoRoomStatus(
        @c_2("room_id") room_id: String,
        @c_2("status") status:Int,
        @c_2("who") who:Int,
        @c_2("which") which:Int,
        @c_2("price") price:Int? = null,
        @c_2("duration") duration:Int? = null,
        @c_2("responder_real") responder_real: Int,
        @c_2("call_type") call_type:Int = 0,
        @c_2("proactively_hang_up") proactively_hang_up:Int? = null,
    ): io.reactivex.Observable<ApiResponse<Any>>
}
