/*
 * Wraps an enum's entries array as a read-only list whose membership and index lookups use each
 * constant's ordinal, so they take constant time and never scan the array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(),
    EnumEntries<T>,
    Serializable {
    override val size: Int get() = entries.size

    // an entry belongs to this list only if it sits at its own ordinal
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // If the slot at the element's ordinal is out of range or holds another object, the result
        // is -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int =
        indexOf(element)
}
