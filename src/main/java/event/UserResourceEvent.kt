package event

/**
 * Posted after the user's wallet (coins, points) was saved, so screens showing it reload.
 */
class UserResourceEvent
