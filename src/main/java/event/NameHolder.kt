/*
 * Wraps a name that may be null, so receivers must check it.
 */
package event

class NameHolder(val name: String?)
