package event

/**
 * 页数持有者
 */
class PageHolder(val page: Int)
