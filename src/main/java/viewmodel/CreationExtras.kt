/*
 * Typed key-value store used when creating view models; Empty returns null for every key, whatever
 * its map holds.
 */
package viewmodel

abstract class CreationExtras {
    val extras = mutableMapOf<Key<*>, Any?>()

    interface Key<T>

    operator abstract fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override operator fun <T> get(key: Key<T>): T? = null
    }
}
