/*
 * Pairs a name resource id with a string key as one immutable value.
 */
package app.effect.model

data class MakeupCustomClassBean(val nameRes: Int, val key: String)
