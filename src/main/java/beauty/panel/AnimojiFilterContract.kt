/*
 * Declares what an animated sticker and filter panel needs: the animoji list, the filter list
 * (which may be null), a selected index for each, and selection callbacks.
 */
package beauty.panel

import app.effect.model.AnimojiBean
import app.effect.model.FilterBean

/**
 * 贴纸动效
 */
abstract class AnimojiFilterContract{
    /**
     * data
     */
    abstract val animojis: ArrayList<AnimojiBean>

    abstract var currentAnimojiIndex: Int

    /**
     * action
     */
    abstract fun onAnimojiSelected(t: AnimojiBean)

    /**
     * data
     */
    abstract val filters: ArrayList<FilterBean>?

    abstract var currentFilterIndex: Int

    /**
     * action
     */
    abstract fun onFilterSelected(t: FilterBean)
}
