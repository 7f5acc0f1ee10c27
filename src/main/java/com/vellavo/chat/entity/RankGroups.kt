/*
 * Three nullable lists of untyped entries, readable outside but settable only inside the class.
 */
package com.vellavo.chat.entity

class RankGroups {
    var marquise: List<Any?>? = null
        private set
    var earl: List<Any?>? = null
        private set
    var duke: List<Any?>? = null
        private set
}
