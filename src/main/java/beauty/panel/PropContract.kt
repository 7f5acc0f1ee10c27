/*
 * Declares the prop list, the selected prop index, and a callback for choosing a prop.
 */
package beauty.panel

import app.effect.model.PropBean

/**
 * 道具模块 AR道具
 */
abstract class PropContract {
    /**
     * data
     */
    abstract val propBeans: ArrayList<PropBean>

    abstract var currentPropIndex: Int

    /**
     * action
     */
    abstract fun onItemSelected(bean: PropBean)
}
