package event

/**
 * 用户ID持有者
 */
class UserIdHolder(val userId: Int)
