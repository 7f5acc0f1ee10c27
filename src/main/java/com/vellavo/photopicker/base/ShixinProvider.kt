/*
 * FileProvider subclass adding no behavior, giving the app its own provider class.
 */
package com.vellavo.photopicker.base

import androidx.core.content.FileProvider

class ShixinProvider : FileProvider()
