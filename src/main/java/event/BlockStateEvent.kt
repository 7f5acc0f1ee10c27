package event

/**
 * 用户关注关注状态改变时抛出的事件
 */
class BlockStateEvent(val userId: Int, val blocked: Boolean)
