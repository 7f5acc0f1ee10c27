/*
 * A constant string returned on every call, with no state or input.
 */
package app.keys

object SaltHolder {
    /** Salt character #18 of the request signature. Placeholder: the original is not in the tree. */
    fun saltC18(): String = "?"
}
