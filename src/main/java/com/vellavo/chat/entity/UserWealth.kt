/*
 * Open base class for wealth and charm figures that Gson fills, with integration also offered as
 * formatted text.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName
import app.util.formatNumber as formatIntegration

open class UserWealth {
    // 财富等级
    @SerializedName("wealth_level") var richLevel = 0
    // 财富数量
    @SerializedName("wealth") var richNum = 0.0f
    @SerializedName("charm_level") var charmLevel = 0
    @SerializedName("charm") var charmNum = 0.0f
    var coin = 0
    var integration = 0.0
    /**
     * Keeps 0.40 unless a value is set.
     */
    var proportion = 0.40f

    /**
     * Formatted again on every read through the aliased formatNumber import.
     */
    val integrationStr: String get() = formatIntegration(integration)
}
