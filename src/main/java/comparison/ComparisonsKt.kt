package comparison

import java.util.Comparator

/**
 * Compares two nullable values; null is ordered before any non-null value.
 */
 fun <T : Comparable<*>?> compareNullable(a: T, b: T): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    // Unchecked cast; values of incompatible types fail in compareTo with ClassCastException.
    return (a as Comparable<Any>).compareTo(b)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    return NaturalOrder as Comparator<T>
}
