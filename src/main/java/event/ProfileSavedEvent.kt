package event

/**
 * Posted after the user's profile, posts or certification changed on the server.
 */
class ProfileSavedEvent
