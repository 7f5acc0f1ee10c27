package event

/**
 * A like tapped on a post (FeedAdapter, FeedDetailActivity): the post and the state asked for.
 */
class BlockStateEvent(val feedId: Int, val thumbed: Boolean)
