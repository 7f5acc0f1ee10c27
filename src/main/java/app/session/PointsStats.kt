/*
 * Each report method checks UserSession.isFemale and then posts a named event through ApiClient.
 * It subscribes with handlers that discard both the result and any error, so callers get no
 * feedback.
 */
package app.session

import app.util.mapHttpResult
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.http.ApiClient

/**
 * 积分相关的埋点上报。
 *
 * 上报均为 fire-and-forget，onSuccess / onError 都是空实现。
 *
 * 全部要求 [UserSession.isFemale]，否则跳过。
 */
object PointsStats {

    /** 由 cachedFlags 算出的单个字符。 */
    fun getLevelChar() = ((ShixinApplication.instance.cachedFlags shl 2) + 0x1b).toChar().toString()

    /** 积分引导展示。*/
    fun reportPointsGuideShow() {
        if (!UserSession.isFemale()) return
        ApiClient.apiService.postEvent("points_guide_show").mapHttpResult()
            .subscribe({ Unit }, { Unit })
    }

    /** 积分页面展示。*/
    fun reportPointsPageShow(pointCount: Int) {
        if (!UserSession.isFemale()) return
        // Only this event also sends a count, passed as the second argument to postEvent.
        ApiClient.apiService.postEvent("points_page_show", pointCount).mapHttpResult()
            .subscribe({ Unit }, { Unit })
    }

    /** 点击赚积分 banner。*/
    fun reportEarnBannerClick() {
        if (!UserSession.isFemale()) return
        ApiClient.apiService.postEvent("earn_points_banner_click").mapHttpResult()
            .subscribe({ Unit }, { Unit })
    }
}
