/*
 * Pairs an integer with a name; the no-argument constructor leaves 0 and "".
 */
package com.vellavo.chat.entity

class NamedNumber {
    var num = 0
    var name = ""
    constructor()
    constructor(num: Int, n: String) {
        this.num = num
        this.name = n
    }
}
