/*
 * Signals an update or delete, with notify false unless asked.
 */
package event

class ModifyEvent(val type: ModifyType, val notify: Boolean = false) {

    enum class ModifyType {
        UPDATE,
        DELETE
    }
}
