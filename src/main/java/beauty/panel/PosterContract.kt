/*
 * Declares the poster list, the selected index, and a change callback that may receive null.
 */
package beauty.panel

import app.effect.model.PosterBean

/**
 * 海报
 */
 abstract class PosterContract {
    /**
     * data
     */
    abstract val posters: ArrayList<PosterBean>

    abstract var currentPosterIndex: Int

    /**
     * action
     */
    abstract fun onItemSelectedChange(selectedProp: PosterBean?)
}
