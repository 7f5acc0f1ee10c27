/*
 * Orders values by calling b.compareTo(a), so larger values come first, and reversed() returns
 * NaturalOrder.
 */
package comparison

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
