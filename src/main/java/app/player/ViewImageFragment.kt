/*
 * Shows one downloaded image full screen in a subsampling image view. newInstance stores the path
 * under bundle_1. onViewInit appends that path to the media_url resource and loads the result
 * through Glide as a File. displayImage then sizes the view from the image's dimensions and EXIF
 * orientation. Tapping the image finishes the host activity.
 */
package app.player

import com.vellavo.sx.R
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import app.binding.ImageViewerBinding
import app.util.setNotFastClickListener as onClick
import app.image.ImageFileTarget
import app.image.ImageUtils
import app.util.runOnMainThread
import java.io.File

class ViewImageFragment : BaseFragment<LoadingView, Nothing, ImageViewerBinding>() {

    companion object{

        fun newInstance(path: String?): ViewImageFragment {
            val fragment = ViewImageFragment()
            val args = Bundle()
            args.putString("bundle_1", path ?: "")
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindLayout(inflater: LayoutInflater): ImageViewerBinding {
        return ImageViewerBinding.inflate(inflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    private fun displayImage(file: File) {
        context?.let { ctx ->
            // 获取图片尺寸和方向
            val imageSize = ImageUtils.getImageSize(file)
            val exifOrientation = ImageUtils.getExifOrientation(file.absolutePath)

            // 尺寸自适应 不规则图片
            if (((imageSize[1] * 1F) / imageSize[0]) > ((ImageUtils.getScreenWidth(ctx) * 1F) / ImageUtils.getScreenHeight(ctx)))
                // Compares the image's height over width with the screen's width over height. A
                // 1000x4000 image (4.0) on a 1080x2340 screen (about 0.46) is anchored at its
                // start instead of fitted inside.
                binding?.photoView?.setMinimumScaleType(com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.SCALE_TYPE_START)
            else
                binding?.photoView?.setMinimumScaleType(com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)

            // calculate double-tap zoom factor
            val imageArea = imageSize[0] * imageSize[1]
            if (imageArea != 0) {
                // Integer division: density 440 times height 2340 over a 1000x4000 area gives 0,
                // so large images keep the default zoom. The zero check also keeps 320 /
                // zoomFactor from dividing by zero.
                val zoomFactor = ImageUtils.getDensityDpi(ctx) * ImageUtils.getScreenHeight(ctx) / imageArea
                if (zoomFactor > 0)
                    binding?.photoView?.setDoubleTapZoomDpi(320 / zoomFactor)
            }

            binding?.photoView?.orientation = exifOrientation
            binding?.photoView?.setImage(ImageSource.uri(Uri.fromFile(file)).dimensions(imageSize[0], imageSize[1]))
        }
    }

    override fun onViewInit() {

        binding?.photoView?.let {
            it.onClick {
                runOnMainThread {
                    activity?.finish()
                }
            }
        }

        binding?.photoView?.let {
            // An empty or missing path requests the media_url resource itself.
            Glide.with(it).asFile()
                .load(getString(R.string.media_url) + (arguments?.getString("bundle_1", "") ?: ""))
                .into(object : ImageFileTarget() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        super.onResourceReady(resource, transition)
                        // Posted to the main thread because displayImage changes views; it does
                        // nothing once the fragment has no context.
                        runOnMainThread {
                            displayImage(resource)
                        }
                    }
                })
        }
    }

}
