/*
 * Wraps a sort integer; type is only an alias that returns it.
 */
package event

/**
 * 排序类型
 */
class SortHolder(val sort: Int){
    val type: Int get() = sort

    companion object
}
