/*
 * Holds the server-side match switch and a separate initialized flag. fetchMatchSwitch loads the
 * switch from the API and stores it through setMatchSwitch, which posts MatchSwitchChangedEvent;
 * fetch errors are ignored, leaving the old value. The initialized flag changes only through
 * markInitialized and clearInitialized.
 */
package app.session

import org.greenrobot.eventbus.EventBus
import io.reactivex.functions.Consumer
import app.util.mapHttpResult
import com.vellavo.chat.entity.AppConfig
import com.vellavo.sx.http.ApiClient
import event.MatchSwitchChangedEvent

object MatchSwitchManager {

    private var matchInitialized: Boolean = false
    private var matchSwitch: Int = 0

    fun fetchMatchSwitch() {
        ApiClient.getApiService().getMatchPattern().mapHttpResult().subscribe(
            Consumer<AppConfig> { config ->
                setMatchSwitch(config.match_switch)
            },
            Consumer<Throwable> { ex ->
            }
        )
    }

    fun clearInitialized() {
        matchInitialized = false
    }

    fun isMatchEnabled(): Boolean {
        // Only the exact value 1 enables matching; the default 0 and any other number disable it.
        return matchSwitch == 1
    }

    fun isInitialized(): Boolean {
        return matchInitialized
    }

    fun markInitialized() {
        matchInitialized = true
    }

    fun setMatchSwitch(value: Int?) {
        if (value == null) {
            return
        }
        matchSwitch = value
        // The event is posted for every non-null value, even one equal to the current switch.
        EventBus.getDefault().post(MatchSwitchChangedEvent())
    }
}
