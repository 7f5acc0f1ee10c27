package event

/**
 * Posted after the random-match switch was loaded from the server.
 */
class MatchSwitchChangedEvent
