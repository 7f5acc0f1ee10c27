package beauty.panel

import app.effect.model.MusicFilterBean

/**
 * 音乐
 */
abstract class MusicFilterContract {
    /**
     * data
     */
    abstract val musicFilters: ArrayList<MusicFilterBean>?

    abstract var currentFilterIndex: Int

    /**
     * action
     */
    abstract fun onMusicFilterSelected(t: MusicFilterBean)
}
