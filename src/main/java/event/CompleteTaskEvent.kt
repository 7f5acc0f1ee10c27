package event

/**
 * Posted when a task reward was claimed, so the task list reloads.
 */
class CompleteTaskEvent
