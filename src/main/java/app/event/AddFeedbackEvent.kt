package app.event

/** Posted when a feedback message was sent, so an open feedback thread reloads. */
class AddFeedbackEvent
