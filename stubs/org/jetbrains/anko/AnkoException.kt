// Small stand-in for Anko's AnkoException (org.jetbrains.anko), raised by the helpers below.
package org.jetbrains.anko

open class AnkoException(message: String = "") : RuntimeException(message)
