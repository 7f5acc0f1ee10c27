/*
 * Holds option labels and works out which index the current label selects.
 */
package com.vellavo.chat.entity

class OptionPicker(val options: List<String>) {
    var title: String = ""
    var defaultP: Int = 0
    var currentStr: String? = null

    /**
     * Falls back to defaultP when currentStr is blank or missing from options; e.g. options [a, b]
     * with currentStr "c" gives defaultP.
     */
    val p: Int get() {
        if (currentStr.isNullOrBlank()) return defaultP
        val i = options.indexOf(currentStr!!)
        if (i >= 0) return i
        return defaultP
    }
}
