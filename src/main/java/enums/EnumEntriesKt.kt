package enums

/**
 * Returns a read-only list view of the given enum entries, in the order of the array.
 */
public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> {
    // The array is stored as given, not copied, so changing it later changes this list.
    return EnumEntriesList(entries)
}
