/*
 * Stores up to ten integer settings by index 0 to 9, with a bitmask recording which were assigned.
 * Getters consult isSet and fall back to a fixed or caller-given default, merge overlays another
 * instance's assigned entries onto this one, and size counts assigned entries rather than slots.
 */
package app.http2

class Settings2 {
    private var mask = 0
    private val values = IntArray(10)

    /**
     * Reads the slot without checking isSet, so an unassigned index returns 0.
     */
    fun get(i: Int): Int {
        return values[i]
    }

    fun getHeaderTableSize(): Int {
        return if (isSet(1)) {
            values[1]
        } else {
            -1
        }
    }

    fun getInitialWindowSize(): Int {
        return if (isSet(7)) {
            values[7]
        } else {
            65535
        }
    }

    fun getMaxConcurrentStreams(): Int {
        return if (isSet(4)) {
            values[4]
        } else {
            Int.MAX_VALUE
        }
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (isSet(5)) {
            values[5]
        } else {
            defaultValue
        }
    }

    fun isSet(i: Int): Boolean {
        return (mask and (1 shl i)) != 0
    }

    fun merge(other: Settings2) {
        for (i in 0..9) {
            if (other.isSet(i)) {
                set(i, other.get(i))
            }
        }
    }

    fun set(i: Int, value: Int): Settings2 {
        if (i < 0 || i >= values.size) {
            return this
        }
        mask = mask or (1 shl i)
        values[i] = value
        return this
    }

    fun size(): Int {
        return Integer.bitCount(mask)
    }

    companion object
}
