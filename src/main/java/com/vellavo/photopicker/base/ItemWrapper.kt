package com.vellavo.photopicker.base

/**
 * Not a data class, so equal values in separate wrappers hash differently.
 */
class ItemWrapper<T>(val value: T)
