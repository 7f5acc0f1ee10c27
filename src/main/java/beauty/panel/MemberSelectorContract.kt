/*
 * Declares a member picker panel: the member list, the selected index, a selection callback, and a
 * writable full-scene flag.
 */
package beauty.panel

import app.effect.model.MemberBean

/**
 * 数字人选择
 */
abstract class MemberSelectorContract{
    /**
     * data
     */
    abstract val members: ArrayList<MemberBean>

    abstract var currentMemberIndex: Int

    /**
     * action
     */
    abstract fun onMemberSelected(t: MemberBean)
    /**
     * data
     */
    abstract var isHumanTrackSceneFull: Boolean
}
