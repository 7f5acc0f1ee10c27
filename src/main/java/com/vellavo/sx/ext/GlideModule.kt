package com.vellavo.sx.ext

import com.bumptech.glide.module.AppGlideModule as a_2

/**
 * No members of its own; all behaviour comes from the parent a_2.
 */
class GlideModule : a_2()
