package event

/**
 * Posted when the user's real-name (health) status was saved.
 */
class HealthStatusEvent
