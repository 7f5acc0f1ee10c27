/*
 * Immutable row data: a drawable resource, a title and a hint line.
 */
package ui.level

import androidx.annotation.DrawableRes

class LevelItem(@DrawableRes val iconRes: Int, val title: String, val info: String)
