package app.layout

class ObjectPool<T : Any>(maxSize: Int) {
    private val items: Array<T?>
    private var size = 0

    /**
     * 创建一个新的ObjectPool。
     *
     * @param maxSize 池中的最大条目数；必须 > 0
     * @throws IllegalArgumentException 如果maxSize &le; 0
     * @see .acquire
     *
     * @see .release
     */
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        // Only T values are ever stored through release, so the cast of the Any array holds.
        items = arrayOfNulls<Any>(maxSize) as Array<T?>
    }

    /**
     * Compares by identity (===), not equals(), scanning only the first size slots, so each
     * release costs O(size).
     */
    private operator fun contains(o: T?): Boolean {
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    /**
     * 如果自由池中可用，则从池中获取一个实例，否则返回 null。
     *
     * @see .release
     *
     * @see .ObjectPool
     */
    fun acquire(): T? {
        return if (size > 0) {
            // LIFO: takes the most recently released instance and nulls its slot, so the pool
            // keeps no reference to handed-out objects.
            val result = items[--size]
            items[size] = null
            result
        } else null
    }

    /**
     * 将实例添加到池中。
     *
     * @param instance 要添加到池中的实例（即之前通过 [.acquire] 请求的实例）。
     * @return `true`如果实例已添加到池中；`false`如果池已满.
     * @throws IllegalStateException 如果实例已在池中（即如果已添加到池中而未通过 [.acquire] 从池中删除）。
     * @see .acquire
     *
     * @see .ObjectPool
     */
    fun release(instance: T): Boolean {
        // Releasing an instance that is already pooled throws IllegalStateException instead of
        // storing it twice.
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < items.size) {
            items[size++] = instance
            true
        } else {
            // the pool is full
            false
        }
    }
}
