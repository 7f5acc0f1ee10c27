/*
 * Holds every value AuthThemeBuilder.createConfig reads from the caller when building the theme.
 */
package app.login

import android.graphics.drawable.Drawable
import android.view.View

class AuthThemeParams(val url1: String, val url2: String, val logBtnImage: Drawable?, val customView: View, val checkedImage: Drawable?, val uncheckedImage: Drawable?, val compact: Boolean)
