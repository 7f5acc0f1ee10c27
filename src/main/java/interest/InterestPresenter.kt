/*
 * Fetches the tags of one interest category and hands either the whole list or the error to the
 * view.
 */
package interest

import app.util.mapHttpResult
import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.sx.http.ApiClient

/**
 * Loads the official interest tags of one category (api/official/tag). The category is the
 * interest type the profile uses: 1 sport, 2 food, 3 music, 4 movie, 5 pastime, 6 travel.
 */
class InterestPresenter : WeakViewPresenter<InterestSelectView>() {

    fun loadInterests(type: Int) {
        // The category number is sent as a string; for example, 3 goes as "3".
        ApiClient.apiService.getOfficialTags(type.toString()).mapHttpResult()
            .subscribe({ view?.onInterestsLoaded(it) }, { view?.onError(it) })
    }
}
