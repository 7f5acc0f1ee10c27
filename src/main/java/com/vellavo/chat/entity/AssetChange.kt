/*
 * Carries amounts by which wealth, integration, coins, charm, intimacy and receipt integration
 * change, each defaulting to zero.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

open class AssetChange(
    val wealth_change: Float = 0f,
    val integration_change: Float = 0f,
    val coin_change: Int = 0,
    val charm_change: Float = 0f,
    val intimacy_change: Float = 0f,
    @SerializedName("receipt_integration_change")
    val receiptIntegrationChange: Float = 0f,
)
