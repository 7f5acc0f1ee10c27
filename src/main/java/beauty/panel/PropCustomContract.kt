/*
 * Declares the custom prop items, the selected index, callbacks for choosing an item and for the
 * add action, and two negative type constants.
 */
package beauty.panel

import app.effect.model.PropCustomBean

abstract class PropCustomContract {
    /**
     * data
     */
    abstract val propCustomBeans: ArrayList<PropCustomBean>

    abstract var currentPropIndex: Int

    /**
     * action
     */
    abstract fun onItemSelected(propCustomBean: PropCustomBean)

    abstract fun onAddPropCustomBeanClick()

    companion object {
        const val TYPE_NONE = -1
        const val TYPE_ADD = -99
    }
}
