package event

/**
 * Posted when the feed tab of the bottom bar is tapped again while selected.
 */
class FeedNavigationEvent
