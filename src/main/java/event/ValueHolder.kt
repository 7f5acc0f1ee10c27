package event

/**
 * 数目持有者
 */
class ValueHolder(val value :Int)
