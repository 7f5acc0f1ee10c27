/*
 * Extends the wealth figures with the gap, progress and title for the next wealth and charm
 * levels, plus a flag for hiding levels.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class UserWealthDetail : UserWealth() {
    @SerializedName("wealth_gap") var richNextLevelGap = 0.0f
    @SerializedName("wealth_progress") var richNextLevelRatio = 0.0f
    @SerializedName("wealth_title") var richTitle = ""

    @SerializedName("charm_gap") var charmNextLevelGap = 0.0f
    @SerializedName("charm_progress") var charmNextLevelRatio = 0.0f
    @SerializedName("charm_title") var charmTitle = ""

    @SerializedName("level_hide") var levelHide = 0

    /**
     * Copies all seven base fields from res into this object and returns this for chaining; the
     * gap, progress, title and levelHide fields keep their current values.
     */
    fun change(res: UserWealth): UserWealthDetail {
        integration = res.integration
        coin = res.coin
        richNum = res.richNum
        richLevel = res.richLevel
        charmNum = res.charmNum
        charmLevel = res.charmLevel
        proportion = res.proportion
        return this
    }

    /**
     * Only 1 means hidden.
     */
    fun isLevelHide(): Boolean {
        return levelHide == 1
    }
}
