package event

/**
 * Posted after the conversation list's sort order was changed.
 */
class ConversationSortChangedEvent
