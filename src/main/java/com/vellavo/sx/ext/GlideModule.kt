package com.vellavo.sx.ext

import com.bumptech.glide.module.AppGlideModule

/**
 * No members of its own; all behaviour comes from the parent AppGlideModule.
 */
class GlideModule : AppGlideModule()
