/*
 * Builds Glide requests that load an image into an ImageView from an object key appended to the
 * media address, a URL string or a Uri. The sized OSS entry points call one private loader, which
 * adds a WebP processing query. Every entry point returns at once when the view is null.
 */
package app.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.vellavo.sx.R
import com.vellavo.sx.ShixinApplication
import com.bumptech.glide.request.RequestOptions

/** The media address, the setting R.string.media_url, that the objects' keys are read from. */
private val mediaUrl: String get() = ShixinApplication.instance.getString(R.string.media_url)

/**
 * 加载OSS上的图片, 转为webp格式, [size]大于0时按该宽高缩放
 */
private fun loadOssImage(imageView: ImageView?, path: String?, size: Int?, crossFade: Boolean, placeholder: Int?) {
    if (imageView == null) return
    // With size 200 and path a/b.jpg, the URL becomes the media address followed by
    // a/b.jpg?x-oss-process=image/format,webp/resize,w_200,h_200. A null or non-positive size
    // keeps only the WebP conversion.
    val url = if (size != null && size > 0) {
        "$mediaUrl$path?x-oss-process=image/format,webp/resize,w_$size,h_$size"
    } else {
        "$mediaUrl$path?x-oss-process=image/format,webp"
    }
    // The request is bound to the application, so Glide does not pause or cancel it with an
    // Activity or Fragment lifecycle.
    val requestBuilder = Glide.with(ShixinApplication.instance).load(url)
    requestBuilder.applyLoadOptions(crossFade, placeholder)
    requestBuilder.into(imageView)
}

fun loadOssImage200(imageView: ImageView?, path: String?, crossFade: Boolean = true, placeholder: Int? = 2131231977) {
    loadOssImage(imageView, path, 200, crossFade, placeholder)
}

fun loadOssImage300(imageView: ImageView?, path: String?, crossFade: Boolean = true, placeholder: Int? = 2131231978) {
    loadOssImage(imageView, path, 300, crossFade, placeholder)
}

fun loadOssImage400(imageView: ImageView?, path: String?, crossFade: Boolean = true, placeholder: Int? = 2131231979) {
    loadOssImage(imageView, path, 400, crossFade, placeholder)
}

fun loadOssImage600(imageView: ImageView?, path: String?, crossFade: Boolean = true, placeholder: Int? = 2131231979) {
    loadOssImage(imageView, path, 600, crossFade, placeholder)
}

/**
 * Passes a null size, so the image keeps its stored dimensions and is only converted to WebP.
 */
fun loadOssImageNoResize(imageView: ImageView?, path: String?, crossFade: Boolean = true, placeholder: Int? = 2131231979) {
    loadOssImage(imageView, path, null, crossFade, placeholder)
}

/**
 * 加载OSS上的原始文件, 不做格式转换
 */
@SuppressLint("CheckResult")
fun loadOssRawImage(imageView: ImageView?, path: String?, placeholder: Int? = 2131231979) {
    if (imageView == null) return
    // frame(0L) asks for the first frame when the object is a video. dontTransform skips the
    // view's scale-type transformation, and the key is appended with no processing query.
    val requestBuilder = Glide.with(ShixinApplication.instance).applyDefaultRequestOptions(RequestOptions().frame(0L).dontTransform()).load(mediaUrl + path)
    placeholder?.let { requestBuilder.placeholder(it).error(it) }
    requestBuilder.into(imageView)
}

fun loadUrlImage(imageView: ImageView?, url: String?, crossFade: Boolean = true, placeholder: Int? = null) {
    if (imageView == null) return
    val requestBuilder = Glide.with(ShixinApplication.instance).load(url)
    requestBuilder.applyLoadOptions(crossFade, placeholder)
    requestBuilder.into(imageView)
}

fun loadUriImage(imageView: ImageView?, uri: Uri?, crossFade: Boolean = true, placeholder: Int? = null) {
    if (imageView == null) return
    val requestBuilder = Glide.with(ShixinApplication.instance).load(uri)
    requestBuilder.applyLoadOptions(crossFade, placeholder)
    requestBuilder.into(imageView)
}

@SuppressLint("CheckResult")
private fun RequestBuilder<Drawable>?.applyLoadOptions(crossFade: Boolean, placeholder: Int?) {
    if (crossFade) {
        this?.transition(DrawableTransitionOptions.withCrossFade())
    }
    // The same resource serves as both the loading placeholder and the error image, and a null
    // placeholder leaves both unset.
    placeholder?.let { this?.placeholder(it)?.error(it) }
}
