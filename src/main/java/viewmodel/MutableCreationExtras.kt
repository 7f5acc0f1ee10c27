/*
 * Writable extras that start with a copy of another instance's entries; set writes only to this
 * map, so the source's map stays unchanged.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? {
        return extras[key] as T?
    }

    fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
