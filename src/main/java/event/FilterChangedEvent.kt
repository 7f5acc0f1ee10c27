package event

/**
 * Posted when the user list filter was changed.
 */
class FilterChangedEvent
