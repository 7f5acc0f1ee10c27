/*
 * Holds an icon id and path; type defaults to -1, descId to 0 and iconPath to null.
 */
package app.effect.model

data class PropCustomBean @JvmOverloads constructor(
        val iconId: Int,
        val path: String?,
        val type: Int = -1,
        val descId: Int = 0,
        val iconPath: String? = null)
