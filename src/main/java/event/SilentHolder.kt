package event

/**
 * 是否是隐身模式
 */
class SilentHolder(val value: Int)
