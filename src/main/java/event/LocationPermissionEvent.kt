/*
 * Carries one integer, from; as a data class, equal values give equal events.
 */
package event

data class LocationPermissionEvent(val from: Int)
