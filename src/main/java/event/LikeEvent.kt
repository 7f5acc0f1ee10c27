package event

/**
 * 点赞
 */
data class LikeEvent(val userId: Int, val isLike: Boolean)
