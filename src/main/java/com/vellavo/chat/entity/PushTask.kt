package com.vellavo.chat.entity

// 任务奖励推送
data class PushTask(
    var reward_type: String? = null,
    var task_id: String = "",
    var task_type: Int = 0,
    var coin: Int? = null,
    var integration: Int? = null,
    var auto_open: Boolean? = null
)
