package event

/**
 * Token持有者
 */
class TokenHolder(val token :Int)
