/*
 * Keeps the user's coin, charm, wealth and integration figures as a UserWealthDetail, cached in
 * memory and mirrored as JSON in shared preferences. init must run first to open the preferences;
 * until then writes are dropped and reads fall back to an empty object. refreshResources replaces
 * the data from the server, while applyResourceChange and saveAssetChange add server-sent deltas
 * locally; each path saves and then posts UserResourceEvent. integrationChanged records whether
 * the latest local change raised the points.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import org.greenrobot.eventbus.EventBus
import io.reactivex.functions.Consumer
import app.util.mapHttpResult
import app.util.showErrorToast
import com.google.gson.Gson
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.UserWealth
import com.vellavo.chat.entity.UserWealthDetail
import com.vellavo.sx.http.ApiClient
import event.ThumbState
import event.UserResourceEvent

object UserResourceManager {

    private var userPrefs: SharedPreferences? = null
    private var cachedResources: UserWealthDetail? = null
    private var integrationChanged = false

    fun init(context: Context) {
        userPrefs = context.getSharedPreferences("com.vellavo.sx.userResources", Context.MODE_PRIVATE)
    }

    fun clearResourceCache() {
        val editor = userPrefs?.edit()
        // Only the stored JSON is blanked; the in-memory copy set by saveResources is not touched
        // here.
        editor?.putString("user.resource", "")
        editor?.apply()
    }

    val resources: UserWealthDetail
        @JvmName("resourcesValue") get() {
            // An empty or missing string makes Gson return null, so nothing is cached and a new
            // default object is returned on each call until saveResources runs.
            if (cachedResources == null) {
                cachedResources = try {
                    Gson().fromJson(userPrefs?.getString("user.resource", ""), UserWealthDetail::class.java)
                } catch (_: Exception) {
                    UserWealthDetail()
                }
            }
            return cachedResources ?: UserWealthDetail()
        }

    fun refreshResources(includeBalance: Boolean = true, onSuccess: ((UserWealth) -> Unit)? = null) {
        // The flag is cleared before the request, so it stays false even when the request fails.
        integrationChanged = false
        ApiClient.getApiService().getUserResourcesDetail(null).mapHttpResult().subscribe(
            Consumer<UserWealthDetail> { userResources ->
                saveResources(userResources!!)
                // Saving comes before the callback and the event, so listeners already read the
                // new values through resources.
                onSuccess?.invoke(userResources)
                EventBus.getDefault().post(UserResourceEvent())
            },
            Consumer<Throwable> { ex ->
                showErrorToast(ex, "账户资源更新失败")
            }
        )
    }

    fun saveResources(userResources: UserWealthDetail) {
        integrationChanged = false
        cachedResources = userResources
        val editor = userPrefs?.edit()
        editor?.putString("user.resource", Gson().toJson(userResources, UserWealthDetail::class.java))
        editor?.apply()
    }

    val coin2: Int
        @JvmName("coin2Value") get() = resources.coin

    /** The same as [resources] and [coin2], for the callers that call them as functions. */
    fun getResources(): UserWealthDetail = resources
    fun getCoin2(): Int = coin2

    fun applyResourceChange(resourceChange: AssetChange, userId: Int? = 0) {
        val resources2 = resources
        // Deltas are added as given, so negative changes subtract: coin 100 with coin_change -20
        // becomes 80.
        resources2.coin += resourceChange.coin_change
        resources2.charmNum += resourceChange.charm_change
        resources2.richNum += resourceChange.wealth_change
        saveResources(resources2)
        // The flag is set after saveResources, which clears it, so a positive points change stays
        // visible until the next save or refresh.
        if (resourceChange.integration_change > 0.0f) {
            integrationChanged = true
        }
        EventBus.getDefault().post(UserResourceEvent())
        // ThumbState is posted only for a positive intimacy change with a userId above zero; the
        // default 0 never qualifies.
        if (userId != null && userId > 0 && resourceChange.intimacy_change > 0.0f) {
            EventBus.getDefault().post(ThumbState(userId, resourceChange.intimacy_change))
        }
    }

    /** Saves a change of the user's assets: [applyResourceChange] with the points (integration_change) too. */
    fun saveAssetChange(assetChange: AssetChange) {
        resources.integration += assetChange.integration_change
        applyResourceChange(assetChange)
    }

    /**
     * True from a positive integration_change until the next saveResources or refreshResources.
     */
    fun hasIntegrationChange(): Boolean {
        return integrationChanged
    }

    fun onScoreChanged(score: Float) {
    }
}
