package event

/**
 * A part of the user's profile was saved: type 0 the intro text, type 1 the intro audio. It is
 * the SortHolder that UserSession.postEventOff / postEventOn post.
 */
typealias UserProfileUpdatedEvent = SortHolder
