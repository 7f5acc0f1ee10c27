package event

/**
 * 拉入拉出黑名单时抛出的事件
 */
data class BlockEvent(val userId: Int)
