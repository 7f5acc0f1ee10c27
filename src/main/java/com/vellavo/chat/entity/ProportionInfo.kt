/*
 * Extends AssetChange with a proportion and a real flag, which are exposed here only through
 * getters.
 */
package com.vellavo.chat.entity

class ProportionInfo:AssetChange() {
    private var proportion = 0f // 比例
    private var real = false
    fun getProportion(): Float {
        return proportion
    }

    fun getReal(): Boolean {
        return real
    }
}
