package event

/**
 * Posted when the users tab of the bottom bar is tapped again while selected.
 */
class UserNavigationClickEvent
