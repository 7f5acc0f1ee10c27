package event

/**
 * Posted after a post was published.
 */
class PublishEvent
