/*
 * Event whose type says what changed about the current user; UPDATE is the only kind.
 */
package event

/**
 * The current user changed: [Type.UPDATE] after it was loaded again.
 */
class UserEvent(val type: Type) {

    enum class Type {
        UPDATE
    }
}
